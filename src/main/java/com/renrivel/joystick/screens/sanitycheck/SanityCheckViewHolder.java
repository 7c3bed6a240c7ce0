/*
 * Row holder for one SanityCheckMessage. bind writes the name and message into two text views and
 * picks a status icon and tint from the message's status. Every lookup calls findViewById on
 * containerView again, so no child view references are kept between binds.
 */
package com.renrivel.joystick.screens.sanitycheck;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.ColorRes;
import com.renrivel.joystick.DrawableRes;
import com.renrivel.joystick.JoystickIdRes;

import app.util.ViewColorKt;

import kotlin.jvm.internal.Intrinsics;

public final class SanityCheckViewHolder extends RecyclerView.ViewHolder  {

    private final View containerView;

    public SanityCheckViewHolder(View containerView) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        this.containerView = containerView;
    }

    /**
     * Each bind overwrites both texts and the icon, so a recycled row keeps nothing from its
     * previous message for the statuses handled below.
     */
    public final void bind(SanityCheckMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ((TextView)this.getContainerView().findViewById(JoystickIdRes.tv_check_name)).setText((CharSequence)message.getName());
        ((TextView) this.getContainerView().findViewById(JoystickIdRes.tv_check_message)).setText((CharSequence)message.getMessage());
        switch (message.getStatus()) {
            // passed uses the passed icon with the status_passed tint.
            case passed: {
                Drawable drawable = this.getContainerView().findViewById(JoystickIdRes.iv_check_status).getResources().getDrawable(DrawableRes.ic_status_passed);
                ((ImageView) this.getContainerView().findViewById(JoystickIdRes.iv_check_status)).setImageDrawable(drawable);
                ((ImageView) this.getContainerView().findViewById(JoystickIdRes.iv_check_status)).setColorFilter(ViewColorKt.getColor(this.getContainerView().findViewById(JoystickIdRes.iv_check_status), ColorRes.status_passed));
                break;
            }
            // warning and unknown share the warning icon and the status_warning tint, so they look
            // the same in the list.
            case warning:
            case unknown: {
                Drawable drawable = this.containerView.findViewById(JoystickIdRes.iv_check_status).getResources().getDrawable(DrawableRes.ic_status_warning);
                ((ImageView) this.containerView.findViewById(JoystickIdRes.iv_check_status)).setImageDrawable(drawable);
                ((ImageView) this.containerView.findViewById(JoystickIdRes.iv_check_status)).setColorFilter(ViewColorKt.getColor(this.containerView.findViewById(JoystickIdRes.iv_check_status), ColorRes.status_warning));
                break;
            }
            // error uses the error icon with the status_error tint.
            case error: {
                Drawable drawable = this.containerView.findViewById(JoystickIdRes.iv_check_status).getResources().getDrawable(DrawableRes.ic_status_error);
                ((ImageView) this.containerView.findViewById(JoystickIdRes.iv_check_status)).setImageDrawable(drawable);
                ((ImageView) this.containerView.findViewById(JoystickIdRes.iv_check_status)).setColorFilter(ViewColorKt.getColor(this.containerView.findViewById(JoystickIdRes.iv_check_status), ColorRes.status_error));
                break;
            }
            // A status with no case above leaves the icon and tint from the row's last bind.
            default:
                break;
        }

    }


    /**
     * The root row view given to the constructor, which the base class also holds as itemView.
     */
    public View getContainerView() {
        return this.containerView;
    }

}
