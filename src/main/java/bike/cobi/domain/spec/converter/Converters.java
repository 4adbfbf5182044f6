/*
 * Converts protocol values between Java objects and bytes in a ByteBuffer through a registry of
 * static Converter instances, each with a decode that reads at the buffer's position and an encode
 * that writes there. The primitive converters handle fixed-width signed and unsigned integers,
 * IEEE floats, one-byte booleans, hundredths-scaled decimals and null-terminated UTF-8 strings.
 * The struct converters are built from those primitives, and the nested struct converters, field
 * by field. decode and encode walk the fields in one fixed sequence, so each read consumes exactly
 * the bytes the matching write produced. Lists travel with a one-byte count prefix through
 * decodeArray and encodeArray, EnumConverter maps a single byte to one enum constant, and
 * BitfieldConverter maps a byte to a set of flag constants. The only state carried between calls
 * is the caller's buffer position, and the converters themselves hold no mutable state.
 */
package bike.cobi.domain.spec.converter;

import bike.cobi.domain.spec.protocol.definitions.EnumByte;
import bike.cobi.domain.spec.protocol.types.bitfields.EcoModeFeatures;
import bike.cobi.domain.spec.protocol.types.bitfields.FeedbackConfigFlags;
import bike.cobi.domain.spec.protocol.types.bitfields.LogInterfaces;
import bike.cobi.domain.spec.protocol.types.bitfields.MotorCondition;
import bike.cobi.domain.spec.protocol.types.bitfields.MotorFeatures;
import bike.cobi.domain.spec.protocol.types.bitfields.MountedLights;
import bike.cobi.domain.spec.protocol.types.bitfields.RideTrackingServices;
import bike.cobi.domain.spec.protocol.types.bitfields.SocStartupFlags;
import bike.cobi.domain.spec.protocol.types.bitfields.TransmissionFeatures;
import bike.cobi.domain.spec.protocol.types.bitfields.TransmissionFlags;
import bike.cobi.domain.spec.protocol.types.bitfields.UserRoles;
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;
import bike.cobi.domain.spec.protocol.types.enums.AlarmPhase;
import bike.cobi.domain.spec.protocol.types.enums.AmbientLightState;
import bike.cobi.domain.spec.protocol.types.enums.AmsCommand;
import bike.cobi.domain.spec.protocol.types.enums.AmsState;
import bike.cobi.domain.spec.protocol.types.enums.AntChannelProfile;
import bike.cobi.domain.spec.protocol.types.enums.AntChannelSpecificCommand;
import bike.cobi.domain.spec.protocol.types.enums.AntChannelStatus;
import bike.cobi.domain.spec.protocol.types.enums.AntCommand;
import bike.cobi.domain.spec.protocol.types.enums.AntDataAddBatteryState;
import bike.cobi.domain.spec.protocol.types.enums.AntStatus;
import bike.cobi.domain.spec.protocol.types.enums.AppMode;
import bike.cobi.domain.spec.protocol.types.enums.ApplicationMode;
import bike.cobi.domain.spec.protocol.types.enums.AutoMode;
import bike.cobi.domain.spec.protocol.types.enums.AutoMovementMode;
import bike.cobi.domain.spec.protocol.types.enums.BatteryInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.BatteryState;
import bike.cobi.domain.spec.protocol.types.enums.BikeType;
import bike.cobi.domain.spec.protocol.types.enums.CadenceZone;
import bike.cobi.domain.spec.protocol.types.enums.DisconnectReason;
import bike.cobi.domain.spec.protocol.types.enums.EcoMode;
import bike.cobi.domain.spec.protocol.types.enums.ErrorAction;
import bike.cobi.domain.spec.protocol.types.enums.ErrorSeverity;
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;
import bike.cobi.domain.spec.protocol.types.enums.ExternalSensorStatus;
import bike.cobi.domain.spec.protocol.types.enums.FitnessZone;
import bike.cobi.domain.spec.protocol.types.enums.FrontLightInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.FrontLightMode;
import bike.cobi.domain.spec.protocol.types.enums.FrontLightPortConfig;
import bike.cobi.domain.spec.protocol.types.enums.FrontLightPowerSource;
import bike.cobi.domain.spec.protocol.types.enums.GearShiftSuggestion;
import bike.cobi.domain.spec.protocol.types.enums.Gender;
import bike.cobi.domain.spec.protocol.types.enums.GeocodingProvider;
import bike.cobi.domain.spec.protocol.types.enums.MapMode;
import bike.cobi.domain.spec.protocol.types.enums.MapNightStyle;
import bike.cobi.domain.spec.protocol.types.enums.MapStyle;
import bike.cobi.domain.spec.protocol.types.enums.McuFirmwareType;
import bike.cobi.domain.spec.protocol.types.enums.McuUpdateCommandType;
import bike.cobi.domain.spec.protocol.types.enums.McuUpdateStatusCode;
import bike.cobi.domain.spec.protocol.types.enums.McuUpdateStatusType;
import bike.cobi.domain.spec.protocol.types.enums.MeasurementUnit;
import bike.cobi.domain.spec.protocol.types.enums.MediaControlCommand;
import bike.cobi.domain.spec.protocol.types.enums.MobileOs;
import bike.cobi.domain.spec.protocol.types.enums.MotorControllerInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.NavigationAction;
import bike.cobi.domain.spec.protocol.types.enums.NavigationStatus;
import bike.cobi.domain.spec.protocol.types.enums.PlacemarkCategory;
import bike.cobi.domain.spec.protocol.types.enums.PlayerState;
import bike.cobi.domain.spec.protocol.types.enums.RearLightConnectionState;
import bike.cobi.domain.spec.protocol.types.enums.RearLightConnectionType;
import bike.cobi.domain.spec.protocol.types.enums.RearLightInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.RearLightMode;
import bike.cobi.domain.spec.protocol.types.enums.RearLightSignal;
import bike.cobi.domain.spec.protocol.types.enums.RepeatMode;
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState;
import bike.cobi.domain.spec.protocol.types.enums.ShuffleMode;
import bike.cobi.domain.spec.protocol.types.enums.SpeedSource;
import bike.cobi.domain.spec.protocol.types.enums.TemperatureUnit;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerMapping;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerMappingOverride;
import bike.cobi.domain.spec.protocol.types.enums.TourStatus;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionMode;
import bike.cobi.domain.spec.protocol.types.enums.UsbPortState;
import bike.cobi.domain.spec.protocol.types.enums.UserAction;
import bike.cobi.domain.spec.protocol.types.enums.UserPowerZone;
import bike.cobi.domain.spec.protocol.types.enums.WirelessProtocol;
import bike.cobi.domain.spec.protocol.types.structs.AntChannelConfig;
import bike.cobi.domain.spec.protocol.types.structs.AntChannelInfo;
import bike.cobi.domain.spec.protocol.types.structs.AntChannelSpecificCommandData;
import bike.cobi.domain.spec.protocol.types.structs.AntDataAddBattery;
import bike.cobi.domain.spec.protocol.types.structs.AntDataAddCumOpTime;
import bike.cobi.domain.spec.protocol.types.structs.AntDataAddProductId;
import bike.cobi.domain.spec.protocol.types.structs.AntDataAddSerialNumber;
import bike.cobi.domain.spec.protocol.types.structs.AntDataCadence;
import bike.cobi.domain.spec.protocol.types.structs.AntDataHeartRate;
import bike.cobi.domain.spec.protocol.types.structs.AntDataSpeed;
import bike.cobi.domain.spec.protocol.types.structs.AntDataSpeedCadence;
import bike.cobi.domain.spec.protocol.types.structs.AntSearchResult;
import bike.cobi.domain.spec.protocol.types.structs.AntStatusData;
import bike.cobi.domain.spec.protocol.types.structs.AudioConfig;
import bike.cobi.domain.spec.protocol.types.structs.AutomaticTransmissionConfig;
import bike.cobi.domain.spec.protocol.types.structs.Average;
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition;
import bike.cobi.domain.spec.protocol.types.structs.BatteryHealth;
import bike.cobi.domain.spec.protocol.types.structs.BatterySlots;
import bike.cobi.domain.spec.protocol.types.structs.BookmarkCollection;
import bike.cobi.domain.spec.protocol.types.structs.BookmarkedPlacemark;
import bike.cobi.domain.spec.protocol.types.structs.CadenceLevel;
import bike.cobi.domain.spec.protocol.types.structs.CircumferenceConfiguration;
import bike.cobi.domain.spec.protocol.types.structs.CompactVector3d;
import bike.cobi.domain.spec.protocol.types.structs.ContactData;
import bike.cobi.domain.spec.protocol.types.structs.Coordinate;
import bike.cobi.domain.spec.protocol.types.structs.EcoModeConfig;
import bike.cobi.domain.spec.protocol.types.structs.ErrorAcknowledgement;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeControl;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream;
import bike.cobi.domain.spec.protocol.types.structs.ExternalSensorState;
import bike.cobi.domain.spec.protocol.types.structs.FeedbackConfig;
import bike.cobi.domain.spec.protocol.types.structs.FitnessLevel;
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig;
import bike.cobi.domain.spec.protocol.types.structs.Location;
import bike.cobi.domain.spec.protocol.types.structs.McuUpdateCommand;
import bike.cobi.domain.spec.protocol.types.structs.McuUpdateStatus;
import bike.cobi.domain.spec.protocol.types.structs.Name;
import bike.cobi.domain.spec.protocol.types.structs.NavigationCommand;
import bike.cobi.domain.spec.protocol.types.structs.Placemark;
import bike.cobi.domain.spec.protocol.types.structs.ReadLaterItem;
import bike.cobi.domain.spec.protocol.types.structs.RearLightConfig;
import bike.cobi.domain.spec.protocol.types.structs.RearLightConnection;
import bike.cobi.domain.spec.protocol.types.structs.RgbColor;
import bike.cobi.domain.spec.protocol.types.structs.Route;
import bike.cobi.domain.spec.protocol.types.structs.ServiceTrigger;
import bike.cobi.domain.spec.protocol.types.structs.TextToSpeechContent;
import bike.cobi.domain.spec.protocol.types.structs.Theme;
import bike.cobi.domain.spec.protocol.types.structs.Uint8Range;
import bike.cobi.domain.spec.protocol.types.structs.UserPowerLevel;
import bike.cobi.domain.spec.protocol.types.structs.Vector3d;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * A collection of {@link Converter} instances which can be used to convert structs and Protocol Characteristics to
 * byte arrays and back.
 *
 */
