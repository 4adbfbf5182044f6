/*
 * Connects the app-level DevKit properties to the gateway once setUp is called. Reads of
 * touchInteractionEnabled and every change of the ride activity both send a fresh notify of that
 * flag, worked out from the intelligence plugin's last activity type. Writes to textToSpeech are
 * spoken and then sent back out as a notification with the same payload. Navigation-service
 * messages are left to the injected handler, which is invoked at the end of setUp.
 */
package bike.cobi.domain.services.devkit

import bike.cobi.Mockable
import bike.cobi.domain.plugins.ITTSPlugin
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.App
import bike.cobi.domain.spec.protocol.RideService
import bike.cobi.domain.spec.protocol.types.enums.ActivityType

import javax.inject.Inject

/**
 * Answers reads and writes of the app properties used by the DevKit.
 */
@Mockable
class DevKitPropertyOwners @Inject constructor(
        private val gateway: MixedGateway,
        private val ttsPlugin: ITTSPlugin,
        private val intelligence: IIntelligencePlugin,
        private val handleGatewayNavigationServiceMessages: HandleGatewayNavigationServiceMessages
) {

    fun setUp() {
        gateway.observeReadMessages(App.touchInteractionEnabled)
                .subscribe {
                    // A read gets no return value; the answer goes out as a notification on the
                    // gateway.
                    broadcastTouchInteractionEnabled()
                }

        gateway.observeChanges(RideService.activity)
                .subscribe {
                    broadcastTouchInteractionEnabled()
                }

        gateway.observeWriteMessages(App.textToSpeech).subscribe {
            ttsPlugin.speak(it.payload().content)
            // The same payload is notified after speaking, so observers of textToSpeech see the
            // text that was spoken.
            gateway.notify(App.textToSpeech, it.payload())
        }

        handleGatewayNavigationServiceMessages()
    }

    /**
     * Both triggers share this method, so read replies and activity changes always give the same
     * value, for example false while the activity is RIDING.
     */
    private fun broadcastTouchInteractionEnabled() {
        // TouchInteractionEnabled is true for any activity that is not riding.
        val touchInteractionEnabled = intelligence.getLastActivityType(true) != ActivityType.RIDING
        gateway.notify(App.touchInteractionEnabled, touchInteractionEnabled)
    }

}
