/*
 * ViewHolder base that keeps a set of listeners, storing a listener added twice only once, for
 * subclasses to read through getListeners. Unlike ListenerRegistry it uses a plain HashSet, so
 * adding or removing while iterating getListeners throws ConcurrentModificationException.
 */
package app.view.base;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class ListenerViewHolder<ListenerType> extends ViewHolder {

    private Set<ListenerType> listeners = new HashSet<>();

    protected final Set<ListenerType> getListeners() {
        return Collections.unmodifiableSet(listeners);
    }

    public final void addListener(ListenerType listener) {
        listeners.add(listener);
    }

    public final void removeListener(ListenerType listener) {
        listeners.remove(listener);
    }
}
