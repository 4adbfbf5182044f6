/*
 * Maps raw integer bond codes to the domain BondState enum, with any unrecognised code treated as
 * NOT_BONDED.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth

import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection

/**
 * These values equal Android's BluetoothDevice BOND_NONE, BOND_BONDING and BOND_BONDED constants.
 */
private const val BLE_BONDING_NOT_BONDED = 10
private const val BLE_BONDING_BONDING = 11
private const val BLE_BONDING_BONDED = 12

fun Int.toBondState(): IBLEPeripheralConnection.BondState {
	return when (this) {
		BLE_BONDING_BONDING -> IBLEPeripheralConnection.BondState.BONDING
		BLE_BONDING_NOT_BONDED -> IBLEPeripheralConnection.BondState.NOT_BONDED
		BLE_BONDING_BONDED -> IBLEPeripheralConnection.BondState.BONDED
		else -> IBLEPeripheralConnection.BondState.NOT_BONDED
	}
}
