/*
 * Provides a components settings screen with hub, drive unit, battery, transmission and e-drive
 * details as LiveData. At construction the view model subscribes to ActiveHubSettingsService
 * streams and one-shot hub queries. Each value is posted into its own MutableLiveData, and for
 * most streams the matching epoch-second timestamp is posted into a private holder for its group.
 * Each group's public last-update LiveData is a MediatorLiveData that recomputes a LastUpdateTime
 * through TimeService whenever that timestamp changes and on a one-minute clock tick. Every
 * subscription is passed to autoClear from ReactiveViewModel.
 */
package bike.cobi.app.presentation.settings.screens

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData

import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.app.presentation.utils.ViewUtil
import bike.cobi.domain.ILogHandledError
import bike.cobi.domain.services.LastUpdateTime
import bike.cobi.domain.services.TimeService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService
import bike.cobi.domain.services.preferences.PartNumberFormatService
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition

import com.gojuno.koptional.rxjava2.filterSome

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * The init block runs inside this constructor, before the injection adapter injects the
 * ReactiveViewModel supertype members.
 */
class ComponentsSettingViewModel @Inject constructor(
        private val activeHubSettingsService: ActiveHubSettingsService,
        private val peripheralBookmarkingService: PeripheralBookmarkingService,
        private val logHandledError: ILogHandledError,
        private val timeService: TimeService,
        private val partNumberFormatService: PartNumberFormatService
) : ReactiveViewModel() {

    /*
     * Hub
     */
    val isAIRHub = MutableLiveData<Boolean>()
    /**
     * Hub identity values come from one-shot queries in setupHubInformation and carry no
     * timestamp.
     */
    val hubSerialNumber = MutableLiveData<String>()
    val hubPartNumber = MutableLiveData<String>()
    val hubFirmwareVersion = MutableLiveData<String>()

    /**
     * The hub battery stream posts this together with hubLastValueUpdateEpochSeconds, so a new
     * battery value also moves the hub last-update time.
     */
    val hubBatteryCharge = MutableLiveData<BatteryCondition>()

    /**
     * Latest hub timestamp in epoch seconds, kept private and read only by the hubLastValueUpdate
     * mediator.
     */
    private val hubLastValueUpdateEpochSeconds = MutableLiveData<Long>()
    /**
     * Has no value until a timestamp has been posted, because both of its sources skip a null
     * timestamp.
     */
    val hubLastValueUpdate = MediatorLiveData<LastUpdateTime>()

    /*
     * Drive
     */
    val driveUnitType = MutableLiveData<String>()
    /**
     * Holds the power-on time already formatted with its hour unit, not as a number.
     */
    val driveUnitPowerOnTime = MutableLiveData<String>()
    val driveUnitFirmwareVersion = MutableLiveData<String>()
    val driveUnitPartNumber = MutableLiveData<String>()
    val driveUnitSerialNumber = MutableLiveData<String>()

    /**
     * Five drive streams all write this one holder, so the drive last-update time follows
     * whichever stream posted most recently, not the largest timestamp.
     */
    private val driveUnitLastValueUpdateEpochSeconds = MutableLiveData<Long>()
    val driveUnitLastValueUpdate = MediatorLiveData<LastUpdateTime>()

    /*
     * Primary Battery
     */
    val hasPrimaryBattery = MutableLiveData<Boolean>()
    val primaryBatteryType = MutableLiveData<String>()
    val primaryBatteryCondition = MutableLiveData<BatteryCondition>()
    val primaryBatteryFirmwareVersion = MutableLiveData<String>()
    val primaryBatteryPartNumber = MutableLiveData<String>()
    val primaryBatterySerialNumber = MutableLiveData<String>()
    val primaryBatteryChargerFirmwareVersion = MutableLiveData<String>()

    /**
     * Six primary battery detail streams share this holder, and the last post wins.
     */
    private val primaryBatteryLastValueUpdateEpochSeconds = MutableLiveData<Long>()
    val primaryBatteryLastValueUpdate = MediatorLiveData<LastUpdateTime>()

    /*
     * Secondary Battery
     */
    val hasSecondaryBattery = MutableLiveData<Boolean>()
    val secondaryBatteryType = MutableLiveData<String>()
    val secondaryBatteryCondition = MutableLiveData<BatteryCondition>()
    val secondaryBatteryFirmwareVersion = MutableLiveData<String>()
    val secondaryBatteryPartNumber = MutableLiveData<String>()
    val secondaryBatterySerialNumber = MutableLiveData<String>()
    val secondaryBatteryChargerFirmwareVersion = MutableLiveData<String>()

    private val secondaryBatteryLastValueUpdateEpochSeconds = MutableLiveData<Long>()
    val secondaryBatteryLastValueUpdate = MediatorLiveData<LastUpdateTime>()

    /*
     * Transmission
     */
    val transmissionType = MutableLiveData<String>()
    /**
     * This flag stream has no timestamp, so only transmissionType moves the transmission
     * last-update time.
     */
    val hasAutomaticTransmission = MutableLiveData<Boolean>()

    private val transmissionLastValueUpdateEpochSeconds = MutableLiveData<Long>()
    val transmissionLastValueUpdate = MediatorLiveData<LastUpdateTime>()

    /*
     * E-Drive
     */
    val hasEDrive = MutableLiveData<Boolean>()

    /**
     * Subscriptions start first and the mediators are wired last. No timestamp is lost, because
     * once a mediator has an active observer it picks up the current value of its holder.
     */
    init {
        setupHubInformation()
        setupAppGatewayInformation()
        setupLastUpdateTimeUpdaters()
    }

    /**
     * Each call builds a separate LiveData over its own one-minute interval. Callers ignore the
     * emitted counts, and LATEST keeps only the newest tick when the consumer falls behind.
     * LiveDataReactiveStreams subscribes only while the LiveData is active, so ticks run only
     * while its mediator is observed.
     */
    private fun getClockTick(): LiveData<Long> {
        return LiveDataReactiveStreams.fromPublisher(
                Observable.interval(1, TimeUnit.MINUTES).toFlowable(BackpressureStrategy.LATEST)
        )
    }

    /**
     * A null timestamp leaves the previous LastUpdateTime in place, e.g. a clock tick before any
     * drive stream has emitted changes nothing. This uses setValue, so it must run on the main
     * thread, where mediator source callbacks are delivered.
     */
    private fun setLiveDataLastUpdateTimeFromEpochSeconds(
            liveData: MutableLiveData<LastUpdateTime>,
            epochSeconds: Long?) {
        if (epochSeconds != null) {
            liveData.value = timeService.getLastUpdateTimeFromTimestamp(epochSeconds)
        }
    }

    private fun setupAppGatewayInformation() {
        setupDriveInformation()
        setupPrimaryBatteryInformation()
        setupSecondaryBatteryInformation()

        // Battery level and timestamp arrive as a pair, and both are posted so the hub mediator
        // sees the new time.
        activeHubSettingsService.observeInternalHubBatteryLevelAndTimestamp().subscribe {
            hubBatteryCharge.postValue(it.first)
            hubLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()

        activeHubSettingsService.observeTransmissionInterfaceIdAndTimestamp().subscribe {
            // Shows only the name of the interface id, not the id itself.
            transmissionType.postValue(it.first.name)
            transmissionLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()

        // The has-transmission and has-e-drive flags come without timestamps and update no
        // last-update time.
        activeHubSettingsService.observeHasTransmission().subscribe {
            hasAutomaticTransmission.postValue(it)
        }.autoClear()

        activeHubSettingsService.observeHasEDrive().subscribe {
            hasEDrive.postValue(it)
        }.autoClear()
    }

    private fun setupDriveInformation() {
        activeHubSettingsService.observeDriveTypeAndTimestamp().subscribe {
            driveUnitType.postValue(it.first)
            driveUnitLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()

        activeHubSettingsService.observeDrivePowerOnTimeAndTimestamp().subscribe {
            // Formats with the default locale, e.g. a first value of 120 gives "120 " followed by
            // the unit_h string resource.
            driveUnitPowerOnTime.postValue("%d %s".format(it.first, ViewUtil.getString(R.string.unit_h)))
            driveUnitLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()

        activeHubSettingsService.observeDrivePartNumberAndTimestamp().subscribe {
            // Raw part numbers go through partNumberFormatService before display, as they do for
            // the hub and both batteries.
            driveUnitPartNumber.postValue(partNumberFormatService.formatPartNumber(it.first))
            driveUnitLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()

        activeHubSettingsService.observeDriveSerialNumberAndTimestamp().subscribe {
            driveUnitSerialNumber.postValue(it.first)
            driveUnitLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()

        // The firmware version also writes the shared drive timestamp.
        activeHubSettingsService.observeDriveFirmwareVersionAndTimestamp().subscribe {
            driveUnitFirmwareVersion.postValue(it.first)
            driveUnitLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()
    }

    private fun setupHubInformation() {
        // isAIRHub is true only for COBI_AIR; an empty optional maps to null and so gives false.
        peripheralBookmarkingService.getActiveHubTypeRx().map {
            it.toNullable() == PeripheralType.COBI_AIR
        }.subscribe(isAIRHub::postValue).autoClear()

        // filterSome drops an absent value, so onSuccess runs at most once and only with a present
        // serial number. Errors go to logHandledError and nothing is posted for them.
        activeHubSettingsService.getSerialNumber()
                .filterSome()
                .subscribeBy(
                        onError = logHandledError::invoke,
                        onSuccess = { hubSerialNumber.postValue(it.expose()) })
                .autoClear()

        activeHubSettingsService.getPartNumber()
                .filterSome()
                .subscribeBy(
                        onError = logHandledError::invoke,
                        onSuccess = { hubPartNumber.postValue(partNumberFormatService.formatPartNumber(it)) })
                .autoClear()

        // The firmware version is posted unformatted, unlike the part number.
        activeHubSettingsService.getFirmwareVersion()
                .filterSome()
                .subscribeBy(
                        onError = logHandledError::invoke,
                        onSuccess = { hubFirmwareVersion.postValue(it) })
                .autoClear()
    }

    private fun setupLastUpdateTimeUpdaters() {
        // Each mediator has two sources. The epoch holder recomputes at once with the new
        // timestamp, and the clock tick recomputes from the holder's current value, so a time
        // derived from an unchanged timestamp is refreshed every minute.
        hubLastValueUpdate.addSource(hubLastValueUpdateEpochSeconds) { setLiveDataLastUpdateTimeFromEpochSeconds(hubLastValueUpdate, it) }
        hubLastValueUpdate.addSource(getClockTick()) { setLiveDataLastUpdateTimeFromEpochSeconds(hubLastValueUpdate, hubLastValueUpdateEpochSeconds.value) }

        // Each group gets its own getClockTick instance, so up to five intervals run while all
        // five mediators are observed.
        driveUnitLastValueUpdate.addSource(driveUnitLastValueUpdateEpochSeconds) { setLiveDataLastUpdateTimeFromEpochSeconds(driveUnitLastValueUpdate, it) }
        driveUnitLastValueUpdate.addSource(getClockTick()) { setLiveDataLastUpdateTimeFromEpochSeconds(driveUnitLastValueUpdate, driveUnitLastValueUpdateEpochSeconds.value) }

        primaryBatteryLastValueUpdate.addSource(primaryBatteryLastValueUpdateEpochSeconds) { setLiveDataLastUpdateTimeFromEpochSeconds(primaryBatteryLastValueUpdate, it) }
        primaryBatteryLastValueUpdate.addSource(getClockTick()) { setLiveDataLastUpdateTimeFromEpochSeconds(primaryBatteryLastValueUpdate, primaryBatteryLastValueUpdateEpochSeconds.value) }

        secondaryBatteryLastValueUpdate.addSource(secondaryBatteryLastValueUpdateEpochSeconds) { setLiveDataLastUpdateTimeFromEpochSeconds(secondaryBatteryLastValueUpdate, it) }
        secondaryBatteryLastValueUpdate.addSource(getClockTick()) { setLiveDataLastUpdateTimeFromEpochSeconds(secondaryBatteryLastValueUpdate, secondaryBatteryLastValueUpdateEpochSeconds.value) }

        transmissionLastValueUpdate.addSource(transmissionLastValueUpdateEpochSeconds) { setLiveDataLastUpdateTimeFromEpochSeconds(transmissionLastValueUpdate, it) }
        transmissionLastValueUpdate.addSource(getClockTick()) { setLiveDataLastUpdateTimeFromEpochSeconds(transmissionLastValueUpdate, transmissionLastValueUpdateEpochSeconds.value) }
    }

    private fun setupPrimaryBatteryInformation() {
        // The presence flag carries no timestamp and never touches the primary battery last-update
        // time.
        activeHubSettingsService.observeHasPrimaryBattery().subscribe {
            hasPrimaryBattery.postValue(it)
        }.autoClear()

        activeHubSettingsService.observePrimaryBatteryTypeAndTimestamp().subscribe {
            primaryBatteryType.postValue(it.first)
            primaryBatteryLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()

        activeHubSettingsService.observePrimaryBatteryConditionAndTimestamp().subscribe {
            primaryBatteryCondition.postValue(it.first)
            primaryBatteryLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()

        activeHubSettingsService.observePrimaryBatterySerialNumberAndTimestamp().subscribe {
            primaryBatterySerialNumber.postValue(it.first)
            primaryBatteryLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()

        activeHubSettingsService.observePrimaryBatteryPartNumberAndTimestamp().subscribe {
            primaryBatteryPartNumber.postValue(partNumberFormatService.formatPartNumber(it.first))
            primaryBatteryLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()

        activeHubSettingsService.observePrimaryBatteryFirmwareVersionAndTimestamp().subscribe {
            primaryBatteryFirmwareVersion.postValue(it.first)
            primaryBatteryLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()

        // The charger version shares the primary battery timestamp holder like the other detail
        // streams.
        activeHubSettingsService.observePrimaryBatteryChargerVersionAndTimestamp().subscribe {
            primaryBatteryChargerFirmwareVersion.postValue(it.first)
            primaryBatteryLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()
    }

    private fun setupSecondaryBatteryInformation() {
        // Same layout as the primary battery, writing only the secondary LiveData and the
        // secondary timestamp holder.
        activeHubSettingsService.observeHasSecondaryBattery().subscribe {
            hasSecondaryBattery.postValue(it)
        }.autoClear()

        activeHubSettingsService.observeSecondaryBatteryTypeAndTimestamp().subscribe {
            secondaryBatteryType.postValue(it.first)
            secondaryBatteryLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()

        activeHubSettingsService.observeSecondaryBatteryConditionAndTimestamp().subscribe {
            secondaryBatteryCondition.postValue(it.first)
            secondaryBatteryLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()

        activeHubSettingsService.observeSecondaryBatterySerialNumberAndTimestamp().subscribe {
            secondaryBatterySerialNumber.postValue(it.first)
            secondaryBatteryLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()

        activeHubSettingsService.observeSecondaryBatteryPartNumberAndTimestamp().subscribe {
            secondaryBatteryPartNumber.postValue(partNumberFormatService.formatPartNumber(it.first))
            secondaryBatteryLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()

        activeHubSettingsService.observeSecondaryBatteryFirmwareVersionAndTimestamp().subscribe {
            secondaryBatteryFirmwareVersion.postValue(it.first)
            secondaryBatteryLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()

        activeHubSettingsService.observeSecondaryBatteryChargerVersionAndTimestamp().subscribe {
            secondaryBatteryChargerFirmwareVersion.postValue(it.first)
            secondaryBatteryLastValueUpdateEpochSeconds.postValue(it.second)
        }.autoClear()
    }
}
