/*
 * Holds a header row and shows the header string with its "HEADER/" marker removed; substringAfter
 * keeps only the text after the first occurrence of the marker.
 */
package com.renrivel.joystick.screens.address;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.JoystickIdRes;

import kotlin.text.StringsKt;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;

    public HeaderViewHolder(View containerView) {
        super(containerView);
        this.containerView = containerView;
    }

    public View getContainerView() {
        return containerView;
    }

    public final void bindHeader(String text) {
        // Without the prefix the whole text is shown
        ((TextView) getContainerView().findViewById(JoystickIdRes.headerText)).setText(StringsKt.substringAfter(text, "HEADER/", text));
    }
}
