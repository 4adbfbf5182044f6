/*
 * Holds the state of the DevKit app currently running and routes protocol messages between its js
 * and the native gateway. The model lives in a BehaviorRelay: startAppWithContext replaces it, and
 * auth changes copy it with a new auth state. Gateway messages go through onReceiveMessage and the
 * permission checker before being pushed to outgoingMessages. Messages from js must pass jsMaySend
 * and are then either answered from the Broker cache or passed on to the gateway. Authentication
 * moves from NONE to STARTED and then to SUCCESS or FAILED, and only SUCCESS triggers the bulk
 * read of DevKit properties.
 */
package bike.cobi.domain.services.devkit

import bike.cobi.Mockable
import bike.cobi.domain.services.ILocaleProvider
import bike.cobi.domain.services.devkit.authentication.IAuthenticator
import bike.cobi.domain.services.devkit.data.AuthState
import bike.cobi.domain.services.devkit.data.DevKitApp
import bike.cobi.domain.services.devkit.data.DevKitContext
import bike.cobi.domain.services.devkit.data.DevKitDataModel
import bike.cobi.domain.services.devkit.data.DevKitState
import bike.cobi.domain.spec.SpecTools
import bike.cobi.domain.spec.dataplatform.Broker
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.definitions.PropertyMode
import bike.cobi.domain.spec.protocol.definitions.Target
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction
import bike.cobi.lib.logger.Log

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Devkit service: runs 3rd party js apps.
 * [startAppWithContext] sets the app and context to run.
 * [observeModelChanges] observes the model for changes.
 * [model] gives direct access to the current model.
 * [shouldForwardInterfaceActionToJS] tells whether an external interface action is forwarded to js.
 * [receiveAuthRequestFromJs] authenticates the app token and then reads all DevKit properties.
 * [prepareLaunchUrlForCurrentApp] builds the launch URL from the model.
 */
