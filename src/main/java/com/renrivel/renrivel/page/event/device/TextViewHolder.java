/*
 * Holds one list row and fills its text view, found by the itemText id, with a given string.
 */
package com.renrivel.renrivel.page.event.device;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.ResourceIds;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;

    public TextViewHolder(View containerView) {
        super(containerView);
        this.containerView = containerView;
    }

    public View getContainerView() {
        return this.containerView;
    }

    public final void setText(String text) {
        View v = this.getContainerView();
        // The text view is looked up again on every setText call, because the holder keeps only
        // the row's root view.
        TextView tv2 = (TextView) (v == null ? null : v.findViewById(ResourceIds.itemText));
        tv2.setText(text);
    }
}
