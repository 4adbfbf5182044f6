/*
 * Connection action naming the characteristic to read by UUID; equal when the UUIDs match.
 */
package bike.cobi.rxble

import java.util.UUID

data class ReadCharacteristic(val uuid: UUID) : ConnectionAction()
