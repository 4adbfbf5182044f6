/*
 * Exposes one bike's settings to a settings screen as LiveData and writes the user's edits back.
 * Bike name, type and wheel circumference are pushed into MutableLiveData by gateway subscriptions
 * started in init. Most other values are getters that wrap a fresh RxJava stream from a service
 * each time they are read. The store methods send edits to the hub settings service or the
 * gateway. Subscriptions made here are passed to autoClear from ReactiveViewModel.
 */
package bike.cobi.app.presentation.settings.screens

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams
import android.arch.lifecycle.MutableLiveData

import bike.cobi.app.infrastructure.getMinMaxBikeWeight
import bike.cobi.app.infrastructure.utils.EnumResUtil
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.app.presentation.utils.EnumUtil
import bike.cobi.domain.entities.isHalfStep
import bike.cobi.domain.entities.hub.SpeedSource
import bike.cobi.domain.entities.hub.WheelDiameter
import bike.cobi.domain.entities.theming.Theme
import bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService
import bike.cobi.domain.services.peripherals.activehubsettings.BikeWeightWithUnit
import bike.cobi.domain.services.theming.HasExclusiveBranding
import bike.cobi.domain.services.theming.IsUsingOemTheme
import bike.cobi.domain.services.theming.ThemeService
import bike.cobi.domain.services.user.IUserService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Bike
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.types.enums.BikeType
import bike.cobi.util.UnitConverter
import bike.cobi.util.convertToKilogram

import cobi.livedatax.SingleLiveEvent

import com.gojuno.koptional.rxjava2.filterSome

import io.reactivex.BackpressureStrategy
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import kotlin.math.roundToInt

