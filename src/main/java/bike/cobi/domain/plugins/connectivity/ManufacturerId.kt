/*
 * Declares one top-level compile-time integer constant, usable in annotations and when branches.
 */
package bike.cobi.domain.plugins.connectivity

const val MANUFACTURER_ID_BOSCH = 0x02A6