public final class Converters {

	/**
	 * Scale between Decimal2 doubles and their integer wire form: the wire value is the double
	 * times this factor, so two decimal places survive, e.g. 12.34 travels as 1234.
	 */
	public static final double DECIMAL_FACTOR = 100.0;

	/**
	 * Decode an array of type T from a ByteBuffer
	 */
	public static <T> List<T> decodeArray(ByteBuffer buffer, Converter<T> converter) {
		// the element count is stored as an unsigned byte
		long count = buffer.get() & 0xFF;
		// Because of the 0xFF mask, a count byte of 0xC8 means 200 elements, not -56; a count of 0
		// yields an empty list and reads nothing further.
		List<T> result = new ArrayList<>();
		for (long i = 0; i < count; i += 1) {
			// Each decode advances the buffer by exactly that element's width, so elements sit
			// back to back with no separators; if the buffer runs out mid-element the
			// BufferUnderflowException aborts the whole call and the partial list is dropped.
			result.add(converter.decode(buffer));
		}
		// The returned list cannot be modified; callers that need to change it must copy it first.
		return Collections.unmodifiableList(result);
	}

	/**
	 * Encode an array of T into a byte array
	 */
	public static <T> void encodeArray(ByteBuffer buffer, List<T> list, Converter<T> converter) {
		// Only the low 8 bits of the size are written. Lists of up to 255 elements round-trip, but
		// a list of 256 writes a count of 0 followed by all 256 elements, which decodeArray would
		// read back as an empty list, leaving those elements unread.
		buffer.put((byte) list.size());
		// Elements follow the count in list order, the same order in which decodeArray reads them
		// back.
		for (T val : list) {
			converter.encode(buffer, val);
		}
	}

	/**
	 * Converter for {@link java.lang.Boolean}
	 */
	public static final Converter<Boolean> BooleanConverter = new Converter<Boolean>() {

		// Reads exactly one byte and yields true only for 0x01; 0x00 and every other value, e.g.
		// 0x02 or 0xFF, decode as false.
		@Override
		public Boolean decode(ByteBuffer buffer) {
			final byte b = buffer.get();
			return b == (byte) 0x01;
		}

		// Writes 0x01 or 0x00, so any Boolean round-trips; a null value fails with a
		// NullPointerException when it is unboxed in the conditional.
		@Override
		public void encode(ByteBuffer buffer, Boolean value) {
			final byte b = (byte) (value ? 0x01 : 0x00);
			buffer.put(b);
		}
	};

	/**
	 * Converter for {@link java.lang.Short}
	 */
	public static final Converter<Short> Uint8Converter = new Converter<Short>() {

		// The byte is masked with 0xFF so it reads as unsigned: 0xFF gives 255 rather than -1.
		// Results always fall in 0..255, which is why they are held in a Short, since Byte stops
		// at 127.
		@Override
		public Short decode(ByteBuffer buffer) {
			return Integer.valueOf(buffer.get() & 0xFF).shortValue();
		}

		// Only the low 8 bits of the Short are written, so 255 becomes 0xFF and 256 wraps to 0x00;
		// values outside 0..255 do not survive a round trip.
		@Override
		public void encode(ByteBuffer buffer, Short value) {
			buffer.put(value.byteValue());
		}
	};

	/**
	 * Converter for {@link Byte}
	 */
	public static final Converter<Byte> Int8Converter = new Converter<Byte>() {

		// Signed counterpart of Uint8Converter: the single byte is returned unchanged and covers
		// -128..127, e.g. 0xFF decodes to -1.
		@Override
		public Byte decode(ByteBuffer buffer) {
			return buffer.get();
		}

		@Override
		public void encode(ByteBuffer buffer, Byte value) {
			buffer.put(value);
		}
	};

	/**
	 * Converter for {@link Integer}
	 */
	public static final Converter<Integer> Int32Converter = new Converter<Integer>() {

		// Reads or writes four bytes as a signed 32-bit integer in the buffer's current byte
		// order; a ByteBuffer starts big-endian unless the caller changes it.
		@Override
		public Integer decode(ByteBuffer buffer) {
			return buffer.getInt();
		}

		@Override
		public void encode(ByteBuffer buffer, Integer value) {
			buffer.putInt(value);
		}
	};

	/**
	 * Converter for {@link java.lang.Long}
	 */
	public static final Converter<Long> Uint32Converter = new Converter<Long>() {

		// The signed int from the four bytes is widened to long and masked with 0xFFFFFFFFL, so
		// 0xFFFFFFFF decodes to 4294967295 instead of -1; results lie in 0..4294967295.
		@Override
		public Long decode(ByteBuffer buffer) {
			return buffer.getInt() & 0xFFFFFFFFL;
		}

		// intValue keeps the low 32 bits, so 4294967295 writes 0xFFFFFFFF and 4294967296 wraps to
		// 0; negative or larger longs do not round-trip.
		@Override
		public void encode(ByteBuffer buffer, Long value) {
			buffer.putInt(value.intValue());
		}
	};

	/**
	 * Converter for {@link java.lang.Integer}
	 */
	public static final Converter<Integer> Uint16Converter = new Converter<Integer>() {

		// Java's char is an unsigned 16-bit type, so getChar reads two bytes as 0..65535; 0xFFFF
		// decodes to 65535 rather than the -1 that getShort would give.
		@Override
		public Integer decode(ByteBuffer buffer) {
			return (int) buffer.getChar();
		}

		// Casting to char keeps the low 16 bits: 65535 writes 0xFFFF, 70000 wraps to 4464 and -1
		// becomes 65535.
		@Override
		public void encode(ByteBuffer buffer, Integer value) {
			buffer.putChar((char) value.intValue());
		}
	};

	/**
	 * Converter for {@link java.lang.Short}
	 */
	public static final Converter<Short> Int16Converter = new Converter<Short>() {

		// Two bytes read or written as a signed short, range -32768..32767, in the buffer's byte
		// order.
		@Override
		public Short decode(ByteBuffer buffer) {
			return buffer.getShort();
		}

		@Override
		public void encode(ByteBuffer buffer, Short value) {
			buffer.putShort(value);
		}
	};

	/**
	 * Converter for {@link java.lang.String}
	 *
	 * This converter behaves differently depending on the context.
	 *
	 * When used inside a struct, it will decode strings as null terminated strings. A UTF-8 string is read until a null
	 * character is read.
	 * When the null byte is detected, the string is returned. Strings are always terminated with by a null byte,
	 * making it unnecessary to prepend the string length as is common in many other communication protocols.
	 *
	 * When decoding a String from a Characteristic, the whole characteristic is treated as a string. No null byte is
	 * expected in this case.
	 *
	 * When encoding a String, a UTF-8 string followed by a null byte is written. The result in both cases is the same.
	 */
	public static final Converter<String> StringUtf8Converter = new Converter<String>() {

		// No length is stored, so decoding works in three passes: scan forward to find the length,
		// rewind and copy the bytes, then step past the terminator. The next converter therefore
		// starts right after the string.
		@Override
		public String decode(ByteBuffer buffer) {
			// The scan is bounded by the bytes left, so a string with no terminator takes
			// everything up to the limit and never reads past it.
			final int limit = buffer.remaining();
			final int position = buffer.position();
			boolean terminatedByNull = false;

			int i;
			// After the loop, i is the number of bytes before the first 0x00, or the whole
			// remaining count when none was found. With remaining bytes 48 69 00 41, i is 2 and
			// terminatedByNull is true; with 48 69, i is 2 and it is false; with an empty buffer,
			// i is 0 and the result is an empty string.
			for (i = 0; i < limit; i += 1) {
				if (buffer.get() == 0x00) {
					terminatedByNull = true;
					break;
				}
			}

			((Buffer) buffer).position(position);
			// The scan moved the position, and the rewind just above returns it to the string
			// start so the copy re-reads those i bytes. Calling position through Buffer binds to
			// Buffer.position(int), which exists on every Java release, whereas the ByteBuffer
			// override that returns ByteBuffer appears only from Java 9.
			byte[] byteString = new byte[i];
			buffer.get(byteString);

			// consume the null byte as well to make sure the buffer does not contain unread data
			if (terminatedByNull) {
				// In the 48 69 00 41 example this read takes the 00, leaving the position on 41
				// for the following field; without it the next field would begin at the
				// terminator.
				buffer.get();
			}

			// Bytes are decoded as UTF-8, so a multi-byte character counts as several bytes in i;
			// the String constructor replaces malformed sequences instead of throwing.
			return new String(byteString, Charset.forName("UTF-8"));
		}

		// Writes the UTF-8 bytes and one 0x00, so "Hi" takes three bytes. A string containing
		// U+0000 encodes that character as a 0x00 byte, and decoding would stop there. A null
		// value fails with a NullPointerException at getBytes.
		@Override
		public void encode(ByteBuffer buffer, String value) {
			buffer.put(value.getBytes(Charset.forName("UTF-8")));
			buffer.put((byte) 0x00);
		}
	};

	/**
	 * Converter for Decimal2 values. The data type {@code Double} is mapped to a {@code uint32} with a decimal factor
	 * of {@code 100}.
	 */
	public static final Converter<Double> Decimal2Converter = new Converter<Double>() {

		// The four bytes are read unsigned and divided by 100, so raw 1234 decodes to 12.34; the
		// largest value that can arrive is 42949672.95.
		@Override
		public Double decode(ByteBuffer buffer) {
			return Uint32Converter.decode(buffer) / DECIMAL_FACTOR;
		}

		// The double is scaled by 100 and rounded to the nearest whole number before being written
		// as a uint32. For example, 2.5 becomes 250, and 0.125 becomes 13 because 12.5 rounds up.
		@Override
		public void encode(ByteBuffer buffer, Double value) {
			final long val = Math.abs(Math.round(value * DECIMAL_FACTOR));
			Uint32Converter.encode(buffer, val);
		}
	};