class GeneralBikeSettingsViewModel @Inject constructor(
    private val activeHubSettingsService: ActiveHubSettingsService,
    private val userService: IUserService,
    private val appGateway: MixedGateway,
    private val themeService: ThemeService,
    private val isUsingOemTheme: IsUsingOemTheme,
    private val hasExclusiveBrandingEventSource: HasExclusiveBranding,
    private val unitConverter: UnitConverter
) : ReactiveViewModel() {
    val bikeName = MutableLiveData<String>()

    val shouldOpenOemColorSetting = SingleLiveEvent<Unit>()

    val shouldOpenCobiColorSetting = SingleLiveEvent<Unit>()

    val bikeType = MutableLiveData<BikeType>()

    val hubWheelCircumference = MutableLiveData<Int>()

    /**
     * Each read builds a new LiveData over a new stream, so an observer should read this once and
     * keep the result. BackpressureStrategy.LATEST keeps only the newest theme when the observer
     * lags.
     */
    val bikeTheme: LiveData<Theme>
        get() = LiveDataReactiveStreams.fromPublisher(
            themeService.observeActiveTheme().toFlowable(BackpressureStrategy.LATEST)
        )

    /**
     * filterSome drops empty Optional emissions, so observers only ever see a weight that is
     * present.
     */
    val bikeWeight: LiveData<BikeWeightWithUnit>
        get() = LiveDataReactiveStreams.fromPublisher(
            activeHubSettingsService.observeBikeWeight().filterSome().toFlowable(BackpressureStrategy.LATEST)
        )

    val wheelDiameter: LiveData<WheelDiameter>
        get() = LiveDataReactiveStreams.fromPublisher(
            activeHubSettingsService.observeBikeWheelDiameter().filterSome().toFlowable(BackpressureStrategy.LATEST)
        )

    /**
     * Entries and values both iterate WheelDiameter.values() in the same order, so index i in this
     * array and in diameterListValues names the same constant.
     */
    val diameterListEntries: Array<String>
        get() = WheelDiameter.values().map { EnumResUtil.getName(it) }.toTypedArray()

    val diameterListValues: Array<String>
        get() = EnumUtil.enumArrayToStringArray(WheelDiameter.values())

    val hasExclusiveBranding: LiveData<Boolean>
        get() = LiveDataReactiveStreams.fromPublisher(
            hasExclusiveBrandingEventSource().toFlowable(BackpressureStrategy.LATEST)
        )

    // Half-step weight units use a picker with twice as many entries.
    val maxBikeWeightForPicker: Int
        get() {
            // Half-step units count picker positions in half units. Example: a half-step unit
            // whose maximum is 60.7 gives 60 * 2 = 120, because toInt truncates before doubling.
            val unit = userService.myUser.getWeightUnit()
            return if (unit.isHalfStep()) {
                unit.getMinMaxBikeWeight().second.toInt() * 2
            } else {
                unit.getMinMaxBikeWeight().second.toInt()
            }
        }

    val minBikeWeightForPicker: Int
        get() {
            // Mirrors the maximum: the minimum is truncated, then doubled for half-step units, so
            // both picker ends use the same scale.
            val unit = userService.myUser.getWeightUnit()
            return if (unit.isHalfStep()) {
                unit.getMinMaxBikeWeight().first.toInt() * 2
            } else {
                unit.getMinMaxBikeWeight().first.toInt()
            }
        }

    val riddenDistance: LiveData<String>
        get() = LiveDataReactiveStreams.fromPublisher(
            activeHubSettingsService.observeRiddenDistance()
                .filterSome()
                .map {
                    // The value is multiplied by 1000 because the converter takes meters: 12
                    // becomes 12000 before formatting. A value of zero or less shows "--" and the
                    // unit label instead. The user's distance unit is read again on every
                    // emission.
                    if (it > 0) {
                        unitConverter.getBigDistanceFromMeters(
                            it * 1000L,
                            userService.myUser.getDistanceUnit(),
                            true,
                            0
                        )
                    } else {
                        "-- ${unitConverter.getBigDistanceUnit(userService.myUser.getDistanceUnit())}"
                    }
                }.toFlowable(BackpressureStrategy.LATEST)
        )

    val speedSource: LiveData<SpeedSource>
        get() = LiveDataReactiveStreams.fromPublisher(
            activeHubSettingsService.observeSpeedSource().filterSome().toFlowable(BackpressureStrategy.LATEST)
        )

    /**
     * Built in the same enum order as speedSourceListValues, so the two arrays pair up by index.
     */
    val speedSourceListEntries: Array<String>
        get() = SpeedSource.values().map { EnumResUtil.getName(it) }.toTypedArray()

    val speedSourceListValues: Array<String>
        get() = EnumUtil.enumArrayToStringArray(SpeedSource.values())

    /**
     * The MutableLiveData properties this block posts to are declared above it. Kotlin runs
     * initializers in textual order, so moving those fields below init would leave them null here.
     * postValue lets the gateway callbacks run on any thread.
     */
    init {
        autoClear(appGateway.readAndObserveChanges(Bike.name).subscribe { bikeName.postValue(it.payload()) })
        autoClear(appGateway.readAndObserveChanges(Bike.type).subscribe { bikeType.postValue(it.payload()) })
        autoClear(appGateway.readAndObserveChanges(Motor.wheelCircumference).subscribe { hubWheelCircumference.postValue(it.payload()) })
    }

    /**
     * Unlike the other hub streams, this one has no filterSome, so every emission reaches the
     * LiveData unchanged.
     */
    val isEBike: LiveData<Boolean>
        get() = LiveDataReactiveStreams.fromPublisher(
            activeHubSettingsService.observeHasEDrive().toFlowable(BackpressureStrategy.LATEST)
        )

    /**
     * Only onSuccess is handled. The boolean decides which of the two events fires, and exactly
     * one of them fires per successful result.
     */
    fun onColorPreferenceClicked() {
        autoClear(
            isUsingOemTheme().subscribeBy(
                onSuccess = { isUsingOem ->
                    if (isUsingOem) {
                        shouldOpenOemColorSetting.postValue(Unit)
                    } else {
                        shouldOpenCobiColorSetting.postValue(Unit)
                    }
                }
            )
        )
    }

    /**
     * The stored weight is read only for its unit. firstElement takes the first present weight and
     * completes, and nothing is written if none arrives. Example: half-step unit, picker 151 →
     * 75.5 in that unit → converted to kilograms.
     */
    fun storeBikeWeight(pickerValue: Int) {
        autoClear(
            activeHubSettingsService
                .observeBikeWeight()
                .filterSome()
                .firstElement()
                .subscribe {
                    val valueAsDouble = if (it.unit.isHalfStep()) pickerValue / 2.0 else pickerValue.toDouble()
                    activeHubSettingsService.setBikeWeight(valueAsDouble.convertToKilogram(it.unit))
                }
        )
    }

    fun storeSpeedSource(speedSource: SpeedSource) {
        activeHubSettingsService.setSpeedSource(speedSource)
    }

    /**
     * This value goes to the gateway, not the hub service. roundToInt rounds halves upward, so
     * 2105.5 is written as 2106.
     */
    fun storeWheelCircumference(wheelCircumference: Double) {
        appGateway.write(Motor.wheelCircumference, wheelCircumference.roundToInt())
    }

    fun storeWheelDiameter(wheelDiameter: WheelDiameter) {
        activeHubSettingsService.setBikeWheelDiameter(wheelDiameter)
    }
}
