/*
 * Converts a hub activation response into a pairing state. A Success becomes ActivationChecked
 * with the given peripheral, serial and part number. An Error becomes ActivationCheckFailed
 * carrying one chosen error.
 */
package bike.cobi.domain.services.pairing

import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.hub.AuthenticationError
import bike.cobi.domain.entities.hub.Error
import bike.cobi.domain.entities.hub.HubActivationResponse
import bike.cobi.domain.entities.hub.HubNotActivatable
import bike.cobi.domain.entities.hub.HubUnknown
import bike.cobi.domain.entities.hub.NetworkError
import bike.cobi.domain.entities.hub.Success
import bike.cobi.domain.entities.hub.hasNetworkError
import bike.cobi.domain.entities.pairing.PairingState
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier

fun HubActivationResponse.toPairingState(peripheralIdentifier: PeripheralIdentifier, serialNumber:SerialNumber, partNumber: String): PairingState {
    return when(this) {
        is Success -> PairingState.ActivationChecked(peripheralIdentifier, serialNumber, partNumber)
        is Error -> when {
            errors.contains(HubUnknown) -> PairingState.ActivationCheckFailed(serialNumber, HubUnknown)
            errors.contains(AuthenticationError) -> PairingState.ActivationCheckFailed(serialNumber, AuthenticationError)
            errors.contains(HubNotActivatable) -> PairingState.ActivationCheckFailed(serialNumber, HubNotActivatable)
            this.hasNetworkError() -> PairingState.ActivationCheckFailed(serialNumber, this.errors.filterIsInstance<NetworkError>().first())
            else -> PairingState.ActivationCheckFailed(serialNumber, errors.first())
        }
    }
}
