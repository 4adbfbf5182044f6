package bike.cobi.app

import android.os.Looper
import bike.cobi.app.injection.InjectionManager
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.converter.decode
import bike.cobi.domain.spec.converter.encode
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.definitions.Property
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import bike.cobi.plugin.connectivity.peripheral.bluetooth.adb.BLEoverTCPPeripheralConnection
import org.robolectric.Shadows.shadowOf
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.RandomAccessFile
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The hub end of the app's BLE-over-TCP hub connection (the app's simulated hub, port 8886): bookmarks the
 * simulated hub, connects to the app's server socket, says it is riding (also when asked), sends bus notifications and keeps the
 * messages the app writes to the bus. Tests in other JVMs wait for the port through a file lock.
 */
class SimulatedHub {
    private val lock = RandomAccessFile(File(System.getProperty("java.io.tmpdir"), "cobi-simulated-hub.lock"), "rw").channel.lock()
    val bookmarking: PeripheralBookmarkingService = InjectionManager.getApplicationGraph().get(PeripheralBookmarkingService::class.java)
    val received = CopyOnWriteArrayList<Message<*>>()
    private val socket: Socket

    init {
        bookmarking.bookmarkCOBIHub(PeripheralIdentifier("Hub", BLEoverTCPPeripheralConnection.IDENTIFIER, PeripheralType.COBI_PRO, PeripheralProtocol.BLE), SerialNumber("1"), null, null)
        socket = (1..50).firstNotNullOf { runCatching { Socket("localhost", BLEoverTCPPeripheralConnection.PORT) }.getOrElse { Thread.sleep(100); null } }
        Thread {
            val input = DataInputStream(socket.getInputStream())
            runCatching {
                while (true) {
                    val bytes = ByteArray(input.readInt()).also { input.readShort(); input.readFully(it) }
                    if (bytes.isEmpty()) continue
                    val message = decode<Any>(bytes).also { received += it }
                    // like a hub on a ride, it answers the app's question whether it is awake
                    if (message.action() == Action.READ && message.property() == Hub.rideLifecycleState) send(Hub.rideLifecycleState, RideLifecycleState.RIDING)
                }
            }
        }.apply { isDaemon = true }.start()
        repeat(20) { if (bookmarking.connectedCOBIHub == null) settle() }
        notify(Hub.rideLifecycleState, RideLifecycleState.RIDING)
    }

    fun <T> notify(property: Property<T>, value: T) {
        send(property, value)
        settle()
    }

    @Synchronized
    private fun <T> send(property: Property<T>, value: T) {
        val bytes = encode(Message(Action.NOTIFY, property, value), 64)
        DataOutputStream(socket.getOutputStream()).apply { writeInt(bytes.size); writeShort(0); write(bytes); flush() }
    }

    /** The values the app wrote to the property, waiting up to 5 s for the first. */
    fun written(property: Property<*>): List<Any?> {
        fun values() = received.filter { it.action() == Action.WRITE && it.property() == property }.map { it.payload() }
        repeat(15) { if (values().isEmpty()) settle() }
        return values()
    }

    fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
