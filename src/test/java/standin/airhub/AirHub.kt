// Stand-in for the Air hub, a device these machines lack, on the phone's Bluetooth LE. Robolectric's Bluetooth shadows
// are that host here, so it lives among the tests. It advertises as an Air hub in pairing mode (the Air transport
// service and the manufacturer data with its serial number), accepts the GATT connection and the bond, and serves the
// device information (serial number, software revision, model number) and the Air transport service: its metadata,
// the send counter, and the app's bus messages in packets both ways, in the app's own packet and batch encodings. It
// answers the bus messages from the Pro hub stand-in's table of a plain bike's values ([HubDevice]), with the Air
// hub's own: its serial and part number, an Air firmware version (BLE chip and main chip alike) and charged batteries.
// A press of its button ([pressButton], as the rider's) restarts it in DFU mode ([AirHubDfu]) until both chips' images
// are installed.
package standin.airhub

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.Handler
import android.os.Looper
import bike.cobi.domain.entities.connectivity.profile.CHARACTERISTIC_AIR_TRANSPORT_COUNTER_MISMATCH
import bike.cobi.domain.entities.connectivity.profile.CHARACTERISTIC_AIR_TRANSPORT_METADATA
import bike.cobi.domain.entities.connectivity.profile.CHARACTERISTIC_AIR_TRANSPORT_PAYLOAD_C2P
import bike.cobi.domain.entities.connectivity.profile.CHARACTERISTIC_AIR_TRANSPORT_PAYLOAD_P2C
import bike.cobi.domain.entities.connectivity.profile.CHARACTERISTIC_MODELNUMBER
import bike.cobi.domain.entities.connectivity.profile.CHARACTERISTIC_SERIALNUMBER
import bike.cobi.domain.entities.connectivity.profile.CHARACTERISTIC_SOFTWAREREVISION
import bike.cobi.domain.entities.connectivity.profile.SERVICE_AIR_TRANSPORT
import bike.cobi.domain.entities.connectivity.profile.SERVICE_DEVICEINFORMATION
import bike.cobi.domain.spec.converter.decodeV2
import bike.cobi.domain.spec.converter.encodeV2
import bike.cobi.domain.spec.protocol.Battery
import bike.cobi.domain.spec.protocol.BatteryController
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.definitions.Property
import bike.cobi.domain.spec.protocol.types.enums.BatteryState
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport.Packet
import bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport.PacketType
import bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport.decodeToPacket
import bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport.encode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.hub.HubDevice
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AirHub : HubDevice(), AutoCloseable {

    val address = "C0:31:A1:00:00:01"

    private val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
    private val main = Handler(Looper.getMainLooper())

    /** The hub's radio: it answers a little after the phone asks, one thing after another. */
    internal val radio = Executors.newSingleThreadScheduledExecutor { Thread(it, "air hub stand-in").apply { isDaemon = true } }

    /** The link of the current connection, and the packets waiting until the app subscribes to the payload. */
    @Volatile private var gatt: BluetoothGatt? = null
    private lateinit var payload: Characteristic
    private lateinit var counter: Characteristic
    private var subscribed = false
    private val waiting = mutableListOf<ByteArray>()
    private var sendCounter: Byte = 0
    private var receiveCounter: Byte = 0
    private var received = listOf<Byte>()
    @Volatile private var bonded = false
    /** The hub in DFU mode, from the button's press until both chips' images are installed. */
    @Volatile private var dfu: AirHubDfu? = null

    init {
        this[Hub.serialNumber] = SERIAL_NUMBER
        this[Hub.partNumber] = PART_NUMBER
        this[Hub.firmwareVersion] = FIRMWARE_VERSION
        this[Hub.mcuFirmwareVersion] = FIRMWARE_VERSION
        this[Hub.internalBatteryState] = BatteryCondition(90, BatteryState.FULL_CHARGE)
        this[BatteryController.state] = BatteryCondition(80, BatteryState.INTERMEDIATE_CHARGE) // the bike's battery
        shadowOf(device).setName("COBI Air")
        shadowOf(device).setCreatedBond(true) // the hub takes the phone's bond in pairing mode
        shadowOf(device).setGattConnectionInterceptor { gatt -> if (dfu == null) radio.schedule({ accept(gatt) }, LATENCY, TimeUnit.MILLISECONDS) }
        radio.scheduleWithFixedDelay({ main.post { dfu?.advertise() ?: advertise() }; bondFinished() }, 0, 200, TimeUnit.MILLISECONDS)
    }

    /** The bike has one battery: its pack ([Battery.state]) and its battery controller report it alike. */
    override fun <T> set(property: Property<T>, value: T) {
        super.set(property, value)
        if (property == Battery.state) super.set(BatteryController.state, value as BatteryCondition)
        if (property == BatteryController.state) super.set(Battery.state, value as BatteryCondition)
    }

    /** The hub is switched off. */
    override fun close() { radio.shutdownNow(); dfu?.close() }

    /**
     * The rider presses the hub's button: the hub restarts in DFU mode, which drops the app's connection, and stays
     * there until both chips' images are installed ([AirHubDfu]).
     */
    fun pressButton() {
        radio.execute {
            if (dfu != null) return@execute
            dfu = AirHubDfu(this)
            gatt?.let { shadowOf(it).notifyDisconnection(address) }
            gatt = null
        }
    }

    /** Both images are installed: the hub restarts in application mode, with the installed [version]. */
    internal fun installed(version: String) {
        this[Hub.firmwareVersion] = version
        this[Hub.mcuFirmwareVersion] = version
        dfu = null
    }

    /** What the phone hears of the hub while it scans: the Air transport service, and its serial number in pairing mode. */
    private fun advertise() {
        advertise(device, advertisedService(SERVICE_AIR_TRANSPORT), mode = 2, flags = if (bonded) 0 else 1)
    }

    /**
     * Tells the phone's scanners what [device] advertises: the flags, its [services] (an AD structure), and the Air
     * manufacturer data: the component (identification, its version, type), the data format, the [mode] (2
     * application, 1 bootloader), the [flags] (1 pairing), a spare byte, then the serial number.
     */
    internal fun advertise(device: BluetoothDevice, services: ByteArray, mode: Byte, flags: Byte) {
        val serial = this[Hub.serialNumber]!!.toByteArray().copyOf(13)
        val maker = byteArrayOf(0, 0, 0, 0, 1, mode, flags, 0) + serial
        val bytes = byteArrayOf(2, 0x01, 0x06) + services + byteArrayOf((maker.size + 3).toByte(), -1, 0xA6.toByte(), 0x02) + maker
        heard(device, bytes, -50)
    }

    /** The phone's Bluetooth tells the app once the bond it asked for stands, as Android broadcasts it. */
    private fun bondFinished() {
        if (bonded || device.bondState != BluetoothDevice.BOND_BONDED) return
        bonded = true
        main.post {
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED))
        }
    }

    /** Accepts the phone's connection: its services, fresh from the hub's values, and the link's counters from zero. */
    private fun accept(gatt: BluetoothGatt) {
        val information = BluetoothGattService(SERVICE_DEVICEINFORMATION, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        listOf(CHARACTERISTIC_SERIALNUMBER to Hub.serialNumber, CHARACTERISTIC_SOFTWAREREVISION to Hub.firmwareVersion,
            CHARACTERISTIC_MODELNUMBER to Hub.partNumber).forEach { (uuid, property) ->
            information.addCharacteristic(Characteristic(radio, uuid, READ).apply { answer(this@AirHub[property]!!.toByteArray()) })
        }
        val transport = BluetoothGattService(SERVICE_AIR_TRANSPORT, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        payload = Characteristic(radio, CHARACTERISTIC_AIR_TRANSPORT_PAYLOAD_P2C, NOTIFY, subscribed = { on ->
            subscribed = on
            if (on) waiting.forEach(::notifyPayload).also { waiting.clear() }
        })
        counter = Characteristic(radio, CHARACTERISTIC_AIR_TRANSPORT_COUNTER_MISMATCH, WRITE or INDICATE, { receiveCounter = it[0] })
        listOf(payload, counter, Characteristic(radio, CHARACTERISTIC_AIR_TRANSPORT_METADATA, READ).apply { answer(byteArrayOf(1, 24)) },
            Characteristic(radio, CHARACTERISTIC_AIR_TRANSPORT_PAYLOAD_C2P, WRITE_WITHOUT_RESPONSE, ::receive)).forEach { transport.addCharacteristic(it) }
        subscribed = false
        waiting.clear()
        sendCounter = 0
        receiveCounter = 0
        received = emptyList()
        this.gatt = gatt
        connected(device)
        with(shadowOf(gatt)) {
            addDiscoverableService(information)
            addDiscoverableService(transport)
            allowCharacteristicNotification(payload)
            allowCharacteristicNotification(counter)
            notifyConnection(address)
        }
    }

    /** A write of the app's packets: the counter byte, then packets that make up whole batches of bus messages. */
    private fun receive(bytes: ByteArray) {
        val data = bytes.toMutableList()
        val count = data.removeAt(0)
        if (count != receiveCounter) { // the hub asks the app to count from where it is
            counter.answer(ByteBuffer.allocate(4).putInt(receiveCounter.toInt() and 0xff).array())
            gatt?.let { shadowOf(it).gattCallback.onCharacteristicChanged(it, counter, counter.value) }
            return
        }
        receiveCounter++
        while (data.isNotEmpty()) {
            val packet = data.decodeToPacket()
            received = if (packet.type == PacketType.START || packet.type == PacketType.COMPLETE) packet.data.toList() else received + packet.data.toList()
            if (packet.type == PacketType.END || packet.type == PacketType.COMPLETE) {
                decodeV2<Any?>(received.toByteArray()).forEach(::handle)
                received = emptyList()
            }
        }
    }

    /** Tells the app a property's value: a notification of the payload, in one packet. */
    override fun <T> notify(property: Property<T>, value: T) {
        val bytes = encodeV2(Message(Action.NOTIFY, property, value))
        radio.schedule({ if (subscribed) notifyPayload(bytes) else waiting += bytes }, LATENCY, TimeUnit.MILLISECONDS)
    }

    private fun notifyPayload(bytes: ByteArray) {
        val gatt = gatt ?: return
        if (!shadowOf(gatt).isConnected) return
        payload.answer(byteArrayOf(sendCounter++) + Packet(PacketType.COMPLETE, bytes).encode())
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, payload, payload.value)
    }

    /**
     * The phone's Bluetooth counts the link to [device] as its GATT connection, as Android does, so the app's
     * disconnect goes through a GATT disconnect, which tells the app's connection it has ended.
     */
    internal fun connected(device: BluetoothDevice) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java)
        if (device !in manager.getConnectedDevices(BluetoothProfile.GATT))
            shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device)
    }

    /**
     * A characteristic of a device's GATT server (the hub's, its DFU mode's, a DFU bootloader's). The app's writes arrive
     * through setValue, as the phone's stack sets the written value, and reach the device on its [radio]; so do its
     * writes of the client configuration, which subscribe to notifications or indications. The device's own values are
     * set with [answer].
     */
    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    internal class Characteristic(private val radio: ScheduledExecutorService, uuid: UUID, properties: Int,
                                  private val written: (ByteArray) -> Unit = {}, subscribed: (Boolean) -> Unit = {}) :
        BluetoothGattCharacteristic(uuid, properties, 0) {
        init {
            if (properties and (NOTIFY or INDICATE) != 0) addDescriptor(object : BluetoothGattDescriptor(CLIENT_CONFIGURATION, 0) {
                override fun setValue(value: ByteArray?) = super.setValue(value).also {
                    radio.schedule({ subscribed(value!![0] != 0.toByte()) }, LATENCY, TimeUnit.MILLISECONDS)
                }
            })
        }

        override fun setValue(value: ByteArray?): Boolean = super.setValue(value).also {
            if (properties and (WRITE or WRITE_WITHOUT_RESPONSE) != 0) value!!.copyOf().let { radio.execute { written(it) } }
        }

        fun answer(value: ByteArray) { super.setValue(value) }
    }

    internal companion object {
        const val SERIAL_NUMBER = "0000000002" // as the vendor API's stand-in knows it (vendor/hubs.json)
        const val PART_NUMBER = "COBI-AIR-1"
        const val FIRMWARE_VERSION = "1.0.0" // an Air firmware the app supports (1.0.x)
        const val LATENCY = 20L
        const val READ = BluetoothGattCharacteristic.PROPERTY_READ
        const val WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE
        const val WRITE_WITHOUT_RESPONSE = BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
        const val NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY
        const val INDICATE = BluetoothGattCharacteristic.PROPERTY_INDICATE
        val CLIENT_CONFIGURATION: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /** A 128-bit service UUID as a device advertises it: an AD structure with the UUID's bytes little-endian. */
        fun advertisedService(uuid: UUID) = byteArrayOf(17, 0x07) + ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(uuid.leastSignificantBits).putLong(uuid.mostSignificantBits).array()

        /** The phone's scanners hear [device] advertise [bytes] (its AD structures) at [rssi]. */
        fun heard(device: BluetoothDevice, bytes: ByteArray, rssi: Int) {
            val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java).invoke(null, bytes) as ScanRecord
            shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).scanCallbacks
                .forEach { it.onScanResult(1, ScanResult(device, record, rssi, System.nanoTime())) }
        }
    }
}
