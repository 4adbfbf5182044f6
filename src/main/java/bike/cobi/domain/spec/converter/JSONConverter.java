/*
 * Converts protocol messages to and from JSON objects with action, path, payload and timestamp
 * fields, using Gson with a string-keyed map. deserialize finds the property whose path matches
 * among the properties of the channels from SpecTools, then lets that property decode the payload.
 * serialize does the reverse. READ messages carry no payload in either direction.
 */
package bike.cobi.domain.spec.converter;

import bike.cobi.domain.spec.SpecTools;
import bike.cobi.domain.spec.protocol.definitions.Action;
import bike.cobi.domain.spec.protocol.definitions.Channel;
import bike.cobi.domain.spec.protocol.definitions.Message;
import bike.cobi.domain.spec.protocol.definitions.Property;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class JSONConverter {

    public static final String ACTION = "action";
    public static final String PAYLOAD = "payload";
    public static final String PATH = "path";
    public static final String TIMESTAMP = "timestamp";
    @Deprecated
    public static final String METADATA = "metadata";

    /**
     * Type token that makes Gson parse into HashMap<String, Object>, where JSON numbers become
     * Double.
     */
    private static final Type reflector = new TypeToken<HashMap<String,Object>>() {}.getType();
    private static final Gson serializer = new Gson();

    @SuppressWarnings("unchecked")
    public static <T> Message<T> deserialize(final String json) {
        final Map<String, Object> decodedFields = serializer.fromJson(json, reflector);
        final Action action = Action.valueOf((String)decodedFields.get(ACTION));
        final String path = (String)decodedFields.get(PATH);

        Property property = null;

        for (Channel channel : SpecTools.channels()) {
            for (Property prop : channel.properties()) {
                // A null or absent path makes this throw NullPointerException before any property
                // is matched.
                if (path.equals(prop.path())) {
                    property = prop;
                    break;
                }
            }
        }

        if (property == null) {
            throw new IllegalArgumentException(path + " does not match any known channel/property combination. " + SpecTools.DECODING_ERROR_MESSAGE);
        }

        final Object payloadFields = (Action.READ == action)
                ? null :
                property.deserialize(decodedFields.get(PAYLOAD));

        // Messages that nest the timestamp under the metadata object are read from there;
        // otherwise the timestamp is read from the top level.
        final Map<String, Object> metaDataFields = decodedFields.containsKey(METADATA) ?
                (Map<String, Object>)decodedFields.get(METADATA) :
                decodedFields;

        long timestamp = deserializeTimestamp(metaDataFields);

        return new Message<>(action, property, payloadFields, timestamp);
    }

    private static long deserializeTimestamp(final Map<String, Object> metaDataFields) {
        // Gson's map parsing yields Double for numbers, hence the cast: 1.5E12 becomes
        // 1500000000000. A missing timestamp falls back to the current time.
        return metaDataFields.containsKey(TIMESTAMP) ? ((Double)metaDataFields.get(TIMESTAMP)).longValue() : System.currentTimeMillis();
    }

    public static <T> String serialize(final Message<T> message) {
        final Map<String, Object> encodedFields = new HashMap<>();

        encodedFields.put(ACTION, message.action().name());
        encodedFields.put(PATH, message.property().path());
        if (message.action() != Action.READ) {
            encodedFields.put(PAYLOAD, message.property().serialize(message.payload()));
        }
        // Always written at the top level; the deprecated metadata wrapper is never written.
        encodedFields.put(TIMESTAMP, message.timestamp());

        return serializer.toJson(encodedFields);
    }

}
