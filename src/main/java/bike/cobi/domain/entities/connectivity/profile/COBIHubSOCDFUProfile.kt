package bike.cobi.domain.entities.connectivity.profile

import java.util.UUID

/**
 * Used when the COBIPro is in DFU mode.
 */
class COBIHubSOCDFUProfile : BLEProfile(){
    /**
     * Firmware update service, not the SERVICE_SECURE_DFU of COBIAirDFUProfile.
     */
    override val advertisedServices: Set<UUID> = setOf(SERVICE_DEVICE_FIRMWARE_UPDATE)
}
