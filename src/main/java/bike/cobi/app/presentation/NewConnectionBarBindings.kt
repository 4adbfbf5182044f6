/*
 * Data-binding adapters that turn connection-bar and hub domain values into images on ImageView
 * subclasses. Each adapter maps the bound value through a when branch to a drawable resource, and
 * some also set visibility, a battery level or a dual-battery flag. Where a status has no picture,
 * the adapter clears the drawable so an old icon is not left showing. The battery adapter is the
 * exception: its null case leaves the view unchanged.
 */
package bike.cobi.app.presentation

import android.databinding.BindingAdapter
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import bike.cobi.app.R
import bike.cobi.domain.connectionbar.BluetoothResetRequired
import bike.cobi.domain.connectionbar.BluetoothTurnedOff
import bike.cobi.domain.connectionbar.CanRideNow
import bike.cobi.domain.connectionbar.Charging
import bike.cobi.domain.connectionbar.FirmwareInconsistent
import bike.cobi.domain.connectionbar.FirmwareUpdateRequired
import bike.cobi.domain.connectionbar.HubBatteryIsCharging
import bike.cobi.domain.connectionbar.HubBatteryState
import bike.cobi.domain.connectionbar.HubNotConnected
import bike.cobi.domain.connectionbar.HubSleeping
import bike.cobi.domain.connectionbar.HubStatus
import bike.cobi.domain.connectionbar.IncompatibilityDetected
import bike.cobi.domain.connectionbar.IncompatibleAppVersion
import bike.cobi.domain.connectionbar.NoBattery
import bike.cobi.domain.connectionbar.NoHubBattery
import bike.cobi.domain.connectionbar.Normal
import bike.cobi.domain.connectionbar.NotYetCheck
import bike.cobi.domain.connectionbar.NrfBricked
import bike.cobi.domain.connectionbar.Outdated
import bike.cobi.domain.connectionbar.PicBricked
import bike.cobi.domain.connectionbar.RecoveryMode
import bike.cobi.domain.connectionbar.ServiceNeeded
import bike.cobi.domain.connectionbar.SystemCheck
import bike.cobi.domain.connectionbar.UnknownError
import bike.cobi.domain.connectionbar.UsbConnected
import bike.cobi.domain.services.peripherals.ErrorLevel
import bike.cobi.home.ConnectionBarStatusIcon
import cobi.bike.coreui.battery.HubCombinedBatteryImageView
import kotlin.ExperimentalUnsignedTypes

@BindingAdapter("connectionBarStatusIcon")
fun ImageView.setConnectionBarStatusIcon(icon: ConnectionBarStatusIcon) {
    // toImageResId yields null only for NONE. The safe call then passes null to setImageDrawable,
    // so NONE removes whatever icon was shown before.
    val iconId = icon.toImageResId()
    setImageDrawable(iconId
            ?.let { ContextCompat.getDrawable(context, it) })
}

/**
 * Visibility comes from the when result. Only WARNING and ERROR swap the drawable, so NONE hides
 * the view but keeps its last error image.
 */
@BindingAdapter("errorLevel")
fun ImageView.setErrorLevel(level: ErrorLevel) {
    visibility = when (level) {
        ErrorLevel.NONE -> View.GONE
        ErrorLevel.WARNING -> {
            setImageResource(R.drawable.ic_error)
            View.VISIBLE
        }
        ErrorLevel.ERROR -> {
            setImageResource(R.drawable.ic_error_red)
            View.VISIBLE
        }
    }
}

@BindingAdapter("hasActiveTour")
fun ImageButton.setHasActiveTour(hasActiveTour: Boolean) {
    if (hasActiveTour) {
        setImageResource(R.drawable.ic_resume_ride)
    } else {
        setImageResource(R.drawable.ic_start_new_ride)
    }
}

/**
 * Renders one of four battery states. A null state is ignored, so the view keeps whatever it last
 * showed.
 */
@ExperimentalUnsignedTypes
@BindingAdapter("hubBatteryState")
fun HubCombinedBatteryImageView.setHubBatteryState(state: HubBatteryState?) {

    when(state) {
        null -> Unit
        is NoBattery -> {
            setImageResource(R.drawable.ic_no_battery)
            // NoBattery and Charging both force the level to 0 and leave dualBattery as the last
            // Normal or Outdated state set it.
            setBatteryLevel(0)
        }

        is Charging -> {
            setImageResource(R.drawable.ic_battery_charging)
            setBatteryLevel(0)
        }

        is Normal -> {
            // The single or dual outline is chosen from dualBattery, and the same flag is copied
            // to the view's dualBattery property.
            val drawableId = if (!state.dualBattery) R.drawable.ic_battery_outline_compact else R.drawable.ic_battery_dual_outline_compact

            setImageResource(drawableId)
            dualBattery = state.dualBattery
            setBatteryLevel(state.batteryLevel.toInt())
        }

        is Outdated -> {
            // Outdated draws like Normal but uses the last known level, so a stale reading still
            // shows its value instead of 0.
            val drawableId = if (!state.dualBattery) R.drawable.ic_battery_outline_compact else R.drawable.ic_battery_dual_outline_compact
            setImageResource(drawableId)
            dualBattery = state.dualBattery
            setBatteryLevel(state.lastKnownBatteryLevel.toInt())
        }
    }
}

