/*
 * Delivers success or failure to WaitForObjectCallback listeners that are held weakly, either one
 * through a WeakReference or many through a WeakListenerSet. A single callback whose referent has
 * already been collected is skipped silently.
 */
package bike.cobi.domain.utils;

import android.support.annotation.NonNull;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;

import java.lang.ref.WeakReference;
import java.util.Collection;

public class WeakReferenceCallbackUtil {

    public static <T> void notifyFailed(@NonNull WeakReference<WaitForObjectCallback<T>> weakCallback) {
        WaitForObjectCallback<T> callback = weakCallback.get();

        if (callback != null) {
            callback.failed();
        }
    }

    public static <T> void notifyFinished(T object, @NonNull WeakReference<WaitForObjectCallback<T>> weakCallback) {
        WaitForObjectCallback<T> callback = weakCallback.get();

        if (callback != null) {
            boolean result = true;

            // Null or an empty Collection counts as failure, so an empty list calls failed()
            // instead of finished(). Any other object, including one that is not a collection, is
            // passed to finished().
            if (object == null || (object instanceof Collection && CollectionUtil.isEmpty((Collection) object))) {
                result = false;
            }

            if (result) {
                callback.finished(object);
            } else {
                callback.failed();
            }
        }
    }

    /**
     * Unlike notifyFinished, this passes object to every listener as it is, without checking for
     * null or emptiness.
     */
    public static <T> void notifyAllFinished(final T object, @NonNull WeakListenerSet<WaitForObjectCallback<T>> listeners) {
        listeners.callAll(new WeakListenerSet.ListenerCaller<WaitForObjectCallback<T>>() {
            @Override
            public void call(WaitForObjectCallback<T> listener) {
                listener.finished(object);
            }
        });
    }

    public static <T> void notifyAllFailed(@NonNull WeakListenerSet<WaitForObjectCallback<T>> listeners) {
        listeners.callAll(new WeakListenerSet.ListenerCaller<WaitForObjectCallback<T>>() {
            @Override
            public void call(WaitForObjectCallback<T> listener) {
                listener.failed();
            }
        });
    }

}
