/*
 * Immutable message pairing an action with a property, an optional payload of the property's type
 * and a millisecond timestamp. The shorter constructors stamp the current system time, and the
 * two-argument one leaves the payload null. consistencyCheck flags a missing payload on any action
 * other than READ. toString prints the action, the property path, the payload when present and the
 * timestamp.
 */
package bike.cobi.domain.spec.protocol.definitions;

import android.support.annotation.NonNull;

import bike.cobi.domain.spec.dataplatform.Status;

import java.util.Objects;

public final class Message<T> {

    private final Action action;

    private final Property<T> property;

    private final T payload;

    /**
     * Milliseconds from System.currentTimeMillis() when one of the shorter constructors is used;
     * otherwise it is whatever the caller passes.
     */
    private final long timestamp;

    public Message(@NonNull final Action action, @NonNull final Property<T> dataPoint) {
        this(action, dataPoint, null, System.currentTimeMillis());
    }

    public Message(@NonNull final Action action, @NonNull final Property<T> dataPoint, final T value) {
        this(action, dataPoint, value, System.currentTimeMillis());
    }

    public Message(@NonNull final Action action, @NonNull final Property<T> dataPoint, final T value, final long timestamp) {
        this.action = action;
        this.property = dataPoint;
        this.payload = value;
        this.timestamp = timestamp;
    }

    /**
     * Gets action
     */
    @NonNull
    public Action action() {
        return this.action;
    }

    /**
     * There are two potential API spec violation for inbound messages:
     * - missing dataPointValue for non-read actions
     * - non-empty dataPointValue for read operations (ignored here)
     */
    @NonNull
    public Status consistencyCheck() {
        // WRITE and NOTIFY both require a payload. For example, new Message<>(Action.WRITE,
        // User.email) yields MISSING_PAYLOAD_VALUE, while the same message with Action.READ yields
        // OK.
        if (this.action != Action.READ) {
            if (!hasPayload()) {
                return Status.MISSING_PAYLOAD_VALUE;
            }
        }

        return Status.OK;
    }

    /**
     * The timestamp is left out here and in hashCode, so two messages with the same action,
     * property and payload compare equal even if created at different times.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Message)) return false;
        Message<?> message = (Message<?>) o;

        if (!Objects.equals(this.action, message.action)) return false;
        if (!Objects.equals(this.property, message.property)) return false;
        if (!Objects.equals(this.payload, message.payload)) return false;

        return true;
    }

    /**
     * Whether a payload is present
     */
    public boolean hasPayload() {
        // Null is the only marker of absence, so passing a null value to the three- or
        // four-argument constructor also counts as no payload.
        return payload != null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.property, this.action, this.payload);
    }

    /**
     * Gets payload
     */
    public T payload() {
        return payload;
    }

    /**
     * Gets property
     */
    @NonNull
    public Property<T> property() {
        return this.property;
    }

    /**
     * Gets timestamp
     */
    public long timestamp() {
        return this.timestamp;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("{\n");
        sb.append(" ").append("action: ").append(this.action.toString()).append(",\n");
        // Prints the property's full path, such as "user/email", not its bare name.
        sb.append(" ").append("path: ").append(this.property.path()).append(",\n");
        if (this.hasPayload()) {
            // Guarded by hasPayload, because calling toString on a null payload would throw
            // NullPointerException.
            sb.append(" ").append("payload: ").append(this.payload.toString()).append(",\n");
        }
        sb.append(" ").append("timestamp: ").append(Long.toString(this.timestamp)).append(",\n");
        sb.append("}");
        return sb.toString();
    }
}
