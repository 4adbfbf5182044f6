/*
 * Maps a hub id to a deactivation request and hands the response, together with that id, to
 * DeactivationResponseMapper.
 */
package bike.cobi.domain.services.peripherals

import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class DeactivateHubRequestMapper(val hub: DeactivateActiveHub) : Function<PeripheralIdentifier, Observable<DeactivationState>> {

    override fun apply(hubId: PeripheralIdentifier): Observable<DeactivationState> {
        return hub.deactivateActiveHubFromApi().flatMapObservable(DeactivationResponseMapper(this, hubId))
    }
}
