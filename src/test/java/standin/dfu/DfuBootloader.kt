// Stand-in for a device (the Pro hub, the rear light) in its bootloader mode, Nordic's legacy DFU, on the phone's
// Bluetooth LE (Robolectric's Bluetooth shadows, as for the Air hub's stand-in). From its start it advertises the DFU
// service with the given signal strength, accepts the GATT connection, serves the device's serial number on the DFU
// version characteristic (zero-terminated ASCII) and answers the legacy DFU exchange on the control point (notify) and
// the packet characteristic as the bootloader does: the start with the image sizes, the init packet, the image with
// packet receipts, the validation, the report of received bytes, the reset, and the activate-and-reset. It counts the
// bytes it really receives and answers from that count; more than the announced size, or a validation short of it, gets
// an error status. On activate-and-reset it stops advertising, drops the connection and hands the received image to
// [installed], as the device restarts with it.
package standin.dfu

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.os.Handler
import android.os.Looper
import bike.cobi.domain.entities.connectivity.profile.CHARACTERISTIC_DFU_CONTROL_POINT
import bike.cobi.domain.entities.connectivity.profile.CHARACTERISTIC_DFU_PACKET
import bike.cobi.domain.entities.connectivity.profile.CHARACTERISTIC_DFU_VERSION
import bike.cobi.domain.entities.connectivity.profile.SERVICE_DEVICE_FIRMWARE_UPDATE
import org.robolectric.Shadows.shadowOf
import standin.airhub.AirHub.Characteristic
import standin.airhub.AirHub.Companion.LATENCY
import standin.airhub.AirHub.Companion.NOTIFY
import standin.airhub.AirHub.Companion.READ
import standin.airhub.AirHub.Companion.WRITE
import standin.airhub.AirHub.Companion.WRITE_WITHOUT_RESPONSE
import standin.airhub.AirHub.Companion.advertisedService
import standin.airhub.AirHub.Companion.heard
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * A device in DFU mode at [address] (its bootloader's own address), [serial] its serial number, heard at [rssi] dBm
 * (-50 is about 15 cm away: near enough for the hub's and the light's updates).
 */
class DfuBootloader(val address: String, serial: String, rssi: Int, private val installed: (image: ByteArray) -> Unit) : AutoCloseable {

    private val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
    private val main = Handler(Looper.getMainLooper())

    /** The device's radio: it answers a little after the phone asks, one thing after another. */
    private val radio = Executors.newSingleThreadScheduledExecutor { Thread(it, "DFU bootloader stand-in").apply { isDaemon = true } }

    private val serialNumber = serial.toByteArray(Charsets.US_ASCII) + 0
    @Volatile private var advertising = true

    /** The link of the current connection, and the answers waiting until the app subscribes to the control point. */
    private var gatt: BluetoothGatt? = null
    private lateinit var controlPoint: Characteristic
    private var subscribed = false
    private val waiting = mutableListOf<ByteArray>()

    /** The transfer: the announced image size, the init packet, the image as received, the packet receipts asked for. */
    private var step = Step.IDLE
    private var announced = -1L
    private val init = ByteArrayOutputStream()
    private val image = ByteArrayOutputStream()
    private var receiptEvery = 0
    private var packetsSinceReceipt = 0
    private var validated = false

    init {
        shadowOf(device).setName("DfuTarg")
        shadowOf(device).setGattConnectionInterceptor { gatt -> radio.schedule({ accept(gatt) }, LATENCY, TimeUnit.MILLISECONDS) }
        val advertisement = advertisement()
        radio.scheduleWithFixedDelay({ if (advertising) main.post { heard(device, advertisement, rssi) } }, 0, 200, TimeUnit.MILLISECONDS)
    }

    /** The device is switched off. */
    override fun close() {
        advertising = false
        shadowOf(device).setGattConnectionInterceptor { }
        radio.shutdownNow()
    }

    /** What the phone hears while it scans: the flags, the DFU service and the bootloader's name. */
    private fun advertisement(): ByteArray {
        val name = device.name.toByteArray()
        return byteArrayOf(2, 0x01, 0x06) + advertisedService(SERVICE_DEVICE_FIRMWARE_UPDATE) + byteArrayOf((name.size + 1).toByte(), 0x09) + name
    }

    /** Accepts the phone's connection: the DFU service, and a transfer from its start. */
    private fun accept(gatt: BluetoothGatt) {
        if (!advertising) return
        val service = BluetoothGattService(SERVICE_DEVICE_FIRMWARE_UPDATE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        controlPoint = Characteristic(radio, CHARACTERISTIC_DFU_CONTROL_POINT, WRITE or NOTIFY, ::control, subscribed = { on ->
            subscribed = on
            if (on) waiting.forEach(::answer).also { waiting.clear() }
        })
        listOf(controlPoint, Characteristic(radio, CHARACTERISTIC_DFU_PACKET, WRITE_WITHOUT_RESPONSE, ::packet),
            Characteristic(radio, CHARACTERISTIC_DFU_VERSION, READ).apply { answer(serialNumber) }).forEach { service.addCharacteristic(it) }
        subscribed = false
        waiting.clear()
        reset()
        this.gatt = gatt
        with(shadowOf(gatt)) {
            addDiscoverableService(service)
            allowCharacteristicNotification(controlPoint)
            notifyConnection(address)
        }
    }

    private fun reset() {
        step = Step.IDLE
        announced = -1
        init.reset()
        image.reset()
        receiptEvery = 0
        packetsSinceReceipt = 0
        validated = false
    }

    /** A request on the control point: its op code, then its parameters. */
    private fun control(request: ByteArray) {
        when (request[0].toInt()) {
            START_DFU -> { reset(); step = Step.SIZES } // answered once the image sizes have come
            INIT_PARAMS -> if (request.getOrNull(1) == 0.toByte()) {
                if (announced < 0) respond(INIT_PARAMS, INVALID_STATE) else { init.reset(); step = Step.INIT }
            } else {
                step = Step.IDLE
                respond(INIT_PARAMS, if (announced >= 0 && init.size() > 0) SUCCESS else INVALID_STATE)
            }
            RECEIVE_FIRMWARE_IMAGE -> if (announced < 0) respond(RECEIVE_FIRMWARE_IMAGE, INVALID_STATE) else step = Step.IMAGE
            VALIDATE -> {
                validated = announced >= 0 && image.size().toLong() == announced
                respond(VALIDATE, if (validated) SUCCESS else OPERATION_FAILED)
            }
            ACTIVATE_AND_RESET -> if (validated) activate() else respond(ACTIVATE_AND_RESET, INVALID_STATE)
            RESET -> { disconnect(); reset() }
            REPORT_RECEIVED_BYTES -> respond(REPORT_RECEIVED_BYTES, SUCCESS, uint32(image.size().toLong()))
            PACKET_RECEIPT_REQUEST -> {
                receiptEvery = (request[1].toInt() and 0xff) or ((request[2].toInt() and 0xff) shl 8)
                packetsSinceReceipt = 0
            }
            else -> respond(request[0].toInt(), NOT_SUPPORTED)
        }
    }

    /** A packet: the image sizes after the start, a piece of the init packet, or a piece of the image. */
    private fun packet(bytes: ByteArray) {
        when (step) {
            Step.SIZES -> {
                step = Step.IDLE
                if (bytes.size != 12) return respond(START_DFU, OPERATION_FAILED)
                val sizes = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
                announced = (0 until 3).sumOf { sizes.int.toLong() and 0xffffffffL }
                respond(START_DFU, if (announced > 0) SUCCESS else DATA_SIZE_EXCEEDS_LIMIT)
            }
            Step.INIT -> init.write(bytes)
            Step.IMAGE -> {
                image.write(bytes)
                val received = image.size().toLong()
                when {
                    received > announced -> { step = Step.IDLE; respond(RECEIVE_FIRMWARE_IMAGE, DATA_SIZE_EXCEEDS_LIMIT) }
                    received == announced -> { step = Step.IDLE; respond(RECEIVE_FIRMWARE_IMAGE, SUCCESS) }
                    receiptEvery > 0 && ++packetsSinceReceipt >= receiptEvery -> {
                        packetsSinceReceipt = 0
                        answer(byteArrayOf(PACKET_RECEIPT.toByte()) + uint32(received))
                    }
                }
            }
            Step.IDLE -> Unit // a packet that no request announced: the bootloader drops it
        }
    }

    /** Restarts with the received image: no more advertising nor connection; the device runs the image. */
    private fun activate() {
        advertising = false
        disconnect()
        installed(image.toByteArray())
        close()
    }

    private fun disconnect() {
        val gatt = gatt ?: return
        this.gatt = null
        if (shadowOf(gatt).isConnected) shadowOf(gatt).notifyDisconnection(address)
    }

    /** A response on the control point: 0x10, the request's op code, its status and any value. */
    private fun respond(request: Int, status: Int, value: ByteArray = byteArrayOf()) =
        answer(byteArrayOf(RESPONSE.toByte(), request.toByte(), status.toByte()) + value)

    private fun answer(bytes: ByteArray) {
        if (!subscribed) { waiting += bytes; return }
        val gatt = gatt ?: return
        if (!shadowOf(gatt).isConnected) return
        controlPoint.answer(bytes)
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, controlPoint, bytes)
    }

    private fun uint32(value: Long) = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value.toInt()).array()

    private enum class Step { IDLE, SIZES, INIT, IMAGE }

    private companion object {
        // the legacy DFU's op codes on the control point
        const val START_DFU = 1
        const val INIT_PARAMS = 2
        const val RECEIVE_FIRMWARE_IMAGE = 3
        const val VALIDATE = 4
        const val ACTIVATE_AND_RESET = 5
        const val RESET = 6
        const val REPORT_RECEIVED_BYTES = 7
        const val PACKET_RECEIPT_REQUEST = 8
        const val RESPONSE = 0x10
        const val PACKET_RECEIPT = 0x11

        // and its response statuses
        const val SUCCESS = 1
        const val INVALID_STATE = 2
        const val NOT_SUPPORTED = 3
        const val DATA_SIZE_EXCEEDS_LIMIT = 4
        const val OPERATION_FAILED = 6
    }
}
