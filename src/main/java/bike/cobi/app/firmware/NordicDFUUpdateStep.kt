/*
 * Runs one Nordic DFU firmware upload as an observable of step states. start first tells the
 * target peripheral to disconnect, waits for the DISCONNECTED state plus a short delay, then
 * registers a progress listener and launches the DFU service. The listener adapter maps library
 * callbacks into Running, Finished and Failed states. Subscribers see NotStarted at once, Started
 * when the upload stage begins, then progress until the stream completes.
 */
package bike.cobi.app.firmware

import android.content.Context

import bike.cobi.domain.entities.connectivity.device.hub.IDFUTarget
import bike.cobi.domain.entities.connectivity.update.firmwarepackage.NrfUpdatePackage
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.firmwareupdate.update.Failed
import bike.cobi.domain.services.peripherals.firmwareupdate.update.Finished
import bike.cobi.domain.services.peripherals.firmwareupdate.update.FirmwareUpdateStepState
import bike.cobi.domain.services.peripherals.firmwareupdate.update.FirmwareUploadError
import bike.cobi.domain.services.peripherals.firmwareupdate.update.HubConnectionLost
import bike.cobi.domain.services.peripherals.firmwareupdate.update.IFirmwareUpdateStep
import bike.cobi.domain.services.peripherals.firmwareupdate.update.NotStarted
import bike.cobi.domain.services.peripherals.firmwareupdate.update.Running
import bike.cobi.domain.services.peripherals.firmwareupdate.update.Started
import bike.cobi.rx.SchedulerFactory

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Predicate

import java.util.concurrent.TimeUnit

import kotlin.ExperimentalUnsignedTypes

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter

@ExperimentalUnsignedTypes
class NordicDFUUpdateStep(internal val context: Context, private val identifier: PeripheralIdentifier, private val connectivityPlugin: IConnectivityPlugin, internal val updatePackage: NrfUpdatePackage, internal val dfuLibraryHelper: DfuLibraryHelper, private val schedulerFactory: SchedulerFactory) : IFirmwareUpdateStep {

    /* Seconds to wait after the target has disconnected before starting the DFU */
    private val connectionDelay = 2L

    /**
     * Only the peripheral lookup and the connection-state observable are obtained when start is
     * called; the disconnect, listener registration and service start happen on subscription, and
     * each new subscription repeats them.
     */
    override fun start(): Observable<FirmwareUpdateStepState> {
        // The nullable cast throws ClassCastException for a peripheral that is not an IDFUTarget,
        // and the !! below throws when no peripheral matches the identifier.
        val updateTarget = connectivityPlugin.getPeripheralFromIdentifier(identifier) as IDFUTarget?

        val disconnectSubscription = Completable.fromAction { updateTarget!!.disconnect() }
                .andThen(updateTarget!!.connection.observeConnectionState())
                .takeUntil(Predicate { state -> state == IPeripheralConnection.DeviceState.DISCONNECTED }).ignoreElements()

        // Emits nothing until a library callback fires; startWith makes Started the first state of
        // this stage once it is subscribed after the disconnect wait.
        val dfuSubscription = Observable.create<FirmwareUpdateStepState> { emitter ->
            val dfuProgressListenerAdapter = this.createDfuProgressListenerAdapter(emitter)

            // Registered before the service starts, so the first callbacks such as process
            // starting are not missed.
            this.dfuLibraryHelper.registerProgressListener(dfuProgressListenerAdapter)
            // Disposal, or the onComplete sent by the adapter, runs this and unregisters the
            // listener, so later DFU runs no longer reach this emitter.
            emitter.setCancellable { this.dfuLibraryHelper.unregisterProgressListener(dfuProgressListenerAdapter) }

            // Uses the identifier reported by the target itself rather than the one passed in,
            // together with the package's zip file; the library runs the upload in
            // NordicDFUService.
            this.dfuLibraryHelper.createServiceInitiator(updateTarget.peripheralIdentifier, this.updatePackage.zipFile)
                    .start(this.context, NordicDFUService::class.java)
        }.startWith(Started)

        // Result order is NotStarted, then, once DISCONNECTED is seen, a 2 second wait on the
        // computation scheduler, then Started and the library states; an error from the disconnect
        // stage is not delayed.
        return disconnectSubscription.delay(connectionDelay, TimeUnit.SECONDS, schedulerFactory.computation).andThen(dfuSubscription).startWith(NotStarted)
    }

    /**
     * Forwards the DFU library's progress callbacks to the emitter as update step states.
     */
    internal fun createDfuProgressListenerAdapter(emitter: ObservableEmitter<FirmwareUpdateStepState>) = object : DfuProgressListenerAdapter() {

        // The library's whole-number percent becomes a float, so 42 emits Running(42.0); speed and
        // part counts are dropped.
        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            emitter.onNext(Running(percent.toFloat()))
        }

        // Reports zero progress when the library begins the process, before any onProgressChanged
        // call.
        override fun onDfuProcessStarting(deviceAddress: String) {
            emitter.onNext(Running(0f))
        }

        // Finished carries the step's own identifier, not the callback's device address;
        // onComplete then ends the stream and triggers the unregister.
        override fun onDfuCompleted(deviceAddress: String) {
            emitter.onNext(Finished(identifier))
            emitter.onComplete()
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            // Bit 0x1000 of the error code picks HubConnectionLost: 0x1005 has the bit set, while
            // 0x0105 does not and becomes FirmwareUploadError.
            if (error and 0x1000 > 0) {
                emitter.onNext(Failed(HubConnectionLost))
            } else {
                emitter.onNext(Failed(FirmwareUploadError))
            }
            // Failures arrive as a Failed value followed by normal completion, never through
            // onError, so subscribers must inspect the last state.
            emitter.onComplete()
        }

    }

}
