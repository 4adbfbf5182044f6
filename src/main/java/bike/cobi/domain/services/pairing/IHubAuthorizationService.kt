/*
 * Starts hub authorization; the returned Disposable cancels the running process.
 */
package bike.cobi.domain.services.pairing

import io.reactivex.disposables.Disposable

interface IHubAuthorizationService {
    fun startAuthorizationProcess(): Disposable
}
