/*
 * Shows a section header row using the text after the first HEADER/ marker, or the whole text when
 * the marker is absent, so HEADER/Saved is displayed as Saved.
 */
package com.renrivel.joystick.screens.wifi;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.JoystickIdRes;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;

    public HeaderViewHolder(View containerView) {
        super(containerView);

        Intrinsics.checkNotNullParameter(containerView, "containerView");
        rootView = containerView;
    }

    public final void bindHeader(String text) {
        // The adapter creates this holder only for items whose type comes from a HEADER/ prefix,
        // so the marker is present whenever the adapter binds it.
        Intrinsics.checkNotNullParameter(text, "text");
        ((TextView)(getRootView() == null ? null : getRootView().findViewById(JoystickIdRes.tvHeader))).setText(StringsKt.substringAfter(text, "HEADER/", text));
    }

    public View getRootView() {
        return rootView;
    }
}