	/**
	 * Converter for signed Decimal2 values. The data type {@code Double} is mapped to an {@code int32} with a decimal
	 * factor of {@code 100}.
	 */
	public static final Converter<Double> SignedDecimal2Converter = new Converter<Double>() {

		// Same scaling as Decimal2Converter, but the four bytes are read signed, so raw -150
		// decodes to -1.5 and the range is -21474836.48..21474836.47.
		@Override
		public Double decode(ByteBuffer buffer) {
			return buffer.getInt() / DECIMAL_FACTOR;
		}

		// Math.round returns a long, and the cast narrows it to its low 32 bits; -1.5 is written
		// as -150.
		@Override
		public void encode(ByteBuffer buffer, Double value) {
			buffer.putInt((int) Math.round(value * DECIMAL_FACTOR));
		}
	};

	/**
	 * Converter for {@link java.lang.Float}
	 */
	public static final Converter<Float> FloatConverter = new Converter<Float>() {

		// Four bytes in IEEE 754 single-precision format.
		@Override
		public Float decode(ByteBuffer buffer) {
			return buffer.getFloat();
		}

		@Override
		public void encode(ByteBuffer buffer, Float value) {
			buffer.putFloat(value);
		}
	};

	/**
	 * Converter for {@link java.lang.Double}
	 */
	public static final Converter<Double> DoubleConverter = new Converter<Double>() {

		// Eight bytes in IEEE 754 double-precision format.
		@Override
		public Double decode(ByteBuffer buffer) {
			return buffer.getDouble();
		}

		@Override
		public void encode(ByteBuffer buffer, Double value) {
			buffer.putDouble(value);
		}
	};

	/**
	 * Converter for raw values represented by {@code List<Short>}.
	 */
	public static final Converter<List<Short>> RawConverter = new Converter<List<Short>>() {

		// Each remaining byte becomes one unsigned element, so decoding consumes the buffer up to
		// its limit: bytes 01 FF give [1, 255], and an empty buffer gives an empty list. Because
		// it reads to the end, this converter fits only as the last or only value in a buffer.
		@Override
		public List<Short> decode(ByteBuffer buffer) {
			int capacity = buffer.remaining();
			List<Short> values = new ArrayList<>();

			for (int i = 0; i < capacity; i += 1) {
				values.add(Uint8Converter.decode(buffer));
			}

			return Collections.unmodifiableList(values);
		}

		// Each element is written as one byte with no count prefix, so the byte length equals the
		// list size; values outside 0..255 wrap as they do in Uint8Converter.
		@Override
		public void encode(ByteBuffer buffer, List<Short> value) {
			for (Short val : value) {
				Uint8Converter.encode(buffer, val);
			}
		}
	};

	/**
	 * Converter for {@link EcoModeConfig}
	 */
	public static final Converter<EcoModeConfig> EcoModeConfigConverter = new Converter<EcoModeConfig>() {

		// Java evaluates constructor arguments left to right, so the decode order is the argument
		// order. It must match the field order in encode, or every later byte shifts. Layout: flag
		// byte, mode byte, features bitfield byte, three bytes in all. The referenced converters
		// are static fields declared further down, and they resolve when this method runs, after
		// class initialization has completed.
		@Override
		public EcoModeConfig decode(ByteBuffer buffer) {
			return new EcoModeConfig(BooleanConverter.decode(buffer), EcoModeConverter.decode(buffer), EcoModeFeaturesConverter.decode(buffer));
		}

		// Writes the same three bytes in decode's order; a null flag, mode or feature set throws a
		// NullPointerException inside the field converter.
		@Override
		public void encode(ByteBuffer buffer, EcoModeConfig config) {
			BooleanConverter.encode(buffer, config.automatic);
			EcoModeConverter.encode(buffer, config.mode);
			EcoModeFeaturesConverter.encode(buffer, config.features);
		}
	};

	/**
	 * Converter for {@link FrontLightConfig}
	 */
	public static final Converter<FrontLightConfig> FrontLightConfigConverter = new Converter<FrontLightConfig>() {

		// Two bytes: the automatic flag, then the mode enum byte.
		@Override
		public FrontLightConfig decode(ByteBuffer buffer) {
			return new FrontLightConfig(BooleanConverter.decode(buffer), FrontLightModeConverter.decode(buffer));
		}

		@Override
		public void encode(ByteBuffer buffer, FrontLightConfig config) {
			BooleanConverter.encode(buffer, config.automatic);
			FrontLightModeConverter.encode(buffer, config.mode);
		}
	};

	/**
	 * Converter for {@link AutomaticTransmissionConfig}
	 */
	public static final Converter<AutomaticTransmissionConfig> AutomaticTransmissionConfigConverter = new Converter<AutomaticTransmissionConfig>() {

		// Two bytes: the automatic flag, then the cadence as an unsigned byte in 0..255.
		@Override
		public AutomaticTransmissionConfig decode(ByteBuffer buffer) {
			return new AutomaticTransmissionConfig(BooleanConverter.decode(buffer), Uint8Converter.decode(buffer));
		}

		@Override
		public void encode(ByteBuffer buffer, AutomaticTransmissionConfig config) {
			BooleanConverter.encode(buffer, config.automatic);
			Uint8Converter.encode(buffer, config.cadence);
		}
	};

	/**
	 * Converter for {@link RearLightConfig}
	 */
	public static final Converter<RearLightConfig> RearLightConfigConverter = new Converter<RearLightConfig>() {

		// Two enum bytes, mode before signal.
		@Override
		public RearLightConfig decode(ByteBuffer buffer) {
			return new RearLightConfig(RearLightModeConverter.decode(buffer), RearLightSignalConverter.decode(buffer));
		}

		@Override
		public void encode(ByteBuffer buffer, RearLightConfig config) {
			RearLightModeConverter.encode(buffer, config.mode);
			RearLightSignalConverter.encode(buffer, config.signal);
		}
	};

	/**
	 * Converter for {@link RearLightConnection}
	 */
	public static final Converter<RearLightConnection> RearLightConnectionConverter = new Converter<RearLightConnection>() {

		// Six bytes: connection type byte, connection state byte, then the device id as an
		// unsigned 32-bit value.
		@Override
		public RearLightConnection decode(ByteBuffer buffer) {
			return new RearLightConnection(RearLightConnectionTypeConverter.decode(buffer), RearLightConnectionStateConverter.decode(buffer), Uint32Converter.decode(buffer));
		}

		@Override
		public void encode(ByteBuffer buffer, RearLightConnection config) {
			RearLightConnectionTypeConverter.encode(buffer, config.connectionType);
			RearLightConnectionStateConverter.encode(buffer, config.connectionState);
			Uint32Converter.encode(buffer, config.deviceId);
		}
	};

	/**
	 * Converter for {@link McuUpdateStatus}
	 */
	public static final Converter<McuUpdateStatus> McuUpdateStatusConverter = new Converter<McuUpdateStatus>() {

		// Two enum bytes; the first maps to response and the second to statusCode.
		@Override
		public McuUpdateStatus decode(ByteBuffer buffer) {
			return new McuUpdateStatus(McuUpdateStatusTypeConverter.decode(buffer), McuUpdateStatusCodeConverter.decode(buffer));
		}

		@Override
		public void encode(ByteBuffer buffer, McuUpdateStatus config) {
			McuUpdateStatusTypeConverter.encode(buffer, config.response);
			McuUpdateStatusCodeConverter.encode(buffer, config.statusCode);
		}
	};

	/**
	 * Converter for {@link McuUpdateCommand}
	 */
	public static final Converter<McuUpdateCommand> McuUpdateCommandConverter = new Converter<McuUpdateCommand>() {

		// Twelve bytes in this order: command type (1), item count as uint16 (2), firmware type
		// (1), firmware size as uint32 (4), crc as uint32 (4). The two uint32 reads are told apart
		// only by position, so swapping them would silently swap size and crc.
		@Override
		public McuUpdateCommand decode(ByteBuffer buffer) {
			return new McuUpdateCommand(
					McuUpdateCommandTypeConverter.decode(buffer),
					Uint16Converter.decode(buffer),
					McuFirmwareTypeConverter.decode(buffer),
					Uint32Converter.decode(buffer),
					Uint32Converter.decode(buffer)
					);
		}

		// Same five-field order as decode; an itemCount above 65535, or a size or crc above
		// 4294967295, wraps to its low bits.
		@Override
		public void encode(ByteBuffer buffer, McuUpdateCommand config) {
			McuUpdateCommandTypeConverter.encode(buffer, config.commandType);
			Uint16Converter.encode(buffer, config.itemCount);
			McuFirmwareTypeConverter.encode(buffer, config.firmwareType);
			Uint32Converter.encode(buffer, config.firmwareSize);
			Uint32Converter.encode(buffer, config.crc);
		}
	};

	/**
	 * Converter for {@link AntStatusData}
	 */
	public static final Converter<AntStatusData> AntStatusDataConverter = new Converter<AntStatusData>() {

		// Three bytes: the status enum, then maxChannels and availableChannels as unsigned bytes.
		@Override
		public AntStatusData decode(ByteBuffer buffer) {
			return new AntStatusData(AntStatusConverter.decode(buffer), Uint8Converter.decode(buffer), Uint8Converter.decode(buffer));
		}

		@Override
		public void encode(ByteBuffer buffer, AntStatusData config) {
			AntStatusConverter.encode(buffer, config.status);
			Uint8Converter.encode(buffer, config.maxChannels);
			Uint8Converter.encode(buffer, config.availableChannels);
		}
	};

