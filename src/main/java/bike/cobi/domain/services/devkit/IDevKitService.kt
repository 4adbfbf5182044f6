/*
 * Defines a DevKit service that publishes its data model, exchanges messages with JavaScript and
 * handles auth requests coming from it. The default methods are built from the model: auth state
 * from the model stream, and restart from the current model.
 */
package bike.cobi.domain.services.devkit

import bike.cobi.domain.services.devkit.data.AuthState
import bike.cobi.domain.services.devkit.data.DevKitApp
import bike.cobi.domain.services.devkit.data.DevKitContext
import bike.cobi.domain.services.devkit.data.DevKitDataModel
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction
import io.reactivex.Observable

interface IDevKitService {

    fun observeModelChanges(): Observable<DevKitDataModel>

    /**
     * Emits only when the auth value changes, so model updates that leave auth unchanged are
     * filtered out.
     */
    fun observeAuthState(): Observable<AuthState> =
        observeModelChanges()
            .map { it.state.auth }
            .distinctUntilChanged()

    fun observeMessagesToJs(): Observable<Message<*>>

    fun startAppWithContext(app: DevKitApp, context: DevKitContext)

    fun prepareLaunchUrlForCurrentApp(): String?

    val model: DevKitDataModel?

    fun restartCurrentApp() {
        // Does nothing while model is null; otherwise it relaunches the model's app with its
        // stored context.
        model?.run { startAppWithContext(app, context) }
    }

    fun receiveAuthRequestFromJs(token: String, version: String)

    fun <T> sendMessageToJs(msg: Message<T>)

    fun shouldForwardInterfaceActionToJS(action: ExternalInterfaceAction): Boolean

    fun <T> receiveMessageFromJs(msg: Message<T>)
}
