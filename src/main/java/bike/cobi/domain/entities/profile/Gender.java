/*
 * Three gender values. UNDEFINED comes first, so its ordinal is zero.
 */
package bike.cobi.domain.entities.profile;

public enum Gender {
    UNDEFINED,
    MALE,
    FEMALE
}
