/*
 * Keeps the latest notify message for each property so its payload can be read back later. Broker
 * extends this class and calls setCache after broadcasting each notify. A newer notify for the
 * same property replaces the older entry.
 */
package bike.cobi.domain.spec.dataplatform.definitions;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bike.cobi.domain.spec.protocol.definitions.Action;
import bike.cobi.domain.spec.protocol.definitions.Message;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.definitions.PropertyMode;

import java.util.HashMap;
import java.util.Map;

public class MessageCache {

    protected final Map<Property, Message> cache = new HashMap<>();

    @Nullable
    public <T> T getCacheValue(@NonNull Property<T> property) {
        Message<T> message = cache.get(property);
        return message == null ? null : message.payload();
    }

    @Nullable
    public <T> boolean hasCacheValue(@NonNull Property<T> property) {
        return cache.containsKey(property);
    }

    @Nullable
    public <T> T invalidateCache(@NonNull Property<T> property) {
        final Message<T> message = cache.get(property);
        // Returns the payload of the message just removed, or null when nothing was cached.
        cache.remove(property);
        return message == null ? null : message.payload();
    }

    protected <T> void setCache(Message<T> message) {
        // Read and write messages, and notifies for transient properties, are never stored, so
        // getCacheValue returns null for them.
        if (message.action() == Action.NOTIFY && message.property().mode() != PropertyMode.TRANSIENT) {
            cache.put(message.property(), message);
        }
    }
}
