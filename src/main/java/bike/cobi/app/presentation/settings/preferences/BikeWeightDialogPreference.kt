package bike.cobi.app.presentation.settings.preferences

import android.content.Context
import android.support.v7.preference.DialogPreference
import android.util.AttributeSet
import bike.cobi.app.R

/**
 * A dialog preference whose only change is the layout inflated for its dialog; all other dialog
 * behavior comes from DialogPreference unchanged.
 */
class BikeWeightDialogPreference @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.preferenceStyle,
        defStyleRes: Int = defStyleAttr
) : DialogPreference(context, attrs, defStyleAttr, defStyleRes) {

    override fun getDialogLayoutResource(): Int {
        return R.layout.bike_weight_dialog_preference
    }
}
