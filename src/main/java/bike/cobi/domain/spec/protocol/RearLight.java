/*
 * Describes the rear light channel as one shared instance, created with Subject.HUB as producer,
 * and twelve static Property descriptors bound to it. The five string descriptors at ids 0x00 to
 * 0x04 target MOBILE and NRF51, and every descriptor from 0x05 on also targets PIC32. Besides the
 * static channel() and properties(), instance methods return single descriptors and the channel
 * itself, each handing back the same static field. innerInstance is declared before the
 * descriptors so that it is already built when they take it.
 */
package bike.cobi.domain.spec.protocol;

import bike.cobi.domain.spec.converter.Converters;
import bike.cobi.domain.spec.converter.ConvertersV2;
import bike.cobi.domain.spec.converter.Serializers;
import bike.cobi.domain.spec.protocol.definitions.Access;
import bike.cobi.domain.spec.protocol.definitions.Channel;
import bike.cobi.domain.spec.protocol.definitions.ErrorProvider;
import bike.cobi.domain.spec.protocol.definitions.HardwareComponent;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.definitions.PropertyMode;
import bike.cobi.domain.spec.protocol.definitions.Subject;
import bike.cobi.domain.spec.protocol.definitions.Target;
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeControl;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream;
import bike.cobi.domain.spec.protocol.types.structs.RearLightConfig;
import bike.cobi.domain.spec.protocol.types.structs.RearLightConnection;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * Final with a private constructor, so innerInstance is the only RearLight. Three descriptors are
 * READ_WRITE (lightConfig, signaliseBrake, signalizeTurn), errorsControl is WRITE_ONLY and the
 * other eight are READ_ONLY. Only the six descriptors at ids 0x00 to 0x05 get a ConvertersV2
 * converter, and the other six pass null in that position.
 */
public final class RearLight extends Channel implements HardwareComponent, ErrorProvider {

	/**
	 * Keep this above every descriptor. Static fields initialize in textual order, so if it came
	 * later, each descriptor would be constructed with null as its channel. The producer is
	 * supplied here rather than fixed inside the constructor.
	 */
	private static final RearLight innerInstance = new RearLight(Subject.HUB);

	//members

	@Deprecated
	public static final Property<String> manufacturer = new Property<>(innerInstance, (byte) 0x00, "manufacturer", PropertyMode.STATE,
	                                                                   EnumSet.of(Target.MOBILE, Target.NRF51),
	                                                                   Access.READ_ONLY,
	                                                                   Converters.StringUtf8Converter,
	                                                                   ConvertersV2.StringUtf8Converter,
	                                                                   Serializers.StringUtf8Serializer);

	/**
	 * partNumber through serialNumber (ids 0x01 to 0x04) repeat the manufacturer pattern. Each has
	 * UTF-8 string converters in both converter slots, a UTF-8 serializer, READ_ONLY access and
	 * STATE mode, and targets MOBILE and NRF51 only.
	 */
	public static final Property<String> partNumber = new Property<>(innerInstance, (byte) 0x01, "partNumber", PropertyMode.STATE,
                                                                   EnumSet.of(Target.MOBILE, Target.NRF51),
                                                                   Access.READ_ONLY,
                                                                   Converters.StringUtf8Converter,
                                                                   ConvertersV2.StringUtf8Converter,
                                                                   Serializers.StringUtf8Serializer);

	public static final Property<String> hardwareRevision = new Property<>(innerInstance, (byte) 0x02, "hardwareRevision", PropertyMode.STATE,
	                                                                       EnumSet.of(Target.MOBILE, Target.NRF51),
	                                                                       Access.READ_ONLY,
	                                                                       Converters.StringUtf8Converter,
	                                                          ConvertersV2.StringUtf8Converter,
	                                                          Serializers.StringUtf8Serializer);

	public static final Property<String> firmwareVersion = new Property<>(innerInstance, (byte) 0x03, "firmwareVersion", PropertyMode.STATE,
	                                                                      EnumSet.of(Target.MOBILE, Target.NRF51),
	                                                                      Access.READ_ONLY,
	                                                                      Converters.StringUtf8Converter,
	                                                          ConvertersV2.StringUtf8Converter,
	                                                          Serializers.StringUtf8Serializer);

	/**
	 * Its instance accessor, serialNumber(), is declared after properties() rather than with the
	 * other accessors, but it returns this same field.
	 */
	public static final Property<String> serialNumber = new Property<>(innerInstance, (byte) 0x04, "serialNumber", PropertyMode.STATE,
                                                                      EnumSet.of(Target.MOBILE, Target.NRF51),
                                                                      Access.READ_ONLY,
                                                                      Converters.StringUtf8Converter,
                                                                     ConvertersV2.StringUtf8Converter,
                                                                     Serializers.StringUtf8Serializer);

	/**
	 * TRANSIENT like errorsControl, but READ_ONLY where errorsControl is WRITE_ONLY. It is the
	 * last descriptor with a ConvertersV2 converter and the first that lists PIC32 among its
	 * targets.
	 */
	public static final Property<ErrorCodeStream> errorsStream = new Property<>(innerInstance,
	                                                                            (byte) 0x05,
	                                                                            "errorsStream",
	                                                                            PropertyMode.TRANSIENT,
	                                                                            EnumSet.of(Target.PIC32,
	                                                                                       Target.MOBILE,
	                                                                                       Target.NRF51),
	                                                                            Access.READ_ONLY,
	                                                                            Converters.ErrorCodeStreamConverter,
	                                                                            ConvertersV2.ErrorCodeStreamConverter,
	                                                                            Serializers.ErrorCodeStreamSerializer);

