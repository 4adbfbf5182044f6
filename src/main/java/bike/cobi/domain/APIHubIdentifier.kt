/*
 * Identifies a hub by serial number; toString adds "+partNumber" when the part number is
 * non-empty.
 */
package bike.cobi.domain

data class APIHubIdentifier(val serialNumber: SerialNumber, val partNumber: String?) {
  override fun toString(): String {
    return if (partNumber.isNullOrEmpty()) serialNumber.expose() else "${serialNumber.expose()}+$partNumber"
  }
}
