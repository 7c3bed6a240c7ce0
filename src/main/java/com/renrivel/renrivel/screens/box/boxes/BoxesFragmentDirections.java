/*
 * Builds the navigation step from the box list to the box edit screen. Companion.navigateToBoxEdit
 * wraps a box id in a private NavDirections. Its action id is fixed to navigate_to_box_edit_dest,
 * and its arguments carry the id under "box_id". Callers only see the NavDirections interface, so
 * the action class itself stays hidden.
 */
package com.renrivel.renrivel.screens.box.boxes;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.renrivel.renrivel.R;

public final class BoxesFragmentDirections {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections navigateToBoxEdit(String boxId) {
            return new BoxesFragmentDirections.NavigateToBoxEditAction(boxId);
        }
    }

    private static final class NavigateToBoxEditAction implements NavDirections {
        private final int actionId;
        private final String boxId;
        
        public NavigateToBoxEditAction(String boxId) {
            this.boxId = boxId;
            actionId = R.id.navigate_to_box_edit_dest;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public Bundle getArguments() {
            // Each call builds a fresh Bundle, so changing one returned bundle does not affect
            // later ones; a null boxId is stored as null.
            Bundle bundle = new Bundle();
            bundle.putString("box_id", boxId);
            return bundle;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            NavigateToBoxEditAction that = (NavigateToBoxEditAction) object;
            // Only boxId is compared, because the constructor gives every instance the same
            // actionId; two null ids count as equal.
            if (boxId == null ? that.boxId != null : !boxId.equals(that.boxId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // A null boxId hashes to 0, matching the null handling in equals.
            result = 31 * result + (boxId != null ? boxId.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "NavigateToBoxEditDest(boxId=" + boxId + ")";
        }
    }
}
