/*
 * Connects a web view running dev kit JavaScript with IDevKitService in both directions. Outgoing
 * traffic starts in the init block: a successful auth state and each service message are turned
 * into calls on the page's COBI object. Those script strings go into one relay, which the view
 * observes on the main scheduler. Incoming calls from the page come through the JavaScript
 * interface to handleAuth and handleShell, which parse the JSON and pass it to the service.
 * changeMode starts an app, and the page load callbacks then turn the loading flag on and off.
 */
package bike.cobi.app.presentation.modules.devkit

import android.arch.lifecycle.MutableLiveData

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.devkit.IDevKitService
import bike.cobi.domain.services.devkit.data.AuthState
import bike.cobi.domain.services.devkit.data.DevKitApp
import bike.cobi.domain.services.devkit.data.DevKitContext
import bike.cobi.domain.spec.converter.JSONConverter
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

import javax.inject.Inject

class DevKitWebViewModel @Inject constructor(
        private val service: IDevKitService,
        schedulerFactory: SchedulerFactory
) : ReactiveViewModel() {
    companion object {
        const val IMPLEMENTATION_NAME = "cobijsAndroidImpl"

        private const val TAG = "DevKitWebViewModel"
        private const val TAG_OUTGOING = "Outgoing_JS"

        private const val JS_COBI = "COBI"
        /**
         * Each outgoing script calls a COBI method with a JSON argument, e.g.
         * COBI.__receiveMessage({...}).
         */
        private const val METHOD_RECEIVE_MSG = "$JS_COBI.__receiveMessage"
        private const val METHOD_AUTHENTICATED = "$JS_COBI.__authenticated"
    }

    val url = MutableLiveData<String>()
    // Javascript to be executed in the web view, delivered on the main scheduler
    private val executeJavascript = BehaviorRelay.create<String>()
    /**
     * Because the relay is a BehaviorRelay, a view that subscribes late still receives the most
     * recent script.
     */
    val observeJavascriptExecutions: Observable<String> = executeJavascript.observeOn(schedulerFactory.main)

    /**
     * Built lazily, so one interface instance wraps this model, created on first read of
     * javascriptInterface.
     */
    private val jsInterface by lazy {
        JavascriptInterface(this)
    }

    val isLoading = MutableLiveData<Boolean>()
    val javascriptInterface: Any get() = this.jsInterface

    init {
        service.observeAuthState()
                .subscribe {
                    if (it == AuthState.SUCCESS) {
                        // Only SUCCESS sends anything. This assumes the service model holds an api
                        // key at that point; a null anywhere in the chain throws.
                        setAuthState(true, service.model?.state?.apiKey!!)
                    }
                }.autoClear()

        service.observeMessagesToJs()
                .subscribe {
                    sendMessageToJs(it)
                }.autoClear()
    }

    private fun sendMessageToJs(msg: Message<*>) {
        val strMsg = JSONConverter.serialize(msg)
        // The serialized message is placed directly inside the call parentheses as a JavaScript
        // literal.
        executeJavascript.accept("$METHOD_RECEIVE_MSG($strMsg)")
    }

    private fun setAuthState(confirmed: Boolean, apiKey: String) {
        Log.i(TAG_OUTGOING, "Sending apiKey to devkit")
        val obj = JsonObject()
        obj.addProperty("confirmed", confirmed)
        obj.addProperty("apiKey", apiKey)
        // For true and key k the script becomes
        // COBI.__authenticated({"confirmed":true,"apiKey":"k"}).
        executeJavascript.accept("$METHOD_AUTHENTICATED($obj)")
    }


    /*
        Public methods
     */

    fun changeMode(app: DevKitApp, context: DevKitContext) {
        // The app must start first so the launch URL is prepared for the new app. postValue allows
        // calling from any thread, and loading stays true until handlePageFinished.
        service.startAppWithContext(app, context)
        isLoading.postValue(true)
        url.postValue(service.prepareLaunchUrlForCurrentApp())
    }

    fun handleAuth(message: String) {
        try {
            // The message must be a JSON object with string fields token and version. Any parse or
            // field failure is caught, logged as a warning, and nothing reaches the service.
            val msg = JsonParser().parse(message).asJsonObject
            val token = msg["token"].asString
            val version = msg["version"].asString
            service.receiveAuthRequestFromJs(token, version)
        } catch (e: Exception) {
            Log.w(TAG, "Could not authenticate: invalid message from javascript")
        }
    }

    fun handlePageFinished() {
        isLoading.postValue(false)
    }

    fun handlePageStarted() {
        // Every page load start restarts the current app inside the service.
        service.restartCurrentApp()
    }

    fun handleShell(message: String) {
        try {
            val msg = JSONConverter.deserialize<Any>(message)
            service.receiveMessageFromJs(msg)
        } catch (e: Exception) {
            Log.e(TAG, "Could not parse message sent from js", e)
        }
    }

    fun sendExternalInterfaceAction(action: ExternalInterfaceAction) {
        // Wraps the action in a NOTIFY message on the externalInterfaceAction channel and sends it
        // through the service rather than straight to the relay.
        service.sendMessageToJs(Message(Action.NOTIFY, Hub.externalInterfaceAction, action))
    }
}
