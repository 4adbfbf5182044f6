/*
 * Turns the active hub's configured thumb controller into the byte that the manual URL use cases
 * put into their URLs, reading the bookmarked hub and its settings on every call.
 */
package bike.cobi.domain.manualurls

import bike.cobi.Mockable
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId
import javax.inject.Inject

@Mockable
open class GetThumbControllerIdAsUrlParam @Inject constructor(
        private val peripheralBookmarkingService: PeripheralBookmarkingService,
        private val hubSettingsService: COBIHubSettingsService
) {

    /**
     * Manual URL codes; only the Bosch controllers get their own code, and every other case falls
     * back to the COBI code.
     */
    companion object {
        private const val MANUAL_THUMB_CONTROLLER_COBI = 0x01.toByte()
        private const val MANUAL_THUMB_CONTROLLER_INTUVIA = 0x02.toByte()
        private const val MANUAL_THUMB_CONTROLLER_NYON = 0x03.toByte()
        private const val MANUAL_THUMB_CONTROLLER_KIOX = 0x04.toByte()
    }

    /**
     * No active hub returns ThumbControllerInterfaceId.COBI's own byte; a hub with no interface
     * id, or a non-Bosch one, returns MANUAL_THUMB_CONTROLLER_COBI, and both Intuvia variants
     * share the Intuvia code.
     */
    open operator fun invoke(): Byte {
        return peripheralBookmarkingService.activeCOBIHub?.let { activeHub ->
            hubSettingsService.getThumbControllerInterfaceId(activeHub)?.let {
                when (it) {
                    ThumbControllerInterfaceId.BOSCH_INTUVIA,
                    ThumbControllerInterfaceId.BOSCH_INTUVIA_MY17 -> MANUAL_THUMB_CONTROLLER_INTUVIA
                    ThumbControllerInterfaceId.BOSCH_NYON -> MANUAL_THUMB_CONTROLLER_NYON
                    ThumbControllerInterfaceId.BOSCH_KIOX -> MANUAL_THUMB_CONTROLLER_KIOX
                    else -> MANUAL_THUMB_CONTROLLER_COBI
                }
            } ?: MANUAL_THUMB_CONTROLLER_COBI
        } ?: ThumbControllerInterfaceId.COBI.byteValue()
    }
}