	/**
	 * Converter for {@link AntSearchResult}
	 */
	public static final Converter<AntSearchResult> AntSearchResultConverter = new Converter<AntSearchResult>() {

		// Six bytes: the device number as uint32, the profile enum byte, then rssi as a signed
		// byte, so a reading of 0xB0 comes back as -80.
		@Override
		public AntSearchResult decode(ByteBuffer buffer) {
			return new AntSearchResult(
					Uint32Converter.decode(buffer),
					AntChannelProfileConverter.decode(buffer),
					Int8Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, AntSearchResult config) {
			Uint32Converter.encode(buffer, config.deviceNumber);
			AntChannelProfileConverter.encode(buffer, config.profile);
			Int8Converter.encode(buffer, config.rssi);
		}
	};

	/**
	 * Converter for {@link AntChannelConfig}
	 */
	public static final Converter<AntChannelConfig> AntChannelConfigConverter = new Converter<AntChannelConfig>() {

		// Six bytes, channel number first; AntChannelInfoConverter embeds this layout unchanged.
		@Override
		public AntChannelConfig decode(ByteBuffer buffer) {
			return new AntChannelConfig(Uint8Converter.decode(buffer), AntChannelProfileConverter.decode(buffer), Uint32Converter.decode(buffer));
		}

		@Override
		public void encode(ByteBuffer buffer, AntChannelConfig config) {
			Uint8Converter.encode(buffer, config.channelNumber);
			AntChannelProfileConverter.encode(buffer, config.profile);
			Uint32Converter.encode(buffer, config.deviceNumber);
		}
	};

	/**
	 * Converter for {@link AntChannelInfo}
	 */
	public static final Converter<AntChannelInfo> AntChannelInfoConverter = new Converter<AntChannelInfo>() {

		// AntChannelConfigConverter's six bytes followed by one status byte, seven in all; any
		// change to the config layout changes this one too.
		@Override
		public AntChannelInfo decode(ByteBuffer buffer) {
			return new AntChannelInfo(AntChannelConfigConverter.decode(buffer), AntChannelStatusConverter.decode(buffer));
		}

		@Override
		public void encode(ByteBuffer buffer, AntChannelInfo config) {
			AntChannelConfigConverter.encode(buffer, config.channelConfig);
			AntChannelStatusConverter.encode(buffer, config.channelStatus);
		}
	};

	/**
	 * Converter for {@link AntChannelSpecificCommandData}
	 */
	public static final Converter<AntChannelSpecificCommandData> AntChannelSpecificCommandDataConverter = new Converter<AntChannelSpecificCommandData>() {

		// Two bytes: the channel number, then the command enum byte.
		@Override
		public AntChannelSpecificCommandData decode(ByteBuffer buffer) {
			return new AntChannelSpecificCommandData(Uint8Converter.decode(buffer), AntChannelSpecificCommandConverter.decode(buffer));
		}

		@Override
		public void encode(ByteBuffer buffer, AntChannelSpecificCommandData config) {
			Uint8Converter.encode(buffer, config.channelNumber);
			AntChannelSpecificCommandConverter.encode(buffer, config.command);
		}
	};

	/**
	 * Converter for {@link RgbColor}
	 */
	public static final Converter<RgbColor> RgbColorConverter = new Converter<RgbColor>() {

		// Three unsigned bytes in red, green, blue order, each 0..255.
		@Override
		public RgbColor decode(ByteBuffer buffer) {
			return new RgbColor(Uint8Converter.decode(buffer), Uint8Converter.decode(buffer), Uint8Converter.decode(buffer));
		}

		@Override
		public void encode(ByteBuffer buffer, RgbColor config) {
			Uint8Converter.encode(buffer, config.red);
			Uint8Converter.encode(buffer, config.green);
			Uint8Converter.encode(buffer, config.blue);
		}
	};

	/**
	 * Converter for {@link Theme}
	 */
	public static final Converter<Theme> ThemeConverter = new Converter<Theme>() {

		// Colors and strings interleave: base color (3 bytes), three null-terminated strings,
		// accent and background colors (3 bytes each), then a final string. Each string must end
		// with 0x00 here. A missing terminator makes StringUtf8Converter consume the rest of the
		// buffer, and the following color read then fails with a BufferUnderflowException.
		@Override
		public Theme decode(ByteBuffer buffer) {
			return new Theme(
					RgbColorConverter.decode(buffer),
					StringUtf8Converter.decode(buffer),
					StringUtf8Converter.decode(buffer),
					StringUtf8Converter.decode(buffer),
					RgbColorConverter.decode(buffer),
					RgbColorConverter.decode(buffer),
					StringUtf8Converter.decode(buffer)
			);
		}

		// Encoding a theme whose four strings are all empty writes 3 + 1 + 1 + 1 + 3 + 3 + 1 = 13
		// bytes, one terminator per string.
		@Override
		public void encode(ByteBuffer buffer, Theme config) {
			RgbColorConverter.encode(buffer, config.baseColor);
			StringUtf8Converter.encode(buffer, config.identifier);
			StringUtf8Converter.encode(buffer, config.bundleIdentifier);
			StringUtf8Converter.encode(buffer, config.name);
			RgbColorConverter.encode(buffer, config.accentColor);
			RgbColorConverter.encode(buffer, config.backgroundColor);
			StringUtf8Converter.encode(buffer, config.logoUrl);
		}
	};

	/**
	 * Converter for {@link FeedbackConfig}
	 */
	public static final Converter<FeedbackConfig> FeedbackConfigConverter = new Converter<FeedbackConfig>() {

		// Two bytes: the flags bitfield byte, then the sensitivity as an unsigned byte.
		@Override
		public FeedbackConfig decode(ByteBuffer buffer) {
			return new FeedbackConfig(FeedbackConfigFlagsConverter.decode(buffer), Uint8Converter.decode(buffer));
		}

		@Override
		public void encode(ByteBuffer buffer, FeedbackConfig config) {
			FeedbackConfigFlagsConverter.encode(buffer, config.flags);
			Uint8Converter.encode(buffer, config.sensitivity);
		}
	};

	/**
	 * Converter for {@link AntDataHeartRate}
	 */
	public static final Converter<AntDataHeartRate> AntDataHeartRateConverter = new Converter<AntDataHeartRate>() {

		// Three bytes: the channel number, then the heart rate as uint16 (0..65535).
		@Override
		public AntDataHeartRate decode(ByteBuffer buffer) {
			return new AntDataHeartRate(
					Uint8Converter.decode(buffer),
					Uint16Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, AntDataHeartRate config) {
			Uint8Converter.encode(buffer, config.channelNumber);
			Uint16Converter.encode(buffer, config.heartRate);
		}
	};

	/**
	 * Converter for {@link AntDataSpeedCadence}
	 */
	public static final Converter<AntDataSpeedCadence> AntDataSpeedCadenceConverter = new Converter<AntDataSpeedCadence>() {

		// Nine bytes: the channel number, then four uint16 values, each event time followed by its
		// cumulative count, wheel pair before crank pair. AntDataSpeedConverter and
		// AntDataCadenceConverter each carry one of these pairs.
		@Override
		public AntDataSpeedCadence decode(ByteBuffer buffer) {
			return new AntDataSpeedCadence(
					Uint8Converter.decode(buffer),
					Uint16Converter.decode(buffer),
					Uint16Converter.decode(buffer),
					Uint16Converter.decode(buffer),
					Uint16Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, AntDataSpeedCadence config) {
			Uint8Converter.encode(buffer, config.channelNumber);
			Uint16Converter.encode(buffer, config.lastWheelEventTime);
			Uint16Converter.encode(buffer, config.cumulativeWheelRevolutions);
			Uint16Converter.encode(buffer, config.lastCrankEventTime);
			Uint16Converter.encode(buffer, config.cumulativeCrankRevolutions);
		}
	};

	/**
	 * Converter for {@link AntDataSpeed}
	 */
	public static final Converter<AntDataSpeed> AntDataSpeedConverter = new Converter<AntDataSpeed>() {

		// Five bytes: the channel number plus the wheel event time and revolution count, in the
		// same order as the wheel pair in AntDataSpeedCadenceConverter.
		@Override
		public AntDataSpeed decode(ByteBuffer buffer) {
			return new AntDataSpeed(
					Uint8Converter.decode(buffer),
					Uint16Converter.decode(buffer),
					Uint16Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, AntDataSpeed config) {
			Uint8Converter.encode(buffer, config.channelNumber);
			Uint16Converter.encode(buffer, config.lastWheelEventTime);
			Uint16Converter.encode(buffer, config.cumulativeWheelRevolutions);
		}
	};

	/**
	 * Converter for {@link AntDataCadence}
	 */
	public static final Converter<AntDataCadence> AntDataCadenceConverter = new Converter<AntDataCadence>() {

		// Five bytes: the channel number plus the crank event time and revolution count, in the
		// same order as the crank pair in AntDataSpeedCadenceConverter.
		@Override
		public AntDataCadence decode(ByteBuffer buffer) {
			return new AntDataCadence(
					Uint8Converter.decode(buffer),
					Uint16Converter.decode(buffer),
					Uint16Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, AntDataCadence config) {
			Uint8Converter.encode(buffer, config.channelNumber);
			Uint16Converter.encode(buffer, config.lastCrankEventTime);
			Uint16Converter.encode(buffer, config.cumulativeCrankRevolutions);
		}
	};

	/**
	 * Converter for {@link AntDataAddBattery}
	 */
	public static final Converter<AntDataAddBattery> AntDataAddBatteryConverter = new Converter<AntDataAddBattery>() {

		// Four bytes. The coarse voltage is read signed while the fractional voltage is read
		// unsigned, so 0xFF means -1 in the third byte but 255 in the fourth.
		@Override
		public AntDataAddBattery decode(ByteBuffer buffer) {
			return new AntDataAddBattery(
					Uint8Converter.decode(buffer),
					AntDataAddBatteryStateConverter.decode(buffer),
					Int8Converter.decode(buffer),
					Uint8Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, AntDataAddBattery config) {
			Uint8Converter.encode(buffer, config.channelNumber);
			AntDataAddBatteryStateConverter.encode(buffer, config.batteryState);
			Int8Converter.encode(buffer, config.coarseBatteryVoltage);
			Uint8Converter.encode(buffer, config.fractionalBatteryVoltage);
		}
	};

	/**
	 * Converter for {@link AntDataAddCumOpTime}
	 */
	public static final Converter<AntDataAddCumOpTime> AntDataAddCumOpTimeConverter = new Converter<AntDataAddCumOpTime>() {

		// Five bytes: the channel number, then the cumulative operation time as uint32.
		@Override
		public AntDataAddCumOpTime decode(ByteBuffer buffer) {
			return new AntDataAddCumOpTime(
					Uint8Converter.decode(buffer),
					Uint32Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, AntDataAddCumOpTime config) {
			Uint8Converter.encode(buffer, config.channelNumber);
			Uint32Converter.encode(buffer, config.cumulativeOperationTime);
		}
	};

	/**
	 * Converter for {@link AntDataAddSerialNumber}
	 */
	public static final Converter<AntDataAddSerialNumber> AntDataAddSerialNumberConverter = new Converter<AntDataAddSerialNumber>() {

		// Four bytes: the channel number, the manufacturer id as one unsigned byte, then the
		// serial number as uint16.
		@Override
		public AntDataAddSerialNumber decode(ByteBuffer buffer) {
			return new AntDataAddSerialNumber(
					Uint8Converter.decode(buffer),
					Uint8Converter.decode(buffer),
					Uint16Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, AntDataAddSerialNumber config) {
			Uint8Converter.encode(buffer, config.channelNumber);
			Uint8Converter.encode(buffer, config.manufacturerId);
			Uint16Converter.encode(buffer, config.serialNumber);
		}
	};

	/**
	 * Converter for {@link AntDataAddProductId}
	 */
	public static final Converter<AntDataAddProductId> AntDataAddProductIdConverter = new Converter<AntDataAddProductId>() {

		// Four unsigned bytes: channel number, hardware version, software version, model number.
		@Override
		public AntDataAddProductId decode(ByteBuffer buffer) {
			return new AntDataAddProductId(
					Uint8Converter.decode(buffer),
					Uint8Converter.decode(buffer),
					Uint8Converter.decode(buffer),
					Uint8Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, AntDataAddProductId config) {
			Uint8Converter.encode(buffer, config.channelNumber);
			Uint8Converter.encode(buffer, config.hardwareVersion);
			Uint8Converter.encode(buffer, config.softwareVersion);
			Uint8Converter.encode(buffer, config.modelNr);
		}
	};

	/**
	 * Converter for {@link BatteryCondition}
	 */
	public static final Converter<BatteryCondition> BatteryConditionConverter = new Converter<BatteryCondition>() {

		// Two bytes: the level as an unsigned byte, then the state enum byte.
		@Override
		public BatteryCondition decode(ByteBuffer buffer) {
			return new BatteryCondition(Uint8Converter.decode(buffer), BatteryStateConverter.decode(buffer));
		}

		@Override
		public void encode(ByteBuffer buffer, BatteryCondition config) {
			Uint8Converter.encode(buffer, config.batteryLevel);
			BatteryStateConverter.encode(buffer, config.state);
		}
	};

	/**
	 * Converter for {@link AudioConfig}
	 */
	public static final Converter<AudioConfig> AudioConfigConverter = new Converter<AudioConfig>() {

		// Two bytes: the volume as an unsigned byte, then the muted flag.
		@Override
		public AudioConfig decode(ByteBuffer buffer) {
			return new AudioConfig(Uint8Converter.decode(buffer), BooleanConverter.decode(buffer));
		}

		@Override
		public void encode(ByteBuffer buffer, AudioConfig config) {
			Uint8Converter.encode(buffer, config.volume);
			BooleanConverter.encode(buffer, config.muted);
		}
	};

	/**
	 * Converter for {@link Vector3d}
	 */
	public static final Converter<Vector3d> Vector3dConverter = new Converter<Vector3d>() {

		// 24 bytes: three IEEE doubles for x, y and z.
		@Override
		public Vector3d decode(ByteBuffer buffer) {
			return new Vector3d(DoubleConverter.decode(buffer), DoubleConverter.decode(buffer), DoubleConverter.decode(buffer));
		}

		@Override
		public void encode(ByteBuffer buffer, Vector3d config) {
			DoubleConverter.encode(buffer, config.x);
			DoubleConverter.encode(buffer, config.y);
			DoubleConverter.encode(buffer, config.z);
		}
	};

	/**
	 * Converter for {@link CompactVector3d}
	 */
	public static final Converter<CompactVector3d> CompactVector3dConverter = new Converter<CompactVector3d>() {

		// Twelve bytes: the same three axes as floats, half the size of Vector3dConverter at
		// single precision.
		@Override
		public CompactVector3d decode(ByteBuffer buffer) {
			return new CompactVector3d(FloatConverter.decode(buffer), FloatConverter.decode(buffer), FloatConverter.decode(buffer));
		}

		@Override
		public void encode(ByteBuffer buffer, CompactVector3d config) {
			FloatConverter.encode(buffer, config.x);
			FloatConverter.encode(buffer, config.y);
			FloatConverter.encode(buffer, config.z);
		}
	};

	/**
	 * Converter for {@link Coordinate}
	 */
	public static final Converter<Coordinate> CoordinateConverter = new Converter<Coordinate>() {

		// Sixteen bytes: the latitude double, then the longitude double. This layout is reused
		// inside Location, Placemark, Route and NavigationCommand.
		@Override
		public Coordinate decode(ByteBuffer buffer) {
			return new Coordinate(DoubleConverter.decode(buffer), DoubleConverter.decode(buffer));
		}

		@Override
		public void encode(ByteBuffer buffer, Coordinate config) {
			DoubleConverter.encode(buffer, config.latitude);
			DoubleConverter.encode(buffer, config.longitude);
		}
	};

	/**
	 * Converter for {@link Location}
	 */
	public static final Converter<Location> LocationConverter = new Converter<Location>() {

		// 56 bytes: the 16-byte coordinate followed by five doubles for altitude, bearing, speed,
		// horizontal accuracy and vertical accuracy, read in that order.
		@Override
		public Location decode(ByteBuffer buffer) {
			return new Location(
					CoordinateConverter.decode(buffer),
					DoubleConverter.decode(buffer),
					DoubleConverter.decode(buffer),
					DoubleConverter.decode(buffer),
					DoubleConverter.decode(buffer),
					DoubleConverter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, Location config) {
			CoordinateConverter.encode(buffer, config.coordinate);
			DoubleConverter.encode(buffer, config.altitude);
			DoubleConverter.encode(buffer, config.bearing);
			DoubleConverter.encode(buffer, config.speed);
			DoubleConverter.encode(buffer, config.horizontalAccuracy);
			DoubleConverter.encode(buffer, config.verticalAccuracy);
		}
	};

	/**
	 * Converter for {@link Placemark}
	 */
	public static final Converter<Placemark> PlacemarkConverter = new Converter<Placemark>() {

		// Variable length: name and address as null-terminated strings, then the category byte and
		// the 16-byte coordinate. An empty name and address give 1 + 1 + 1 + 16 = 19 bytes.
		@Override
		public Placemark decode(ByteBuffer buffer) {
			return new Placemark(
					StringUtf8Converter.decode(buffer),
					StringUtf8Converter.decode(buffer),
					PlacemarkCategoryConverter.decode(buffer),
					CoordinateConverter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, Placemark config) {
			StringUtf8Converter.encode(buffer, config.name);
			StringUtf8Converter.encode(buffer, config.address);
			PlacemarkCategoryConverter.encode(buffer, config.category);
			CoordinateConverter.encode(buffer, config.coordinate);
		}
	};

	/**
	 * Converter for {@link Route}
	 */
	public static final Converter<Route> RouteConverter = new Converter<Route>() {

		// Two placemarks, the name string, distance as uint32, elevation gain as uint16, duration
		// as uint32, the predefined flag, then the waypoints with a one-byte count. Each waypoint
		// is 16 bytes, so the most the count allows is 255 waypoints, or 4080 bytes.
		@Override
		public Route decode(ByteBuffer buffer) {
			return new Route(
					PlacemarkConverter.decode(buffer),
					PlacemarkConverter.decode(buffer),
					StringUtf8Converter.decode(buffer),
					Uint32Converter.decode(buffer),
					Uint16Converter.decode(buffer),
					Uint32Converter.decode(buffer),
					BooleanConverter.decode(buffer),
					decodeArray(buffer, CoordinateConverter)
			);
		}

		// Mirrors decode field for field; a route with more than 255 waypoints has its count byte
		// truncated by encodeArray.
		@Override
		public void encode(ByteBuffer buffer, Route config) {
			PlacemarkConverter.encode(buffer, config.origin);
			PlacemarkConverter.encode(buffer, config.destination);
			StringUtf8Converter.encode(buffer, config.name);
			Uint32Converter.encode(buffer, config.distance);
			Uint16Converter.encode(buffer, config.elevationGain);
			Uint32Converter.encode(buffer, config.duration);
			BooleanConverter.encode(buffer, config.predefined);
			encodeArray(buffer, config.waypoints, CoordinateConverter);
		}
	};

	/**
	 * Converter for {@link BookmarkedPlacemark}
	 */
	public static final Converter<BookmarkedPlacemark> BookmarkedPlacemarkConverter = new Converter<BookmarkedPlacemark>() {

		// The placemark, then the last usage date as a signed int32, the usage count as uint16,
		// the favorite flag and the favor date as a signed int32. With a 19-byte placemark this is
		// 19 + 4 + 2 + 1 + 4 = 30 bytes.
		@Override
		public BookmarkedPlacemark decode(ByteBuffer buffer) {
			return new BookmarkedPlacemark(
					PlacemarkConverter.decode(buffer),
					Int32Converter.decode(buffer),
					Uint16Converter.decode(buffer),
					BooleanConverter.decode(buffer),
					Int32Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, BookmarkedPlacemark config) {
			PlacemarkConverter.encode(buffer, config.placemark);
			Int32Converter.encode(buffer, config.lastUsageDate);
			Uint16Converter.encode(buffer, config.usageCount);
			BooleanConverter.encode(buffer, config.favorite);
			Int32Converter.encode(buffer, config.favorDate);
		}
	};

	/**
	 * Converter for {@link BookmarkCollection}
	 */
	public static final Converter<BookmarkCollection> BookmarkCollectionConverter = new Converter<BookmarkCollection>() {

		// A one-byte count followed by that many BookmarkedPlacemark records back to back. Each
		// record contains strings, so records can only be located by decoding each one in turn.
		@Override
		public BookmarkCollection decode(ByteBuffer buffer) {
			return new BookmarkCollection(decodeArray(buffer, BookmarkedPlacemarkConverter));
		}

		// More than 255 bookmarks cannot be represented, because encodeArray writes only the low 8
		// bits of the count.
		@Override
		public void encode(ByteBuffer buffer, BookmarkCollection config) {
			encodeArray(buffer, config.placemarks, BookmarkedPlacemarkConverter);
		}
	};

	/**
	 * Converter for {@link NavigationCommand}
	 */
	public static final Converter<NavigationCommand> NavigationCommandConverter = new Converter<NavigationCommand>() {

		// Seventeen bytes: the action enum byte, then the destination coordinate.
		@Override
		public NavigationCommand decode(ByteBuffer buffer) {
			return new NavigationCommand(
					NavigationActionConverter.decode(buffer),
					CoordinateConverter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, NavigationCommand config) {
			NavigationActionConverter.encode(buffer, config.action);
			CoordinateConverter.encode(buffer, config.destination);
		}
	};

	/**
	 * Converter for {@link ErrorAcknowledgement}
	 */
	public static final Converter<ErrorAcknowledgement> ErrorAcknowledgementConverter = new Converter<ErrorAcknowledgement>() {

		// One count byte followed by that many uint16 error codes, so three codes take 1 + 6 = 7
		// bytes.
		@Override
		public ErrorAcknowledgement decode(ByteBuffer buffer) {
			return new ErrorAcknowledgement(
					decodeArray(buffer, Uint16Converter)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, ErrorAcknowledgement config) {
			encodeArray(buffer, config.errors, Uint16Converter);
		}
	};

	/**
	 * Converter for {@link ExternalSensorState}
	 */
	public static final Converter<ExternalSensorState> ExternalSensorStateConverter = new Converter<ExternalSensorState>() {

		// Two enum bytes: the status, then the wireless protocol.
		@Override
		public ExternalSensorState decode(ByteBuffer buffer) {
			return new ExternalSensorState(
					ExternalSensorStatusConverter.decode(buffer),
					WirelessProtocolConverter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, ExternalSensorState config) {
			ExternalSensorStatusConverter.encode(buffer, config.status);
			WirelessProtocolConverter.encode(buffer, config.wirelessProtocol);
		}
	};

	/**
	 * Converter for {@link ErrorCodeStream}
	 */
	public static final Converter<ErrorCodeStream> ErrorCodeStreamConverter = new Converter<ErrorCodeStream>() {

		// The severity byte, then the error code as a null-terminated string. When the string is
		// the last thing in the buffer, the terminator may be absent, and all remaining bytes are
		// taken as the code.
		@Override
		public ErrorCodeStream decode(ByteBuffer buffer) {
			return new ErrorCodeStream(
					ErrorSeverityConverter.decode(buffer),
					StringUtf8Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, ErrorCodeStream config) {
			ErrorSeverityConverter.encode(buffer, config.severity);
			StringUtf8Converter.encode(buffer, config.errorCode);
		}
	};

	/**
	 * Converter for {@link ErrorCodeControl}
	 */
	public static final Converter<ErrorCodeControl> ErrorCodeControlConverter = new Converter<ErrorCodeControl>() {

		// Two bytes: the action enum, then the count as an unsigned byte.
		@Override
		public ErrorCodeControl decode(ByteBuffer buffer) {
			return new ErrorCodeControl(
					ErrorActionConverter.decode(buffer),
					Uint8Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, ErrorCodeControl config) {
			ErrorActionConverter.encode(buffer, config.action);
			Uint8Converter.encode(buffer, config.count);
		}
	};

	/**
	 * Converter for {@link FitnessLevel}
	 */
	public static final Converter<FitnessLevel> FitnessLevelConverter = new Converter<FitnessLevel>() {

		// Two bytes: a signed value in -128..127, then the zone enum byte. CadenceLevel and
		// UserPowerLevel use the same shape with their own zone enum.
		@Override
		public FitnessLevel decode(ByteBuffer buffer) {
			return new FitnessLevel(
					Int8Converter.decode(buffer),
					FitnessZoneConverter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, FitnessLevel config) {
			Int8Converter.encode(buffer, config.value);
			FitnessZoneConverter.encode(buffer, config.fitnessZone);
		}
	};

	/**
	 * Converter for {@link CadenceLevel}
	 */
	public static final Converter<CadenceLevel> CadenceLevelConverter = new Converter<CadenceLevel>() {

		// Same two-byte shape as FitnessLevelConverter, with a cadence zone byte after the signed
		// value.
		@Override
		public CadenceLevel decode(ByteBuffer buffer) {
			return new CadenceLevel(
					Int8Converter.decode(buffer),
					CadenceZoneConverter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, CadenceLevel config) {
			Int8Converter.encode(buffer, config.value);
			CadenceZoneConverter.encode(buffer, config.cadenceZone);
		}
	};

	/**
	 * Converter for {@link UserPowerLevel}
	 */
	public static final Converter<UserPowerLevel> UserPowerLevelConverter = new Converter<UserPowerLevel>() {

		// Same two-byte shape again, with a user power zone byte after the signed value.
		@Override
		public UserPowerLevel decode(ByteBuffer buffer) {
			return new UserPowerLevel(
					Int8Converter.decode(buffer),
					UserPowerZoneConverter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, UserPowerLevel config) {
			Int8Converter.encode(buffer, config.value);
			UserPowerZoneConverter.encode(buffer, config.userPowerZone);
		}
	};

	/**
	 * Converter for {@link Average}
	 */
	public static final Converter<Average> AverageConverter = new Converter<Average>() {

		// Sixteen bytes: the value double, then the duration double.
		@Override
		public Average decode(ByteBuffer buffer) {
			return new Average(
					DoubleConverter.decode(buffer),
					DoubleConverter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, Average config) {
			DoubleConverter.encode(buffer, config.value);
			DoubleConverter.encode(buffer, config.duration);
		}
	};

	/**
	 * Converter for {@link BatteryHealth}
	 */
	public static final Converter<BatteryHealth> BatteryHealthConverter = new Converter<BatteryHealth>() {

		// Seven bytes: voltage as uint16, average current as a signed int16 (-32768..32767), full
		// charge capacity as uint16, and state of health as an unsigned byte.
		@Override
		public BatteryHealth decode(ByteBuffer buffer) {
			return new BatteryHealth(
					Uint16Converter.decode(buffer),
					Int16Converter.decode(buffer),
					Uint16Converter.decode(buffer),
					Uint8Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, BatteryHealth config) {
			Uint16Converter.encode(buffer, config.voltage);
			Int16Converter.encode(buffer, config.averageCurrent);
			Uint16Converter.encode(buffer, config.fullChargeCapacity);
			Uint8Converter.encode(buffer, config.stateOfHealth);
		}
	};

	/**
	 * Converter for {@link BatterySlots}
	 */
	public static final Converter<BatterySlots> BatterySlotsConverter = new Converter<BatterySlots>() {

		// Two unsigned bytes, count then used, each read independently of the other.
		@Override
		public BatterySlots decode(ByteBuffer buffer) {
			return new BatterySlots(
					Uint8Converter.decode(buffer),
					Uint8Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, BatterySlots config) {
			Uint8Converter.encode(buffer, config.count);
			Uint8Converter.encode(buffer, config.used);
		}
	};

	/**
	 * Converter for {@link ReadLaterItem}
	 */
	public static final Converter<ReadLaterItem> ReadLaterItemConverter = new Converter<ReadLaterItem>() {

		// Two null-terminated strings, title before url.
		@Override
		public ReadLaterItem decode(ByteBuffer buffer) {
			return new ReadLaterItem(
					StringUtf8Converter.decode(buffer),
					StringUtf8Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, ReadLaterItem config) {
			StringUtf8Converter.encode(buffer, config.title);
			StringUtf8Converter.encode(buffer, config.url);
		}
	};

	/**
	 * Converter for {@link TextToSpeechContent}
	 */
	public static final Converter<TextToSpeechContent> TextToSpeechContentConverter = new Converter<TextToSpeechContent>() {

		// Two null-terminated strings, language before content.
		@Override
		public TextToSpeechContent decode(ByteBuffer buffer) {
			return new TextToSpeechContent(
					StringUtf8Converter.decode(buffer),
					StringUtf8Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, TextToSpeechContent config) {
			StringUtf8Converter.encode(buffer, config.language);
			StringUtf8Converter.encode(buffer, config.content);
		}
	};

	/**
	 * Converter for {@link ContactData}
	 */
	public static final Converter<ContactData> ContactDataConverter = new Converter<ContactData>() {

		// Three null-terminated strings: phone, email, url. A contact with all three empty is
		// three 0x00 bytes.
		@Override
		public ContactData decode(ByteBuffer buffer) {
			return new ContactData(
					StringUtf8Converter.decode(buffer),
					StringUtf8Converter.decode(buffer),
					StringUtf8Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, ContactData config) {
			StringUtf8Converter.encode(buffer, config.phone);
			StringUtf8Converter.encode(buffer, config.email);
			StringUtf8Converter.encode(buffer, config.url);
		}
	};

	/**
	 * Converter for {@link Uint8Range}
	 */
	public static final Converter<Uint8Range> Uint8RangeConverter = new Converter<Uint8Range>() {

		// Two unsigned bytes, min then max, each read independently of the other.
		@Override
		public Uint8Range decode(ByteBuffer buffer) {
			return new Uint8Range(
					Uint8Converter.decode(buffer),
					Uint8Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, Uint8Range config) {
			Uint8Converter.encode(buffer, config.min);
			Uint8Converter.encode(buffer, config.max);
		}
	};

	/**
	 * Converter for {@link Name}
	 */
	public static final Converter<Name> NameConverter = new Converter<Name>() {

		// Two null-terminated strings, first then last.
		@Override
		public Name decode(ByteBuffer buffer) {
			return new Name(
					StringUtf8Converter.decode(buffer),
					StringUtf8Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, Name config) {
			StringUtf8Converter.encode(buffer, config.first);
			StringUtf8Converter.encode(buffer, config.last);
		}
	};

	/**
	 * Converter for {@link ServiceTrigger}
	 */
	public static final Converter<ServiceTrigger> ServiceTriggerConverter = new Converter<ServiceTrigger>() {

		// Eight bytes: the timestamp as uint32, then the distance as a Decimal2 value, so a
		// distance of 12.5 travels as 1250.
		@Override
		public ServiceTrigger decode(ByteBuffer buffer) {
			return new ServiceTrigger(
					Uint32Converter.decode(buffer),
					Decimal2Converter.decode(buffer)
			);
		}

		// The distance goes through Decimal2 rounding, so 0.125 is stored as 13 hundredths and
		// decodes back as 0.13.
		@Override
		public void encode(ByteBuffer buffer, ServiceTrigger config) {
			Uint32Converter.encode(buffer, config.timestamp);
			Decimal2Converter.encode(buffer, config.distance);
		}
	};

	/**
	 * Converter for {@link CircumferenceConfiguration}
	 */
	public static final Converter<CircumferenceConfiguration> CircumferenceConfigurationConverter = new Converter<CircumferenceConfiguration>() {

		// Six bytes: the default, min and max values as uint16 each.
		@Override
		public CircumferenceConfiguration decode(ByteBuffer buffer) {
			return new CircumferenceConfiguration(
					Uint16Converter.decode(buffer),
					Uint16Converter.decode(buffer),
					Uint16Converter.decode(buffer)
			);
		}

		@Override
		public void encode(ByteBuffer buffer, CircumferenceConfiguration config) {
			Uint16Converter.encode(buffer, config.defaultValue);
			Uint16Converter.encode(buffer, config.min);
			Uint16Converter.encode(buffer, config.max);
		}
	};

	/**
	 * Converter for a multi-value flag represented by {@code Set<MountedLights>}
	 */
	public static final Converter<Set<MountedLights>> MountedLightsConverter = new BitfieldConverter<>(MountedLights.class);
	/**
	 * Converter for a multi-value flag represented by {@code Set<FeedbackConfigFlags>}
	 */
	public static final Converter<Set<FeedbackConfigFlags>> FeedbackConfigFlagsConverter = new BitfieldConverter<>(FeedbackConfigFlags.class);
	/**
	 * Converter for a multi-value flag represented by {@code Set<EcoModeFeatures>}
	 */
	public static final Converter<Set<EcoModeFeatures>> EcoModeFeaturesConverter = new BitfieldConverter<>(EcoModeFeatures.class);
	/**
	 * Converter for a multi-value flag represented by {@code Set<MotorCondition>}
	 */
	public static final Converter<Set<MotorCondition>> MotorConditionConverter = new BitfieldConverter<>(MotorCondition.class);
	/**
	 * Converter for a multi-value flag represented by {@code Set<MotorFeatures>}
	 */
	public static final Converter<Set<MotorFeatures>> MotorFeaturesConverter = new BitfieldConverter<>(MotorFeatures.class);
	/**
	 * Converter for a multi-value flag represented by {@code Set<SocStartupFlags>}
	 */
	public static final Converter<Set<SocStartupFlags>> SocStartupFlagsConverter = new BitfieldConverter<>(SocStartupFlags.class);
	/**
	 * Converter for a multi-value flag represented by {@code Set<UserRoles>}
	 */
	public static final Converter<Set<UserRoles>> UserRolesConverter = new BitfieldConverter<>(UserRoles.class);
	/**
	 * Converter for a multi-value flag represented by {@code Set<TransmissionFlags>}
	 */
	public static final Converter<Set<TransmissionFlags>> TransmissionFlagsConverter = new BitfieldConverter<>(TransmissionFlags.class);
	/**
	 * Converter for a multi-value flag represented by {@code Set<TransmissionFeatures>}
	 */
	public static final Converter<Set<TransmissionFeatures>> TransmissionFeaturesConverter = new BitfieldConverter<>(TransmissionFeatures.class);
	/**
	 * Converter for a multi-value flag represented by {@code Set<RideTrackingServices>}
	 */
	public static final Converter<Set<RideTrackingServices>> RideTrackingServicesConverter = new BitfieldConverter<>(RideTrackingServices.class);
	/**
	 * Converter for a multi-value flag represented by {@code Set<LogInterfaces>}
	 */
	public static final Converter<Set<LogInterfaces>> LogInterfacesConverter = new BitfieldConverter<>(LogInterfaces.class);

	/**
	 * Converter for an enum implementing the {@link EnumByte} interface
	 *
	 * @param <E> the type of the enum
	 */
	public static class EnumConverter<E extends Enum<E> & EnumByte> implements Converter<E> {

		/**
		 * The enum class whose constants decode is matched against; it is fixed at construction,
		 * so each instance serves exactly one enum.
		 */
		private final Class<E> type;

		/**
		 * Instantiates a new EnumByte converter.
		 *
		 * @param type the type
		 */
		public EnumConverter(Class<E> type) {
			this.type = type;
		}

		/**
		 * Reads one byte and passes it, with every constant of the enum, to
		 * EnumByte.Companion.forValue, which picks the result; the outcome for a byte that matches
		 * no constant is decided there.
		 */
		@Override
		public E decode(ByteBuffer buffer) {
			return EnumByte.Companion.forValue(buffer.get(), type.getEnumConstants());
		}

		/**
		 * Writes the single byte the constant reports through byteValue; a null value throws a
		 * NullPointerException.
		 */
		@Override
		public void encode(ByteBuffer buffer, E value) {
			buffer.put(value.byteValue());
		}
	}

	/**
	 * Converter for an enum implementing the {@link EnumByte} interface. The bits of a single byte are interpreted as a
	 * set.
	 *
	 * @param <E> the type of the enum
	 */
	private static class BitfieldConverter<E extends Enum<E> & EnumByte> implements Converter<Set<E>> {

		/**
		 * The enum class whose constants define the individual flags tested in decode.
		 */
		final Class<E> type;

		/**
		 * Instantiates a new EnumByte converter.
		 *
		 * @param type the type
		 */
		public BitfieldConverter(Class<E> type) {
			this.type = type;
		}

		/**
		 * A constant is included when every bit of its byteValue is set in the byte. With flags
		 * 0x01, 0x02 and 0x04 and an input of 0x05, the result holds the first and third; a flag
		 * of 0x03 would need both low bits. A constant whose byteValue is 0 passes for any byte.
		 * Bits matched by no constant are dropped, so 0x09 decodes to the 0x01 flag alone and
		 * re-encodes as 0x01.
		 */
		@Override
		public Set<E> decode(ByteBuffer buffer) {
			byte b = buffer.get();
			// allOf supplies every constant to test, and noneOf starts an empty set of the same
			// enum, so the result iterates in declaration order.
			EnumSet<E> enumSet = EnumSet.allOf(type);
			EnumSet<E> result = EnumSet.noneOf(type);
			for (E e : enumSet) {
				if ((e.byteValue() & b) == e.byteValue()) {
					result.add(e);
				}
			}
			// The returned set is unmodifiable; callers must copy it to add or remove flags.
			return Collections.unmodifiableSet(result);
		}

		/**
		 * ORs each flag's bits into one byte: flags 0x01 and 0x04 give 0x05, and an empty set
		 * writes 0x00. Overlapping flags merge, so decoding can return more flags than were
		 * encoded.
		 */
		@Override
		public void encode(ByteBuffer buffer, Set<E> value) {
			byte result = (byte) 0x00;
			for (E e : value) {
				result |= e.byteValue();
			}
			// Exactly one byte is written whatever the set size, matching the single byte decode
			// reads; a null set throws a NullPointerException in the loop above.
			buffer.put(result);
		}
	}

	/**
	 * Converter for {@link FrontLightInterfaceId}
	 */
	public static final Converter<FrontLightInterfaceId> FrontLightInterfaceIdConverter = new EnumConverter<>(FrontLightInterfaceId.class);
	/**
	 * Converter for {@link ThumbControllerInterfaceId}
	 */
	public static final Converter<ThumbControllerInterfaceId> ThumbControllerInterfaceIdConverter = new EnumConverter<>(ThumbControllerInterfaceId.class);
	/**
	 * Converter for {@link BatteryInterfaceId}
	 */
	public static final Converter<BatteryInterfaceId> BatteryInterfaceIdConverter = new EnumConverter<>(BatteryInterfaceId.class);
	/**
	 * Converter for {@link MotorInterfaceId}
	 */
	public static final Converter<MotorInterfaceId> MotorInterfaceIdConverter = new EnumConverter<>(MotorInterfaceId.class);
	/**
	 * Converter for {@link MotorControllerInterfaceId}
	 */
	public static final Converter<MotorControllerInterfaceId> MotorControllerInterfaceIdConverter = new EnumConverter<>(MotorControllerInterfaceId.class);
	/**
	 * Converter for {@link TransmissionInterfaceId}
	 */
	public static final Converter<TransmissionInterfaceId> TransmissionInterfaceIdConverter = new EnumConverter<>(TransmissionInterfaceId.class);
	/**
	 * Converter for {@link RearLightInterfaceId}
	 */
	public static final Converter<RearLightInterfaceId> RearLightInterfaceIdConverter = new EnumConverter<>(RearLightInterfaceId.class);
	/**
	 * Converter for {@link MediaControlCommand}
	 */
	public static final Converter<MediaControlCommand> MediaControlCommandConverter = new EnumConverter<>(MediaControlCommand.class);
	/**
	 * Converter for {@link FrontLightPowerSource}
	 */
	public static final Converter<FrontLightPowerSource> FrontLightPowerSourceConverter = new EnumConverter<>(FrontLightPowerSource.class);
	/**
	 * Converter for {@link AlarmPhase}
	 */
	public static final Converter<AlarmPhase> AlarmPhaseConverter = new EnumConverter<>(AlarmPhase.class);
	/**
	 * Converter for {@link ThumbControllerMapping}
	 */
	public static final Converter<ThumbControllerMapping> ThumbControllerMappingConverter = new EnumConverter<>(ThumbControllerMapping.class);
	/**
	 * Converter for {@link EcoMode}
	 */
	public static final Converter<EcoMode> EcoModeConverter = new EnumConverter<>(EcoMode.class);
	/**
	 * Converter for {@link FrontLightMode}
	 */
	public static final Converter<FrontLightMode> FrontLightModeConverter = new EnumConverter<>(FrontLightMode.class);
	/**
	 * Converter for {@link RearLightMode}
	 */
	public static final Converter<RearLightMode> RearLightModeConverter = new EnumConverter<>(RearLightMode.class);
	/**
	 * Converter for {@link RearLightSignal}
	 */
	public static final Converter<RearLightSignal> RearLightSignalConverter = new EnumConverter<>(RearLightSignal.class);
	/**
	 * Converter for {@link RearLightConnectionState}
	 */
	public static final Converter<RearLightConnectionState> RearLightConnectionStateConverter = new EnumConverter<>(RearLightConnectionState.class);
	/**
	 * Converter for {@link RearLightConnectionType}
	 */
	public static final Converter<RearLightConnectionType> RearLightConnectionTypeConverter = new EnumConverter<>(RearLightConnectionType.class);
	/**
	 * Converter for {@link McuUpdateStatusType}
	 */
	public static final Converter<McuUpdateStatusType> McuUpdateStatusTypeConverter = new EnumConverter<>(McuUpdateStatusType.class);
	/**
	 * Converter for {@link McuUpdateStatusCode}
	 */
	public static final Converter<McuUpdateStatusCode> McuUpdateStatusCodeConverter = new EnumConverter<>(McuUpdateStatusCode.class);
	/**
	 * Converter for {@link McuUpdateCommandType}
	 */
	public static final Converter<McuUpdateCommandType> McuUpdateCommandTypeConverter = new EnumConverter<>(McuUpdateCommandType.class);
	/**
	 * Converter for {@link McuFirmwareType}
	 */
	public static final Converter<McuFirmwareType> McuFirmwareTypeConverter = new EnumConverter<>(McuFirmwareType.class);
	/**
	 * Converter for {@link ExternalInterfaceAction}
	 */
	public static final Converter<ExternalInterfaceAction> ExternalInterfaceActionConverter = new EnumConverter<>(ExternalInterfaceAction.class);
	/**
	 * Converter for {@link AntStatus}
	 */
	public static final Converter<AntStatus> AntStatusConverter = new EnumConverter<>(AntStatus.class);
	/**
	 * Converter for {@link AntCommand}
	 */
	public static final Converter<AntCommand> AntCommandConverter = new EnumConverter<>(AntCommand.class);
	/**
	 * Converter for {@link AntChannelProfile}
	 */
	public static final Converter<AntChannelProfile> AntChannelProfileConverter = new EnumConverter<>(AntChannelProfile.class);
	/**
	 * Converter for {@link AntChannelStatus}
	 */
	public static final Converter<AntChannelStatus> AntChannelStatusConverter = new EnumConverter<>(AntChannelStatus.class);
	/**
	 * Converter for {@link AntChannelSpecificCommand}
	 */
	public static final Converter<AntChannelSpecificCommand> AntChannelSpecificCommandConverter = new EnumConverter<>(AntChannelSpecificCommand.class);
	/**
	 * Converter for {@link AntDataAddBatteryState}
	 */
	public static final Converter<AntDataAddBatteryState> AntDataAddBatteryStateConverter = new EnumConverter<>(AntDataAddBatteryState.class);
	/**
	 * Converter for {@link ApplicationMode}
	 */
	public static final Converter<ApplicationMode> ApplicationModeConverter = new EnumConverter<>(ApplicationMode.class);
	/**
	 * Converter for {@link ActivityType}
	 */
	public static final Converter<ActivityType> ActivityTypeConverter = new EnumConverter<>(ActivityType.class);
	/**
	 * Converter for {@link BatteryState}
	 */
	public static final Converter<BatteryState> BatteryStateConverter = new EnumConverter<>(BatteryState.class);
	/**
	 * Converter for {@link RideLifecycleState}
	 */
	public static final Converter<RideLifecycleState> RideLifecycleStateConverter = new EnumConverter<>(RideLifecycleState.class);
	/**
	 * Converter for {@link PlacemarkCategory}
	 */
	public static final Converter<PlacemarkCategory> PlacemarkCategoryConverter = new EnumConverter<>(PlacemarkCategory.class);
	/**
	 * Converter for {@link NavigationAction}
	 */
	public static final Converter<NavigationAction> NavigationActionConverter = new EnumConverter<>(NavigationAction.class);
	/**
	 * Converter for {@link MobileOs}
	 */
	public static final Converter<MobileOs> MobileOsConverter = new EnumConverter<>(MobileOs.class);
	/**
	 * Converter for {@link WirelessProtocol}
	 */
	public static final Converter<WirelessProtocol> WirelessProtocolConverter = new EnumConverter<>(WirelessProtocol.class);
	/**
	 * Converter for {@link AutoMovementMode}
	 */
	public static final Converter<AutoMovementMode> AutoMovementModeConverter = new EnumConverter<>(AutoMovementMode.class);
	/**
	 * Converter for {@link Gender}
	 */
	public static final Converter<Gender> GenderConverter = new EnumConverter<>(Gender.class);
	/**
	 * Converter for {@link FitnessZone}
	 */
	public static final Converter<FitnessZone> FitnessZoneConverter = new EnumConverter<>(FitnessZone.class);
	/**
	 * Converter for {@link CadenceZone}
	 */
	public static final Converter<CadenceZone> CadenceZoneConverter = new EnumConverter<>(CadenceZone.class);
	/**
	 * Converter for {@link GearShiftSuggestion}
	 */
	public static final Converter<GearShiftSuggestion> GearShiftSuggestionConverter = new EnumConverter<>(GearShiftSuggestion.class);
	/**
	 * Converter for {@link AppMode}
	 */
	public static final Converter<AppMode> AppModeConverter = new EnumConverter<>(AppMode.class);
	/**
	 * Converter for {@link BikeType}
	 */
	public static final Converter<BikeType> BikeTypeConverter = new EnumConverter<>(BikeType.class);
	/**
	 * Converter for {@link SpeedSource}
	 */
	public static final Converter<SpeedSource> SpeedSourceConverter = new EnumConverter<>(SpeedSource.class);
	/**
	 * Converter for {@link PlayerState}
	 */
	public static final Converter<PlayerState> PlayerStateConverter = new EnumConverter<>(PlayerState.class);
	/**
	 * Converter for {@link RepeatMode}
	 */
	public static final Converter<RepeatMode> RepeatModeConverter = new EnumConverter<>(RepeatMode.class);
	/**
	 * Converter for {@link ShuffleMode}
	 */
	public static final Converter<ShuffleMode> ShuffleModeConverter = new EnumConverter<>(ShuffleMode.class);
	/**
	 * Converter for {@link AmsState}
	 */
	public static final Converter<AmsState> AmsStateConverter = new EnumConverter<>(AmsState.class);
	/**
	 * Converter for {@link AmsCommand}
	 */
	public static final Converter<AmsCommand> AmsCommandConverter = new EnumConverter<>(AmsCommand.class);
	/**
	 * Converter for {@link AmbientLightState}
	 */
	public static final Converter<AmbientLightState> AmbientLightStateConverter = new EnumConverter<>(AmbientLightState.class);
	/**
	 * Converter for {@link TourStatus}
	 */
	public static final Converter<TourStatus> TourStatusConverter = new EnumConverter<>(TourStatus.class);
	/**
	 * Converter for {@link ErrorSeverity}
	 */
	public static final Converter<ErrorSeverity> ErrorSeverityConverter = new EnumConverter<>(ErrorSeverity.class);
	/**
	 * Converter for {@link ErrorAction}
	 */
	public static final Converter<ErrorAction> ErrorActionConverter = new EnumConverter<>(ErrorAction.class);
	/**
	 * Converter for {@link UserPowerZone}
	 */
	public static final Converter<UserPowerZone> UserPowerZoneConverter = new EnumConverter<>(UserPowerZone.class);
	/**
	 * Converter for {@link GeocodingProvider}
	 */
	public static final Converter<GeocodingProvider> GeocodingProviderConverter = new EnumConverter<>(GeocodingProvider.class);
	/**
	 * Converter for {@link ExternalSensorStatus}
	 */
	public static final Converter<ExternalSensorStatus> ExternalSensorStatusConverter = new EnumConverter<>(ExternalSensorStatus.class);
	/**
	 * Converter for {@link NavigationStatus}
	 */
	public static final Converter<NavigationStatus> NavigationStatusConverter = new EnumConverter<>(NavigationStatus.class);
	/**
	 * Converter for {@link TemperatureUnit}
	 */
	public static final Converter<TemperatureUnit> TemperatureUnitConverter = new EnumConverter<>(TemperatureUnit.class);
	/**
	 * Converter for {@link MeasurementUnit}
	 */
	public static final Converter<MeasurementUnit> MeasurementUnitConverter = new EnumConverter<>(MeasurementUnit.class);
	/**
	 * Converter for {@link UsbPortState}
	 */
	public static final Converter<UsbPortState> UsbPortStateConverter = new EnumConverter<>(UsbPortState.class);
	/**
	 * Converter for {@link MapMode}
	 */
	public static final Converter<MapMode> MapModeConverter = new EnumConverter<>(MapMode.class);
	/**
	 * Converter for {@link MapStyle}
	 */
	public static final Converter<MapStyle> MapStyleConverter = new EnumConverter<>(MapStyle.class);
	/**
	 * Converter for {@link MapNightStyle}
	 */
	public static final Converter<MapNightStyle> MapNightStyleConverter = new EnumConverter<>(MapNightStyle.class);
	/**
	 * Converter for {@link AutoMode}
	 */
	public static final Converter<AutoMode> AutoModeConverter = new EnumConverter<>(AutoMode.class);
	/**
	 * Converter for {@link DisconnectReason}
	 */
	public static final Converter<DisconnectReason> DisconnectReasonConverter = new EnumConverter<>(DisconnectReason.class);
	/**
	 * Converter for {@link TransmissionMode}
	 */
	public static final Converter<TransmissionMode> TransmissionModeConverter = new EnumConverter<>(TransmissionMode.class);
	/**
	 * Converter for {@link ThumbControllerMappingOverride}
	 */
	public static final Converter<ThumbControllerMappingOverride> ThumbControllerMappingOverrideConverter = new EnumConverter<>(ThumbControllerMappingOverride.class);
	/**
	 * Converter for {@link UserAction}
	 */
	public static final Converter<UserAction> UserActionConverter = new EnumConverter<>(UserAction.class);
	/**
	 * Converter for {@link FrontLightPortConfig}
	 */
	public static final Converter<FrontLightPortConfig> FrontLightPortConfigConverter = new EnumConverter<>(FrontLightPortConfig.class);

}
