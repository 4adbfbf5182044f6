/*
 * Builds view states for a working hub: ready to ride, charging, sleeping, missing battery, system
 * check and USB connected. Four of these take the version string of a newer available firmware.
 * Two private helpers turn that string into a button label and a formatted version line, and both
 * return empty when the version is empty. HubStatusViewState shows the button only when its text
 * is non-empty, so an empty version hides the update offer. None of the functions keep state.
 */
package bike.cobi.hubstatus

import bike.cobi.coreviewmodels.IStrings
import cobi.bike.coreviewmodels.R

internal object HappyCase {

    /**
     * Returns the update-available button label only when a version is given. For example, ""
     * gives "", so actionButtonVisibility becomes false, while any non-empty version gives the
     * label whatever its content.
     */
    private fun getActionButtonTextForAvailableFirmware(
        resources: IStrings,
        availableFirmware: String,
    ) = if(availableFirmware.isNotEmpty()) resources.getString(R.string.firmware_status_update_available_button) else ""

    /**
     * Passes the receiver version as the format argument of hub_status_update_available. An empty
     * receiver yields "", so newFirmwareVersionText stays blank.
     */
    private fun String.toText(resources: IStrings) =
        if (this.isNotEmpty()) resources.getString(R.string.hub_status_update_available, this) else ""

    /**
     * Shows the up-to-date title, plus an update button and version line that appear only when
     * newAvailableHubFirmwareVersion is non-empty. There is no help link.
     */
    fun showCanRideNow(
        resources: IStrings,
        newAvailableHubFirmwareVersion: String
    ): HubStatusViewState {
        return HubStatusViewState(
            statusText = resources.getString(R.string.firmware_status_up_to_date_title),
            actionButtonText = getActionButtonTextForAvailableFirmware(
                resources,
                newAvailableHubFirmwareVersion
            ),
            newFirmwareVersionText = newAvailableHubFirmwareVersion.toText(resources),
            isActionButtonArrowVisible = false
        )
    }

    fun showHubBatteryIsCharging(
        resources: IStrings,
        newAvailableHubFirmwareVersion: String
    ): HubStatusViewState {
        return HubStatusViewState(
            statusText = resources.getString(R.string.hub_status_battery_charging_title),
            actionButtonText = getActionButtonTextForAvailableFirmware(
                resources,
                newAvailableHubFirmwareVersion
            ),
            newFirmwareVersionText = newAvailableHubFirmwareVersion.toText(resources),
            isActionButtonArrowVisible = false
        )
    }

    /**
     * Takes no firmware version, so no update offer can appear here. The button shows the
     * hibernation info text instead, which means it is always visible.
     */
    fun showHubSleeping(
        resources: IStrings
    ): HubStatusViewState {
        return HubStatusViewState(
            statusText = resources.getString(R.string.hub_status_hub_sleeping_title),
            explanationText = resources.getString(R.string.hub_status_hub_sleeping_subtitle),
            actionButtonText = resources.getString(R.string.connectionbar_hibernation_info),
            isActionButtonArrowVisible = false
        )
    }

    /**
     * This is the only happy-state function with a help link and a visible arrow. The button still
     * appears only when a firmware version is given.
     */
    fun showNoHubBattery(
        resources: IStrings,
        newAvailableHubFirmwareVersion: String
    ): HubStatusViewState {
        return HubStatusViewState(
            statusText = resources.getString(R.string.hub_status_battery_missing_title),
            actionButtonText = getActionButtonTextForAvailableFirmware(
                resources,
                newAvailableHubFirmwareVersion
            ),
            helpLinkText = resources.getString(R.string.hub_status_battery_missing_help_text),
            helpLinkUrl = resources.getString(R.string.hub_status_battery_missing_help_url),
            newFirmwareVersionText = newAvailableHubFirmwareVersion.toText(resources),
            isActionButtonArrowVisible = true
        )
    }

    /**
     * Sets only the status title; every other field is empty, so both the button and the help link
     * are hidden.
     */
    fun showSystemCheck(
        resources: IStrings
    ): HubStatusViewState {
        return HubStatusViewState(
            statusText = resources.getString(R.string.firmware_status_checking_title)
        )
    }

    fun showUsbConnected(
        resources: IStrings,
        newAvailableHubFirmwareVersion: String
    ): HubStatusViewState {
        return HubStatusViewState(
            statusText = resources.getString(R.string.hub_status_usb_connected_title),
            actionButtonText = getActionButtonTextForAvailableFirmware(
                resources,
                newAvailableHubFirmwareVersion
            ),
            newFirmwareVersionText = newAvailableHubFirmwareVersion.toText(resources),
            isActionButtonArrowVisible = false
        )
    }
}
