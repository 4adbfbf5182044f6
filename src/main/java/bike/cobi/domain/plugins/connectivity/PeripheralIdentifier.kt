/*
 * Identifies a peripheral by identifier, type and protocol; name, signal strength and manufacturer
 * data ride along but equality ignores them.
 */
package bike.cobi.domain.plugins.connectivity

import bike.cobi.Mockable
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType

import java.io.Serializable

@Mockable
data class PeripheralIdentifier(
    val name: String?,
    val identifier: String,
    val type: PeripheralType,
    val protocol: PeripheralProtocol,
    val signalStrength: Int = 0,
    val manufacturerData: Map<Int, ByteArray> = emptyMap()
): Serializable {
    /**
     * Sightings differing only in name, signal strength or manufacturer data compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is PeripheralIdentifier) &&
                identifier == other.identifier &&
                type == other.type &&
                protocol == other.protocol
    }

    /**
     * Hashes the same three fields as equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + protocol.hashCode()
        return result
    }
}
