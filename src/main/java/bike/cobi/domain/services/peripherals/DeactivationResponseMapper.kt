/*
 * Turns the deactivation response into the final state. On Success the hub is unbookmarked before
 * Done is emitted, so an unbookmarking failure ends the stream with an error and no Done. On Error
 * it emits FailedMiserably and keeps the bookmark.
 */
package bike.cobi.domain.services.peripherals

import bike.cobi.domain.entities.hub.Error
import bike.cobi.domain.entities.hub.HubActivationResponse
import bike.cobi.domain.entities.hub.Success
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class DeactivationResponseMapper(
    private val outer: DeactivateHubRequestMapper,
    private val hubId: PeripheralIdentifier
) : Function<HubActivationResponse, Observable<out DeactivationState>> {

    override fun apply(response: HubActivationResponse): Observable<out DeactivationState> {
        return when (response) {
            is Success -> outer.hub.unbookmarkHub(hubId).andThen(Observable.just<DeactivationState>(DeactivationState.Done))
            is Error -> Observable.just(DeactivationState.FailedMiserably)
        }
    }
}
