/*
 * Provides navigation directions for nine fixed actions, each wrapping one action id from
 * JoystickIdRes in an ActionOnlyNavDirections with no arguments. Every getter builds a new object
 * on each call, and the result can be passed to a NavController's navigate. Callers reach the
 * getters through the static Companion instance.
 */
package com.renrivel.joystick.screens.main;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renrivel.joystick.JoystickIdRes;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NavActions {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections getNavAction1() {
            // Every getter follows this pattern, so a new destination needs its own action id
            // resource and a matching getter.
            return new ActionOnlyNavDirections(JoystickIdRes.navAction1);
        }

        public final NavDirections getNavAction2() {
            return new ActionOnlyNavDirections(JoystickIdRes.navAction2);
        }

        public final NavDirections getNavAction3() {
            return new ActionOnlyNavDirections(JoystickIdRes.navAction3);
        }

        public final NavDirections getNavAction4() {
            return new ActionOnlyNavDirections(JoystickIdRes.navAction4);
        }

        public final NavDirections getNavAction5() {
            return new ActionOnlyNavDirections(JoystickIdRes.navAction5);
        }

        public final NavDirections getNavAction6() {
            return new ActionOnlyNavDirections(JoystickIdRes.navAction6);
        }

        public final NavDirections getNavAction7() {
            return new ActionOnlyNavDirections(JoystickIdRes.navAction7);
        }

        public final NavDirections getNavAction8() {
            return new ActionOnlyNavDirections(JoystickIdRes.navAction8);
        }

        public final NavDirections getNavAction9() {
            return new ActionOnlyNavDirections(JoystickIdRes.navAction9);
        }
    }
}
