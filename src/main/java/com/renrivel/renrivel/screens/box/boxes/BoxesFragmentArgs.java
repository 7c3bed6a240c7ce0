/*
 * Holds the single boolean navigation argument of the box list screen, read from a navigation
 * Bundle. The static fromBundle delegates to the Companion. The Companion reads "select_a_box"
 * when the key is present and otherwise keeps false, the same default the no-argument constructor
 * uses. equals and hashCode look only at that flag, so two instances with the same value are
 * interchangeable.
 */
package com.renrivel.renrivel.screens.box.boxes;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class BoxesFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion();

    private final boolean selectABox;
    
    public BoxesFragmentArgs(boolean selectABox) {
        this.selectABox = selectABox;
    }

    public final boolean getSelectABox() {
        return selectABox;
    }

    public BoxesFragmentArgs() {
        this(false);
    }


    public static final BoxesFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BoxesFragmentArgs that = (BoxesFragmentArgs) object;
        if (selectABox != that.selectABox) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Since the result starts at 0, the hash is just 1 for true and 0 for false.
        result = 31 * result + (selectABox ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BoxesFragmentArgs(selectABox=" + selectABox + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        /**
            @param bundle Bundle containing navigation arguments
            @return the arguments read from the bundle
         */
        public final BoxesFragmentArgs fromBundle(Bundle bundle) {
            boolean selectABox = false;
            // The bundle's class loader is set before any key is read from it.
            bundle.setClassLoader(BoxesFragmentArgs.class.getClassLoader());
            // A bundle without the key leaves selectABox false instead of failing.
            if (bundle.containsKey("select_a_box")) {
                selectABox = bundle.getBoolean("select_a_box");
            }
            BoxesFragmentArgs result = new BoxesFragmentArgs(selectABox);
            return result;
        }
    }
}
