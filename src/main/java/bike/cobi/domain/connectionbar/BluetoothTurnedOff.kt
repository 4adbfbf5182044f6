/*
 * Data-free singleton HubStatus value; every reference is the same instance.
 */
package bike.cobi.domain.connectionbar

object BluetoothTurnedOff : HubStatus()
