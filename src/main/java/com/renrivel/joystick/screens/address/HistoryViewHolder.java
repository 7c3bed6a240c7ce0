/*
 * Binds a history row: the "HISTORY_ITEM/" marker is stripped from the list string and the rest is
 * shown as the address. A click on the container hands that stripped text, not the raw list
 * string, to the shared callback along with the row position.
 */
package com.renrivel.joystick.screens.address;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.JoystickIdRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {

    private final View containerView;
    private final Function2<String, Integer, Unit> onItemClick;

    public HistoryViewHolder(@NotNull View containerView, @NotNull Function2<? super String, ? super Integer, Unit> onItemClick) {
        super(containerView);
        this.containerView = containerView;
        this.onItemClick = (Function2<String, Integer, Unit>) onItemClick;
    }

    public View getContainerView() {
        return containerView;
    }

    public final void bind(@NotNull String address, int position) {
        // Takes the text after the first occurrence of the marker, or the whole string when the
        // marker is absent; for example "HISTORY_ITEM/a.b" gives "a.b", and "a.b" stays "a.b".
        String domain = StringsKt.substringAfter(address, "HISTORY_ITEM/", address);
        ((TextView) getContainerView().findViewById(JoystickIdRes.addressText)).setText(domain);

        ((RelativeLayout) getContainerView().findViewById(JoystickIdRes.itemContainer)).setOnClickListener(it -> onItemClick.invoke(domain, position));
    }
}
