/*
 * Publishes whether a range reset is offered by watching the hub connection in the app state
 * store. On demand it writes the reset to the motor through the gateway and signals that once
 * through rangeResetSent.
 */
package bike.cobi.app.presentation.settings.screens

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.AppState
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.rxstatestore.IStore
import cobi.livedatax.SingleLiveEvent
import javax.inject.Inject

/**
 * E-bike range calculation: the motor's learned range data can be reset while the hub is
 * connected.
 */
class RangeCalculationSettingViewModel @Inject constructor(
        private val gateway: MixedGateway,
        appStateStore: IStore<AppState>
) : ReactiveViewModel() {

    val rangeResetAvailable = MutableLiveData<Boolean>()
    val rangeResetSent = SingleLiveEvent<Unit>()

    init {
        appStateStore.observeDistinct { it.hubConnectionState }
                .subscribe { rangeResetAvailable.postValue(it.isConnected()) }
                .autoClear()
    }

    fun resetRange() {
        gateway.write(Motor.resetRange, true)
        // Set right after the write call returns, without waiting for a reply from the hub.
        rangeResetSent.value = Unit
    }
}
