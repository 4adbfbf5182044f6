/*
 * Long write request. toString prints the value as hex, because an array would otherwise print
 * only its identity.
 */
package bike.cobi.rxble

import java.util.UUID

data class LongWriteCharacteristic(
    val uuid: UUID,
    val value: ByteArray,
    val packetSize: Int
) : ConnectionAction() {
    override fun toString(): String =
        "${this::class.java.simpleName}(uuid=$uuid, value=${value.toHexString()}, packetSize=$packetSize)"
}
