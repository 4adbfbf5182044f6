package bike.cobi.app

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import bike.cobi.app.injection.InjectionManager
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.definitions.Property
import bike.cobi.plugin.connectivity.peripheral.bluetooth.adb.BLEoverTCPPeripheralConnection
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.hub.HubDevice
import java.io.File
import java.io.RandomAccessFile

/**
 * Robolectric's part beside the hub stand-in ([HubDevice], which answers the app over its simulated-hub port 8886):
 * the phone's Bluetooth LE turned on as a phone tells the app, the simulated hub bookmarked as the app bookmarks a paired
 * hub, and the looper idled while the app and the hub talk. Tests in other JVMs use the same port, so they take turns
 * through a file lock, held until this JVM ends with the app's port (a lock held by a collected hub was let go early,
 * and another JVM's app then found the port taken).
 */
class SimulatedHub(bookmark: Boolean = true) {
    init {
        lock
    }

    val device = HubDevice()
    val bookmarking: PeripheralBookmarkingService = InjectionManager.getApplicationGraph().get(PeripheralBookmarkingService::class.java)

    init {
        bluetoothOn()
        if (bookmark) {
            bookmarking.bookmarkCOBIHub(PeripheralIdentifier("Hub", BLEoverTCPPeripheralConnection.IDENTIFIER, PeripheralType.COBI_PRO,
                PeripheralProtocol.BLE), SerialNumber(device[Hub.serialNumber]!!), null, null)
            connect()
        }
    }

    /** The hub answers once the app listens for it, and the app holds it as connected (a loaded machine takes longer). */
    fun connect() {
        device.connect()
        settleUntil(60) { bookmarking.connectedCOBIHub != null }
        settle()
    }

    operator fun <T> get(property: Property<T>): T? = device[property]

    fun <T> set(property: Property<T>, value: T) {
        device[property] = value
        settle()
    }

    /** The hub's value of the property, waiting up to 5 s for the app to write one that is [expected]. */
    fun <T> await(property: Property<T>, expected: (T?) -> Boolean): T? {
        repeat(15) { if (!expected(device[property])) settle() }
        return device[property]
    }

    companion object {
        private val lock by lazy {
            RandomAccessFile(File(System.getProperty("java.io.tmpdir"), "cobi-simulated-hub.lock"), "rw").channel.lock()
        }

        /** The phone's Bluetooth LE on, as a phone tells the app (Robolectric's adapter is off and sends no broadcast). */
        fun bluetoothOn() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        }
    }

    /** Settles until [done], for up to [seconds] (the app's work takes longer on a loaded machine). */
    fun settleUntil(seconds: Int = 30, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        do settle() while (!done() && System.currentTimeMillis() < deadline)
    }

    fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