/**
 * Because this when is used as a value, it must cover every HubStatus, so a new status needs its
 * own branch here.
 */
@BindingAdapter("hubStatusFeedbackIcon")
fun ImageView.setHubStatusFeedbackIcon(hubStatus: HubStatus?) {
    val resId = when (hubStatus) {
        // Null and the three check or version states show no icon. resId stays null and the image
        // is cleared below.
        null -> null
        IncompatibleAppVersion -> null
        SystemCheck -> null
        NotYetCheck -> null
        BluetoothTurnedOff -> R.drawable.no_bluetooth
        HubNotConnected -> R.drawable.hub_not_connected
        RecoveryMode -> R.drawable.recovery_mode
        FirmwareInconsistent -> R.drawable.firmware_inconsistent
        FirmwareUpdateRequired -> R.drawable.update_required
        BluetoothResetRequired -> R.drawable.bluetooth_reset_required
        PicBricked -> R.drawable.pic_bricked
        NrfBricked -> R.drawable.nrf_bricked
        NoHubBattery -> R.drawable.no_battery
        HubBatteryIsCharging -> R.drawable.hub_battery_charging
        HubSleeping -> R.drawable.ic_connectionbar_sleep
        // CanRideNow and a rideable UsbConnected share the check mark. A UsbConnected that is not
        // rideable shows the USB icon.
        CanRideNow -> R.drawable.check_mark
        UnknownError, ServiceNeeded, IncompatibilityDetected -> R.drawable.unknown_error
        is UsbConnected -> if (hubStatus.isRideable) R.drawable.check_mark else R.drawable.usb
    }

    // setImageResource needs a non-null id, so the no-icon case goes through
    // setImageDrawable(null) to blank the view.
    if (resId != null) {
        setImageResource(resId)
    } else {
        setImageDrawable(null)
    }
}

/**
 * With requireAll = true, the adapter runs only when a layout sets both locked and canToggle. The
 * disabled variants are used whenever canToggle is false.
 */
@BindingAdapter("locked", "canToggle", requireAll = true)
fun ImageView.setLockIcon(locked: Boolean, canToggle: Boolean) {
    if (locked) {
        if (canToggle) {
            setImageResource(R.drawable.ic_lock_closed)
        } else {
            setImageResource(R.drawable.ic_lock_closed_disabled)
        }
    } else {
        if (canToggle) {
            setImageResource(R.drawable.ic_lock_open)
        } else {
            setImageResource(R.drawable.ic_lock_open_disabled)
        }
    }

}

/**
 * NONE is the only value without a drawable, so the result is a nullable Int marked as a drawable
 * resource.
 */
@DrawableRes
private fun ConnectionBarStatusIcon.toImageResId() = when (this) {
    ConnectionBarStatusIcon.NONE -> null
    ConnectionBarStatusIcon.NO_BLUETOOTH -> R.drawable.no_bluetooth
    ConnectionBarStatusIcon.BLUETOOTH_RESET_REQUIRED -> R.drawable.bluetooth_reset_required
    ConnectionBarStatusIcon.HUB_NOT_CONNECTED -> R.drawable.hub_not_connected
    ConnectionBarStatusIcon.RECOVERY_MODE -> R.drawable.recovery_mode
    ConnectionBarStatusIcon.FIRMWARE_INCONSISTENT -> R.drawable.firmware_inconsistent
    ConnectionBarStatusIcon.HUB_BATTERY_CHARGING -> R.drawable.hub_battery_charging
    ConnectionBarStatusIcon.PIC_BRICKED -> R.drawable.pic_bricked
    ConnectionBarStatusIcon.NRF_BRICKED -> R.drawable.nrf_bricked
    ConnectionBarStatusIcon.UPDATE_REQUIRED -> R.drawable.update_required
    ConnectionBarStatusIcon.NO_BATTERY -> R.drawable.no_battery
    ConnectionBarStatusIcon.GENERIC_ERROR -> R.drawable.unknown_error
    ConnectionBarStatusIcon.USB -> R.drawable.usb
}
