/*
 * Connection action carrying a characteristic UUID and whether its notification should be enabled.
 */
package bike.cobi.rxble

import java.util.UUID

data class SetNotificationForCharacteristic(val uuid: UUID, val enabled: Boolean) : ConnectionAction()
