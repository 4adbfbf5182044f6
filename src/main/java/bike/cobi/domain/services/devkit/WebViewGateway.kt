/*
 * Acts as the gateway for the WEBVIEW subject. Messages it receives go out on a hot stream, and
 * messages coming from JavaScript go out through the base gateway's send.
 */
package bike.cobi.domain.services.devkit

import bike.cobi.Mockable
import bike.cobi.domain.spec.dataplatform.Status
import bike.cobi.domain.spec.dataplatform.definitions.AbstractGateway
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.definitions.Subject
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Mockable @Singleton
open class WebViewGateway @Inject constructor() : AbstractGateway(Subject.WEBVIEW) {

    /**
     * Subscribers see only the messages received after they subscribe; earlier messages are not
     * replayed.
     */
    private val messagesSubject = PublishSubject.create<Message<*>>()

    open val messages: Observable<Message<*>> get() = messagesSubject

    /**
     * Every message is accepted and reported as OK.
     */
    override fun <T> receive(msg: Message<T>): Status {
        messagesSubject.onNext(msg)
        return Status.OK
    }

    fun sendMessageFromJs(incoming: Message<*>) {
        send(incoming)
    }
}
