/*
 * Phone placement states, two of which count as mounted.
 */
package bike.cobi.domain.services.intelligence.listener

enum class DeviceOrientation {
    NONE,
    MOUNTED,
    MOUNTED_REVERSE,
    UNMOUNTED
}
