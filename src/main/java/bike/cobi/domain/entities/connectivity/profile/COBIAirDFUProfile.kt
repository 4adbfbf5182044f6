/*
 * Recognises peripherals by the single SERVICE_SECURE_DFU advertised UUID.
 */
package bike.cobi.domain.entities.connectivity.profile

import java.util.UUID

class COBIAirDFUProfile : BLEProfile(){
    override val advertisedServices: Set<UUID> = setOf(SERVICE_SECURE_DFU)
}
