/*
 * When initialize is called, launches JoystickActivity from the given Context with an explicit
 * Intent that carries no extras.
 */
package com.renrivel.joystick.app;

import android.content.Context;
import android.content.Intent;

import app.lifecycle.ContextInitializer;

import com.renrivel.joystick.screens.JoystickActivity;

public final class JoystickNavigator implements ContextInitializer {
    @Override
    public void initialize(Context context) {
        context.startActivity(new Intent(context, JoystickActivity.class));
    }
}
