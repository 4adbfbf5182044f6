/*
 * Extends ArrayList so that each overridden mutator calls update() on every registered Updateable
 * right after the change, synchronously on the calling thread. Inherited mutators such as set are
 * not overridden and change the list without notifying.
 */
package bike.cobi.domain.entities.callbacks;

import bike.cobi.domain.entities.Updateable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class ArrayListCallback<T> extends ArrayList<T> {

    /**
     * Copy-on-write, so a callback may add or remove callbacks during notification without
     * breaking the loop.
     */
    private CopyOnWriteArrayList<Updateable> callbacks = new CopyOnWriteArrayList<Updateable>();

    private void notifyCallback() {
        for (Updateable callback: callbacks) {
            callback.update();
        }
    }

    @Override
    public boolean add(T object) {
        boolean success = super.add(object);

        notifyCallback();

        return success;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        boolean success = super.addAll(collection);

        notifyCallback();

        return success;
    }

    public void addCallback(Updateable callback) {
        // Skips a callback equal to one already registered, so each is updated once per change.
        if (!callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
    }

    @Override
    public void clear() {
        super.clear();

        notifyCallback();
    }

    @Override
    public T remove(int index) {
        // An out-of-range index throws from super.remove before any callback runs.
        T removedElement = super.remove(index);

        notifyCallback();

        return removedElement;
    }

    public void removeCallback(Updateable callback) {
        this.callbacks.remove(callback);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);

        notifyCallback();
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);

        notifyCallback();
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        boolean success = super.addAll(index, collection);

        notifyCallback();

        return success;
    }

    @Override
    public boolean remove(Object object) {
        // Notifies even when nothing changed, as with an absent object here or addAll of an empty
        // collection.
        boolean success = super.remove(object);

        notifyCallback();

        return success;
    }

}
