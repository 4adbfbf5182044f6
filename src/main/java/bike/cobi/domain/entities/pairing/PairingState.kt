/*
 * Lists the states of pairing as one closed set: checks, discovery, connection, activation check
 * and activation, each with a failure state, plus bookmarking; nothing here enforces an order
 * between them.
 */
package bike.cobi.domain.entities.pairing

import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.hub.HubActivationError
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier

/**
 * Being sealed, a `when` over these states can be exhaustive without an else branch, so adding a
 * state makes such `when` expressions fail to compile until they handle it.
 */
sealed class PairingState {
    object NotStarted : PairingState()
    object Started : PairingState()
    object BluetoothChecked : PairingState()
    object BluetoothCheckFailed : PairingState()
    object LocationChecked : PairingState()
    object LocationCheckFailed : PairingState()
    data class Discovered(val peripheralId: PeripheralIdentifier) : PairingState()
    object DiscoveryTimeOut : PairingState()
    data class Connected(val peripheralId: PeripheralIdentifier) : PairingState()
    object ConnectionFailed : PairingState()
    data class ActivationChecked(val peripheralId: PeripheralIdentifier, val serialNumber: SerialNumber, val partNumber: String) : PairingState()
    /**
     * Carries the serial number and error but no peripheral id, unlike ActivationChecked.
     */
    data class ActivationCheckFailed(val serialNumber: SerialNumber, val error : HubActivationError) : PairingState()
    data class Activated(val peripheralId: PeripheralIdentifier, val serialNumber: SerialNumber, val partNumber: String) : PairingState()
    object ActivationFailed : PairingState()
    object Bookmarked : PairingState()
    object LocationAcquisitionFailed : PairingState()
}
