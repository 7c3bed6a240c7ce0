/*
 * Adds a fragment to a container view in a new transaction and commits it. commit() runs the
 * change asynchronously and throws IllegalStateException if called after the host's state is
 * saved.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentTransactionKt {
    
    public static final void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerViewId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerViewId, fragment);
        transaction.commit();
    }
}
