package bike.cobi.domain.spec.dataplatform.definitions;

import android.support.annotation.NonNull;

/**
 * The {@link PropertyOwner} is called on read and write messages for a {@code Property}.
 *
 * By its name, only <b>one</b> could be added per {@code Property}.
 * @param <T> the return type of the {@code Property}.
 */
@Deprecated
public interface PropertyOwner<T> {

    /**
     * onRead is called for read messages and onWrite for writes, only while the owner is still
     * reachable.
     */
    void onRead();

    void onWrite(@NonNull T value);

}
