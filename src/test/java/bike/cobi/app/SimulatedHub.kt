package bike.cobi.app

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import bike.cobi.app.injection.InjectionManager
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.profile.SERVICE_HUB
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.definitions.Property
import bike.cobi.plugin.connectivity.peripheral.bluetooth.adb.BLEoverTCPPeripheralConnection
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.airhub.AirHub
import standin.dfu.DfuBootloader
import standin.hub.HubDevice
import java.io.File
import java.io.RandomAccessFile

/**
 * Robolectric's part beside the hub stand-in ([HubDevice], which answers the app over its simulated-hub port 8886):
 * the phone's Bluetooth LE turned on as a phone tells the app, the simulated hub bookmarked as the app bookmarks a paired
 * hub, the hub's bootloader (DFU mode) and its advertising when it restarts, and the looper idled while the app and the
 * hub talk. Tests in other JVMs use the same port, so they take turns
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

    /**
     * The rider presses the hub's button: the hub restarts in its BLE chip's bootloader, which drops the app's link and
     * advertises near the phone with the hub's serial number. Once the app has installed an image, the hub restarts with
     * it in application mode and advertises until the app has taken it back on the simulated-hub link.
     */
    fun pressButton() {
        device.enterBootloader()
        DfuBootloader(BOOTLOADER_ADDRESS, device[Hub.serialNumber]!!, NEAR) { image ->
            device.restart(image)
            advertiseUntilLinked()
        }
    }

    /** The hub in application mode, as the phone hears it scan: the hub service, every 200 ms until the app holds its link. */
    private fun advertiseUntilLinked() {
        val advertisement = byteArrayOf(2, 0x01, 0x06) + AirHub.advertisedService(SERVICE_HUB)
        val hub = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BLEoverTCPPeripheralConnection.IDENTIFIER)
        val main = Handler(Looper.getMainLooper())
        Thread({
            val until = System.currentTimeMillis() + 60_000
            while (!device.isLinked && System.currentTimeMillis() < until) {
                main.post { AirHub.heard(hub, advertisement, NEAR) }
                Thread.sleep(200)
            }
        }, "hub stand-in advertising").apply { isDaemon = true }.start()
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
        /** The hub's BLE chip's bootloader, and how near the phone the hub lies (about 15 cm). */
        private const val BOOTLOADER_ADDRESS = "C0:31:00:00:DF:01"
        private const val NEAR = -50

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

        /** The phone lets the app scan for Bluetooth LE devices: location allowed and on. */
        fun locationOn() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        }

        /**
         * Settles until [done], for up to [seconds], while an endless animation never lets the looper idle (the rear light's
         * update screen blinks its LED until the install starts): the looper runs its due tasks one after another, 300 ms
         * at a time.
         */
        fun settleWhileAnimating(seconds: Int = 30, done: () -> Boolean) {
            val looper = shadowOf(Looper.getMainLooper())
            val deadline = System.currentTimeMillis() + seconds * 1000L
            while (!done() && System.currentTimeMillis() < deadline) {
                val slice = System.currentTimeMillis() + 300
                while (!looper.isIdle && System.currentTimeMillis() < slice) looper.runOneTask()
                if (looper.isIdle) Thread.sleep(100)
            }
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
