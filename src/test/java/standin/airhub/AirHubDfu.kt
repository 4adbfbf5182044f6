// Stand-in for the Air hub in DFU mode, the state a press of its button puts it in ([AirHub.pressButton]), on the
// phone's Bluetooth LE (Robolectric's Bluetooth shadows). Like a Nordic bootloader it takes an address of its own (the
// hub's, one higher) and advertises the Secure DFU service (FE59) with the Air manufacturer data (bootloader mode, its
// serial number); it serves its serial number in the device information and answers the Nordic Secure DFU exchange on
// its control point and packet characteristics: select, create, packet receipt notifications, checksum (a CRC32 over
// the bytes it received) and execute, for the init packet (command object) and the image (data objects). Once an
// image is whole it restarts, which drops the connection: after the BLE chip's image still in DFU mode, after the main
// chip's as the Air hub in application mode, with the version that the installed image names.
package standin.airhub

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import bike.cobi.domain.entities.connectivity.profile.CHARACTERISTIC_SERIALNUMBER
import bike.cobi.domain.entities.connectivity.profile.SERVICE_DEVICEINFORMATION
import bike.cobi.domain.entities.connectivity.profile.SERVICE_SECURE_DFU
import bike.cobi.domain.spec.protocol.Hub
import org.robolectric.Shadows.shadowOf
import standin.airhub.AirHub.Companion.LATENCY
import standin.airhub.AirHub.Companion.NOTIFY
import standin.airhub.AirHub.Companion.READ
import standin.airhub.AirHub.Companion.WRITE
import standin.airhub.AirHub.Companion.WRITE_WITHOUT_RESPONSE
import standin.hub.imageVersion
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.zip.CRC32

class AirHubDfu internal constructor(private val hub: AirHub) {

    /** The bootloader's own address: the hub's, one higher, as Nordic bootloaders take it. */
    val address = hub.address.dropLast(2) + "%02X".format(hub.address.takeLast(2).toInt(16) + 1)

