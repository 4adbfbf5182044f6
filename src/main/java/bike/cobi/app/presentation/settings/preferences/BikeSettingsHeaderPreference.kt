/*
 * A settings-list header row that shows a bike-type picture, a distance-ridden text, an optional
 * logo drawn from SVG markup and a background color. Each setter stores its value in a field and
 * also pushes it to the matching view if that view has been bound. onBindViewHolder looks the
 * views up again and replays every stored value, so setters may run before or after the row is
 * bound.
 */
package bike.cobi.app.presentation.settings.preferences

import android.content.Context
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceViewHolder
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import bike.cobi.app.R
import bike.cobi.app.presentation.setSvgContent
import bike.cobi.domain.entities.hub.BikeType

class BikeSettingsHeaderPreference @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.preferenceStyle,
        defStyleRes: Int = defStyleAttr
) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    @ColorInt
    private var backgroundColor: Int = 0
    private var backgroundResource: View? = null
    private var bikeTypeImage: ImageView? = null
    @DrawableRes
    private var bikeTypeResource: Int = 0
    private var distanceRiddenView: TextView? = null
    private var oemLogoImage: ImageView? = null
    private var oemLogoSvg: String? = null
    /**
     * Null means neither setOEMLogoSVG nor clearOEMLogo has run, so binding leaves the logo's
     * visibility as the layout defines it.
     */
    private var oemLogoVisible: Boolean? = null
    private var distanceRiddenText: String = ""

    init {
        // Set in init so the row inflates the header layout instead of the default preference
        // layout.
        layoutResource = R.layout.new_settings_header
    }

    @DrawableRes
    private fun getBackgroundResForBikeType(bikeType: BikeType): Int = when (bikeType) {
        BikeType.MTB -> R.drawable.bike_types_background_visual_mtb
        BikeType.ROAD -> R.drawable.bike_types_background_visual_race
        BikeType.URBAN -> R.drawable.bike_types_background_visual_urban
        BikeType.TREKKING -> R.drawable.bike_types_background_visual_trekking
        else -> R.drawable.bike_types_background_visual_city
    }

    fun clearOEMLogo() {
        // setOEMLogoSVG always marks the logo visible, so the hiding below must come after this
        // call or the logo would stay shown.
        setOEMLogoSVG("")
        oemLogoVisible = false
        oemLogoImage?.isVisible = false
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        // The view references cached here are the ones the setters update; until the first bind
        // they are null and the setters only store values.
        super.onBindViewHolder(holder)

        bikeTypeImage = holder?.findViewById(R.id.bikeTypeVisualView) as ImageView
        oemLogoImage = holder?.findViewById(R.id.oemLogo) as ImageView
        distanceRiddenView = holder?.findViewById(R.id.distanceTextView) as TextView
        backgroundResource = holder?.itemView

        // Replays values stored by setters called before this bind, so the new views show the
        // current state.
        bikeTypeImage?.setImageResource(bikeTypeResource)
        distanceRiddenView?.text = distanceRiddenText
        oemLogoImage?.let { it.setSvgContent(oemLogoSvg) }
        // Skipped while the flag is null, so an untouched preference keeps the layout's own logo
        // visibility.
        oemLogoVisible?.let { visible -> oemLogoImage?.isVisible = visible }
        backgroundResource?.setBackgroundColor(backgroundColor)
    }

    fun setBikeType(bikeType: BikeType) {
        bikeTypeResource = getBackgroundResForBikeType(bikeType)
        bikeTypeImage?.setImageResource(bikeTypeResource)
    }

    fun setDistanceRidden(distanceText: String) {
        distanceRiddenText = distanceText
        distanceRiddenView?.text = distanceRiddenText
    }

    fun setHeaderBackgroundColor(@ColorInt color: Int) {
        backgroundColor = color
        backgroundResource?.setBackgroundColor(backgroundColor)
    }

    fun setOEMLogoSVG(oemLogoSvg: String) {
        this.oemLogoSvg = oemLogoSvg
        oemLogoImage?.let { it.setSvgContent(this.oemLogoSvg) }
        oemLogoVisible = true
        oemLogoImage?.isVisible = true
    }
}
