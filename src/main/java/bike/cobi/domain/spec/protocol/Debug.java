/*
 * Declares the hub's debug channel as one shared instance with five read-only properties, ids 0x00
 * to 0x04. Two properties carry raw data as lists of Short through the raw converter pair. The
 * other three carry a voltage, a compact 3D vector and a flag.
 */
package bike.cobi.domain.spec.protocol;

import bike.cobi.domain.spec.converter.Converters;
import bike.cobi.domain.spec.converter.ConvertersV2;
import bike.cobi.domain.spec.converter.Serializers;
import bike.cobi.domain.spec.protocol.definitions.Access;
import bike.cobi.domain.spec.protocol.definitions.Channel;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.definitions.PropertyMode;
import bike.cobi.domain.spec.protocol.definitions.Subject;
import bike.cobi.domain.spec.protocol.definitions.Target;
import bike.cobi.domain.spec.protocol.types.structs.CompactVector3d;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public final class Debug extends Channel {
    /**
     * This field must stay first because static initializers run in order. Otherwise every
     * Property below would be built with a null channel.
     */
    private static final Debug innerInstance = new Debug((byte) 0x0C, "debug", Subject.HUB);
    /**
     * This property is transient and targets all eight listed platforms, bootloaders included,
     * which is more than any other property in this channel.
     */
    public static final Property<List<Short>> debugData = new Property<>(innerInstance, (byte) 0x00, "debugData", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.PIC32, Target.PIC32_BOOTLOADER, Target.NRF51, Target.EAIR_MCU_APP, Target.EAIR_SOC_APP, Target.EAIR_MCU_BOOTLOADER, Target.EAIR_SOC_BOOTLOADER), Access.READ_ONLY, Converters.RawConverter, ConvertersV2.RawConverter, Serializers.RawSerializer);
    /**
     * This property is state rather than transient and is limited to mobile and NRF51. It is
     * decoded with the same raw converter pair as debugData.
     */
    public static final Property<List<Short>> macAddress = new Property<>(innerInstance, (byte) 0x01, "macAddress", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.NRF51), Access.READ_ONLY, Converters.RawConverter, ConvertersV2.RawConverter, Serializers.RawSerializer);
    /**
     * Neither this property nor the two after it has a V2 converter, so each passes null in that
     * slot.
     */
    public static final Property<Double> ambientLightRawVoltage = new Property<>(innerInstance, (byte) 0x02, "ambientLightRawVoltage", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.PIC32), Access.READ_ONLY, Converters.DoubleConverter, null, Serializers.DoubleSerializer);
    public static final Property<CompactVector3d> acceleration = new Property<>(innerInstance, (byte) 0x03, "acceleration", PropertyMode.TRANSIENT, EnumSet.of(Target.MOBILE, Target.PIC32), Access.READ_ONLY, Converters.CompactVector3dConverter, null, Serializers.CompactVector3dSerializer);
    /**
     * This is readable state only; no property on this channel is writable.
     */
    public static final Property<Boolean> fctTestEnabled = new Property<>(innerInstance, (byte) 0x04, "fctTestEnabled", PropertyMode.STATE, EnumSet.of(Target.MOBILE, Target.PIC32, Target.NRF51), Access.READ_ONLY, Converters.BooleanConverter, null, Serializers.BooleanSerializer);

    private Debug(byte pid, String channelName, Subject subject) {
        super(pid, channelName, subject);
    }

    public static Debug channel() {
        return innerInstance;
    }

    @Override
    public List<Property> properties() {
        // Builds a fresh fixed-size list on every call, in id order.
        return Arrays.asList(debugData, macAddress, ambientLightRawVoltage, acceleration, fctTestEnabled);
    }
}