    private val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)

    @Volatile private var gatt: BluetoothGatt? = null
    /** The phone's Bluetooth stack, which tells the app of the link on a thread of its own ([Stack]). */
    private val stack = Executors.newSingleThreadScheduledExecutor { Thread(it, "air hub dfu: phone's Bluetooth").apply { isDaemon = true } }
    private lateinit var controlPoint: AirHub.Characteristic

    /** The objects received: the init packet (command), the image's executed data objects, the current object. */
    private var command = ByteArrayOutputStream()
    private var image = ByteArrayOutputStream()
    private var data = ByteArrayOutputStream()
    private var selected = COMMAND
    private var imageSize = -1
    private var receiptEvery = 0
    private var packets = 0
    private var installed = 0

    init {
        shadowOf(device).setName("COBI Air DFU")
        shadowOf(device).setGattConnectionInterceptor { gatt -> hub.radio.schedule({ accept(gatt) }, LATENCY, TimeUnit.MILLISECONDS) }
    }

    /** What the phone hears of the hub in DFU mode: the Secure DFU service, and its serial number in bootloader mode. */
    internal fun advertise() = hub.advertise(device, byteArrayOf(3, 0x03, 0x59, 0xFE.toByte()), mode = 1, flags = 0)

    /** Accepts a connection: the device information with the serial number, and the Secure DFU service. */
    private fun accept(gatt: BluetoothGatt) {
        val information = BluetoothGattService(SERVICE_DEVICEINFORMATION, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        information.addCharacteristic(AirHub.Characteristic(hub.radio, CHARACTERISTIC_SERIALNUMBER, READ).apply { answer(hub[Hub.serialNumber]!!.toByteArray()) })
        val dfu = BluetoothGattService(SERVICE_SECURE_DFU, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        controlPoint = AirHub.Characteristic(hub.radio, CONTROL_POINT, WRITE or NOTIFY, ::request)
        dfu.addCharacteristic(controlPoint)
        dfu.addCharacteristic(AirHub.Characteristic(hub.radio, PACKET, WRITE_WITHOUT_RESPONSE, ::packet))
        this.gatt = gatt
        hub.connected(device)
        with(shadowOf(gatt)) {
            gattCallback = Stack(gattCallback)
            addDiscoverableService(information)
            addDiscoverableService(dfu)
            allowCharacteristicNotification(controlPoint)
            notifyConnection(address)
        }
    }

    /** A request on the control point: its op code, then its parameters; each is answered with a response notification. */
    private fun request(bytes: ByteArray) {
        val parameters = ByteBuffer.wrap(bytes, 1, bytes.size - 1).order(ByteOrder.LITTLE_ENDIAN)
        when (bytes[0].toInt()) {
            SELECT -> {
                selected = bytes[1].toInt()
                val received = received()
                respond(bytes[0], int(if (selected == COMMAND) MAX_COMMAND_SIZE else MAX_DATA_SIZE) + int(received.size) + int(crc(received)))
            }
            CREATE -> {
                selected = parameters.get().toInt()
                if (selected == COMMAND) command = ByteArrayOutputStream() else data = ByteArrayOutputStream()
                respond(bytes[0])
            }
            RECEIPTS -> {
                receiptEvery = parameters.short.toInt() and 0xffff
                packets = 0
                respond(bytes[0])
            }
            CHECKSUM -> received().let { respond(bytes[0], int(it.size) + int(crc(it))) }
            EXECUTE -> {
                if (selected == COMMAND) imageSize = imageSize(command.toByteArray()) else data.writeTo(image).also { data = ByteArrayOutputStream() }
                respond(bytes[0])
                if (selected == DATA && image.size() == imageSize) restart()
            }
            else -> respond(bytes[0], status = 2) // op code not supported
        }
    }

    /** A write of the packet characteristic: the next bytes of the selected object; a receipt after every so many. */
    private fun packet(bytes: ByteArray) {
        (if (selected == COMMAND) command else data).write(bytes)
        if (receiptEvery > 0 && ++packets % receiptEvery == 0) received().let { respond(CHECKSUM.toByte(), int(it.size) + int(crc(it))) }
    }

    /** The bytes received of the selected kind: the init packet, or the image with the current data object. */
    private fun received() = if (selected == COMMAND) command.toByteArray() else image.toByteArray() + data.toByteArray()

    private fun respond(request: Byte, parameters: ByteArray = ByteArray(0), status: Byte = 1) {
        val gatt = gatt ?: return
        controlPoint.answer(byteArrayOf(RESPONSE, request, status) + parameters)
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, controlPoint, controlPoint.value)
    }

    /**
     * The image is whole: the hub restarts, which drops the connection, and installs it. After the second image (the
     * main chip's, the BLE chip's came first) it comes back in application mode, with the version the image names.
     */
    private fun restart() {
        val installedImage = image.toByteArray()
        hub.radio.schedule({
            gatt?.let { shadowOf(it).notifyDisconnection(address) }
            gatt = null
            command = ByteArrayOutputStream(); image = ByteArrayOutputStream(); data = ByteArrayOutputStream()
            imageSize = -1
            if (++installed == 2) hub.installed(imageVersion(installedImage)!!)
        }, LATENCY, TimeUnit.MILLISECONDS)
    }

    internal fun close() { stack.shutdownNow() }

    /**
     * The app's callback as the phone's Bluetooth stack calls it: on a thread of its own, as Android's binder threads
     * do, and a link latency after the call that caused it, as the answer comes over the air (Robolectric's Bluetooth
     * calls back at once, within the call). The DFU library waits for its answers after each call, and for the
     * descriptor write it only takes an answer that comes once it waits: one at once would be missed.
     */
    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    private inner class Stack(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        private fun later(call: () -> Unit) { stack.schedule(call, LATENCY, TimeUnit.MILLISECONDS) }
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) = later { app.onConnectionStateChange(gatt, status, newState) }
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = later { app.onServicesDiscovered(gatt, status) }
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
            later { app.onCharacteristicRead(gatt, characteristic, status) }
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
            later { app.onCharacteristicRead(gatt, characteristic, value, status) }
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
            later { app.onCharacteristicWrite(gatt, characteristic, status) }
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) =
            later { app.onCharacteristicChanged(gatt, characteristic) }
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) =
            later { app.onCharacteristicChanged(gatt, characteristic, value) }
        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) = later { app.onDescriptorRead(gatt, descriptor, status) }
        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int, value: ByteArray) =
            later { app.onDescriptorRead(gatt, descriptor, status, value) }
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) = later { app.onDescriptorWrite(gatt, descriptor, status) }
        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = later { app.onMtuChanged(gatt, mtu, status) }
        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = later { app.onPhyUpdate(gatt, txPhy, rxPhy, status) }
        override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = later { app.onPhyRead(gatt, txPhy, rxPhy, status) }
        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) = later { app.onReadRemoteRssi(gatt, rssi, status) }
        override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) = later { app.onReliableWriteCompleted(gatt, status) }
        override fun onServiceChanged(gatt: BluetoothGatt) = later { app.onServiceChanged(gatt) }
    }

    private companion object {
        val CONTROL_POINT: UUID = UUID.fromString("8ec90001-f315-4f60-9fb8-838830daea50")
        val PACKET: UUID = UUID.fromString("8ec90002-f315-4f60-9fb8-838830daea50")
        const val CREATE = 0x01
        const val RECEIPTS = 0x02
        const val CHECKSUM = 0x03
        const val EXECUTE = 0x04
        const val SELECT = 0x06
        const val RESPONSE: Byte = 0x60
        const val COMMAND = 1
        const val DATA = 2
        const val MAX_COMMAND_SIZE = 256
        const val MAX_DATA_SIZE = 4096

        fun int(value: Int): ByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array()
        fun int(value: Long) = int(value.toInt())

        fun crc(bytes: ByteArray) = CRC32().apply { update(bytes) }.value

        /** The image's size from the init packet (nRF5 SDK dfu-cc: packet.command(1).init(2).app_size(7)). */
        fun imageSize(init: ByteArray): Int = field(field(field(init, 1)!!, 2)!!, 7)!!.let { varint(it, intArrayOf(0)).toInt() }

        /** The value of protobuf field [number] in [message]: the bytes of a length-delimited one, a varint's bytes. */
        fun field(message: ByteArray, number: Int): ByteArray? {
            val at = intArrayOf(0)
            while (at[0] < message.size) {
                val key = varint(message, at).toInt()
                val start = at[0]
                val value = when (key and 7) {
                    0 -> { varint(message, at); message.copyOfRange(start, at[0]) }
                    2 -> { val length = varint(message, at).toInt(); at[0] += length; message.copyOfRange(at[0] - length, at[0]) }
                    5 -> { at[0] += 4; message.copyOfRange(start, at[0]) }
                    1 -> { at[0] += 8; message.copyOfRange(start, at[0]) }
                    else -> return null
                }
                if (key ushr 3 == number) return value
            }
            return null
        }

        fun varint(bytes: ByteArray, at: IntArray): Long {
            var value = 0L
            var shift = 0
            while (true) {
                val byte = bytes[at[0]++].toInt()
                value = value or ((byte and 0x7f).toLong() shl shift)
                if (byte and 0x80 == 0) return value
                shift += 7
            }
        }
    }
}
