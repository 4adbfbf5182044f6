/*
 * Maps the rear light's configured signal to a left, right or no turn indicator for the dashboard,
 * subscribing to the gateway's light config stream in the constructor and posting each mapped
 * value to signalType.
 */
package bike.cobi.app.presentation.dashboard

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.RearLight
import bike.cobi.domain.spec.protocol.types.enums.RearLightSignal
import cobi.livedatax.mutableLiveData
import javax.inject.Inject

class TurnSignalViewModel @Inject constructor(gateway: MixedGateway) : ReactiveViewModel() {

    enum class SignalType {
        Left, Right, None
    }

    val signalType: MutableLiveData<SignalType> = mutableLiveData(SignalType.None)

    init {
        gateway.readAndObserveChanges(RearLight.lightConfig)
            .map { it.payload() }
            .map {
                // Only the two turn signals map to an arrow; any other signal, including a later
                // one that clears the turn, posts None.
                when (it.signal) {
                    RearLightSignal.TURN_LEFT -> SignalType.Left
                    RearLightSignal.TURN_RIGHT -> SignalType.Right
                    else -> SignalType.None
                }
            }
            .subscribe {
                signalType.postValue(it)
            }.autoClear()
    }
}
