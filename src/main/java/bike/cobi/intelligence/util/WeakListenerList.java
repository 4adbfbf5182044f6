package bike.cobi.intelligence.util;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class contains weak references to a list of listeners that can be safely
 * accessed from multiple threads.
 */
public class WeakListenerList<T> {

    /** Caller interface to handle calls on listener in the list */
    public interface ListenerCaller<T> {
        /**
         * Implement this interface to handle calls on listener in the list
         * @param listener to use for call
         */
        void call(T listener);
    }

    /** Thread-safe list of weak references to listeners */
    private CopyOnWriteArrayList<WeakReference<T>> listeners = new CopyOnWriteArrayList<>();

    // Private helper to check if the listener is contained inside the list
    private boolean contains(T listener) {
        // Matches by identity (==), not equals(). A cleared reference yields null, so
        // contains(null) is true while any collected entry is still in the list.
        for (WeakReference<T> ref : listeners) {
            if (ref.get() == listener) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds an additional listener to the list. Listeners that are already
     * in the list are ignored.
     * @param listener to add to the listener list
     * @return boolean indicating whether the listener was added or not (or whether
     *         it already exists in the list)
     */
    public boolean add(T listener) {
        if (contains(listener)) {
            return false;
        }
        // Only a weak reference is kept. The caller must hold its own strong reference, or the
        // listener silently drops out once it is collected.
        listeners.add(new WeakReference<>(listener));
        return true;
    }

    /**
     * Calls a function on each single listener. This function catches
     * null-references (references to listeners that have been destroyed)
     * and removes them from the list
     * @param caller to handle calls on listener
     */
    public void callAll(ListenerCaller<T> caller) {
        // The iterator walks a snapshot of the list. Removing dead entries inside the loop is
        // therefore allowed, and listeners added or removed during a call are not seen in this
        // pass.
        for (WeakReference<T> ref : listeners) {
            T listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else {
                caller.call(listener);
            }
        }
    }

    /**
     * Removes a listener from the list by their reference
     * @param listener to remove from list
     * @return boolean indicating whether the listener could be removed.
     *         (only if it exists in the list the first place)
     */
    public boolean remove(T listener) {
        // Removes only the first entry that matches by identity.
        for (WeakReference<T> ref : listeners) {
            if (ref.get() == listener) {
                listeners.remove(ref);
                return true;
            }
        }
        return false;
    }

    /** @return the amount of listener inside this list */
    public int size() {
        // Counts entries whose listener may already be collected, so this can exceed the number of
        // live listeners.
        return listeners.size();
    }
}
