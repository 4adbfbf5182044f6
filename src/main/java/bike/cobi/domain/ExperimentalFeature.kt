/*
 * Lists experimental feature names as enum constants with no attached behavior.
 */
package bike.cobi.domain

enum class ExperimentalFeature {

    AIR_HUB_GUIDE,

    NEW_CONNECTION_BAR,

    AIR_FIRMWARE_UPDATE,

    FITNESS_UPLOAD_FALLBACK
}
