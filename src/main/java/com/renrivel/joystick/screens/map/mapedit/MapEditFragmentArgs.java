/*
 * Holds the one required map id argument for the map edit screen and rebuilds it from a navigation
 * Bundle. The static fromBundle just hands off to the companion. Equality, hashing and the string
 * form all depend on the map id alone.
 */
package com.renrivel.joystick.screens.map.mapedit;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MapEditFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final String mapId;

    public static final class Companion {
        private Companion() {
        }

        public final MapEditFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before any value is read, so values in the bundle can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(MapEditFragmentArgs.class.getClassLoader());
            // A missing key and a key holding null fail with two different messages, so the caller
            // can tell which case happened.
            if (bundle.containsKey("map_id")) {
                String string = bundle.getString("map_id");
                if (string != null) {
                    return new MapEditFragmentArgs(string);
                }
                throw new IllegalArgumentException("Argument \"map_id\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"map_id\" is missing and does not have an android:defaultValue");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public MapEditFragmentArgs(String mapId) {
        Intrinsics.checkNotNullParameter(mapId, "mapId");
        this.mapId = mapId;
    }

    public final String getMapId() {
        return this.mapId;
    }

    public static final MapEditFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapEditFragmentArgs)) {
            return false;
        }
        // Two args objects are equal exactly when their map ids are equal, which matches hashCode
        // below.
        return Intrinsics.areEqual(this.mapId, ((MapEditFragmentArgs) obj).mapId);
    }

    public int hashCode() {
        return this.mapId.hashCode();
    }

    public String toString() {
        return "MapEditFragmentArgs(mapId=" + this.mapId + ')';
    }
}
