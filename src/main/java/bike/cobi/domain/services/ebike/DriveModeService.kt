/*
 * Keeps the app state's drive mode information in step with the connected e-bike motor. After
 * initialize, the gateway feeds motor features, supported drive modes and the current drive mode
 * into the store. The features stream sets a flag that later drive mode updates pass to the name
 * resolver. When an active hub with a motor vendor appears, a starting name for drive mode index 0
 * is dispatched.
 */
package bike.cobi.domain.services.ebike

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.SetInitialDriveMode
import bike.cobi.domain.UpdateDriveMode
import bike.cobi.domain.dispatch
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.services.TimeService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.types.bitfields.MotorFeatures
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.neverDispose
import bike.cobi.rxstatestore.IStore
import com.gojuno.koptional.rxjava2.filterSome
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Mockable
class DriveModeService @Inject constructor(private val gateway: MixedGateway,
                                           private val hubSettingsPlugin: ICOBIHubSettingsPlugin,
                                           private val timeService: TimeService,
                                           private val driveModeNameResolver: IDriveModeNameResolver,
                                           private val appStateStore: IStore<AppState>,
                                           private val bookmarkingService: PeripheralBookmarkingService,
                                           private val schedulerFactory: SchedulerFactory) {
    /**
     * Written by the features subscription and read when naming a drive mode; until features
     * arrive, names are resolved as if the motor lacks the EMTB feature.
     */
    private var hasEMtbMode = false

    /**
     * Resolves a display name from the vendor, the mode index and the EMTB flag, then dispatches
     * it stamped with the current time.
     */
    private fun updateDriveMode(newDriveMode: Int, vendor: MotorInterfaceId) {
        val driveModeName = driveModeNameResolver.getDriveModeName(vendor, newDriveMode, hasEMtbMode)
        appStateStore.dispatch(UpdateDriveMode(timeService.getCurrentTimeMillis(), newDriveMode, driveModeName))
    }

    /**
     * The subscriptions set up here are never disposed, so calling this again would stack
     * duplicate subscriptions and dispatches.
     */
    fun initialize() {
        // Each time the e-bike becomes ready, reads the three motor values explicitly so the
        // change streams below receive fresh data.
        appStateStore.observeDistinct { it.isEBikeReady }
            .filter { it }
            .subscribe {
                gateway.read(Motor.features)
                gateway.read(Motor.supportedDriveModes)
                gateway.read(Motor.driveMode)
            }.neverDispose()

        gateway.readAndObserveChanges(Motor.features)
            .map { it.payload() }
            .subscribe { motorFeatures -> hasEMtbMode = motorFeatures.contains(MotorFeatures.EMTB) }
            .neverDispose()

        gateway.readAndObserveChanges(Motor.supportedDriveModes)
            .map { it.payload().toInt() }
            .subscribe { driveModes -> appStateStore.setState { it.copy(availableDriveModes = driveModes) } }
            .neverDispose()

        // A drive mode change is dropped when the active hub's engine vendor resolves to null.
        gateway.readAndObserveChanges(Motor.driveMode)
            .map { it.payload().toInt() }
            .subscribe { newDriveMode ->
                hubSettingsPlugin.getEngineVendor(bookmarkingService.activeCOBIHub)
                    ?.let { vendor -> updateDriveMode(newDriveMode, vendor) }
            }.neverDispose()

        // Hubs whose vendor is NONE are skipped, and the subscription is made on the IO scheduler.
        bookmarkingService.activeCOBIHubRx.filterSome()
            .map { hub -> hubSettingsPlugin.getEngineVendor(hub) }
            .filter { engineVendor -> engineVendor != MotorInterfaceId.NONE }
            .map { engineVendor -> SetInitialDriveMode(driveModeNameResolver.getDriveModeName(engineVendor, 0)) }
            .subscribeOn(schedulerFactory.io)
            .subscribe(appStateStore::dispatch)
            .neverDispose()
    }
}