@Mockable
@Singleton
class DevKitService @Inject constructor(
    private val authenticator: IAuthenticator,
    private val permissionChecker: DevKitPermissionChecker,
    private val localeProvider: ILocaleProvider,
    private val gateway: WebViewGateway
) : IDevKitService {

    /**
     * A BehaviorRelay replays the latest model to new subscribers and exposes it through value,
     * which is null until the first app is started.
     */
    private val modelRelay = BehaviorRelay.create<DevKitDataModel>()
    /**
     * Also a BehaviorRelay, so a late subscriber to observeMessagesToJs first receives the last
     * message that was sent.
     */
    private val outgoingMessages = BehaviorRelay.create<Message<*>>()

    init {
        // This subscription is made once, at construction, so every gateway message goes through
        // the same filter in onReceiveMessage.
        gateway.messages.subscribe { onReceiveMessage(it) }
    }

    private fun changeAuthState(state: AuthState, apiKey: String? = null) {
        // Only auth and apiKey change, while app and context stay as they were. Because apiKey
        // defaults to null, moving to STARTED or FAILED clears any earlier key.
        val newModel = model?.let { it.copy(state = it.state.copy(auth = state, apiKey = apiKey)) }
        changeModel(newModel)
    }

    private fun changeModel(newModel: DevKitDataModel?) {
        modelRelay.accept(newModel)
    }

    private fun onReceiveMessage(msg: Message<*>) {
        // External interface action is NOT forwarded to JS.
        if (msg.property() == Hub.externalInterfaceAction) return
        // With no app started there is nothing to check against, so the message is dropped.
        model?.let { model ->
            if (permissionChecker.jsShouldReceive(model.app, model.state, msg)) {
                sendMessageToJs(msg)
            }
        }
    }

    override fun prepareLaunchUrlForCurrentApp(): String? {
        return model?.let { model ->
            val locale = localeProvider.locale.toString().replace('_', '-')
            // If legacyParam is absent this is an empty string and no state parameter is added; a
            // value x adds &state=x.
            val state = model.context.legacyParam?.let { "&state=$it" }.orEmpty()
            "${model.app.baseUrl}?language=$locale&version=${SpecTools.version()}&context=${model.context.contextName}$state"
        }
    }

    override fun observeMessagesToJs(): Observable<Message<*>> {
        return outgoingMessages
    }

    override fun observeModelChanges(): Observable<DevKitDataModel> {
        return modelRelay
    }

    override val model: DevKitDataModel?
        get() = modelRelay.value

    override fun receiveAuthRequestFromJs(token: String, version: String) {
        model?.let { model ->
            if (model.state.auth == AuthState.NONE) {
                changeAuthState(AuthState.STARTED)
                // Every change copies the model, so this reference is later compared by identity
                // to find out whether anything replaced it while authentication was running.
                val startedModel = this.model
                authenticator.authenticate(model.app, token).subscribe { apiKey, error ->
                    // A result for an app that is no longer the current one is ignored.
                    if (this.model !== startedModel) return@subscribe
                    // A null error means the authenticator succeeded, and apiKey holds its result.
                    if (error == null) {
                        changeAuthState(AuthState.SUCCESS, apiKey)
                        // This runs only after SUCCESS is set, so the notifications that answer
                        // these reads can pass jsShouldReceive, which rejects everything before
                        // SUCCESS.
                        readAllProperties()
                    } else {
                        changeAuthState(AuthState.FAILED)
                        Log.e(DevKitService::class.java.simpleName, "Authentication for DevKit failed!")
                    }
                }
            } else {
                Log.w(DevKitService::class.java.simpleName, "Received multiple authentication requests - invalid, only first one counts.")
            }
        }
    }

    private fun readAllProperties() {
        SpecTools.channels().forEach {
            it.properties().forEach {
                // Every non-transient property that targets js is read, so the app learns the
                // current values right after authentication.
                if (it.targets().contains(Target.COBIJS) && it.mode() != PropertyMode.TRANSIENT) {
                    gateway.sendMessageFromJs(Message(Action.READ, it))
                }
            }
        }
    }

    override fun <T> sendMessageToJs(msg: Message<T>) {
        outgoingMessages.accept(msg)
    }

    override fun <T> receiveMessageFromJs(msg: Message<T>) {
        model?.let { model ->
            if (permissionChecker.jsMaySend(model.app, model.state, msg)) {
                val cache = Broker.getInstance()
                // Reads with a cached value are answered directly
                if (msg.action() == Action.READ && cache.hasCacheValue(msg.property())) {
                    // The cached value is wrapped as a NOTIFY and sent through onReceiveMessage,
                    // so it faces the same outgoing check as a live notification, including the
                    // foreground rule.
                    onReceiveMessage(Message(Action.NOTIFY, msg.property(), cache.getCacheValue(msg.property())))
                } else {
                    // Writes, and reads with no cached value, go to the native side through the
                    // gateway.
                    gateway.sendMessageFromJs(msg)
                }
            } else {
                Log.d(DevKitService::class.java.simpleName, "Blocked a message from devkit js")
            }
        }
    }

    override fun startAppWithContext(app: DevKitApp, context: DevKitContext) {
        // This replaces any previous model, so an authentication result still pending for the old
        // app fails the identity check and is ignored.
        changeModel(DevKitDataModel(app, context, DevKitState()))
    }

    override fun shouldForwardInterfaceActionToJS(action: ExternalInterfaceAction): Boolean {
        // Every action except the four popover actions is forwarded.
        return !blockInterfaceActions.contains(action)
    }

    companion object {
        // Popover actions are not forwarded to JS.
        private val blockInterfaceActions = setOf(
                ExternalInterfaceAction.UP_POPOVER,
                ExternalInterfaceAction.LEFT_POPOVER,
                ExternalInterfaceAction.DOWN_POPOVER,
                ExternalInterfaceAction.RIGHT_POPOVER
        )
    }
}
