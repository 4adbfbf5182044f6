/*
 * Starts discovery and reports its progress as a stream of pairing states.
 */
package bike.cobi.domain.services.pairing

import bike.cobi.domain.entities.pairing.PairingState

import io.reactivex.Observable

interface IAirDiscoveryService {
    fun startDiscovery(): Observable<PairingState>
}
