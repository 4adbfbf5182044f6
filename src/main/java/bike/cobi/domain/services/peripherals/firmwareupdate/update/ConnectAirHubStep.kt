/*
 * Connects to the COBI_AIR hub whose serial number matches the given one, as one step of a
 * firmware update that reports its progress as a stream of step states. start first checks
 * peripherals that are already connected: a connected air hub has its serial read through the
 * gateway, and the step either finishes or forgets that hub and falls back to discovery. During
 * discovery a listener connects a hub that advertises the wanted serial directly, connects a hub
 * that advertises no serial and then checks it, and ignores hubs that advertise another serial.
 * Every inner subscription goes into one shared CompositeDisposable, which is cleared when the
 * returned Observable is disposed.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.IPeripheral
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.AbstractConnectivityListener
import bike.cobi.domain.plugins.connectivity.IConnectivityListener
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.getAirAdvertisementInformation
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class ConnectAirHubStep(private val connectivityPlugin: IConnectivityPlugin, private val appGateway: MixedGateway, private val serialNumber: SerialNumber) : IFirmwareUpdateStep {
    /**
     * Shared by start and every listener callback, so all pending reads and connects are cancelled
     * together on dispose.
     */
    private var subscriptions = CompositeDisposable()
    private fun createConnectivityListener(emitter: ObservableEmitter<FirmwareUpdateStepState>): IConnectivityListener = object : AbstractConnectivityListener() {
        override fun onPeripheralConnected(peripheral: IPeripheral?) {
            // Any COBI_AIR connection triggers a serial check, but only a match emits, so a wrong
            // hub leaves the stream waiting.
            if (peripheral != null && peripheral.peripheralType == PeripheralType.COBI_AIR) {
                emitter.onNext(Running(0f))
                val subscription = appGateway.readAndObserveChanges(Hub.serialNumber).firstOrError()
                        .map { SerialNumber(it.payload()) == serialNumber }
                        .subscribe({ result ->
                            if (result) {
                                emitter.onNext(Finished(peripheral.peripheralIdentifier))
                            }
                        })
                subscriptions.add(subscription)
            }
        }

        override fun onDevicesDiscovered(peripherals: Collection<PeripheralIdentifier>) {
            // Only the first COBI_AIR identifier in each batch is examined, and the others in that
            // batch are ignored.
            val airIdentifier = peripherals.firstOrNull { it.type == PeripheralType.COBI_AIR } ?: return

            // The right side is null when the advertisement carries no information, so that case
            // never matches and goes to the else branch.
            if (serialNumber == airIdentifier.getAirAdvertisementInformation()?.serialNumber) {
                emitter.onNext(Running(0f))
                //we found the hub
                connectivityPlugin.stopDiscovery()
                // If no peripheral or connection is returned, nothing is emitted even though
                // discovery has already been stopped.
                connectivityPlugin.getPeripheralFromIdentifier(airIdentifier)?.let { air ->
                    air.connect()?.filter { it == IPeripheralConnection.DeviceState.INITIALIZED }?.firstOrError()?.let { connectSingle ->
                        connectSingle.subscribe({ _ ->
                            //wait until connected
                            emitter.onNext(Finished(airIdentifier))
                        }, {
                            // The connection failed or ended before the hub reached INITIALIZED.
                            emitter.onNext(Failed(HubConnectionLost))
                        }).let {
                            subscriptions.add(it)
                        }
                    }
                }
            } else {
                // Only hubs that advertise no serial reach the connect-and-read check below.
                if (airIdentifier.getAirAdvertisementInformation()?.serialNumber != null) {
                    return //the advertised serial number belongs to another hub
                }

                connectivityPlugin.getPeripheralFromIdentifier(airIdentifier)?.let { peripheral ->
                    emitter.onNext(Running(0f))
                    connectivityPlugin.stopDiscovery()
                    val subscription = peripheral.connect()
                            .filter { it == IPeripheralConnection.DeviceState.INITIALIZED }
                            .firstOrError()
                            .flatMap {
                                appGateway
                                        .readAndObserveChanges(Hub.serialNumber).firstOrError()
                                        .map { SerialNumber(it.payload()) == serialNumber }
                            }.subscribe({ result ->
                                if (result) { // the connected hub is the one we want to connect to
                                    emitter.onNext(Finished(airIdentifier))
                                } else { // the connected hub is not the one we want to connect to
                                    // Forgetting the wrong hub before restarting discovery lets
                                    // the same hub be reported and checked again.
                                    connectivityPlugin.forgetPeripheral(airIdentifier)
                                    searchForAirHubs(emitter)
                                }
                            }, {
                                emitter.onNext(Failed(HubConnectionLost))
                            })
                    subscriptions.add(subscription)
                }
            }
        }
    }

    fun searchForAirHubs(emitter: ObservableEmitter<FirmwareUpdateStepState>) {
        val discoveryListener = createConnectivityListener(emitter)

        // A later call replaces this cancellable, and RxJava runs the replaced one, so the
        // previous listener is removed and only one listener stays registered.
        emitter.setCancellable { connectivityPlugin.removeConnectivityListener(discoveryListener) }
        connectivityPlugin.addConnectivityListener(discoveryListener)

        connectivityPlugin.startDiscovery(false)
    }

    @ExperimentalUnsignedTypes
    override fun start(): Observable<FirmwareUpdateStepState> {
        // The block runs once for each subscriber, so every subscription repeats the connected-hub
        // check.
        return Observable.create<FirmwareUpdateStepState> { emitter: ObservableEmitter<FirmwareUpdateStepState> ->
            emitter.onNext(Started)
            // Only the first connected air hub is checked.
            connectivityPlugin.getConnectedPeripherals().firstOrNull { it.peripheralType == PeripheralType.COBI_AIR }?.let { hub ->
                /* if this connectedPeripheral is already our Hub, then we are done and don't have to search for the
                 * Hub again. Otherwise, we still have to do that */
                subscriptions.add(appGateway.readAndObserveChanges(Hub.serialNumber).firstOrError()
                        .map { SerialNumber(it.payload()) == serialNumber }
                        .subscribe { result ->
                            if (result) {
                                // Emitting Running before Finished gives consumers the same
                                // sequence whether the hub was already connected or had to be
                                // found.
                                emitter.onNext(Running(0f))
                                emitter.onNext(Finished(hub.peripheralIdentifier))
                            } else {
                                connectivityPlugin.forgetPeripheral(hub.peripheralIdentifier)
                                searchForAirHubs(emitter)
                            }
                        })
                // Skips discovery for now, and the serial callback starts it only if the serials
                // differ.
                return@create
            }
            searchForAirHubs(emitter)
        }.startWith(NotStarted).takeUntil { it is Finished || it is Failed }
                .doOnDispose {
                    // clear cancels the inner work but keeps the composite usable. For example, a
                    // matching connected hub gives NotStarted, Started, Running(0f), Finished, and
                    // then the stream completes, because takeUntil emits the terminal state before
                    // it ends the stream.
                    subscriptions.clear()
                }
    }
}
