/*
 * Publishes the e-bike drive mode state to the dashboard as LiveData, drawn from the app state
 * store and from motor readings through the gateway. Each stream is set up once in init and
 * registered with autoClear. Values are published with postValue, which hands them to the main
 * thread from whatever thread emits.
 */
package bike.cobi.app.presentation.dashboard

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.AppState
import bike.cobi.domain.services.ebike.SpeakDriveModeChangesWhileRiding
import bike.cobi.domain.services.ebike.isCruiseControlActive
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.types.bitfields.MotorCondition
import bike.cobi.rxstatestore.IStore
import cobi.livedatax.mutableLiveData
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class DriveModeViewModel
@Inject constructor(
    gateway: MixedGateway,
    appStateStore: IStore<AppState>,
    speakDriveModeChangesWhileRiding: SpeakDriveModeChangesWhileRiding
) : ReactiveViewModel() {

    companion object {
        // Offset that leaves the OFF drive mode out of the drive mode count and index.
        private const val IGNORE_DRIVE_MODE_OFF = 1
    }

    // Zero-based among the modes other than OFF, so a drive mode index of 2 is posted as 1.
    val activeDriveModeIndex = MutableLiveData<Int>()
    val activeDriveMode = mutableLiveData<ActiveDriveMode>(ValidDriveMode())
    // Leaves out OFF, so four available drive modes are posted as 3.
    val driveModeCount = MutableLiveData<Int>()
    val tripDataDriveModeVisibility = MutableLiveData<Boolean>()

    init {
        appStateStore
            .observeDistinct(AppState::availableDriveModes)
            .map { drivemodes -> drivemodes - IGNORE_DRIVE_MODE_OFF }
            .subscribe(driveModeCount::postValue)
            .autoClear()

        // combineLatest emits only after both sources have produced a value, and after that on
        // every change of either source.
        Observables.combineLatest(
            gateway.readAndObserveChanges(Motor.autoMovementControl)
                .map { it.payload() }
                .map { it.isCruiseControlActive() }
                .toObservable(),
            appStateStore.observeDistinct(AppState::availableDriveModes)
        )
            .subscribe { (cruiseControlActive, driveModeCount) ->
                updateTripDataDriveModeVisibility(cruiseControlActive, driveModeCount)
            }
            .autoClear()

        Observables.combineLatest(
            gateway.readAndObserveChanges(Motor.condition).toObservable(),
            appStateStore.observeDistinct(AppState::driveMode)
        )
            .subscribe { (motorCondition, driveMode) ->
                if (motorCondition.hasPayload()
                    && motorCondition.payload()
                        .any { it == MotorCondition.HOT || it == MotorCondition.LOW_BATTERY }) {
                    // The index is still posted in the invalid case, so the selected position
                    // stays current while the mode is shown as unusable.
                    activeDriveMode.postValue(InvalidDriveMode)
                    activeDriveModeIndex.postValue(driveMode.index - IGNORE_DRIVE_MODE_OFF)
                } else {
                    activeDriveMode.postValue(ValidDriveMode(driveMode))
                    activeDriveModeIndex.postValue(driveMode.index - IGNORE_DRIVE_MODE_OFF)
                }
            }
            .autoClear()

        speakDriveModeChangesWhileRiding()
            .autoClear()
    }

    // Receives the raw count of available modes and removes OFF itself.
    private fun updateTripDataDriveModeVisibility(
        isCruiseControlActive: Boolean,
        driveModeCount: Int
    ) {
        // With cruise control off, two available modes give 1 > 0, so the mode is shown, while one
        // mode gives 0 and hides it.
        val visibilityOfDriveMode = !isCruiseControlActive && driveModeCount - IGNORE_DRIVE_MODE_OFF > 0
        tripDataDriveModeVisibility.postValue(visibilityOfDriveMode)
    }
}
