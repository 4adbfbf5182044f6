package bike.cobi.domain.spec.dataplatform.definitions;

import android.support.annotation.NonNull;

/**
 * {@link PropertyObserver} is notified with the value of every notify message
 * for the {@code Property} it was added to.
 *
 * @param <T> the type of the value of the property.
 */
@Deprecated
@FunctionalInterface
public interface PropertyObserver<T> {

    /**
     * Called only for notify messages, with their payload, after the stream subscribers.
     */
    void onValue(@NonNull T value);
}
