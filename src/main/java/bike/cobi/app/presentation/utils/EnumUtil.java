/*
 * Turns enum arrays into display names through EnumResUtil, steps cyclically through an enum's
 * constants, and builds arrays of the motor, thumb controller and transmission mode constants that
 * are selectable. The filters walk values() and test membership, so results keep the enum's
 * declaration order, not the order of the checks.
 */
package bike.cobi.app.presentation.utils;

import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the subsets of the protocol enums that are supported by the app.
 */
public class EnumUtil {
    private EnumUtil() {

    }

    /**
     * The output has the same length and order as the input; an empty array gives an empty array.
     */
    public static String[] enumArrayToStringArray(Enum[] enumArray) {
        String[] keys = new String[enumArray.length];

        for (int i = 0; i < keys.length; ++i) {
            keys[i] = EnumResUtil.getName(enumArray[i]);
        }

        return keys;
    }

    /**
     * This wraps around, so the last constant returns the first. Example: for an enum with three
     * constants, ordinal 2 gives (2 + 1) % 3 = 0.
     */
    public static <T extends Enum<T>> T getNext(Enum<T> enum_) {
        // Fetches all constants of the runtime class in declaration order; the unchecked casts let
        // one method serve any enum type.
        Enum[] values = ((Class<? extends Enum>) enum_.getClass()).getEnumConstants();
        int nextIdx = (enum_.ordinal() + 1) % values.length;
        return (T) values[nextIdx];
    }

    /**
     * Adding a selectable motor means adding it to the condition below; the result follows
     * MotorInterfaceId's declaration order.
     */
    public static MotorInterfaceId[] getSupportedMotorInterfaceId() {
        List<MotorInterfaceId> motorInterfaceIdList = new ArrayList<>();

        // only none, bosch, impulse, tranzx, generic and brose are selectable motors
        for (MotorInterfaceId motorInterfaceId : MotorInterfaceId.values()) {
            if (motorInterfaceId == MotorInterfaceId.NONE
                    || motorInterfaceId == MotorInterfaceId.BOSCH
                    || motorInterfaceId == MotorInterfaceId.IMPULSE
                    || motorInterfaceId == MotorInterfaceId.TRANZX
                    || motorInterfaceId == MotorInterfaceId.GENERIC
                    || motorInterfaceId == MotorInterfaceId.BROSE) {
                motorInterfaceIdList.add(motorInterfaceId);
            }
        }

        // Passing a presized array makes toArray fill and return that array.
        return motorInterfaceIdList.toArray(new MotorInterfaceId[motorInterfaceIdList.size()]);
    }

    /**
     * The result follows ThumbControllerInterfaceId's declaration order, whatever the order of the
     * checks.
     */
    public static ThumbControllerInterfaceId[] getSupportedThumbControllers() {
        List<ThumbControllerInterfaceId> thumbControllerInterfaceIdList = new ArrayList<>();

        // only cobi, bosch intuvia (both models), nyon and tranzx dp27 are selectable thumb controllers
        for (ThumbControllerInterfaceId thumbControllerInterfaceId : ThumbControllerInterfaceId.values()) {
            if (thumbControllerInterfaceId == ThumbControllerInterfaceId.COBI
                    || thumbControllerInterfaceId == ThumbControllerInterfaceId.BOSCH_INTUVIA
                    || thumbControllerInterfaceId == ThumbControllerInterfaceId.BOSCH_INTUVIA_MY17
                    || thumbControllerInterfaceId == ThumbControllerInterfaceId.BOSCH_NYON
                    || thumbControllerInterfaceId == ThumbControllerInterfaceId.TRANZX_DP27) {
                thumbControllerInterfaceIdList.add(thumbControllerInterfaceId);
            }
        }

        return thumbControllerInterfaceIdList.toArray(new ThumbControllerInterfaceId[thumbControllerInterfaceIdList.size()]);
    }

    /**
     * This always returns a one-element array holding CADENCE_CONTROL.
     */
    public static TransmissionMode[] getSupportedTransmissionModes() {
        List<TransmissionMode> transmissionModeList = new ArrayList<>();

        // only cadence control is a selectable transmission mode
        for (TransmissionMode transmissionMode : TransmissionMode.values()) {
            if (transmissionMode == TransmissionMode.CADENCE_CONTROL) {
                transmissionModeList.add(transmissionMode);
            }
        }

        return transmissionModeList.toArray(new TransmissionMode[transmissionModeList.size()]);
    }
}
