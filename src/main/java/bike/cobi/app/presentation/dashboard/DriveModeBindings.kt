/*
 * Data-binding adapters pass a count and a selected index to indicator views. Because requireAll
 * is true, an adapter runs only when a layout sets both of its attributes. The count is always set
 * before the selection.
 */
package bike.cobi.app.presentation.dashboard

import android.databinding.BindingAdapter

import bike.cobi.app.presentation.widgets.view.AbstractIndicatorView
import bike.cobi.app.presentation.widgets.view.IndicatorBarView

@BindingAdapter(requireAll = true, value = ["driveModeCount", "selectedDriveMode"])
fun setDriveModeInfo(view: IndicatorBarView, driveModeCount: Int, selectedDriveMode: Int) {
    view.setDriveModeCount(driveModeCount)
    view.setSelectedDriveMode(selectedDriveMode)
}

@BindingAdapter(requireAll = true, value = ["numberOfSegments", "selectedSegment"])
fun setSegmentInfo(view: AbstractIndicatorView, numberOfSegments: Int, selectedSegment: Int) {
    view.setNumberOfSegments(numberOfSegments)
    view.setSelectedSegment(selectedSegment)
}
