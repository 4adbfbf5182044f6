/*
 * Flattens each channel's error map into one list of resolved bike component errors and writes
 * that list into the app state's bikeComponentErrors whenever any channel's errors change.
 */
package bike.cobi.domain.services.peripherals

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.errorcodes.BikeComponentError
import bike.cobi.domain.errorcodes.resolveBikeComponentError
import bike.cobi.rxstatestore.IStore
import io.reactivex.Observable
import javax.inject.Inject

@Mockable
class BikeComponentErrorsResolver @Inject constructor(private val appStateStore: IStore<AppState>) {
    fun resolve(
        observables: Collection<IChannelErrorsObservable>
    ) {
        val components = observables.map {
            // Only the error codes are used here; each entry's acknowledged flag is dropped.
            it.observeChannelErrors().map { channelErrors ->
                channelErrors
                        .values //(error code, acknowledged) pairs of the channel
                        .map { (errorCodeStream, _) ->
                            errorCodeStream.resolveBikeComponentError()
                        }//and use codes to get list of <BikeComponentError>
            }
        }
        // combineLatest waits until every channel has emitted once, then merges the latest lists.
        // With an empty collection it emits nothing, so the state is never written.
        Observable.combineLatest(
                components
        ) { componentErrors ->
            componentErrors.map { it as List<BikeComponentError> }.flatten()
        }.subscribe { newBikeComponentErrors ->
            appStateStore.setState {
                it.copy(
                        bikeComponentErrors = newBikeComponentErrors
                )
            }
        }
    }
}
