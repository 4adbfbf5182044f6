// Stand-in for the Pro hub, a device these machines lack. It is the hub end of the app's BLE-over-TCP simulated hub
// (BLEoverTCPPeripheralConnection, port 8886): it connects to the app's port and speaks its frames (a 4-byte length,
// a 2-byte tag, then the bus message in the app's own encoding, or a characteristic's bytes). It keeps a table of
// property values for a plain set-up bike, answers each READ from it, applies each WRITE and notifies the new value;
// it answers the serial-number and firmware-version characteristic reads, relays an ANT search (the rear light it
// hears) and connects that rear light when asked, and lists its error codes when asked. A caller sets a value (e.g.
// starts riding) or reports an error. A press of its button ([enterBootloader]) restarts it in its BLE chip's
// bootloader: it drops the app's link and stays off it until it restarts in application mode with the image the
// bootloader installed ([restart]; the bootloader itself runs on the phone's Bluetooth LE, standin.dfu.DfuBootloader).
// Then its MCU's bootloader answers the app's MCU update commands (the chunks' bytes don't travel over the simulated
// link, so it answers on the commands) and the MCU runs the same package's version. The Air hub's stand-in
// (standin.airhub.AirHub) answers from the same table over the phone's Bluetooth LE.
package standin.hub

import bike.cobi.domain.spec.converter.decode
import bike.cobi.domain.spec.converter.encode
import bike.cobi.domain.spec.protocol.Ant
import bike.cobi.domain.spec.protocol.Battery
import bike.cobi.domain.spec.protocol.FrontLight
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.McuUpdate
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.RearLight
import bike.cobi.domain.spec.protocol.definitions.Access
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.ErrorProvider
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.definitions.Property
import bike.cobi.domain.spec.protocol.types.bitfields.FeedbackConfigFlags
import bike.cobi.domain.spec.protocol.types.enums.AntChannelProfile
import bike.cobi.domain.spec.protocol.types.enums.AntCommand
import bike.cobi.domain.spec.protocol.types.enums.AntStatus
import bike.cobi.domain.spec.protocol.types.enums.ApplicationMode
import bike.cobi.domain.spec.protocol.types.enums.BatteryState
import bike.cobi.domain.spec.protocol.types.enums.EcoMode
import bike.cobi.domain.spec.protocol.types.enums.ErrorAction
import bike.cobi.domain.spec.protocol.types.enums.FrontLightMode
import bike.cobi.domain.spec.protocol.types.enums.McuUpdateCommandType
import bike.cobi.domain.spec.protocol.types.enums.McuUpdateStatusCode
import bike.cobi.domain.spec.protocol.types.enums.McuUpdateStatusType
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId
import bike.cobi.domain.spec.protocol.types.enums.RearLightConnectionState
import bike.cobi.domain.spec.protocol.types.enums.RearLightConnectionType
import bike.cobi.domain.spec.protocol.types.enums.RearLightMode
import bike.cobi.domain.spec.protocol.types.enums.RearLightSignal
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerMapping
import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId
import bike.cobi.domain.spec.protocol.types.enums.UsbPortState
import bike.cobi.domain.spec.protocol.types.structs.AntSearchResult
import bike.cobi.domain.spec.protocol.types.structs.AntStatusData
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import bike.cobi.domain.spec.protocol.types.structs.EcoModeConfig
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeControl
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream
import bike.cobi.domain.spec.protocol.types.structs.FeedbackConfig
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig
import bike.cobi.domain.spec.protocol.types.structs.McuUpdateCommand
import bike.cobi.domain.spec.protocol.types.structs.McuUpdateStatus
import bike.cobi.domain.spec.protocol.types.structs.RearLightConfig
import bike.cobi.domain.spec.protocol.types.structs.RearLightConnection
import bike.cobi.plugin.connectivity.peripheral.bluetooth.adb.BLEoverTCPPeripheralConnection
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket
import java.util.EnumSet

