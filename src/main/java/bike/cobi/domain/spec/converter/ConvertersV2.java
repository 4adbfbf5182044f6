/*
 * Binary encoders and decoders for length-prefixed strings, raw byte lists and the protocol's
 * structs. They all work on a shared ByteBuffer whose position advances with each read or write.
 * Strings and raw lists carry an unsigned count prefix of 8, 16 or 32 bits, chosen per converter
 * instance, followed by the payload. Each struct converter writes its fields one after another by
 * delegating to these converters and to the ones in Converters, and decodes them in the same
 * sequence. No field tags are written, so encode and decode must list the fields in identical
 * order.
 */
package bike.cobi.domain.spec.converter;

import bike.cobi.domain.spec.protocol.types.structs.BookmarkCollection;
import bike.cobi.domain.spec.protocol.types.structs.BookmarkedPlacemark;
import bike.cobi.domain.spec.protocol.types.structs.ContactData;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream;
import bike.cobi.domain.spec.protocol.types.structs.Name;
import bike.cobi.domain.spec.protocol.types.structs.Placemark;
import bike.cobi.domain.spec.protocol.types.structs.ReadLaterItem;
import bike.cobi.domain.spec.protocol.types.structs.Route;
import bike.cobi.domain.spec.protocol.types.structs.TextToSpeechContent;
import bike.cobi.domain.spec.protocol.types.structs.Theme;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConvertersV2 {

    /**
     * The three string converters differ only in the bit width of their length prefix.
     */
    public static final Converter<String> StringUtf8Converter = new StringConverter(8);
    public static final Converter<String> StringUtf816Converter = new StringConverter(16);
    public static final Converter<String> StringUtf832Converter = new StringConverter(32);
    /**
     * Raw converters carry a list of byte values held as Short, written as a count prefix followed
     * by one byte per element.
     */
    public static final Converter<List<Short>> RawConverter = new RawByteConverter(8);
    public static final Converter<List<Short>> Raw16Converter = new RawByteConverter(16);
    public static final Converter<List<Short>> Raw32Converter = new RawByteConverter(32);

    /**
     * Writes a UTF-8 string as a byte-count prefix followed by the bytes, with no terminator.
     */
    private static class StringConverter implements Converter<String> {

        /**
         * Prefix width in bits. Only 8, 16 and 32 are handled; any other value makes both encode
         * and decode throw.
         */
        final int size;

        public StringConverter(final int size) {
            this.size = size;
        }

        @Override
        public void encode(ByteBuffer buffer, String value) {
            // The prefix counts UTF-8 bytes, not characters: "é" has length 1 but writes a prefix
            // of 2 followed by two bytes.
            final byte[] bytes = value.getBytes(Charset.forName("UTF-8"));

            switch (size) {
                case 8:
                    // Uint8Converter takes a Short, so the int length is narrowed with shortValue;
                    // a length of 200 stays 200.
                    Converters.Uint8Converter.encode(buffer, Integer.valueOf(bytes.length).shortValue());
                    break;
                case 16:
                    Converters.Uint16Converter.encode(buffer, bytes.length);
                    break;
                case 32:
                    Converters.Uint32Converter.encode(buffer, (long) bytes.length);
                    break;
                default:
                    // Thrown before anything reaches the buffer, because the bytes have only been
                    // computed so far, not put.
                    throw new RuntimeException("unknown string length size");
            }

            buffer.put(bytes);
        }

        @Override
        public String decode(ByteBuffer buffer) {
            final int size;

            switch (this.size) {
                case 8:
                    // Uint8 values decode as Short and are widened to int here.
                    size = Converters.Uint8Converter.decode(buffer).shortValue();
                    break;
                case 16:
                    size = Converters.Uint16Converter.decode(buffer).intValue();
                    break;
                case 32:
                    size = Converters.Uint32Converter.decode(buffer).intValue();
                    break;
                default:
                    throw new RuntimeException("unknown string length size");
            }

            // A 32-bit length too large for an int can turn negative through intValue. Rejecting
            // that here, like a length beyond the remaining bytes, throws before an array is
            // allocated or the payload is touched, although the prefix has already been consumed.
            if (size < 0 || size > buffer.remaining()) {
                throw new BufferUnderflowException();
            }

            final byte[] bytes = new byte[size];
            buffer.get(bytes);
            // A zero prefix yields the empty string.
            return new String(bytes, Charset.forName("UTF-8"));
        }
    }

    /**
     * Writes a list of byte values as a count prefix of the configured width, followed by the
     * elements.
     */
    private static class RawByteConverter implements Converter<List<Short>> {

        final int size;

        public RawByteConverter(final int size) {
            this.size = size;
        }

        @Override
        public void encode(ByteBuffer buffer, List<Short> value) {
            switch (size) {
                case 8:
                    Converters.Uint8Converter.encode(buffer, Integer.valueOf(value.size()).shortValue());
                    break;
                case 16:
                    Converters.Uint16Converter.encode(buffer, value.size());
                    break;
                case 32:
                    Converters.Uint32Converter.encode(buffer, (long) value.size());
                    break;
                default:
                    throw new RuntimeException("unknown raw byte length size");
            }

            // Each element takes exactly one byte, so the prefix equals the number of bytes that
            // follow it.
            for (Short byteValue : value) {
                Converters.Uint8Converter.encode(buffer, byteValue);
            }
        }

        @Override
        public List<Short> decode(ByteBuffer buffer) {
            final int length;

            switch (this.size) {
                case 8:
                    length = Converters.Uint8Converter.decode(buffer).shortValue();
                    break;
                case 16:
                    length = Converters.Uint16Converter.decode(buffer).intValue();
                    break;
                case 32:
                    length = Converters.Uint32Converter.decode(buffer).intValue();
                    break;
                default:
                    throw new RuntimeException("unknown raw byte length size");
            }

            final List<Short> list = new ArrayList<>();
            // Reads exactly length bytes; a zero prefix gives an empty list.
            for (int i = 0 ; i < length; ++i) {
                list.add(Converters.Uint8Converter.decode(buffer));
            }

            // Decoded lists are read-only, so callers must copy one before changing it.
            return Collections.unmodifiableList(list);
        }

    }

    /**
     * Layout: base color, identifier, bundle identifier, name, accent color, background color and
     * logo URL. The three colors use the RGB converter, and each text field uses an 8-bit length
     * prefix.
     */
    public static final Converter<Theme> ThemeConverter = new Converter<Theme>() {
        @Override
        public Theme decode(ByteBuffer buffer){
            // Constructor arguments are evaluated left to right, so each decode call reads the
            // next field in the order encode wrote it. Reordering the arguments would shift every
            // later field.
            return new Theme(
                    Converters.RgbColorConverter.decode(buffer),
                    ConvertersV2.StringUtf8Converter.decode(buffer),
                    ConvertersV2.StringUtf8Converter.decode(buffer),
                    ConvertersV2.StringUtf8Converter.decode(buffer),
                    Converters.RgbColorConverter.decode(buffer),
                    Converters.RgbColorConverter.decode(buffer),
                    ConvertersV2.StringUtf8Converter.decode(buffer)
            );
        }

        @Override
        public void encode(ByteBuffer buffer, Theme value){
            Converters.RgbColorConverter.encode(buffer, value.baseColor);
            ConvertersV2.StringUtf8Converter.encode(buffer, value.identifier);
            ConvertersV2.StringUtf8Converter.encode(buffer, value.bundleIdentifier);
            ConvertersV2.StringUtf8Converter.encode(buffer, value.name);
            Converters.RgbColorConverter.encode(buffer, value.accentColor);
            Converters.RgbColorConverter.encode(buffer, value.backgroundColor);
            ConvertersV2.StringUtf8Converter.encode(buffer, value.logoUrl);
        }
    };

    /**
     * Name and address as 8-bit-prefixed strings, then category and coordinate through the
     * converters in Converters.
     */
    public static final Converter<Placemark> PlacemarkConverter = new Converter<Placemark>() {
        @Override
        public Placemark decode(ByteBuffer buffer){
            return new Placemark(
                    ConvertersV2.StringUtf8Converter.decode(buffer),
                    ConvertersV2.StringUtf8Converter.decode(buffer),
                    Converters.PlacemarkCategoryConverter.decode(buffer),
                    Converters.CoordinateConverter.decode(buffer)
            );
        }

        @Override
        public void encode(ByteBuffer buffer, Placemark value){
            ConvertersV2.StringUtf8Converter.encode(buffer, value.name);
            ConvertersV2.StringUtf8Converter.encode(buffer, value.address);
            Converters.PlacemarkCategoryConverter.encode(buffer, value.category);
            Converters.CoordinateConverter.encode(buffer, value.coordinate);
        }
    };

    /**
     * Layout: origin and destination placemarks, name, 32-bit distance, 16-bit elevation gain,
     * 32-bit duration, predefined flag, then the waypoint array. The placemarks and waypoints use
     * the converters in Converters.
     */
    public static final Converter<Route> RouteConverter = new Converter<Route>() {
        @Override
        public Route decode(ByteBuffer buffer){
            return new Route(
                    Converters.PlacemarkConverter.decode(buffer),
                    Converters.PlacemarkConverter.decode(buffer),
                    ConvertersV2.StringUtf8Converter.decode(buffer),
                    Converters.Uint32Converter.decode(buffer),
                    Converters.Uint16Converter.decode(buffer),
                    Converters.Uint32Converter.decode(buffer),
                    Converters.BooleanConverter.decode(buffer),
                    Converters.decodeArray(buffer, Converters.CoordinateConverter)
            );
        }

        @Override
        public void encode(ByteBuffer buffer, Route value){
            Converters.PlacemarkConverter.encode(buffer, value.origin);
            Converters.PlacemarkConverter.encode(buffer, value.destination);
            ConvertersV2.StringUtf8Converter.encode(buffer, value.name);
            Converters.Uint32Converter.encode(buffer, value.distance);
            Converters.Uint16Converter.encode(buffer, value.elevationGain);
            Converters.Uint32Converter.encode(buffer, value.duration);
            Converters.BooleanConverter.encode(buffer, value.predefined);
            Converters.encodeArray(buffer, value.waypoints, Converters.CoordinateConverter);
        }
    };

    /**
     * A placemark followed by its usage data: last usage date and favor date as signed 32-bit
     * values, with an unsigned 16-bit usage count and the favorite flag between them.
     */
    public static final Converter<BookmarkedPlacemark> BookmarkedPlacemarkConverter = new Converter<BookmarkedPlacemark>() {
        @Override
        public BookmarkedPlacemark decode(ByteBuffer buffer){
            return new BookmarkedPlacemark(
                    Converters.PlacemarkConverter.decode(buffer),
                    Converters.Int32Converter.decode(buffer),
                    Converters.Uint16Converter.decode(buffer),
                    Converters.BooleanConverter.decode(buffer),
                    Converters.Int32Converter.decode(buffer)
            );
        }

        @Override
        public void encode(ByteBuffer buffer, BookmarkedPlacemark value){
            Converters.PlacemarkConverter.encode(buffer, value.placemark);
            Converters.Int32Converter.encode(buffer, value.lastUsageDate);
            Converters.Uint16Converter.encode(buffer, value.usageCount);
            Converters.BooleanConverter.encode(buffer, value.favorite);
            Converters.Int32Converter.encode(buffer, value.favorDate);
        }
    };

    /**
     * The collection consists only of its placemark array, written with the array helpers in
     * Converters.
     */
    public static final Converter<BookmarkCollection> BookmarkCollectionConverter = new Converter<BookmarkCollection>() {
        @Override
        public BookmarkCollection decode(ByteBuffer buffer){
            return new BookmarkCollection(
                    Converters.decodeArray(buffer, Converters.BookmarkedPlacemarkConverter)
            );
        }

        @Override
        public void encode(ByteBuffer buffer, BookmarkCollection value){
            Converters.encodeArray(buffer, value.placemarks, Converters.BookmarkedPlacemarkConverter);
        }
    };

    /**
     * Severity first, then the error code as an 8-bit-prefixed string.
     */
    public static final Converter<ErrorCodeStream> ErrorCodeStreamConverter = new Converter<ErrorCodeStream>() {
        @Override
        public ErrorCodeStream decode(ByteBuffer buffer){
            return new ErrorCodeStream(
                    Converters.ErrorSeverityConverter.decode(buffer),
                    ConvertersV2.StringUtf8Converter.decode(buffer)
            );
        }

        @Override
        public void encode(ByteBuffer buffer, ErrorCodeStream value){
            Converters.ErrorSeverityConverter.encode(buffer, value.severity);
            ConvertersV2.StringUtf8Converter.encode(buffer, value.errorCode);
        }
    };

    /**
     * Title, then URL.
     */
    public static final Converter<ReadLaterItem> ReadLaterItemConverter = new Converter<ReadLaterItem>() {
        @Override
        public ReadLaterItem decode(ByteBuffer buffer){
            return new ReadLaterItem(
                    ConvertersV2.StringUtf8Converter.decode(buffer),
                    ConvertersV2.StringUtf8Converter.decode(buffer)
            );
        }

        @Override
        public void encode(ByteBuffer buffer, ReadLaterItem value){
            ConvertersV2.StringUtf8Converter.encode(buffer, value.title);
            ConvertersV2.StringUtf8Converter.encode(buffer, value.url);
        }
    };

    /**
     * Language comes before content. Both use the same string format, so swapping them would go
     * unnoticed on decode.
     */
    public static final Converter<TextToSpeechContent> TextToSpeechContentConverter = new Converter<TextToSpeechContent>() {
        @Override
        public TextToSpeechContent decode(ByteBuffer buffer){
            return new TextToSpeechContent(
                    ConvertersV2.StringUtf8Converter.decode(buffer),
                    ConvertersV2.StringUtf8Converter.decode(buffer)
            );
        }

        @Override
        public void encode(ByteBuffer buffer, TextToSpeechContent value){
            ConvertersV2.StringUtf8Converter.encode(buffer, value.language);
            ConvertersV2.StringUtf8Converter.encode(buffer, value.content);
        }
    };

    /**
     * Phone, email and URL, in that order.
     */
    public static final Converter<ContactData> ContactDataConverter = new Converter<ContactData>() {
        @Override
        public ContactData decode(ByteBuffer buffer){
            return new ContactData(
                    ConvertersV2.StringUtf8Converter.decode(buffer),
                    ConvertersV2.StringUtf8Converter.decode(buffer),
                    ConvertersV2.StringUtf8Converter.decode(buffer)
            );
        }

        @Override
        public void encode(ByteBuffer buffer, ContactData value){
            ConvertersV2.StringUtf8Converter.encode(buffer, value.phone);
            ConvertersV2.StringUtf8Converter.encode(buffer, value.email);
            ConvertersV2.StringUtf8Converter.encode(buffer, value.url);
        }
    };

    /**
     * First name, then last name.
     */
    public static final Converter<Name> NameConverter = new Converter<Name>() {
        @Override
        public Name decode(ByteBuffer buffer){
            return new Name(
                    ConvertersV2.StringUtf8Converter.decode(buffer),
                    ConvertersV2.StringUtf8Converter.decode(buffer)
            );
        }

        @Override
        public void encode(ByteBuffer buffer, Name value){
            ConvertersV2.StringUtf8Converter.encode(buffer, value.first);
            ConvertersV2.StringUtf8Converter.encode(buffer, value.last);
        }
    };

}
