/*
 * Lists three modes: disabled, or location tracking at high or balanced priority.
 */
package bike.cobi.domain.services.intelligence

enum class IntelligenceMode {
    DISABLED,
    LOCATION_PRIO_HIGH,
    LOCATION_PRIO_BALANCED
}
