package bike.cobi.domain.spec.converter;

/**
 * Converter provides methods to convert the type of POJO to an Object so that it is possible to be sent with the
 * transportation medium. It is also responsible to convert the object back to the POJO.
 */
public interface Serializer<T> {
    /**
     * Inverse of serialize: turns the transported object back into the POJO.
     */
    T deserialize(Object source);

    Object serialize(T source);

}
