/*
 * Exposes the distance to the next navigation advice as two LiveData strings, a number and its
 * unit, formatted in the current user's distance unit. A listener is registered with the
 * navigation service at construction and removed in onCleared, so updates arrive only during the
 * view model's lifetime. State updates reformat both values, while reaching or aborting the
 * destination clears them. Values are published through postValue, so the callbacks may run on any
 * thread.
 */
package bike.cobi.app.presentation.modules.navigation

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.entities.geo.Route
import bike.cobi.domain.services.navigation.INavigationService
import bike.cobi.domain.services.navigation.NavigationListener
import bike.cobi.domain.services.user.IUserService
import bike.cobi.util.UnitConverter
import javax.inject.Inject

class DestinationDetailsViewModel @Inject constructor(
        private val navigationService: INavigationService,
        private val userService: IUserService,
        private val unitConverter: UnitConverter
) : ReactiveViewModel() {

    val navigationDistance = MutableLiveData<String>()
    val navigationUnits = MutableLiveData<String>()

    private val navigationListener = object : NavigationListener {
        override fun onNavigationStarted(route: Route?) {}

        override fun onReroutingStarted() {}

        override fun onReroutingFinished(newRoute: Route?) {
            navigationUnits.postValue(EMPTY)
        }

        // Only distanceToAdvice is used; the destination distance, time and street name are
        // ignored.
        override fun onUpdateNavigationState(distanceToAdvice: Int, distanceToDestination: Double, timeToDestination: Long, nextStreetName: String?) {
            updateDistanceToTarget(distanceToAdvice)
        }

        override fun onVisualAdviceChanged() {
            /* noop */
        }

        override fun onFreeDriveUpdated(streetName: String?) {
            /* noop */
        }

        override fun onDestinationReached() {
            navigationDistance.postValue(EMPTY)
            navigationUnits.postValue(EMPTY)
        }

        override fun onDestinationAborted() {
            navigationDistance.postValue(EMPTY)
            navigationUnits.postValue(EMPTY)
        }

    }

    init {
        navigationService.addNavigationListener(navigationListener)
    }

    /**
     * The user is read on each update, so a changed distance unit applies to the next value. For
     * example, a distanceToAdvice of 250 is passed as 250.0 to both converter calls.
     */
    private fun updateDistanceToTarget(distanceToAdvice: Int) {
        val user = userService.myUser
        navigationDistance.postValue(unitConverter.getNavigationDistanceFromMeters(
                distanceToAdvice.toDouble(), user.distanceUnit, false))
        navigationUnits.postValue(unitConverter.getNavigationDistanceUnitFromMeters(
                distanceToAdvice.toDouble(), user.distanceUnit))
    }

    public override fun onCleared() {
        super.onCleared()
        navigationService.removeNavigationListener(navigationListener)
    }

    companion object {
        private const val EMPTY = ""
    }
}
