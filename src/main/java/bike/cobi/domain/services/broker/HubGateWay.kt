/*
 * Links the app's message broker to a COBI hub in both directions. receive passes non-NOTIFY
 * messages for the HUB subject on to the current hub, and the connectivity callbacks track which
 * hub that is and re-publish its bus messages through send. The hub field is shared by both paths:
 * it is set on connect, filled from the plugin's connected hub in receive when still null, and
 * cleared on disconnect. If the hub cannot take a serial-number request, a peripheral in DFU mode
 * is asked instead, and its answer comes back later as a NOTIFY.
 */
package bike.cobi.domain.services.broker

import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.IPeripheral
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub
import bike.cobi.domain.entities.connectivity.device.hub.IDFUTarget
import bike.cobi.domain.plugins.connectivity.IConnectivityListener
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.spec.dataplatform.Status
import bike.cobi.domain.spec.dataplatform.definitions.AbstractGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.definitions.Subject
import bike.cobi.lib.logger.Log

import io.reactivex.disposables.Disposable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
/**
 * This [AbstractGateway] serves as a bridge between the app and the COBI hub. Non-notify hub messages
 * sent here are passed on to the connected hub, and the hub's bus messages are sent on from here.
 */
class HubGateWay
@Inject constructor(private val connectivityPlugin: IConnectivityPlugin) :
    AbstractGateway(Subject.HUB), IConnectivityListener {

    // Current hub; stays null until a hub connects or receive finds one through the plugin.
    private var hub: ICOBIHub? = null
    // Re-publishes the current hub's bus messages; it is replaced on each hub connect and disposed
    // when that hub disconnects.
    private var busMessageSubscription: Disposable? = null

    // Registering at construction means connect and disconnect events reach this gateway from that
    // point on.
    init {
        connectivityPlugin.addConnectivityListener(this)
    }

    // Pending serial-number read from a DFU target; it is disposed when any DFU peripheral
    // disconnects.
    private var dfuSerialNumberSubscription: Disposable? = null

    // Only HUB messages that are not NOTIFY are handled; any other message returns OK untouched.
    override fun <T : Any?> receive(message: Message<T>): Status {
        val action = message.action()
        val subject = message.property().channel().subject()
        if (subject == Subject.HUB && action != Action.NOTIFY) {
            val gdprFriendlyMessageString = message.toGdprFriendlyString()
            hub = hub ?: connectivityPlugin.connectedCobiHub
            // The else branch runs both when no hub is known and when sendMessage returns false.
            if (hub?.sendMessage(message) == true) {
                return Status.OK
            } else {
                if (message.property() == Hub.serialNumber) {
                    // A hub in DFU mode can still report its serial number
                    val dfuTarget =
                        connectivityPlugin.connectedPeripherals.firstOrNull { it.peripheralType == PeripheralType.COBI_PRO_DFU || it.peripheralType == PeripheralType.COBI_AIR_DFU } as IDFUTarget?
                    if (dfuTarget != null) {
                        // Each value read is wrapped as a SerialNumber and sent as a NOTIFY with
                        // its exposed value; a new request overwrites the earlier subscription.
                        dfuSerialNumberSubscription =
                            dfuTarget.readSerialNumber().map { SerialNumber(it) }
                                .subscribe { newSn ->
                                    send(
                                        Message(
                                            Action.NOTIFY,
                                            Hub.serialNumber,
                                            newSn.expose()
                                        )
                                    )
                                }
                        // OK is returned before the read finishes; the serial number comes back
                        // later through send.
                        return Status.OK
                    }
                }

                Log.w(HubGateWay::class.java.simpleName, "[DISMISSED] Msg: $gdprFriendlyMessageString")
                // The message was logged with its serial payload masked and then dropped.
                return Status.INACTIVE_SUBJECT
            }
        }
        return Status.OK
    }

    // Only connect and disconnect events matter to this gateway.
    override fun onAvailabilityChanged(available: Boolean) {}

    override fun onDiscoveryStarted() {}

    override fun onDiscoveryFinished() {}

    override fun onDiscoveryFailed() {}

    override fun onDevicesDiscovered(peripherals: MutableCollection<out PeripheralIdentifier>) {}

    override fun onPeripheralConnected(peripheral: IPeripheral) {
        if (peripheral.peripheralType == PeripheralType.COBI_PRO || peripheral.peripheralType == PeripheralType.COBI_AIR) {
            // Every bus message from this hub is re-published through the gateway until the hub
            // disconnects or another hub connects.
            hub = peripheral as ICOBIHub
            hub?.let { cobiHub ->
                busMessageSubscription?.dispose()
                busMessageSubscription =
                    cobiHub.observeBusMessages().subscribe { send(it) }
            }
        }
    }

    override fun onPeripheralDisconnected(peripheral: IPeripheral) {
        if (peripheral.peripheralType == PeripheralType.COBI_PRO || peripheral.peripheralType == PeripheralType.COBI_AIR) {
            // A disconnect from a hub other than the current one changes nothing.
            if (peripheral == hub) {
                busMessageSubscription?.dispose()
                hub = null
            }
        } else if (peripheral.peripheralType == PeripheralType.COBI_PRO_DFU || peripheral.peripheralType == PeripheralType.COBI_AIR_DFU) {
            dfuSerialNumberSubscription?.dispose()
        }
    }
}
