/*
 * Copies device orientation reports from the intelligence service into the shared AppState store,
 * so other code can read the phone's current orientation from state.
 */
package bike.cobi.domain.services.intelligence

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.services.intelligence.listener.DeviceOrientation
import bike.cobi.domain.services.intelligence.listener.IActivityListener
import bike.cobi.domain.spec.protocol.types.enums.ActivityType
import bike.cobi.rxstatestore.IStore
import javax.inject.Inject
import javax.inject.Singleton

@Mockable
@Singleton
open class PhoneOrientationService @Inject constructor(private val intelligenceService: IIntelligenceService,
                                                       private val appStateStore: IStore<AppState>,
) {

    /**
     * Activity callbacks are ignored, and only orientation callbacks update the store.
     */
    private val listener = object : IActivityListener {
        override fun onActivityRecognized(type: ActivityType?, simulated: Boolean) {}

        override fun onDeviceOrientationRecognized(deviceOrientation: DeviceOrientation) {
            appStateStore.setState { it.copy(currentPhoneOrientation = deviceOrientation) }
        }
    }

    /**
     * No orientation reaches the store until this registers the listener, and nothing here removes
     * it again.
     */
    fun syncPhoneDeviceOrientation() {
        intelligenceService.addActivityListener(listener)
    }

}
