/*
 * Callbacks for map taps, long presses, touch up and down, and rotation bearing.
 */
package bike.cobi.app.presentation.modules.navigation

import bike.cobi.domain.entities.geo.Coordinate

interface MapViewListener {
    fun onMapSingleTap()

    fun onMapLongPress(coordinate: Coordinate)

    fun onMapActionUp()

    fun onMapActionDown()

    fun onMapRotation(bearing: Float)
}
