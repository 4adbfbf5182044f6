/*
 * Keeps a registry of peripherals keyed by string id, held as an immutable map in an
 * AtomicReference, and runs bulk connect, disconnect and keep-connected calls over it. Each write
 * swaps in a new map, so loops and queries read a snapshot that later writes never alter.
 * Discovery results only refresh signal strength on peripherals already registered; they never add
 * entries.
 */
package bike.cobi.domain.services.peripherals

import bike.cobi.domain.entities.connectivity.device.IPeripheral
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIProHub
import bike.cobi.domain.plugins.connectivity.IPeripheralConnectionListener
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.utils.update
import bike.cobi.lib.logger.Log
import bike.cobi.lib.logger.mask
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

private const val SIMULATOR_HUB_RSSI: Int = -20

class PeripheralsService @Inject constructor() {

    /**
     * Replaced wholesale rather than mutated, so a map already read from it never changes
     * afterwards.
     */
    private val peripheralsRef: AtomicReference<Map<String, IPeripheral>> = AtomicReference(
        emptyMap(),
    )

    fun connectAllPeripherals() {
        peripheralsRef.get().forEach { (_, peripheral) ->
            peripheral.connect()
        }
    }

    fun contains(peripheralId: String): Boolean = peripheralsRef.get().contains(peripheralId)

    fun disconnectAllPeripherals() {
        peripheralsRef.get().forEach { (_, peripheral) ->
            peripheral.disconnect()
        }
    }

    fun disconnectAndClearPeripherals() {
        // getAndSet empties the registry before any disconnect runs, so peripherals put during the
        // loop survive, and the ones being disconnected are no longer found by get or contains.
        val peripherals: Map<String, IPeripheral> = peripheralsRef.getAndSet(emptyMap())
        peripherals.forEach { (_, peripheral) ->
            peripheral.disconnect()
        }
    }

    fun forgetPeripheral(identifier: PeripheralIdentifier) {
        val peripheralId = identifier.identifier
        Log.i(
            PeripheralsService::class.java.simpleName,
            "forgetting peripheral ${peripheralId.mask()}"
        )
        // An unknown id does nothing: no disconnect and no removal; a known one is disconnected
        // first, then dropped.
        peripheralsRef.get()[peripheralId]?.apply {
            disconnect()
            peripheralsRef.update { it - peripheralId }
        }
    }

    operator fun get(peripheralId: String): IPeripheral? = peripheralsRef.get()[peripheralId]

    fun getConnectedCobi(): ICOBIProHub? = peripheralsRef.get()
        .values
        .filterIsInstance<ICOBIProHub>()
        .firstOrNull { it.isConnected }

    /**
     * Filters to connected peripherals before the type check; like getConnectedCobi, it returns
     * the first match in the map's iteration order.
     */
    fun getConnectedCobiHub(): ICOBIHub? =
        getConnectedPeripherals().filterIsInstance<ICOBIHub>().firstOrNull()

    fun getConnectedPeripherals(): Collection<IPeripheral> = peripheralsRef.get()
        .values
        .filter { it.isConnected }

    fun handleOnDiscoveryUpdated(discoveredDevices: Collection<PeripheralIdentifier>) {
        val peripherals = peripheralsRef.get()

        // A peripheral that is both a connection listener and an ICOBIProHub gets the strength
        // twice: via the callback and on its connection, if non-null.
        discoveredDevices.forEach { identifier ->
            if (peripherals.contains(identifier.identifier)) {
                val peripheral = peripherals[identifier.identifier]
                (peripheral as? IPeripheralConnectionListener)
                    ?.apply { onSignalStrengthChanged(identifier.signalStrength) }
                if (peripheral is ICOBIProHub) peripheral.connection?.signalStrength =
                    identifier.signalStrength
            }
        }
    }

    fun put(peripheralId: String, peripheral: IPeripheral) {
        // An existing entry with the same id is replaced without being disconnected.
        peripheralsRef.update { it + (peripheralId to peripheral) }
    }

    fun setKeepConnectedForAllPeripherals(keepConnected: Boolean) {
        peripheralsRef.get().forEach { (_, connection) ->
            connection.setKeepConnected(keepConnected)
        }
    }

    /**
     * No effect when the id is absent, isn't an ICOBIProHub, or has no connection.
     */
    fun setSignalStrengthForSimulatorConnection(identifier: String) {
        (peripheralsRef.get()[identifier] as? ICOBIProHub)?.connection?.signalStrength =
            SIMULATOR_HUB_RSSI
    }
}
