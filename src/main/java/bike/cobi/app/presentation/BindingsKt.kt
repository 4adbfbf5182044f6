/*
 * Extension-function binding adapters turn bike types, splash logos and turn-signal states into
 * images or view calls, and a conversion turns Booleans into visibility values. @file:JvmName
 * names the generated class BindingsKt instead of BindingsKtKt. A null value in the image adapters
 * returns early and leaves the current image in place.
 */
@file:JvmName("BindingsKt")

package bike.cobi.app.presentation

import android.databinding.BindingAdapter
import android.databinding.BindingConversion
import android.view.View
import android.widget.ImageView

import bike.cobi.app.R
import bike.cobi.app.infrastructure.utils.EnumResUtil
import bike.cobi.app.presentation.dashboard.DashboardSplashLogo.Cobi
import bike.cobi.app.presentation.dashboard.DashboardSplashLogo
import bike.cobi.app.presentation.dashboard.DashboardSplashLogo.Oem
import bike.cobi.app.presentation.dashboard.TurnSignalViewModel
import bike.cobi.app.presentation.widgets.view.TurnSignalView
import bike.cobi.domain.entities.hub.BikeType

@BindingAdapter("backgroundBikeType")
fun ImageView.setBackgroundBikeType(bikeType: BikeType?) {
    val bikeBackgroundRes =
            when (bikeType) {
                null -> return
                else -> EnumResUtil.getSetupBikeBackgroundDrawable(bikeType)
            }
    setImageResource(bikeBackgroundRes)
}

@BindingAdapter("bikeType")
fun ImageView.setBikeType(bikeType: BikeType?) {
    val bikeIconRes =
        when (bikeType) {
            null -> return
            else -> EnumResUtil.getSetupBikeIconDrawable(bikeType)
        }
    setImageResource(bikeIconRes)
}

@BindingAdapter("dashboardSplashLogo")
fun ImageView.setDashboardSplashLogo(logo: DashboardSplashLogo?) {
    when (logo) {
        null -> return
        // Cobi goes through Bindings.setImageResource with a bundled drawable, while an Oem logo
        // is drawn from its own svgData.
        Cobi -> Bindings.setImageResource(this, R.drawable.ic_logo_splashscreen)
        is Oem -> setSvgContent(logo.svgData)
    }
}

@BindingAdapter("signalType")
fun TurnSignalView.setSignalType(signal: TurnSignalViewModel.SignalType) {
    // Maps each signal type to the lowercase string that setTurnSignal takes, so Right becomes
    // "right".
    val signalString: String =
        when (signal){
            TurnSignalViewModel.SignalType.Left -> "left"
            TurnSignalViewModel.SignalType.Right -> "right"
            TurnSignalViewModel.SignalType.None -> "none"
        }

    setTurnSignal(signalString)
}

/**
 * Lets a Boolean be bound where an Int visibility is expected: false gives GONE, not INVISIBLE.
 */
@BindingConversion
fun Boolean.toViewVisibility(): Int = if (this) View.VISIBLE else View.GONE

private const val HELP_LINK_REVEAL_ANIMATION_DURATION = 500
private const val FULLSCREEN_ANIMATION_SHOW_DURATION = 200
private const val FULLSCREEN_ANIMATION_HIDE_DURATION = 100
