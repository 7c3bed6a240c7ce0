/*
 * Holds the one required navigation argument for the box camera screen, the box id string, and
 * rebuilds it from a Bundle under the key "box_id". fromBundle rejects a missing key or a null
 * value with IllegalArgumentException, and the constructor rejects a null id. Equality and hashing
 * follow the id alone.
 */
package com.renrivel.renrivel.screens.box.camera;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BoxCamerasFragmentArgs implements NavArgs {
    public static final Companion companion = new Companion(null);
    private final String boxId;

    public BoxCamerasFragmentArgs(String boxId) {
        // Throws at once on a null id, so every instance holds a non-null boxId.
        Intrinsics.checkNotNullParameter(boxId, "boxId");
        this.boxId = boxId;
    }

    public final String getBoxId() {
        return boxId;
    }

    public static final BoxCamerasFragmentArgs fromBundle(Bundle bundle) {
        return companion.fromBundle(bundle);
    }

    public static final class Companion {
        private Companion() {
        }


        public final BoxCamerasFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            BoxCamerasFragmentArgs result;
            // Sets the class loader the Bundle uses when it unparcels its contents, before any
            // value is read.
            bundle.setClassLoader(BoxCamerasFragmentArgs.class.getClassLoader());
            // A missing key and a null value fail with different messages; a Bundle that contains
            // "box_id" mapped to null passes this check but fails the next one.
            if (!bundle.containsKey("box_id")) {
                throw new IllegalArgumentException("Required argument \"box_id\" is missing and does not have an android:defaultValue");
            }
            String string = bundle.getString("box_id");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"box_id\" is marked as non-null but was passed a null value.");
            }
            result = new BoxCamerasFragmentArgs(string);
            return result;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BoxCamerasFragmentArgs)) {
            return false;
        }
        BoxCamerasFragmentArgs boxCamerasFragmentArgs = (BoxCamerasFragmentArgs) o;
        if (!Intrinsics.areEqual(boxId, boxCamerasFragmentArgs.boxId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // boxId is never null, so no null check is needed here.
        return boxId.hashCode();
    }

    @Override
    public String toString() {
        return "BoxCamerasFragmentArgs(boxId=" + boxId + ")";
    }
}
