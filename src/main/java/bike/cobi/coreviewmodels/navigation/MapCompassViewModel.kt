/*
 * Holds the map compass state: a click posts a request to turn the map north, and each bearing
 * update shows the compass and posts its counter-rotation.
 */
package bike.cobi.coreviewmodels.navigation

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import cobi.livedatax.mutableLiveData
import javax.inject.Inject

class MapCompassViewModel
   @Inject constructor(
) : ReactiveViewModel() {

    val mapCompassRotation = mutableLiveData(NORTH)
    val alignMapDirectionNorth = MutableLiveData<Unit>()

    val mapCompassVisibility = mutableLiveData(false)

    fun onMapCompassClick() {
        alignMapDirectionNorth.postValue(Unit)
    }

    fun updateMapCompass(bearing: Float) {
        // Visibility only ever becomes true here, on the first bearing update.
        mapCompassVisibility.postValue(true)
        // Rotates against the bearing, e.g. bearing 90 gives 270 and bearing 0 gives 360.
        mapCompassRotation.postValue(FULL_ROTATION - bearing)
    }

    companion object {
        private const val NORTH = 0f
        private const val FULL_ROTATION = 360f
    }
}
