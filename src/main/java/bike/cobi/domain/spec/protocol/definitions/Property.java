/*
 * Describes one data point of a channel: its byte id, name, mode, targets, access and the codecs
 * for its values. Binary decode and encode pick a converter by BinaryVersion. For TWO they use the
 * second-version converter when one is given and the first converter otherwise; the forms without
 * a version assume ONE. serialize and deserialize pass straight to the serializer. Equality and
 * hash use channel, byte id, name and mode, but not targets, access or codecs.
 */
package bike.cobi.domain.spec.protocol.definitions;

import bike.cobi.domain.spec.converter.BinaryVersion;
import bike.cobi.domain.spec.converter.Converter;
import bike.cobi.domain.spec.converter.Serializer;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

public class Property<T> implements EnumByte, Serializer<T> {

    private final byte byteId;

    private final Channel channel;

    private final String name;

    private final PropertyMode mode;

    private final Set<Target> targets;

    private final Access access;

    private final Converter<T> converter;

    /**
     * May be null. It is read only for BinaryVersion.TWO, where null means falling back to
     * converter.
     */
    private final Converter<T> converterV2;

    private final Serializer<T> serializer;

    public Property(
        final Channel channel,
        final byte byteId,
        final String name,
        final PropertyMode mode,
        final EnumSet<Target> targets,
        final Access access,
        final Converter<T> converter,
        final Converter<T> converterV2,
        final Serializer<T> serializer
    ) {
        this.channel = channel;
        this.byteId = byteId;
        this.name = name;
        this.mode = mode;
        // Wraps the caller's EnumSet in a read-only view, so targets() cannot be used to change
        // it.
        this.targets = Collections.unmodifiableSet(targets);
        this.access = access;
        this.converter = converter;
        this.converterV2 = converterV2;
        this.serializer = serializer;
    }

    public Access access() {
        return access;
    }

    @Override
    public byte byteValue() {
        return byteId;
    }

    public Channel channel() {
        return channel;
    }

    public T decode(ByteBuffer raw) {
        return decode(BinaryVersion.ONE, raw);
    }

    public T decode(BinaryVersion binVersion, ByteBuffer raw) {
        // Any version other than TWO, including ONE, decodes with the first converter.
        switch (binVersion) {
            case TWO:
                if (converterV2 != null) return converterV2.decode(raw);
                else return converter.decode(raw);
            default:
                return converter.decode(raw);
        }
    }

    @Override
    public T deserialize(Object dataPointValue) {
        return serializer.deserialize(dataPointValue);
    }

    public void encode(ByteBuffer raw, T value) {
        encode(BinaryVersion.ONE, raw, value);
    }

    /**
     * Unlike decode, a version other than ONE or TWO reaches the default branch and writes nothing
     * to the buffer.
     */
    public void encode(BinaryVersion binVersion, ByteBuffer raw, T value) {
        switch (binVersion) {
            case ONE:
                converter.encode(raw, value);
                break;
            case TWO:
                if (converterV2 != null) converterV2.encode(raw, value);
                else converter.encode(raw, value);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Property)) return false;

        Property property = (Property) o;

        if (!Objects.equals(channel, property.channel)) return false;
        if (!Objects.equals(byteId, property.byteId)) return false;
        if (!Objects.equals(name, property.name)) return false;
        if (!Objects.equals(mode, property.mode)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(channel, byteId, name, mode);
    }

    public PropertyMode mode() {
        return mode;
    }

    public String path() {
        // Joins the channel's toString, which is its path, with this name; for example, the user
        // channel's gender gives "user/gender".
        return channel + "/" + name;
    }

    @Override
    public Object serialize(T dataPointValue) {
        return serializer.serialize(dataPointValue);
    }

    public Set<Target> targets() {
        return targets;
    }

    /**
     * Returns only the name; Channel.getProperty(String) matches against this value.
     */
    @Override
    public String toString() {
        return name;
    }
}
