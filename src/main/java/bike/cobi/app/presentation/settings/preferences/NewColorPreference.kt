/*
 * A support-library Preference that shows a color swatch. The chosen color is kept in a field and
 * is painted onto the background drawable of the selectedColor view each time the row is bound.
 */
package bike.cobi.app.presentation.settings.preferences

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.annotation.ColorInt
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceViewHolder
import android.util.AttributeSet
import bike.cobi.app.R

class NewColorPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.preferenceStyle, defStyleRes: Int = defStyleAttr): Preference(context, attrs, defStyleAttr, defStyleRes) {
    private var colorIndicator: GradientDrawable? = null
    /**
     * Until setColor is called, the swatch is drawn white.
     */
    private var color = Color.WHITE

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)

        // If holder, the view or its background is null, the non-null cast throws. A background of
        // any other type throws ClassCastException.
        colorIndicator = (holder?.findViewById(R.id.selectedColor)?.background as GradientDrawable)
        colorIndicator?.setColor(color)
    }

    /**
     * Only the field is updated here, so the swatch shows the new color only at the next
     * onBindViewHolder.
     */
    fun setColor(@ColorInt color: Int) {
        this.color = color
    }
}
