/*
 * Finds a DFU target whose serial number matches the given one, connects to it, and reports
 * progress as a stream of step states. start() first checks an already connected DFU target by
 * reading its serial number. On a match it emits Finished; otherwise it forgets that peripheral
 * and falls back to discovery. Discovery registers a listener that matches targets either by
 * advertised serial number or by a serial number read after connecting. It emits Running then
 * Finished, or Failed on errors. The stream opens with NotStarted, completes at the first Finished
 * or Failed, and clears the shared subscriptions on dispose.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.IPeripheral
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.entities.connectivity.device.hub.IDFUTarget
import bike.cobi.domain.plugins.connectivity.AbstractConnectivityListener
import bike.cobi.domain.plugins.connectivity.IConnectivityListener
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.getAirAdvertisementInformation

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable

import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class ConnectDFUTargetStep(val connectivityPlugin: IConnectivityPlugin, val serialNumber: SerialNumber): IFirmwareUpdateStep {
    /**
     * Shared by every connect attempt of this step and cleared when the stream from start() is
     * disposed, so a retry of the step can use it again.
     */
    private var subscriptions = CompositeDisposable()

    /**
     * Every callback reports through the same emitter, so whichever path matches first ends the
     * stream via takeUntil in start().
     */
    private fun createConnectivityListener(emitter: ObservableEmitter<FirmwareUpdateStepState>): IConnectivityListener {
        return object : AbstractConnectivityListener() {
            override fun onDevicesDiscovered(peripherals: Collection<PeripheralIdentifier>) {
                val identifier = peripherals
                    .firstOrNull { it.type == PeripheralType.COBI_AIR_DFU && it.getAirAdvertisementInformation() != null }
                    ?: return

                val device = identifier.getAirAdvertisementInformation()
                // An advertisement with another serial number is ignored, and discovery keeps
                // running for the next batch.
                if (this@ConnectDFUTargetStep.serialNumber != device?.serialNumber) {
                    return
                }

                emitter.onNext(Running(0f))
                // Discovery is stopped before connecting, and only INITIALIZED states reach
                // Finished. If no peripheral is returned for the identifier, this path emits
                // nothing more.
                connectivityPlugin.stopDiscovery()
                connectivityPlugin.getPeripheralFromIdentifier(identifier)
                    ?.connect()
                    ?.filter { it == IPeripheralConnection.DeviceState.INITIALIZED }
                    ?.subscribe({
                        emitter.onNext(Finished(identifier))
                    }, {
                        emitter.onNext(Failed(HubConnectionLost))
                    })
                    ?.let { subscriptions.add(it) }
            }

            /**
             * Covers DFU targets reported as connected rather than matched by advertisement. A
             * serial mismatch emits nothing, leaving the stream open for other peripherals.
             */
            override fun onPeripheralConnected(peripheral: IPeripheral?) {
                if (peripheral is IDFUTarget) {
                    subscriptions.add(
                        peripheral.connect()
                            .filter { it == IPeripheralConnection.DeviceState.INITIALIZED }
                            .flatMapMaybe { peripheral.readSerialNumber() }
                            .map { SerialNumber(it) == this@ConnectDFUTargetStep.serialNumber}
                            .subscribe({ deviceFound ->
                                if (deviceFound) {
                                    emitter.onNext(Running(0f))
                                    emitter.onNext(Finished(peripheral.peripheralIdentifier))
                                }
                            }, {
                                emitter.onNext(Failed(HubConnectionLost))
                            })
                    )
                }
            }

            override fun onDiscoveryFailed() {
                emitter.onNext(Failed(DiscoveryFailed))
            }
        }
    }

    private fun searchForDFUTargets(emitter: ObservableEmitter<FirmwareUpdateStepState>) {
        val discoveryListener = createConnectivityListener(emitter)
        // Removes the listener when the stream is disposed, including the disposal after takeUntil
        // completes it.
        emitter.setCancellable { connectivityPlugin.removeConnectivityListener(discoveryListener) }
        connectivityPlugin.addConnectivityListener(discoveryListener)
        connectivityPlugin.startDiscovery(false)
    }

    @ExperimentalUnsignedTypes
    override fun start(): Observable<FirmwareUpdateStepState> {
        return Observable.create<FirmwareUpdateStepState> { emitter ->
            emitter.onNext(Started)

            // Only the first connected DFU target is checked; any others are not examined.
            val target = connectivityPlugin.connectedPeripherals.filterIsInstance(IDFUTarget::class.java).firstOrNull()
            if (target != null) {
                subscriptions.add(
                    target.readSerialNumber()
                        .map { SerialNumber(it) == serialNumber }
                        .subscribe({ found ->
                            if (found) {
                                emitter.onNext(Running(0f))
                                emitter.onNext(Finished(target.peripheralIdentifier))
                            } else {
                                // A connected target with a different serial number is forgotten,
                                // then discovery reuses the same emitter.
                                connectivityPlugin.forgetPeripheral(target.peripheralIdentifier)
                                searchForDFUTargets(emitter)
                            }
                        }, {
                            emitter.onNext(Failed(HubConnectionLost))
                        })
                )
            } else {
                searchForDFUTargets(emitter)
            }
        }.startWith(NotStarted)
         .takeUntil { it is Finished || it is Failed }
         .doOnDispose { subscriptions.clear() }

    }
}
