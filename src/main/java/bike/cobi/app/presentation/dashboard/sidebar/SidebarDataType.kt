/*
 * Lists the kinds of values a dashboard sidebar slot can show, and ties each kind to a string
 * resource.
 */
package bike.cobi.app.presentation.dashboard.sidebar

import android.support.annotation.StringRes

import bike.cobi.app.R

/**
 * resID is an Android string resource id, so callers must resolve it through Resources before they
 * can show it.
 */
enum class SidebarDataType(@StringRes val resID: Int) {
    ROUTE_REMAINING_DISTANCE(R.string.dashboard_route_remaining_distance),
    ROUTE_REMAINING_TIME(R.string.dashboard_route_remaining_time),
    ROUTE_TIME_AT_ARRIVAL(R.string.dashboard_route_time_at_arrival),

    TRIP_TOTAL_DISTANCE(R.string.dashboard_trip_total_distance),
    TRIP_TOTAL_DURATION(R.string.dashboard_trip_total_duration),
    TRIP_TOTAL_ELEVATION_GAIN(R.string.dashboard_trip_total_elevation_gain),
    SLOPE(R.string.dashboard_slope),
    TRIP_AVERAGE_SPEED(R.string.dashboard_avg_speed),
    SPEED_CURRENT(R.string.dashboard_speed),

}