open class HubDevice(
    private val host: String = "localhost",
    private val port: Int = BLEoverTCPPeripheralConnection.PORT
) {

    /** The rear light this hub hears over ANT. */
    val rearLight = AntSearchResult(4711L, AntChannelProfile.COBI_REAR_LIGHT, (-40).toByte())

    private val values: MutableMap<Property<*>, Any?> = mutableMapOf(
        Hub.applicationMode to ApplicationMode.APP,
        Hub.rideLifecycleState to RideLifecycleState.RIDABLE,
        Hub.firmwareVersion to "1.9.0",
        Hub.mcuFirmwareVersion to "1.9.0",
        Hub.serialNumber to "0000000001",
        Hub.motorInterfaceId to MotorInterfaceId.NONE,
        Hub.motorInterfaceReady to false,
        Hub.transmissionInterfaceId to TransmissionInterfaceId.NONE,
        Hub.thumbControllerInterfaceId to ThumbControllerInterfaceId.COBI,
        Hub.thumbControllerMapping to ThumbControllerMapping.DEFAULT,
        Hub.ecoModeConfig to EcoModeConfig(false, EcoMode.OFF, emptySet()),
        Hub.alarmConfig to FeedbackConfig(EnumSet.of(FeedbackConfigFlags.LIGHTS, FeedbackConfigFlags.SOUNDS), 0),
        Hub.usbState to UsbPortState.DISCONNECTED,
        Battery.state to BatteryCondition(80, BatteryState.INTERMEDIATE_CHARGE),
        Motor.distance to 0.0,
        FrontLight.lightConfig to FrontLightConfig(true, FrontLightMode.OFF),
        RearLight.connectivity to RearLightConnection(RearLightConnectionType.NONE, RearLightConnectionState.NONE, 0L),
        RearLight.firmwareVersion to "1.2.0",
        RearLight.serialNumber to "0000004711",
        RearLight.batteryState to BatteryCondition(90, BatteryState.FULL_CHARGE),
        RearLight.lightConfig to RearLightConfig(RearLightMode.ON, RearLightSignal.NONE)
    )

    /** The error codes each component reports, by its channel. */
    private val errors = mutableMapOf<ErrorProvider, MutableList<ErrorCodeStream>>()

    @Volatile private var socket: Socket? = null

    /** Whether the hub runs its BLE chip's bootloader (DFU mode), off the app's link. */
    @Volatile private var inBootloader = false

    /** The chunks of the MCU update the app announced. */
    private var mcuChunks = 0

    /** Whether the hub holds the app's link. */
    val isLinked get() = socket != null

    /** Connects to the app's simulated-hub port, waiting up to [timeoutMillis] for the app to open it. */
    fun connect(timeoutMillis: Long = 5000): HubDevice {
        socket = open(System.currentTimeMillis() + timeoutMillis)
        Thread({ link() }, "hub stand-in").apply { isDaemon = true }.start()
        return this
    }

    private fun open(until: Long): Socket {
        while (true) {
            if (!inBootloader) runCatching { return Socket(host, port) }
            check(System.currentTimeMillis() < until) { "the app does not listen on $host:$port" }
            Thread.sleep(100)
        }
    }

    /** Serves the link; when the app drops it, the hub connects again once the app listens anew. */
    private fun link() {
        while (true) {
            runCatching { receive(DataInputStream(socket!!.getInputStream())) }
            socket?.close()
            socket = null
            socket = open(Long.MAX_VALUE)
        }
    }

    /** The rider presses the hub's button: it restarts in its BLE chip's bootloader, which drops the app's link. */
    fun enterBootloader() {
        inBootloader = true
        socket?.close()
    }

    /**
     * The bootloader has installed [image]: the hub restarts in application mode with the version the image names (the
     * stand-in packages' images name it in their text) and connects to the app once it listens.
     */
    fun restart(image: ByteArray) {
        synchronized(values) {
            imageVersion(image)?.let { values[Hub.firmwareVersion] = it }
            values[Hub.applicationMode] = ApplicationMode.APP
        }
        inBootloader = false
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(property: Property<T>): T? = synchronized(values) { values[property] as T? }

    /** Sets a value on the hub, which notifies the app, e.g. the ride lifecycle when the rider starts riding. */
    open operator fun <T> set(property: Property<T>, value: T) {
        synchronized(values) { values[property] = value }
        if (property.access() != Access.WRITE_ONLY) notify(property, value)
    }

    /** A component reports an error: the hub announces it and sends it. */
    fun reportError(component: ErrorProvider, error: ErrorCodeStream) {
        synchronized(errors) { errors.getOrPut(component) { mutableListOf() } += error }
        notify(component.errorsControl(), ErrorCodeControl(ErrorAction.ADDED, 1))
        notify(component.errorsStream(), error)
    }

    private fun receive(input: DataInputStream) {
        while (true) {
            val bytes = ByteArray(input.readInt())
            val tag = input.readShort().toInt()
            input.readFully(bytes)
            when (tag) {
                BUS -> runCatching { decode<Any?>(bytes) }.getOrNull()?.let(::handle)
                FIRMWARE_VERSION -> send(tag, this[Hub.firmwareVersion]!!.toByteArray())
                SERIAL_NUMBER -> send(tag, this[Hub.serialNumber]!!.toByteArray())
            }
        }
    }

    /** Answers a bus message from the app: a READ from the table, a WRITE applied (an ANT search, a rear light, errors). */
    fun handle(message: Message<Any?>) {
        val property = message.property()
        val component = property.channel() as? ErrorProvider
        when {
            message.action() == Action.READ -> if (synchronized(values) { property in values }) notify(property, this[property])
            message.action() != Action.WRITE -> Unit
            property == component?.errorsControl() -> listErrors(component)
            property == Ant.command -> search(message.payload() as AntCommand)
            property == RearLight.connectivity -> connectRearLight(message.payload() as RearLightConnection)
            property == McuUpdate.command -> updateMcu(message.payload() as McuUpdateCommand)
            else -> this[property] = message.payload()
        }
    }

    private fun listErrors(component: ErrorProvider) {
        val list = synchronized(errors) { errors[component].orEmpty().toList() }
        notify(component.errorsControl(), ErrorCodeControl(ErrorAction.LIST, list.size.toShort()))
        list.forEach { notify(component.errorsStream(), it) }
    }

    private fun search(command: AntCommand) {
        val searching = command == AntCommand.START_SEARCHING
        notify(Ant.status, AntStatusData(if (searching) AntStatus.SEARCHING else AntStatus.READY, 8, 8))
        if (searching) notify(Ant.searchResult, rearLight)
    }

    /** Connects the rear light it hears when asked for it; any other light stays offline. */
    private fun connectRearLight(connection: RearLightConnection) {
        val state = when {
            connection.connectionType == RearLightConnectionType.NONE -> RearLightConnectionState.NONE
            connection.deviceId == rearLight.deviceNumber -> RearLightConnectionState.CONNECTED
            else -> RearLightConnectionState.OFFLINE
        }
        this[RearLight.connectivity] = RearLightConnection(connection.connectionType, state, connection.deviceId)
    }

    /**
     * The MCU's bootloader, once the app has put the hub in MCU update mode: it takes the update's chunk count, then
     * each chunk the app starts as received, and after the last one finishes the update and runs the MCU's new
     * firmware, of the package the BLE chip's version names.
     */
    private fun updateMcu(command: McuUpdateCommand) {
        if (this[Hub.applicationMode] != ApplicationMode.MCU_UPDATE) return
        when (command.commandType) {
            McuUpdateCommandType.START_UPDATE -> {
                mcuChunks = command.itemCount
                mcuStatus(McuUpdateStatusType.START_UPDATE, McuUpdateStatusCode.SUCCESS)
            }
            McuUpdateCommandType.START_CHUNK -> {
                val chunk = command.crc // a chunk's start carries its index where the update's start carries the CRC
                if (chunk !in 0 until mcuChunks) return mcuStatus(McuUpdateStatusType.START_CHUNK, McuUpdateStatusCode.ERROR)
                mcuStatus(McuUpdateStatusType.START_CHUNK, McuUpdateStatusCode.SUCCESS)
                mcuStatus(McuUpdateStatusType.FINISH_CHUNK, McuUpdateStatusCode.SUCCESS)
                if (chunk == mcuChunks - 1L) {
                    mcuStatus(McuUpdateStatusType.FINISH_UPDATE, McuUpdateStatusCode.SUCCESS)
                    this[Hub.mcuFirmwareVersion] = this[Hub.firmwareVersion]
                    this[Hub.applicationMode] = ApplicationMode.APP
                }
            }
        }
    }

    private fun mcuStatus(step: McuUpdateStatusType, code: McuUpdateStatusCode) = notify(McuUpdate.status, McuUpdateStatus(step, code))

    /** Tells the app a property's value, over the simulated hub's TCP link. */
    protected open fun <T> notify(property: Property<T>, value: T) {
        send(BUS, encode(Message(Action.NOTIFY, property, value), 256))
    }

    /** Sends a frame while the app is connected. */
    @Synchronized
    private fun send(tag: Int, bytes: ByteArray) = runCatching {
        val output = DataOutputStream(socket?.getOutputStream() ?: return@runCatching)
        output.writeInt(bytes.size)
        output.writeShort(tag)
        output.write(bytes)
        output.flush()
    }

    private companion object {
        val BUS = BLEoverTCPPeripheralConnection.TAG_COBI_BUS[1].toInt()
        val FIRMWARE_VERSION = BLEoverTCPPeripheralConnection.TAG_FIRMWAREVERSION[1].toInt()
        val SERIAL_NUMBER = BLEoverTCPPeripheralConnection.TAG_SERIALNUMBER[1].toInt()
    }
}

/** The version an image names (the stand-in packages' images name it in their text). */
fun imageVersion(image: ByteArray) = Regex("""\d+\.\d+\.\d+""").find(String(image))?.value
