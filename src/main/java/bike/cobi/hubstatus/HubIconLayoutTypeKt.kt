/*
 * Maps a peripheral type to its hub icon layout. Only COBI_PRO and COBI_AIR have a layout; any
 * other type throws IllegalStateException with the type in the message.
 */
@file:JvmName("HubIconLayoutTypeKt")

package bike.cobi.hubstatus

import bike.cobi.domain.entities.connectivity.device.PeripheralType

internal fun PeripheralType.toLayoutType(): HubIconLayoutType {
    return when (this) {
        PeripheralType.COBI_PRO -> HubIconLayoutType.PRO
        PeripheralType.COBI_AIR -> HubIconLayoutType.AIR
        else -> throw IllegalStateException("Unable to find layout type for this type of peripheral: $this")
    }
}
