/*
 * Picks the requirements checker for the active hub's type and returns its result. An Air hub goes
 * to the Air checker, any other hub type to the Pro checker.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

import bike.cobi.Mockable
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService

import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some

import io.reactivex.Single

import javax.inject.Inject

@Mockable
open class HubUpdateRequirementsChecker @Inject constructor(private val bookmarkingService : PeripheralBookmarkingService,
                                                            private val proHubUpdateRequirementsChecker : ProHubUpdateRequirementsChecker,
                                                            private val airHubUpdateRequirementsChecker : AirHubUpdateRequirementsChecker) {

    /**
     * With no active hub, error() throws inside flatMap, so the returned Single fails with
     * IllegalStateException.
     */
    open operator fun invoke() : Single<UpdateRequirementsCheckResult> {
        return bookmarkingService.getActiveHubTypeRx().flatMap { hubType: Optional<PeripheralType> ->
            when {
                (hubType is Some<PeripheralType>
                        && hubType.value == PeripheralType.COBI_AIR) -> airHubUpdateRequirementsChecker.checkUpdateRequirements()

                // Reached for every hub type other than COBI_AIR.
                hubType is Some -> proHubUpdateRequirementsChecker.checkUpdateRequirements()

                else -> error("No active hub.")
            }
        }
    }
}
