/*
 * Turns every read message the gateway reports for the app's contact entry into a
 * SelectContactForDevKit dispatch on the app state store.
 */
package bike.cobi.domain.contacts

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.SelectContactForDevKit
import bike.cobi.domain.dispatch
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.App
import bike.cobi.rxstatestore.IStore
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Mockable
class HandleReadContactForDevKit @Inject constructor(
        private val gateway: MixedGateway,
        private val appStateStore: IStore<AppState>
) {
    /**
     * The subscription lasts until the caller disposes the returned Disposable, so each call to
     * invoke adds another listener.
     */
    operator fun invoke(): Disposable = gateway.observeReadMessages(App.contact).subscribe {
        appStateStore.dispatch(SelectContactForDevKit)
    }
}