	/**
	 * lightConfig carries a RearLightConfig struct and passes no ConvertersV2 converter. Together
	 * with the two signal booleans, it is one of the three READ_WRITE descriptors.
	 */
	public static final Property<RearLightConfig> lightConfig = new Property<>(innerInstance, (byte) 0x06, "lightConfig", PropertyMode.STATE,
	                                                                           EnumSet.of(Target.PIC32, Target.MOBILE, Target.NRF51),
	                                                                                       Access.READ_WRITE,
	                                                                           Converters.RearLightConfigConverter,
	                                                                           null,
	                                                                           Serializers.RearLightConfigSerializer);

	/**
	 * The field is named batteryState but typed BatteryCondition, and its converter and serializer
	 * are the BatteryCondition ones.
	 */
	public static final Property<BatteryCondition> batteryState = new Property<>(innerInstance,
	                                                                 (byte) 0x07,
	                                                                 "batteryState",
	                                                                 PropertyMode.STATE,
	                                                                 EnumSet.of(Target.PIC32,
	                                                                            Target.MOBILE,
	                                                                            Target.NRF51),
	                                                                 Access.READ_ONLY,
	                                                                 Converters.BatteryConditionConverter,
	                                                                 null,
	                                                                 Serializers.BatteryConditionSerializer);

	/**
	 * connectivity likewise carries a RearLightConnection struct through the matching converter
	 * and serializer.
	 */
	public static final Property<RearLightConnection> connectivity = new Property<>(innerInstance,
	                                                                 (byte) 0x08,
	                                                                 "connectivity",
	                                                                 PropertyMode.STATE,
	                                                                 EnumSet.of(Target.PIC32, Target.MOBILE, Target.NRF51),
	                                                                 Access.READ_ONLY,
	                                                                 Converters.RearLightConnectionConverter,
	                                                                 null,
	                                                                 Serializers.RearLightConnectionSerializer);

	/**
	 * signaliseBrake (0x09) and signalizeTurn (0x0A) are writable booleans. The name string of
	 * each repeats the field's own spelling, so the two differ in s and z there as well.
	 */
	public static final Property<Boolean> signaliseBrake = new Property<>(innerInstance, (byte) 0x09, "signaliseBrake", PropertyMode.STATE,
	                                                                                     EnumSet.of(Target.PIC32, Target.MOBILE, Target.NRF51),
	                                                                                     Access.READ_WRITE,
	                                                                                     Converters.BooleanConverter,
	                                                                                     null,
	                                                                                     Serializers.BooleanSerializer);

	public static final Property<Boolean> signalizeTurn = new Property<>(innerInstance, (byte) 0x0A, "signalizeTurn", PropertyMode.STATE,
                                                                                     EnumSet.of(Target.PIC32, Target.MOBILE, Target.NRF51),
                                                                                     Access.READ_WRITE,
                                                                                     Converters.BooleanConverter,
                                                                                     null,
                                                                                     Serializers.BooleanSerializer);

	/**
	 * errorsControl takes 0x0C, and 0x0B is unused in this channel. It is the only WRITE_ONLY
	 * descriptor here and, with errorsStream, one of the two TRANSIENT ones.
	 */
	public static final Property<ErrorCodeControl> errorsControl = new Property<>(innerInstance, (byte) 0x0C, "errorsControl", PropertyMode.TRANSIENT,
		                                                                                 EnumSet.of(Target.PIC32, Target.MOBILE, Target.NRF51),
		                                                                                 Access.WRITE_ONLY,
		                                                                                 Converters.ErrorCodeControlConverter,
		                                                                                 null,
		                                                                                 Serializers.ErrorCodeControlSerializer);

	/**
	 * Returns the same object as toChannel(): the one instance built above.
	 */
	public static RearLight channel() {
		return innerInstance;
	}

	/**
	 * The channel id 0x0A and the name rearLight are fixed, while the producer comes in as an
	 * argument. The only caller, the innerInstance initializer, passes Subject.HUB.
	 */
	private RearLight(Subject producer) {
		super((byte) 0x0A, "rearLight", producer);
	}

	/**
	 * This and the following instance accessors return the static descriptors unchanged. A caller
	 * holding the RearLight object therefore gets exactly the objects reachable through the class
	 * fields.
	 */
	public Property<ErrorCodeControl> errorsControl() {
		return errorsControl;
	}

	public Property<ErrorCodeStream> errorsStream() {
		return errorsStream;
	}

	public Property<String> firmwareVersion() {
		return firmwareVersion;
	}

	public Property<String> hardwareRevision() {
		return hardwareRevision;
	}

	/**
	 * Still returns the deprecated manufacturer descriptor, which also remains in properties().
	 */
	public Property<String> manufacturer() {
		return manufacturer;
	}

	public Property<String> partNumber() {
		return partNumber;
	}

	public List<Property> properties() {
		return Arrays.asList(
				manufacturer,
				partNumber,
				hardwareRevision,
				firmwareVersion,
                serialNumber,
				errorsStream,
				lightConfig,
				batteryState,
				connectivity,
				signaliseBrake,
				signalizeTurn,
				errorsControl
		);
	}

	public Property<String> serialNumber(){
		return serialNumber;
	}

    /**
     * Returns the singleton itself, the same object as channel(), because this class serves as its
     * own channel.
     */
    @Override
    public Channel toChannel() {
        return innerInstance;
    }

}
