package bike.cobi.domain.spec.schema.runtime;

/**
 * Checks a payload of one property type; Validators holds one per type and MessageValidator picks it by property.
 */
public interface Validator<T> {
    boolean isValid(T value);
}
