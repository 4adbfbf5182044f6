/*
 * Pairs writing a value into a ByteBuffer with reading it back.
 */
package bike.cobi.domain.spec.converter;

import java.nio.ByteBuffer;

public interface Converter <T> {
    void encode(ByteBuffer buffer, T value);
    T decode(ByteBuffer buffer);
}
