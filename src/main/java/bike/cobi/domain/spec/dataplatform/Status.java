package bike.cobi.domain.spec.dataplatform;

/**
 * This enum is to indicate a status response about what to do.
 * For instance, if the status is OK the message has been sent properly.
 */
public enum Status {
    /** message sent. */
    OK(0),
    /** CAUTION: message not broadcasted. */
    INACTIVE_SUBJECT(1),
    /** CAUTION: message not broadcasted. */
    SUBJECT_NOT_REGISTERED(2),
    /** CAUTION: message not broadcasted. */
    UNAUTHORIZED_NOTIFY_MESSAGE(3),
    /** CAUTION: message not broadcasted. */
    UNINITIALIZED_BROKER(4),
    /** ERROR: there was an encoding error while generating the message. */
    ENCODING_ERROR(10),
    /** ERROR: there was an decoding error while receiving the message. */
    DECODING_ERROR(11),
    /** ERROR: message must include an action type. */
    MISSING_ACTION(12),
    /** ERROR: message must include a channel id. */
    MISSING_CHANNEL_ID(13),
    /** ERROR: message must include a property id. */
    MISSING_PROPERTY_ID(14),
    /** ERROR: missing value on the payload. */
    MISSING_PAYLOAD_VALUE(15),
    /** ERROR: value must match the actual model's type. */
    INVALID_VALUE(100);

    /**
     * Stable numeric code, separate from the ordinal: 1 to 4 mean not broadcast, 10 to 15 are
     * message errors, 100 is a value mismatch.
     */
    public final int code;
    Status(int code) {
        this.code = code;
    }
}
