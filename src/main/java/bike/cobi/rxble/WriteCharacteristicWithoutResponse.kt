/*
 * Has the same shape as WriteCharacteristic but is a separate type, so the two never compare equal
 * even with the same UUID and bytes. toString prints the value as hex.
 */
package bike.cobi.rxble

import java.util.UUID

data class WriteCharacteristicWithoutResponse(val uuid: UUID, val value: ByteArray) : ConnectionAction() {
    override fun toString() = "WriteCharacteristicWithoutResponse(uuid=${uuid}, value=${value.toHexString()})"

    // The array is compared and hashed by content.
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            // Any object of another type, WriteCharacteristic included, falls through to false.
            if (other is WriteCharacteristicWithoutResponse) {
                if (uuid == other.uuid
                    && value.contentEquals(other.value)
                ) return true
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + value.contentHashCode()
        return result
    }
}
