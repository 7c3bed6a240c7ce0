/*
 * Displays one tappable network name and reports taps on its row to the callback supplied by the
 * adapter, passing the name and the position captured at bind time.
 */
package com.renrivel.joystick.screens.wifi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.JoystickIdRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class WifiItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives the tapped name and its adapter position; the adapter gives the same callback to
     * every item holder it creates.
     */
    private final Function2<String, Integer, Unit> onItemClick;
    private final View rootView;

    public WifiItemViewHolder(View containerView, Function2<? super String, ? super Integer, Unit> onItemClick) {
        super(containerView);

        Intrinsics.checkNotNullParameter(containerView, "containerView");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        rootView = containerView;
        this.onItemClick = (Function2<String, Integer, Unit>) onItemClick;
    }

    /**
     * Static so the listener lambda can reach the private callback; it runs on the main thread
     * when the row is clicked.
     */
    private static final void handleClick(WifiItemViewHolder viewHolder, String ssid, int position, View view) {
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        Intrinsics.checkNotNullParameter(ssid, "$ssid");
        viewHolder.onItemClick.invoke(ssid, position);
    }

    public final void bindItem(String ssid, int position) {
        // Each bind replaces the row's click listener, so a recycled holder reports its new item.
        // The position stays the value given here until the next bind, even if the list changes in
        // between.
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        ((TextView)(getRootView() == null ? null : getRootView().findViewById(JoystickIdRes.tvSsid))).setText(ssid);
        ((LinearLayout)((getRootView()) == null ? null : (LinearLayout)getRootView().findViewById(JoystickIdRes.llWifiItem))).setOnClickListener(view -> WifiItemViewHolder.handleClick(WifiItemViewHolder.this, ssid, position, view));
    }

    public View getRootView() {
        return rootView;
    }
}
