package bike.cobi.app.presentation.modules.fitness;

/**
 * Enum for arc type.
 */

public enum ArcType {
    USER_POWER(0),
    HEART_RATE(1),
    CADENCE(2);

    public final int value;

    ArcType(int value) {
        this.value = value;
    }

    /**
     * Get {@link ArcType} from int value; unknown values map to {@link #USER_POWER}.
     */
    public static ArcType fromValue(int value) {
        // Value 0 is never tested directly; USER_POWER is reached only through the fallback below.
        if (value == HEART_RATE.value) {
            return HEART_RATE;
        } else if (value == CADENCE.value) {
            return CADENCE;
        }
        return USER_POWER;
    }
}
