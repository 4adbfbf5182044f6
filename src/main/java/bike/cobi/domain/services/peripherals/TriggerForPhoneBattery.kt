package bike.cobi.domain.services.peripherals

import bike.cobi.Mockable
import bike.cobi.domain.IAppVisibilityService
import bike.cobi.domain.plugins.ITelephonePlugin
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Mobile
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import bike.cobi.rx.SingleThreadSchedulerProvider
import bike.cobi.rx.neverDispose

import javax.inject.Inject

/**
 * Reads the phone battery depending on the visibility and sends it to the Mixed Gateway.
 * Only reacts when either the visibility of the app changes or when we get a request
 * from the Mixed Gateway
 */
@Mockable
open class TriggerForPhoneBattery @Inject constructor(
    private val telephonePlugin: ITelephonePlugin,
    private val gateway: MixedGateway,
    private val visibilityService: IAppVisibilityService,
    private val schedulerProvider: SingleThreadSchedulerProvider,
) {

    /**
     * a phone plugin listener which only has interest in the phone battery
     */
    private val phoneBatteryListener: ITelephonePlugin.IPhonePluginListener = object : ITelephonePlugin.IPhonePluginListener {
        /**
         * Emits the new battery to the gateway
         * @param condition the new battery condition
         */
        override fun onBatteryLevelChanged(condition: BatteryCondition) {
            gateway.notify(Mobile.batteryState, condition)
        }

        // following interface methods are ignored
        override fun onCallActive() { }

        override fun onCallFinished() { }
    }

    /**
     * Call once. Both subscriptions are never disposed, so each extra call adds another read
     * responder and another visibility observer.
     */
    open fun initialize() {
        // listen to requests if someone wants to receive the current battery level and answer each one
        gateway.observeReadMessages(Mobile.batteryState)
                .subscribe{
                    // Read requests are answered with the plugin's current value whether or not
                    // the app is visible.
                    gateway.notify(Mobile.batteryState, telephonePlugin.batteryState)
                }.neverDispose()

        // start/stop observing the phones battery level depending on application visibility
        visibilityService.observeVisibility()
                .observeOn(schedulerProvider())
                .subscribe{ visible ->
                    if(visible) {
                        // The same listener instance is added and removed, so removal matches what
                        // was added.
                        telephonePlugin.addPhonePluginListener(phoneBatteryListener)
                    } else {
                        telephonePlugin.removePhonePluginListener(phoneBatteryListener)
                    }
                }.neverDispose()
    }
}
