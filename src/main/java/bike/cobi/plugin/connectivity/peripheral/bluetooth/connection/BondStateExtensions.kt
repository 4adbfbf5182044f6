/*
 * Turns Android's bond-state codes into their constant names and throws IllegalStateException for
 * any other value.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.connection

import android.bluetooth.BluetoothDevice

fun Int.printBondState() = when (this) {
	BluetoothDevice.BOND_NONE -> "BOND_NONE"
	BluetoothDevice.BOND_BONDING -> "BOND_BONDING"
	BluetoothDevice.BOND_BONDED -> "BOND_BONDED"
	else -> throw IllegalStateException("Unknown bond state: $this")
}
