/*
 * Recognises hub peripherals by the single SERVICE_HUB advertised UUID.
 */
package bike.cobi.domain.entities.connectivity.profile

import java.util.UUID

class COBIHubProfile : BLEProfile(){
    override val advertisedServices: Set<UUID> = setOf(SERVICE_HUB)
}
