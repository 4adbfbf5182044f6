/*
 * Two-valued enum, ONE and TWO, naming a binary version.
 */
package bike.cobi.domain.spec.converter;

public enum BinaryVersion {
    ONE,
    TWO
}
