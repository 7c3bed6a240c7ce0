/*
 * Binds one address row: the text view shows the given address, and a click on the row container
 * passes that address and its adapter position to the shared callback. The literal "Scanning..."
 * is treated as a placeholder. For that value the address text and label are hidden, a scanning
 * text from string resources is shown instead, and the click listener is swapped for one that does
 * nothing.
 */
package com.renrivel.joystick.screens.address;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.JoystickStringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AddressViewHolder extends RecyclerView.ViewHolder {

    private final View containerView;
    private final Function2<String, Integer, Unit> onItemClick;

    public AddressViewHolder(View containerView, Function2<? super String, ? super Integer, Unit> onItemClick) {
        super(containerView);
        this.containerView = containerView;
        this.onItemClick = (Function2<String, Integer, Unit>) onItemClick;
    }

    public View getContainerView() {
        return containerView;
    }

    /**
     * Both branches set every visibility and the click listener, because a recycled holder keeps
     * whatever an earlier bind left; leaving either out would let a reused row show stale views or
     * report the old address on click.
     */
    public final void bind(String address, int position) {
        ((TextView) getContainerView().findViewById(JoystickIdRes.addressText)).setText(address);

        // Intrinsics.areEqual is an equals that accepts null, so a null address is not the
        // placeholder and takes the first branch.
        if (!Intrinsics.areEqual(address, "Scanning...")) {
            ((TextView) getContainerView().findViewById(JoystickIdRes.addressText)).setVisibility(View.VISIBLE);
            ((TextView) getContainerView().findViewById(JoystickIdRes.addressLabel)).setVisibility(View.VISIBLE);
            ((TextView) getContainerView().findViewById(JoystickIdRes.scanningText)).setVisibility(View.INVISIBLE);

            ((RelativeLayout) getContainerView().findViewById(JoystickIdRes.itemContainer)).setOnClickListener(it -> onItemClick.invoke(address, position));
        } else {
            ((TextView) getContainerView().findViewById(JoystickIdRes.addressText)).setVisibility(View.INVISIBLE);
            ((TextView) getContainerView().findViewById(JoystickIdRes.addressLabel)).setVisibility(View.INVISIBLE);
            ((TextView) getContainerView().findViewById(JoystickIdRes.scanningText)).setVisibility(View.VISIBLE);

            ((TextView) getContainerView().findViewById(JoystickIdRes.scanningText)).setText(getContainerView().findViewById(JoystickIdRes.scanningText).getContext().getString(JoystickStringRes.scanning));

            // Clicks are ignored while scanning
            ((RelativeLayout) getContainerView().findViewById(JoystickIdRes.itemContainer)).setOnClickListener(it -> {
            });
        }
    }
}
