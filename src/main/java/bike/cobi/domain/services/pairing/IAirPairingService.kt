/*
 * Controls pairing: start it, cancel it, or request hub release with a boolean result.
 */
package bike.cobi.domain.services.pairing

import io.reactivex.Single

interface IAirPairingService {
    fun requestHubRelease(): Single<Boolean>
    fun startPairing()
    fun cancelPairing()
}
