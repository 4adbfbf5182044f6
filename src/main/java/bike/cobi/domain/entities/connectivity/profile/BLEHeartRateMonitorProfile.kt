/*
 * Recognises heart-rate monitors by the single SERVICE_HEARTRATE advertised UUID.
 */
package bike.cobi.domain.entities.connectivity.profile

import java.util.UUID

class BLEHeartRateMonitorProfile : BLEProfile(){
    override val advertisedServices: Set<UUID> = setOf(SERVICE_HEARTRATE)
}
