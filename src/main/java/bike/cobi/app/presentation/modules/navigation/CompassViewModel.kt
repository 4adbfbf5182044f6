/*
 * Turns device heading and location updates into a compass reading for the UI. Two streams each
 * pass the latest value at most once per second on the computation scheduler and feed setDegrees.
 * One carries the compass heading, corrected by screen orientation. The other carries the GPS
 * bearing. The two gates pick exactly one source at a time: when both sensors are available,
 * riding selects GPS and anything else selects the compass. setDegrees then posts the whole
 * degree, a formatted bearing string and a direction abbreviation chosen from eight 45-degree
 * segments. It uses postValue because updates arrive off the main thread.
 */
package bike.cobi.app.presentation.modules.navigation

import android.arch.lifecycle.MutableLiveData
import android.content.res.Resources

import bike.cobi.app.R
import bike.cobi.app.infrastructure.ScreenOrientationProvider
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.intelligence.IIntelligenceService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Mobile
import bike.cobi.domain.spec.protocol.types.enums.ActivityType
import bike.cobi.domain.utils.MathUtil
import bike.cobi.rx.SchedulerFactory

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class CompassViewModel @Inject constructor(private val screenOrientationProvider: ScreenOrientationProvider,
                                            private val intelligenceService: IIntelligenceService,
                                            private val resources: Resources,
                                            appGateway: MixedGateway,
                                            schedulerFactory: SchedulerFactory) : ReactiveViewModel() {
    /**
     * Whole degrees, truncated from the float in setDegrees.
     */
    val degrees = MutableLiveData<Int>()
    val degreeText = MutableLiveData<String>()
    val directionText = MutableLiveData<String>()

    init {
        // sample keeps only the newest heading per interval. The screen orientation offset is
        // added before normalizing, so the reading follows how the display is rotated.
        autoClear(appGateway
                .observeChanges(Mobile.heading)
                .observeOn(schedulerFactory.computation)
                .sample(COMPASS_UPDATE_INTERVAL_SECONDS, TimeUnit.SECONDS, schedulerFactory.computation)
                .filter { shouldUseCompassHeading() }
                .map { it.payload().toFloat() }
                .map { MathUtil.normalizeRotation(it + screenOrientationProvider.screenOrientationDegrees) }
                .subscribe { setDegrees(it) })

        // The filter runs after sampling, so a sampled zero bearing means nothing is emitted for
        // that interval.
        autoClear(appGateway
                .observeChanges(Mobile.location)
                .observeOn(schedulerFactory.computation)
                .sample(COMPASS_UPDATE_INTERVAL_SECONDS, TimeUnit.SECONDS, schedulerFactory.computation)
                .filter { shouldUseGPSHeading() }
                .map { it.payload().bearing.toFloat() }
                // a bearing of exactly 0 is treated as "no bearing" and skipped
                .filter { it != 0F }
                .subscribe { setDegrees(it) })
    }

    /**
     * Both getters query the service on every call, so the filters gate on the current state
     * rather than the state at construction.
     */
    private val isLocationAvailable: Boolean
        get() = intelligenceService.isLocationAvailable

    private val isRiding: Boolean
        get() = intelligenceService.lastActivityType == ActivityType.RIDING

    /**
     * toInt truncates, so 22.9 gives 22 and lands in north, while degreeText formats the original
     * float.
     */
    private fun setDegrees(degrees: Float) {
        val degreesInt = degrees.toInt()
        this.degrees.postValue(degreesInt)

        // The float is applied to the resource's format pattern.
        this.degreeText.postValue(resources.getString(R.string.navigation_bearing).format(degrees))
        // North is split across 338..359 and 0..22. The other seven segments are each 45 wide, so
        // together they cover every integer from 0 to 359.
        val directionIndex: Int = when {
            degreesInt in NORTH_SEGMENT_FIRST_QUAD_MIN_DEGREES..NORTH_SEGMENT_FIRST_QUAD_MAX_DEGREES ||
                    degreesInt in NORTH_SEGMENT_FOURTH_QUAD_MIN_DEGREES..NORTH_SEGMENT_FOURTH_QUAD_MAX_DEGREES -> DIRECTION_NORTH_INDEX
            degreesInt in NORTHEAST_SEGMENT_MIN_DEGREES..NORTHEAST_SEGMENT_MAX_DEGREES -> DIRECTION_NORTHEAST_INDEX
            degreesInt in EAST_SEGMENT_MIN_DEGREES..EAST_SEGMENT_MAX_DEGREES -> DIRECTION_EAST_INDEX
            degreesInt in SOUTHEAST_SEGMENT_MIN_DEGREES..SOUTHEAST_SEGMENT_MAX_DEGREES -> DIRECTION_SOUTHEAST_INDEX
            degreesInt in SOUTH_SEGMENT_MIN_DEGREES..SOUTH_SEGMENT_MAX_DEGREES -> DIRECTION_SOUTH_INDEX
            degreesInt in SOUTHWEST_SEGMENT_MIN_DEGREES..SOUTHWEST_SEGMENT_MAX_DEGREES -> DIRECTION_SOUTHWEST_INDEX
            degreesInt in WEST_SEGMENT_MIN_DEGREES..WEST_SEGMENT_MAX_DEGREES -> DIRECTION_WEST_INDEX
            degreesInt in NORTHWEST_SEGMENT_MIN_DEGREES..NORTHWEST_SEGMENT_MAX_DEGREES -> DIRECTION_NORTHWEST_INDEX
            else -> DIRECTION_NORTH_INDEX
        }

        // The index must match the array order, from 0 for north clockwise to 7 for northwest.
        directionText.postValue(resources.getStringArray(R.array.navigation_bearing_abbreviated_names)[directionIndex])
    }

    /**
     * Compass and GPS gates are mutually exclusive. For example, with both sensors available and
     * riding, only GPS passes.
     */
    private fun shouldUseCompassHeading(): Boolean = intelligenceService.isCompassAvailable && (!isRiding || !isLocationAvailable)
    private fun shouldUseGPSHeading(): Boolean = isLocationAvailable && (isRiding || !intelligenceService.isCompassAvailable)

    companion object {
        const val NORTH_SEGMENT_FOURTH_QUAD_MIN_DEGREES = 338
        const val NORTH_SEGMENT_FOURTH_QUAD_MAX_DEGREES = 359
        const val NORTH_SEGMENT_FIRST_QUAD_MIN_DEGREES = 0
        const val NORTH_SEGMENT_FIRST_QUAD_MAX_DEGREES = 22
        const val NORTHEAST_SEGMENT_MIN_DEGREES = 23
        const val NORTHEAST_SEGMENT_MAX_DEGREES = 67
        const val NORTHWEST_SEGMENT_MIN_DEGREES = 293
        const val NORTHWEST_SEGMENT_MAX_DEGREES = 337
        const val EAST_SEGMENT_MIN_DEGREES = 68
        const val EAST_SEGMENT_MAX_DEGREES = 112
        const val WEST_SEGMENT_MIN_DEGREES = 248
        const val WEST_SEGMENT_MAX_DEGREES = 292
        const val SOUTHEAST_SEGMENT_MIN_DEGREES = 113
        const val SOUTHEAST_SEGMENT_MAX_DEGREES = 157
        const val SOUTHWEST_SEGMENT_MIN_DEGREES = 203
        const val SOUTHWEST_SEGMENT_MAX_DEGREES = 247
        const val SOUTH_SEGMENT_MIN_DEGREES = 158
        const val SOUTH_SEGMENT_MAX_DEGREES = 202

        const val DIRECTION_NORTH_INDEX = 0
        const val DIRECTION_NORTHEAST_INDEX = 1
        const val DIRECTION_EAST_INDEX = 2
        const val DIRECTION_SOUTHEAST_INDEX = 3
        const val DIRECTION_SOUTH_INDEX = 4
        const val DIRECTION_SOUTHWEST_INDEX = 5
        const val DIRECTION_WEST_INDEX = 6
        const val DIRECTION_NORTHWEST_INDEX = 7
        const val COMPASS_UPDATE_INTERVAL_SECONDS = 1L
    }
}
