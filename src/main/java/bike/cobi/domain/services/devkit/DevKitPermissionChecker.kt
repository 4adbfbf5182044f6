package bike.cobi.domain.services.devkit

import bike.cobi.Mockable
import bike.cobi.domain.IAppVisibilityService
import bike.cobi.domain.services.devkit.data.AuthState
import bike.cobi.domain.services.devkit.data.DevKitApp
import bike.cobi.domain.services.devkit.data.DevKitState
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.definitions.Property
import bike.cobi.domain.spec.protocol.definitions.Target

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Mockable
/**
 * Decides which protocol messages may pass between the DevKit js side and the native side.
 */
class DevKitPermissionChecker @Inject constructor(private val appVisibilityService: IAppVisibilityService) {

    /**
     * Check an attempted message from js.
     * Notifications are never allowed from js.
     * Read and write messages are allowed for properties that target the DevKit.
     */
    internal fun jsMaySend(app: DevKitApp, state: DevKitState, incoming: Message<*>): Boolean {

        // only accept messages from js after successful authentication handshake
        if (state.auth != AuthState.SUCCESS) return false

        // READ and WRITE share this one target rule.
        val allowedByTarget = incoming.property().hasDevKitTarget()

        // This when has no else, so a new Action value will not compile until it is handled here.
        return when (incoming.action()) {
            Action.READ -> allowedByTarget
            Action.WRITE -> allowedByTarget
            // a notification should never be sent from js
            Action.NOTIFY -> false
        }
    }

    /**
     * Check potential message to js.
     * Read and write messages are never forwarded.
     * Notifications are forwarded for properties that target the DevKit,
     * and only while the app is in the foreground.
     */
    internal fun jsShouldReceive(app: DevKitApp, state: DevKitState, outgoing: Message<*>): Boolean {

        // only allow messages after successful authentication handshake has finished
        if (state.auth != AuthState.SUCCESS) return false

        // only send notifications relevant to 3rd party developers
        // and only send them when the app is visible.
        return when (outgoing.action()) {
            Action.READ -> false
            Action.WRITE -> false
            // Visibility is checked per message. Notifications raised while in the background are
            // dropped, not queued.
            Action.NOTIFY -> outgoing.property().hasDevKitTarget() && appVisibilityService.isInForeground()
        }
    }

    /**
     * A property passes if COBIJS is among its targets, whatever other targets it has.
     */
    private fun <T> Property<T>.hasDevKitTarget() = targets().contains(Target.COBIJS)
}
