/*
 * Keeps listeners behind weak references, so registering a listener never keeps it alive, and
 * calls each live one through a ListenerCaller. Cleared references are pruned only when callAll
 * reaches them.
 */
package bike.cobi.domain.entities;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class WeakListenerSet<T> {

    public interface ListenerCaller<T> {
        void call(T listener);
    }

    private CopyOnWriteArrayList<WeakReference<T>> listeners = new CopyOnWriteArrayList<WeakReference<T>>();

    public WeakListenerSet() { }

    public void callAll(ListenerCaller<T> caller) {
        // Iterates a snapshot of the copy-on-write list, so removing entries during the loop is
        // allowed.
        for (WeakReference<T> listenerRef : listeners) {
            T listener = listenerRef.get();

            if (listener == null) {
                listeners.remove(listenerRef);
            } else {
                caller.call(listener);
            }

        }
    }

    public void add(T listener) {
        // remove first so the listener is held only once
        remove(listener);

        listeners.add(new WeakReference<T>(listener));
    }

    public void remove(T listener) {
        for (WeakReference<T> listenerRef : listeners) {

            // Matches by identity, not equals, so remove(null) drops every cleared reference.
            if (listenerRef.get() == listener) {
                listeners.remove(listenerRef);
            }

        }
    }

    /**
     * Counts cleared references that have not yet been pruned.
     */
    public int size() {
        return listeners.size();
    }
}
