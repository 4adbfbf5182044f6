/*
 * Recognises peripherals by the single SERVICE_AIR_TRANSPORT advertised UUID.
 */
package bike.cobi.domain.entities.connectivity.profile

import java.util.UUID

class COBIAirProfile : BLEProfile() {
    override val advertisedServices: Set<UUID> = setOf(SERVICE_AIR_TRANSPORT)
}
