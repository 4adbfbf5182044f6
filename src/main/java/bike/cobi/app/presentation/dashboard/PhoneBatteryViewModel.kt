/*
 * Feeds the dashboard's phone battery widget from two gateway streams: the mobile battery state
 * sets the level and the charging indicator, and the hub eco mode config picks the icon drawable.
 * Both subscriptions start in the constructor and are passed to autoClear.
 */
package bike.cobi.app.presentation.dashboard

import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.Mobile
import bike.cobi.domain.spec.protocol.types.enums.BatteryState
import bike.cobi.domain.spec.protocol.types.enums.EcoMode
import cobi.livedatax.mutableLiveData
import javax.inject.Inject

class PhoneBatteryViewModel @Inject constructor(gateway: MixedGateway) : ReactiveViewModel() {

    companion object {
        private const val FULL_BATTERY: Short = 100
    }

    /**
     * Shows 100 until the first battery state arrives, while the icon starts as the charging
     * drawable and the indicator starts hidden.
     */
    val batteryLevel = mutableLiveData(FULL_BATTERY)

    val chargingIcon = mutableLiveData(R.drawable.ic_phone_charging)

    val chargingVisibility = mutableLiveData(false)

    init {
        gateway.readAndObserveChanges(Mobile.batteryState)
            .map { it.payload() }
            .subscribe { condition ->
                batteryLevel.postValue(condition.batteryLevel)
                // Only CHARGING shows the indicator; any other state hides it.
                chargingVisibility.postValue(BatteryState.CHARGING == condition.state)
            }.autoClear()
        // The icon follows eco mode, not battery state: OFF picks the charging drawable, any
        // other mode the not-charging one.
        gateway.readAndObserveChanges(Hub.ecoModeConfig)
            .map { it.payload().mode }
            .map { if (it == EcoMode.OFF) R.drawable.ic_phone_charging else R.drawable.ic_phone_not_charging }
            .subscribe { chargingIcon.postValue(it) }.autoClear()
    }
}
