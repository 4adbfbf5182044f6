/*
 * Base for protocol channels: holds a byte id, a path and a subject. Subclasses supply their
 * property list, and both getProperty methods search it in order and return the first match.
 * Lookup goes by byte id or by name; a miss throws IllegalArgumentException rather than returning
 * null. Equality and hash use all three fields. toString gives the path, which Property.path()
 * uses as its prefix.
 */
package bike.cobi.domain.spec.protocol.definitions;

import java.util.List;
import java.util.Objects;

public abstract class Channel implements EnumByte {

    private final byte byteId;

    private final String path;

    private final Subject subject;

    protected Channel(byte byteId, String path, Subject subject) {
        this.byteId = byteId;
        this.path = path;
        this.subject = subject;
    }

    @Override
    public byte byteValue() {
        return byteId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Channel)) return false;

        Channel channel = (Channel) o;

        if (!Objects.equals(byteId, channel.byteId)) return false;
        if (!Objects.equals(path, channel.path)) return false;
        if (!Objects.equals(subject, channel.subject)) return false;

        return true;
    }

    /**
     * The cast to Property<T> is unchecked. The caller's T is never compared with the property's
     * real type, so a wrong T only fails later, with ClassCastException, where the value is used.
     */
    @SuppressWarnings("unchecked")
    public <T> Property<T> getProperty(byte byteId) {
        for (Property p : properties()) {
            if (byteId != p.byteValue()) continue;
            return p;
        }

        throw new IllegalArgumentException(byteId + " does not match any known property." +
                "Perhaps you are using a very old version of the library? Or this could be due to" +
                "a data point removal, or a malformed message. Please contact the library developer");
    }

    @Override
    public int hashCode() {
        return Objects.hash(byteId, path, subject);
    }

    public String path() {
        return path;
    }

    public abstract List<Property> properties();

    public Subject subject() {
        return subject;
    }

    @Override
    public String toString() {
        return path;
    }

    /**
     * Matches on Property.toString(), the bare name such as "gender", not the full "user/gender"
     * path. A null path throws NullPointerException at the equals call.
     */
    @SuppressWarnings("unchecked")
    public <T> Property<T> getProperty(String path) {
        for (Property p : properties()) {
            if (!path.equals(p.toString())) continue;
            return p;
        }

        throw new IllegalArgumentException(path + " does not match any known property." +
                "Perhaps you are using a very old version of the library? Or this could be due to" +
                "a data point removal, or a malformed message. Please contact the library developer");
    }
}
