/*
 * Builds the navigation action from the maps screen to the map edit screen. Callers use
 * Companion.toMapEditAction(mapId), which returns a ToMapEditAction whose action id names that
 * route and whose arguments bundle holds the id under "map_id". Two actions compare equal, and
 * hash alike, when their ids are equal, with null matching null and hashing to 0.
 */
package com.renrivel.joystick.screens.map;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.renrivel.joystick.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

 public final class MapsFragmentDirections {
     public final static class ActionFactory {
        public NavDirections toMapEditAction(String mapId) {
            return new ToMapEditAction(mapId);
        }

        private ActionFactory() {
        }

        /**
         * The marker argument is unused, and Companion is built through this constructor with
         * null.
         */
        public ActionFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

     public static final ActionFactory Companion = new ActionFactory(null);

     private final static class ToMapEditAction
            implements NavDirections {
        private final String mapId;
        public ToMapEditAction(String mapId)  {
            super();
            this.mapId = mapId;
        }

        @Override
        public int getActionId() {
            return R.id.joystick_action_mapsfragment_to_mapeditfragment;
        }


         @Override
         public Bundle getArguments() {
             Bundle bundle = new Bundle();
             bundle.putString("map_id", mapId);
             return bundle;
         }

         @Override
         public boolean equals(Object object) {
             if (this == object) return true;
             if (!(object instanceof ToMapEditAction)) return false;
             ToMapEditAction toMapEditAction = (ToMapEditAction) object;
             // Intrinsics.areEqual treats two null ids as equal instead of throwing.
             if (!Intrinsics.areEqual(this.mapId, toMapEditAction.mapId)) return false;
             return true;
         }

         @Override
         public int hashCode() {
             return this.mapId == null ? 0 : this.mapId.hashCode();
         }

         @Override
         public String toString() {
             return "JoystickActionMapsfragmentToMapeditfragment(mapId=" + this.mapId + ")";
         }

    }


}
