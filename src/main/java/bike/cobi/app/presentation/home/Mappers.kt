/*
 * Maps nullable connection-bar values to Android resources. Health messages become localized text
 * through the given Resources, and status icon types become drawable ids. Neither mapper throws on
 * null: one returns an empty string and the other returns null.
 */
package bike.cobi.app.presentation.home

import android.content.res.Resources

import bike.cobi.app.R
import bike.cobi.domain.connectionbar.HealthMessage
import bike.cobi.domain.connectionbar.StatusIconType

/**
 * Null, and any value not listed below, falls through to else and yields an empty string, which
 * callers get instead of an error.
 */
fun HealthMessage?.toHealthMessageText(res: Resources): String =
    when (this) {
        HealthMessage.AppIsIncompatible -> res.getString(R.string.connectionbar_app_update_required)
        HealthMessage.CheckingSystem -> res.getString(R.string.connectionbar_system_check)
        HealthMessage.FirmwareIsInconsistent -> res.getString(R.string.connectionbar_firmware_inconsistent)
        HealthMessage.HubIsIncompatible -> res.getString(R.string.connectionbar_firmware_update_required)
        HealthMessage.HubIsSleeping -> res.getString(R.string.connectionbar_hibernation_info)
        HealthMessage.InRecoveryMode -> res.getString(R.string.connectionbar_firmware_recovery)
        HealthMessage.SomethingWrong -> res.getString(R.string.connectionbar_unknown_firmware_issue)
        // This case shares the default battery text rather than having a message of its own.
        HealthMessage.UnableToTalkToHub -> res.getString(R.string.connectionbar_default_battery)
        HealthMessage.WrongEngineSelected -> res.getString(R.string.connectionbar_wrong_engine_configuration)
        else -> ""
    }

/**
 * Without an else branch, null plus these nine values must cover every StatusIconType. Adding a
 * type breaks compilation until it gets a drawable here.
 */
fun StatusIconType?.toStatusIcon(): Int? =
    when (this) {
        null -> null
        // The two ride-state types use tour drawables, and the rest use connection-bar drawables.
        StatusIconType.CanStartNewRide -> R.drawable.ic_tour_start
        StatusIconType.RideIsPausing -> R.drawable.ic_tour_resume

        StatusIconType.BluetoothError -> R.drawable.ic_connectionbar_bt_error
        StatusIconType.HubIsInRecoveryMode -> R.drawable.ic_connectionbar_recovery
        StatusIconType.HubIsSleeping -> R.drawable.ic_connectionbar_sleep
        StatusIconType.ShouldUpgradeStuff -> R.drawable.ic_connectionbar_update
        StatusIconType.SomethingWrong -> R.drawable.ic_connectionbar_error
        StatusIconType.SomethingWrongWithBattery -> R.drawable.ic_connectionbar_no_entry
        StatusIconType.WrongEngineSelected -> R.drawable.ic_connectionbar_config_error
    }
