package bike.cobi.domain.utils;

import java.lang.reflect.Array;
import java.util.Collection;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * A null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Adds the element unless it is null.
     */
    public static <T> void addIfNotNull(Collection<? super T> collection, T element) {
        if (element != null) {
            collection.add(element);
        }
    }

    /**
     * Copies the collection into a new array of the given element type, in iteration order.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(Collection<? extends T> collection, Class<T> type) {
        return collection.toArray((T[]) Array.newInstance(type, collection.size()));
    }
}
