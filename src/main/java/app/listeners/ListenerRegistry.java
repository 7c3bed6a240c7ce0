/*
 * Base class holding a set of listeners that anyone may add or remove, while subclasses read them
 * through a read-only view; a listener added twice is stored once.
 */
package app.listeners;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ListenerRegistry<LISTENER_CLASS> {

    /**
     * ConcurrentHashMap backing lets add and remove run while getListeners is being iterated
     * without ConcurrentModificationException, and null listeners are rejected with
     * NullPointerException.
     */
    private final Set<LISTENER_CLASS> listeners = Collections
            .newSetFromMap(new ConcurrentHashMap<>(1));

    protected final Set<LISTENER_CLASS> getListeners() {
        return Collections.unmodifiableSet(listeners);
    }

    public final void addListener(LISTENER_CLASS listener) {
        listeners.add(listener);
    }

    public final void removeListener(LISTENER_CLASS listener) {
        listeners.remove(listener);
    }
}
