/*
 * Recognises speed and cadence sensors by the single SERVICE_CYCLING_SPEED_CADENCE UUID.
 */
package bike.cobi.domain.entities.connectivity.profile

import java.util.UUID

class BLESpeedAndCadenceSensorProfile : BLEProfile(){
    override val advertisedServices: Set<UUID> = setOf(SERVICE_CYCLING_SPEED_CADENCE)
}
