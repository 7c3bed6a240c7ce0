/*
 * Holds the extra button row at the end of the payment box list. It keeps its root view so the
 * adapter can find the subscribe and unsubscribe buttons, and bind() has nothing to update per
 * position.
 */
package com.renrivel.renrivel.page.setting.payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;

    public ButtonViewHolder(View containerView) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        this.containerView = containerView;
    }

    public View getContainer() {
        return containerView;
    }

    public final void bind() {
    }
}
