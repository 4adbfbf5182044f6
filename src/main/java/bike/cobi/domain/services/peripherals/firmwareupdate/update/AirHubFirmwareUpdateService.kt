/*
 * Runs a multi-step firmware update of an air hub as a small state machine kept in a store.
 * startUpdate checks for and downloads firmware, then startUpdateWith seeds the store with a
 * current step and a queue of pending steps. The first pipeline in init reacts to each new current
 * step by building and starting the matching step object. Each step's Running, Finished or Failed
 * result either updates the overall progress in the app state, advances the queue through
 * startNextStepOrFinish, or records the failure. A second pipeline feeds step transitions to the
 * remaining-time estimator, and both pipelines live for the whole life of the service.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.entities.connectivity.update.firmwarepackage.AirFirmwareUpdatePackage
import bike.cobi.domain.entities.connectivity.update.firmwarepackage.NrfUpdatePackage
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.neverDispose
import bike.cobi.rxstatestore.IStore

import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.gojuno.koptional.rxjava2.filterSome
import com.gojuno.koptional.toOptional

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

/**
 * Shares two stores: stateStore holds the step queue, current step, hub identifier and package,
 * while appStateStore receives the user-visible firmwareUpdateState.
 */
@Mockable
@ExperimentalUnsignedTypes
class AirHubFirmwareUpdateService @Inject constructor(
        private val appStateStore: IStore<AppState>,
        private val stateStore: IStore<FirmwareUpdateServiceState>,
        private val connectivityPlugin: IConnectivityPlugin,
        private val firmwareAvailabilityChecker: HubFirmwareAvailabilityChecker,
        private val nrfUpdateStepCreator: INrfUpdateStepCreator,
        private val remainingTimeEstimator: AirUpdateRemainingTimeEstimator,
        private val appGateway: MixedGateway,
        schedulerFactory: SchedulerFactory,
        private val activeHubSettingsService: ActiveHubSettingsService

) {

    companion object {
        /**
         * retry resubscribes at most this many extra times, so a failing step runs up to three
         * times in all.
         */
        private val MAX_RETRIES = 2L
        /**
         * Step and overall progress are both on a 0 to 100 scale.
         */
        private val PROGRESS_MAX = 100
        /**
         * Converts the estimator's milliseconds to seconds.
         */
        private val MS_IN_S = 1000
    }

    init {

        // switchMap drops the previous serial/package combination when the step changes;
        // combineLatest emits only once both a serial number and a package exist, and any later
        // emission of either builds a fresh step for the same current step.
        stateStore.observeDistinct { it.currentUpdateStep }
                .filterSome()
                .switchMap { currentUpdateStep ->
                    Observables.combineLatest(activeHubSettingsService.getSerialNumber().filterSome().toObservable(),
                            stateStore.observeDistinct { it.updatePackage }
                                    .filterSome()
                    )
                            .map { (activeHubSerialNumber, updatePackage) ->
                                Triple(currentUpdateStep, activeHubSerialNumber, updatePackage)
                            }
                }
                .observeOn(schedulerFactory.io)
                .map { (currentUpdateStep, serialNumber, updatePackage) ->
                    when (currentUpdateStep) {
                        // CONNECT_DFU runs twice per update: first, and again between the two chip
                        // updates.
                        FirmwareUpdateStep.CONNECT_DFU -> createConnectDFUTargetStep(serialNumber)
                        FirmwareUpdateStep.CONNECT_APP -> createConnectAirHubStep(serialNumber)
                        FirmwareUpdateStep.UPDATE_BLE_CHIP -> createNRFUpdateStep(updatePackage.bleChipUpdatePackage)
                        FirmwareUpdateStep.UPDATE_MAIN_CHIP -> createNRFUpdateStep(updatePackage.mainChipUpdatePackage)
                    }
                }
                .flatMap { updateStep ->

                    updateStep.start()
                            .flatMap {
                                // A Failed state is turned into an error so that retry can restart
                                // the same step object.
                                if (it is Failed) {
                                    Observable.error<FirmwareUpdateStepState>(UpdateStepError(it))
                                } else {
                                    Observable.just(it)
                                }
                            }
                            .retry(MAX_RETRIES, { it is UpdateStepError })
                            .onErrorResumeNext(Function<Throwable, Observable<FirmwareUpdateStepState>> {
                                // Once retries are used up, the wrapped Failed state is emitted
                                // again so the subscriber records it instead of the stream ending
                                // in an error.
                                if (it is UpdateStepError) {
                                    Observable.just(it.reason)
                                } else {
                                    Observable.error(it)
                                }
                            })
                }
                .observeOn(schedulerFactory.computation)
                .subscribe { state ->

                    when (state) {
                        is Running -> {
                            // Running reports progress within the current step only; it is
                            // rescaled to the whole update there.
                            updateProgressForStepProgress(state.percentageCompleted)
                        }
                        is Finished -> {
                            // The hub identifier from a finished step is stored for the following
                            // NRF step to target.
                            startNextStepOrFinish(state.hubIdentifier)
                        }
                        is Failed -> {
                            // Failure leaves the pending queue untouched, so no further step
                            // starts.
                            appStateStore.setState {
                                it.copy(
                                        firmwareUpdateState = UpdateFailed(UpdateStepFailed(state.cause))
                                )
                            }
                        }
                        else -> {}
                    }
                }
                .neverDispose()

        // buffer(2, 1) pairs each step with its predecessor, so the first step alone emits
        // nothing. The usual order gives (CONNECT_DFU, UPDATE_BLE_CHIP), (UPDATE_BLE_CHIP,
        // CONNECT_DFU), (CONNECT_DFU, UPDATE_MAIN_CHIP) and (UPDATE_MAIN_CHIP, CONNECT_APP).
        stateStore.observeDistinct { it.currentUpdateStep }
                .filterSome()
                .buffer(2, 1)
                .map { it[0] to it[1] }
                .subscribe { (prev, current) ->
                    when (current) {
                        FirmwareUpdateStep.UPDATE_BLE_CHIP -> {
                            remainingTimeEstimator.dispatchStartOfNrfUpdate()
                        }
                        FirmwareUpdateStep.UPDATE_MAIN_CHIP -> {
                            remainingTimeEstimator.dispatchEndOfNrfToMcuTransition()
                        }
                        FirmwareUpdateStep.CONNECT_DFU -> {
                            // Only the CONNECT_DFU that follows the BLE chip update starts the
                            // chip-to-chip transition timing; the initial CONNECT_DFU has no
                            // predecessor.
                            if (prev == FirmwareUpdateStep.UPDATE_BLE_CHIP) {
                                remainingTimeEstimator.dispatchStartOfNrfToMcuTransition()
                            }
                        }
                        else -> {
                            // Reached for CONNECT_APP, which ends the estimator's tracking.
                            remainingTimeEstimator.dispatchReset()
                        }
                    }

                }.neverDispose()

    }

    private fun createConnectAirHubStep(serialNumber: SerialNumber) = ConnectAirHubStep(connectivityPlugin, appGateway, serialNumber)

    private fun createConnectDFUTargetStep(serialNumber: SerialNumber) = ConnectDFUTargetStep(connectivityPlugin, serialNumber)

    /**
     * Reads the hub identifier that startNextStepOrFinish recorded from the preceding connect
     * step. If it is absent, the exception is raised inside the init pipeline's map.
     */
    private fun createNRFUpdateStep(updatePackage: NrfUpdatePackage): IFirmwareUpdateStep {

        val targetIdentifier = stateStore.state.hubIdentifier.toNullable()
                ?: throw IllegalStateException("Wrong update step order! Must specify a target before updating it!")

        return nrfUpdateStepCreator.createFor(updatePackage, targetIdentifier)
    }

    /**
     * Maps the progress of a single chip update (0 - 100) to the overall progress,
     * weighting each chip by the size of its update file.
     * For other steps the last running percentage is kept.
     */
    private fun getOverallProgressForStepProgress(currentStep: FirmwareUpdateStep,
                                                  stepProgress: Float,
                                                  bleFileSize: Long,
                                                  mcuFileSize: Long,
                                                  appState: AppState): Float {

        // With BLE 300 KB and MCU 700 KB, BLE at 50 gives 150/1000*100 = 15, while MAIN at 50
        // gives (300+350)/1000*100 = 65. The main chip thus starts where the BLE share ends.
        return when (currentStep) {
            FirmwareUpdateStep.UPDATE_BLE_CHIP -> {
                ((stepProgress * bleFileSize).toFloat() / PROGRESS_MAX) / (bleFileSize + mcuFileSize) * PROGRESS_MAX
            }
            FirmwareUpdateStep.UPDATE_MAIN_CHIP -> {
                (bleFileSize +
                        (stepProgress * mcuFileSize).toFloat() / PROGRESS_MAX) / (bleFileSize + mcuFileSize) * PROGRESS_MAX
            }
            else -> appState.firmwareUpdateState.let {

                // Returns from the whole function, keeping the last running percentage during
                // connect steps; otherwise the result is 0.
                if (it is UpdateRunning) {
                    return it.percentage
                }

                0f
            }
        }

    }

    private fun startNextStepOrFinish(hubIdentifier: PeripheralIdentifier) {
        // Pops the head of the pending list and records the hub that just finished, so the next
        // NRF step can target it. An empty list ends the update.
        stateStore.state.pendingUpdateSteps.firstOrNull()?.let {
            // The head is captured before setState so the new current step and the shortened queue
            // stay consistent.
            val newHead = it.toOptional()
            stateStore.setState {
                it.copy(
                        pendingUpdateSteps = it.pendingUpdateSteps.subList(1, it.pendingUpdateSteps.size),
                        currentUpdateStep = newHead,
                        hubIdentifier = hubIdentifier.toOptional())
            }
        } ?: run {
            // An empty queue means CONNECT_APP has just finished.
            appStateStore.setState {
                it.copy(
                        firmwareUpdateState = UpdateFinished
                )
            }
        }
    }

    private fun startUpdateWith(updatePackage: Optional<AirFirmwareUpdatePackage>) {
        // Starts at CONNECT_DFU, followed by BLE chip, CONNECT_DFU, main chip and CONNECT_APP;
        // setting currentUpdateStep is what triggers the init pipeline.
        stateStore.setState {
            it.copy(
                    pendingUpdateSteps = listOf(
                            FirmwareUpdateStep.UPDATE_BLE_CHIP,
                            FirmwareUpdateStep.CONNECT_DFU,
                            FirmwareUpdateStep.UPDATE_MAIN_CHIP,
                            FirmwareUpdateStep.CONNECT_APP),
                    currentUpdateStep = Some(FirmwareUpdateStep.CONNECT_DFU),
                    updatePackage = updatePackage
            )
        }

        // If no air hub is connected in app mode, for example because it is already in DFU, no
        // disconnect watcher is set up.
        val connectedAirHub = connectivityPlugin.connectedPeripherals.firstOrNull { it.peripheralType == PeripheralType.COBI_AIR }
        // Waits for the first DISCONNECTED state only, then calls disconnect once on that same
        // connection.
        connectedAirHub?.observeDeviceState()
                ?.filter { it == IPeripheralConnection.DeviceState.DISCONNECTED }
                ?.firstOrError()
                ?.subscribe { deviceState ->
                    Log.i(AirHubFirmwareUpdateService::class.java.simpleName, "Manually disconnecting to suppress reconnect logic")
                    connectedAirHub.disconnect()
                }
                ?.neverDispose()

    }

    /**
     * Does nothing unless both a current step and an update package are stored.
     */
    private fun updateProgressForStepProgress(percentage: Float) {
        val state = stateStore.state

        state.currentUpdateStep
                .toNullable()
                ?.let { currentStep ->
                    state.updatePackage
                            .toNullable()
                            ?.let { afup ->
                                val overAllProgess = getOverallProgressForStepProgress(currentStep,
                                        percentage,
                                        afup.bleChipUpdatePackage.zipFile.length(),
                                        afup.mainChipUpdatePackage.zipFile.length(),
                                        appStateStore.state)

                                // The estimator receives overall progress and the current step;
                                // its millisecond result is scaled to seconds and stored as an
                                // unsigned value.
                                val remainingTimeInS = remainingTimeEstimator
                                        .estimate(overAllProgess, currentStep) / MS_IN_S

                                appStateStore.setState {
                                    it.copy(firmwareUpdateState = UpdateRunning(percentage = overAllProgess, remainingTimeInSeconds = remainingTimeInS.toUInt()))
                                }

                            }

                }

    }

    /**
     * The result is handled once per subscription; the update starts only on UpdateAvailable.
     */
    fun startUpdate() {

        firmwareAvailabilityChecker
                .checkForUpdateAndDownloadIfAvailableForActiveHub()
                .subscribe { result ->
                    if (result is UpdateAvailable) {

                        val connectedPeripherals = connectivityPlugin.connectedPeripherals

                        // isInDfu is true when any connected peripheral is already of the DFU
                        // type.
                        val isInDfu = connectedPeripherals.firstOrNull { it.peripheralType == PeripheralType.COBI_AIR_DFU } != null

                        appStateStore.setState {
                            it.copy(firmwareUpdateState = UpdateStarted(isInDfu))
                        }

                        startUpdateWith(result.updatePackage.toOptional())

                    } else {
                        // Any result other than UpdateAvailable is reported as
                        // NoFirmwareAvailable.
                        appStateStore.setState {
                            it.copy(firmwareUpdateState = UpdateFailed(NoFirmwareAvailable))
                        }
                    }
                }.neverDispose()
    }


}
