/*
 * Runs a Bluetooth Low Energy scan through RxBleClient and turns advertisements into
 * PeripheralIdentifier entries for registered listeners. startDiscovery subscribes to scanSafely
 * and passes each DeviceDiscovered event to handleScanResult. handleScanResult matches the
 * advertised service UUIDs against known profiles, then addDevice picks a peripheral type and
 * stores the entry. The entry then gets signal strength and manufacturer data, and every listener
 * receives a fresh snapshot. Timeout and Failure events become completion and failure callbacks,
 * and both startDiscovery and stopDiscovery empty the peripheral map.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.rxble

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.ParcelUuid

import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.entities.connectivity.profile.BLEProfile
import bike.cobi.domain.entities.connectivity.profile.BLEProfileDescriptions
import bike.cobi.domain.plugins.connectivity.IPeripheralDiscovery
import bike.cobi.domain.plugins.connectivity.IPeripheralDiscoveryListener
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.lib.logger.Log
import bike.cobi.plugin.connectivity.peripheral.bluetooth.ScanResultWithTimeStamp
import bike.cobi.plugin.connectivity.peripheral.bluetooth.utility.toMap
import bike.cobi.plugin.connectivity.util.ConnectivityUtil
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxble.DeviceDiscovered
import bike.cobi.rxble.Failure
import bike.cobi.rxble.Timeout
import bike.cobi.rxble.scanSafely

import com.polidea.rxandroidble2.RxBleClient

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

class ReactiveBleDiscovery @Inject constructor(
    private val context: Context,
    private val rxBleClient: RxBleClient,
    private val schedulerFactory: SchedulerFactory
): IPeripheralDiscovery {

    /**
     * A copy-on-write set keeps a listener added twice only once, and callbacks can iterate while
     * other threads add or remove listeners.
     */
    private val listeners : CopyOnWriteArraySet<IPeripheralDiscoveryListener> = CopyOnWriteArraySet()
    /**
     * Kept so a new start or a stop can dispose the running scan; it is null until the first
     * startDiscovery.
     */
    private var scanSubscription: Disposable? = null
    private val shouldAutoStop = AtomicBoolean()

    /**
     * Keyed by the identifier string built in addDevice; reads and compound writes happen inside
     * synchronized(discoveredPeripherals).
     */
    private val discoveredPeripherals = ConcurrentHashMap<String, ScanResultWithTimeStamp>()
    /**
     * Holds the last matched profile set per device address; it is written only when the
     * advertisement carried a service list, and start and stop do not clear it.
     */
    private val discoveredPeripheralProfiles = ConcurrentHashMap<String, HashSet<BLEProfile>>()

    private fun addDevice(device: BluetoothDevice, profiles: Set<BLEProfile>) {
        synchronized(discoveredPeripherals) {
            Log.v(ReactiveBleDiscovery::class.java.simpleName,
                    "discovered device " + device.address + " profiles found: " + profiles)

            val type: PeripheralType

            // The first match in this order wins, so a device advertising both heart rate and
            // speed-and-cadence profiles is typed HEARTRATE_MONITOR.
            if (profiles.contains(BLEProfileDescriptions.PROFILE_HEARTRATEMONITOR)) {
                type = PeripheralType.HEARTRATE_MONITOR
            } else if (profiles.contains(BLEProfileDescriptions.PROFILE_COBIHUB)) {
                type = PeripheralType.COBI_PRO
            } else if (profiles.contains(BLEProfileDescriptions.PROFILE_COBI_AIR)) {
                type = PeripheralType.COBI_AIR
            } else if (profiles.contains(BLEProfileDescriptions.PROFILE_COBI_AIR_DFU)) {
                type = PeripheralType.COBI_AIR_DFU
            } else if (profiles.contains(BLEProfileDescriptions.PROFILE_COBIHUB_SOCDFU)) {
                type = PeripheralType.COBI_PRO_DFU
            } else if (profiles.contains(BLEProfileDescriptions.PROFILE_SPEED_AND_CADENCE)) {
                type = PeripheralType.SPEED_CADENCE_SENSOR
            } else {
                // Devices with no recognised profile, including an empty profile set, are not
                // stored.
                Log.v(ReactiveBleDiscovery::class.java.simpleName, "could not detect type, aborting...")
                return
            }
            Log.v(ReactiveBleDiscovery::class.java.simpleName, "type is " + type)

            val identifier = PeripheralIdentifier(device.name, device.address, type, PeripheralProtocol.BLE)
            // A later advertisement producing the same identifier replaces the entry and refreshes
            // its timestamp.
            discoveredPeripherals.put(identifier.identifier, ScanResultWithTimeStamp(identifier, System.currentTimeMillis()))

        }
    }


    private fun handleScanResult(device: BluetoothDevice, services : List<ParcelUuid>?, rssi : Int, manufacturerData: Map<Int,ByteArray>) {
        synchronized(discoveredPeripherals) {
            val profiles = HashSet<BLEProfile>()
            services?.let {
                val serviceUUIDS = HashSet<UUID>()
                for (discoveredService in it) {
                    serviceUUIDS.add(discoveredService.uuid)
                }

                Log.v(ReactiveBleDiscovery::class.java.simpleName,
                        String.format("ScanRecord Service: %s", serviceUUIDS.toString()))

                // a profile matches when all of its advertised services were seen
                for (knownProfile in BLEProfileDescriptions.PROFILES) {
                    // Example: a profile advertising {A, B} matches a scan that saw {A, B, C} but
                    // not one that saw only {A}; an empty or null service list yields no profiles.
                    if (!serviceUUIDS.isEmpty() && serviceUUIDS.containsAll(knownProfile.advertisedServices)) {
                        profiles.add(knownProfile)
                    }
                }
                discoveredPeripheralProfiles[device.address] = profiles
            }
            // Called while already holding the same monitor; Java monitors are reentrant, so the
            // nested synchronized block does not block.
            addDevice(device, profiles)

            // Looks the entry up by device address and, if present, swaps in a copy of its
            // identifier carrying the latest RSSI and manufacturer data.
            discoveredPeripherals[device.address]?.let { resultWithTimeStamp ->
                resultWithTimeStamp.identifier = resultWithTimeStamp.identifier.copy(
                        signalStrength = rssi,
                        manufacturerData = manufacturerData
                )
            }
        }

        // Runs outside the lock on every scan result, even when addDevice stored nothing; each
        // listener gets its own new list.
        listeners.forEach { it.onDiscoveryUpdated(getDiscoveredPeripherals()) }
    }

    override fun addListener(listener: IPeripheralDiscoveryListener) {
        listeners.add(listener)
    }

    override fun getDiscoveredPeripherals(): Collection<PeripheralIdentifier> {
        synchronized(discoveredPeripherals) {
            // Copies into a new list under the lock, so callers hold a snapshot that later scans
            // do not change.
            return discoveredPeripherals.map { it.value.identifier }.toMutableList()
        }
    }

    override fun isAutoStopSet(): Boolean = shouldAutoStop.get()

    override fun isAvailable(): Boolean  = ConnectivityUtil.isBluetoothAvailable(context)

    /**
     * False before any scan has started and after the subscription is disposed.
     */
    override fun isRunning(): Boolean = scanSubscription?.isDisposed?.not() ?: false

    override fun removeListener(listener: IPeripheralDiscoveryListener) {
        listeners.remove(listener)
    }

    override fun startDiscovery(autoStop: Boolean) {
        Log.d(ReactiveBleDiscovery::class.java.simpleName, "startDiscovery($autoStop)")

        // Earlier results are dropped so listeners only see devices from this run.
        discoveredPeripherals.clear()
        shouldAutoStop.set(autoStop)

        //Immediate stop of previous subscription if still active
        scanSubscription?.dispose()

        // Every emitted state is logged; DeviceDiscovered is processed, Timeout and Failure notify
        // listeners, and any other state is ignored.
        scanSubscription = rxBleClient.scanSafely(
                schedulerFactory.computation,
                autoStop
        )
                .doOnNext { scanState -> Log.d(ReactiveBleDiscovery::class.java.simpleName, "scanState -> $scanState") }
                .subscribeBy(onNext = {
                    when (it) {
                        is DeviceDiscovered -> {
                            handleScanResult(it.scanResult.bleDevice.bluetoothDevice,
                                    it.scanResult.scanRecord.serviceUuids,
                                    it.scanResult.rssi,
                                    it.scanResult.scanRecord.manufacturerSpecificData.toMap())
                        }
                        is Timeout -> {
                            listeners.forEach { it.onDiscoveryCompleted() }
                        }
                        is Failure -> {
                            listeners.forEach { it.onDiscoveryFailed() }
                        }
                        else -> Unit
                    }

                })
    }

    override fun stopDiscovery() {
        Log.d(ReactiveBleDiscovery::class.java.simpleName, "stopDiscovery()")
        // Disposing ends the scan without any completion callback; the autoStop flag and profile
        // map stay as they were.
        scanSubscription?.dispose()
        discoveredPeripherals.clear()
    }

}
