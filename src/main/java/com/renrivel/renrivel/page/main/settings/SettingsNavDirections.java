/*
 * Builds the navigation directions used by the settings screen. The single Actions instance
 * creates a boxes direction that carries a select_a_box boolean argument and a manual inspection
 * direction with no arguments. NavigateToBoxesDest is a small value type whose equality, hash and
 * string form depend only on that flag.
 */
package com.renrivel.renrivel.page.main.settings;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renrivel.renrivel.R;

public final class SettingsNavDirections {
    public static final Actions actions = new Actions();

    public static final class Actions {
        private Actions() {
        }

        /**
         * Same result as toBoxes(false), since the no-argument constructor delegates with false.
         */
        public final NavDirections toBoxes() {
            return new NavigateToBoxesDest();
        }

        public final NavDirections toBoxes(boolean selectABox) {
            return new NavigateToBoxesDest(selectABox);
        }

        /**
         * ActionOnlyNavDirections carries the action id alone, with no argument bundle content.
         */
        public final NavDirections toManualInspection() {
            return new ActionOnlyNavDirections(R.id.navigate_to_manual_inspection_dest);
        }
    }

    private static final class NavigateToBoxesDest implements NavDirections {
        public NavigateToBoxesDest(boolean selectABox) {
            this.selectABox = selectABox;
        }

        public NavigateToBoxesDest() {
            this(false);
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_boxes_dest;
        }

        @Override
        public Bundle getArguments() {
            // Each call builds a fresh Bundle, so changing one returned bundle does not affect
            // later calls.
            final Bundle bundle = new Bundle();
            bundle.putBoolean("select_a_box", selectABox);
            return bundle;
        }

        @Override
        public boolean equals(Object that) {
            if (this == that) {
                return true;
            }

            // Two instances are equal exactly when their flags match, for example toBoxes() equals
            // toBoxes(false).
            if (!(that instanceof NavigateToBoxesDest)) {
                return false;
            }

            final NavigateToBoxesDest thatNav = (NavigateToBoxesDest) that;
            return selectABox == thatNav.selectABox;
        }

        @Override
        public int hashCode() {
            // Maps true to 1 and false to 0, so equal objects always have equal hashes.
            int result = selectABox ? 1 : 0;

            return result;
        }

        @Override
        public String toString() {
            return "NavigateToBoxesDest(selectABox=" + selectABox + ')';
        }

        private final boolean selectABox;
    }
}
