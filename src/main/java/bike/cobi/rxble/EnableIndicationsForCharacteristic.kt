/*
 * Request to enable indications on one characteristic, identified and printed by its UUID.
 */
package bike.cobi.rxble

import java.util.UUID

data class EnableIndicationsForCharacteristic(
    val uuid: UUID,
) : ConnectionAction() {
    override fun toString(): String =
        "${this::class.java.simpleName}(uuid=$uuid)"
}
