/*
 * Outcomes that a bike component error code can resolve into.
 */
package bike.cobi.domain.errorcodes

enum class BikeComponentError {
    INCOMPATIBLE,
    UPDATE_REQUIRED,
    UNKNOWN
}
