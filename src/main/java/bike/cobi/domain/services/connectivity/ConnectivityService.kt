/*
 * Keeps the Bluetooth availability flag in the app state in line with the connectivity plugin.
 * Nothing is written until initialize runs. It copies the plugin's current availability into the
 * store, then registers a listener. Of that listener's callbacks, only the availability change
 * does anything; the discovery and peripheral callbacks are left empty.
 */
package bike.cobi.domain.services.connectivity

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.entities.connectivity.device.IPeripheral
import bike.cobi.domain.plugins.connectivity.IConnectivityListener
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.rxstatestore.IStore

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Mockable
class ConnectivityService @Inject constructor(private val connectivityPlugin: IConnectivityPlugin,
                                              private val appStateStore: IStore<AppState>) {
    // Mirrors BLE availability into the app state
    private val availabilityListener = object : IConnectivityListener {
        override fun onAvailabilityChanged(available: Boolean) {
            // setState takes a reducer, and copy replaces only isBluetoothAvailable, so every
            // other field of AppState is kept.
            appStateStore.setState({ it.copy(isBluetoothAvailable = available) })
        }

        override fun onDiscoveryStarted() {
        }

        override fun onDiscoveryFinished() {
        }

        override fun onDiscoveryFailed() {
        }

        override fun onDevicesDiscovered(peripherals: Collection<PeripheralIdentifier>?) {
        }

        override fun onPeripheralConnected(peripheral: IPeripheral?) {
        }

        override fun onPeripheralDisconnected(peripheral: IPeripheral?) {
        }
    }

    fun initialize() {
        // The current value is written before the listener is registered, so the state is right
        // even if no availability change ever arrives.
        availabilityListener.onAvailabilityChanged(connectivityPlugin.isBleAvailable)
        connectivityPlugin.addConnectivityListener(availabilityListener)
    }
}
