/*
 * Typed holder for the one required navigation argument of the box edit screen, a box id stored
 * under the bundle key "box_id". fromBundle delegates to the nested Factory, which throws
 * IllegalArgumentException when the key is missing or its value is null, so any instance it
 * returns has a non-null id. Equality, hashing and the string form depend only on that id.
 */
package com.renrivel.renrivel.screens.box.edit;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class BoxEditFragmentArgs implements NavArgs {
    public static final Factory Companion = new Factory();
    private final String boxId;

    public BoxEditFragmentArgs(String boxId) {
        this.boxId = boxId;
    }

    public final String getBoxId() {
        return this.boxId;
    }

    public static final BoxEditFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public int hashCode() {
        return this.boxId.hashCode();
    }

    public String toString() {
        return "BoxEditFragmentArgs(boxId=" + this.boxId + ")";
    }

    /**
     * Two instances are equal when their box ids are equal, or when they are the same object.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BoxEditFragmentArgs) && java.util.Objects.equals(this.boxId, ((BoxEditFragmentArgs) obj).boxId);
        }
        return true;
    }

    public static final class Factory {
        private Factory() {
        }

        public final BoxEditFragmentArgs fromBundle(Bundle bundle) {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(BoxEditFragmentArgs.class.getClassLoader());
            // A missing key and a key holding null fail with different messages, so the error text
            // tells the two cases apart.
            if (!bundle.containsKey("box_id")) {
                throw new IllegalArgumentException("Required argument \"box_id\" is missing and does not have an android:defaultValue");
            }
            String boxId = bundle.getString("box_id");
            if (boxId == null) {
                throw new IllegalArgumentException("Argument \"box_id\" is marked as non-null but was passed a null value.");
            }
            return new BoxEditFragmentArgs(boxId);
        }
    }
}
