/*
 * A preference row that shows an inspection's due distance, due date and remaining text, with an
 * indicator image beside the remaining text. The setters store text in fields and write it
 * straight to the views once they are bound, and onBindViewHolder fetches the views and copies the
 * stored values into them. Setting the remaining text shows the indicator, and
 * clearInspectionDueDays empties that text and hides it.
 */
package bike.cobi.app.presentation.settings.preferences

import android.content.Context
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceViewHolder
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import bike.cobi.app.R

class BikeSettingsInspectionDuePreference @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.preferenceStyle,
        defStyleRes: Int = defStyleAttr
) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    private var inspectionDueDateView: TextView? = null
    private var inspectionDueDistanceView: TextView? = null
    private var inspectionDueIndicatorView: ImageView? = null
    private var inspectionDueRemainingView: TextView? = null

    private var inspectionDueDistanceText: String = ""
    private var inspectionDueDateText: String = ""
    private var inspectionDueRemainingText: String = ""
    /**
     * Null until set or cleared, which makes binding leave the indicator's visibility to the
     * layout.
     */
    private var inspectionDueIndicatorVisible: Boolean? = null

    init {
        // Assigned at construction so the inflated row uses the inspection-due layout.
        layoutResource = R.layout.bike_settings_inspection_due
    }


    fun clearInspectionDueDays() {
        // Clears the stored text as well as the view, so a later rebind does not bring the old
        // remaining text back.
        inspectionDueRemainingText = ""
        inspectionDueRemainingView?.text = inspectionDueRemainingText
        inspectionDueIndicatorVisible = false
        inspectionDueIndicatorView?.isVisible = false
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)

        // Each view is fetched and filled from its stored field straight away, so text set before
        // the row was bound still appears.
        inspectionDueDistanceView = holder?.findViewById(R.id.inspectionDueDistanceView) as TextView
        inspectionDueDistanceView?.text = inspectionDueDistanceText

        inspectionDueRemainingView = holder?.findViewById(R.id.inspectionDueDaysView) as TextView
        inspectionDueRemainingView?.text = inspectionDueRemainingText

        inspectionDueDateView = holder?.findViewById(R.id.inspectionDueDateView) as TextView
        inspectionDueDateView?.text = inspectionDueDateText

        // The indicator's visibility follows the state kept by clearInspectionDueDays and
        // setInspectionDueRemaining.
        inspectionDueIndicatorView = holder?.findViewById(R.id.inspectionDueIndicatorView) as ImageView
        inspectionDueIndicatorVisible?.let { inspectionDueIndicatorView?.isVisible = it }
    }

    fun setInspectionDueDate(dueDate: String) {
        inspectionDueDateText = dueDate
        inspectionDueDateView?.text = inspectionDueDateText
    }

    fun setInspectionDueDistance(dueDistance: String) {
        inspectionDueDistanceText = dueDistance
        inspectionDueDistanceView?.text = inspectionDueDistanceText
    }

    fun setInspectionDueRemaining(remaininingText: String) {
        inspectionDueRemainingText = remaininingText
        inspectionDueRemainingView?.text = inspectionDueRemainingText
        // The flag is stored as well as applied, so the indicator stays shown after the row is
        // rebound.
        inspectionDueIndicatorVisible = true
        inspectionDueIndicatorView?.isVisible = true
    }
}
