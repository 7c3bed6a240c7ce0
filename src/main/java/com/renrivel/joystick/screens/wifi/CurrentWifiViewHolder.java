/*
 * Displays the current-network row of the wifi list. The adapter passes the raw item string, and
 * bindSsid strips its CURRENT_ITEM/ marker. If a name remains, it is shown in the layout's
 * original colour with the connected status visible. If nothing follows the marker, a
 * no-current-wifi message appears in an inactive colour and the status is hidden.
 */
package com.renrivel.joystick.screens.wifi;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.ColorRes;
import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.JoystickStringRes;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class CurrentWifiViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;

    private final ColorStateList defaultSsidColors;

    public CurrentWifiViewHolder(View containerView) {
        super(containerView);

        Intrinsics.checkNotNullParameter(containerView, "containerView");
        rootView = containerView;
        // The layout's own colours are saved once, so a holder greyed out by an earlier bind can
        // have them restored.
        defaultSsidColors = ((TextView)containerView.findViewById(JoystickIdRes.tvSsid)).getTextColors();
    }

    public final void bindSsid(String ssid) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Timber.i(Intrinsics.stringPlus("Current wifi: ", ssid));

        // Keeps the text after the first CURRENT_ITEM/, or the whole string if the marker is
        // absent: CURRENT_ITEM/Home gives Home, while a bare CURRENT_ITEM/ gives empty text.
        CharSequence text = StringsKt.substringAfter(ssid, "CURRENT_ITEM/", ssid);
        ((TextView)(getRootView() == null ? null : getRootView().findViewById(JoystickIdRes.tvSsid))).setText(text);
        // Both branches set the colour and the status visibility, because a recycled holder keeps
        // whatever its previous bind left behind.
        if (text.length() == 0) {
            ((TextView)((getRootView()) == null ? null : (TextView)getRootView().findViewById(JoystickIdRes.tvSsid))).setText(((getRootView()) == null ? null : (TextView)getRootView().findViewById(JoystickIdRes.tvSsid)).getContext().getString(JoystickStringRes.no_current_wifi));
            ((TextView)((getRootView()) == null ? null : (TextView)getRootView().findViewById(JoystickIdRes.tvSsid))).setTextColor(((TextView)((getRootView()) == null ? null : (TextView)getRootView().findViewById(JoystickIdRes.tvSsid))).getContext().getResources().getColor(ColorRes.inactive_text));
            ((TextView)((getRootView()) == null ? null : (TextView)getRootView().findViewById(JoystickIdRes.tvConnectedStatus))).setVisibility(View.GONE);

        } else {
            ((TextView)((getRootView()) == null ? null : (TextView)getRootView().findViewById(JoystickIdRes.tvSsid))).setTextColor(defaultSsidColors);
            ((TextView)((getRootView()) == null ? null : (TextView)getRootView().findViewById(JoystickIdRes.tvConnectedStatus))).setVisibility(View.VISIBLE);
        }
    }

    public View getRootView() {
        return rootView;
    }
}
