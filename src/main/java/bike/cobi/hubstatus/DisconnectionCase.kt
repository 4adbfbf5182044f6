/*
 * Builds view states for cases where the hub cannot be reached: Bluetooth needs a reset, Bluetooth
 * is off, or the hub is not connected. Each function reads its strings through IStrings and
 * returns a new HubStatusViewState, and none of them keeps state.
 */
package bike.cobi.hubstatus

import bike.cobi.coreviewmodels.IStrings
import cobi.bike.coreviewmodels.R

internal object DisconnectionCase {

    /**
     * Every field is set, so both the button and the help link show, but the arrow stays hidden.
     * The subtitle and button use the _android variants of the strings.
     */
    fun showBluetoothResetRequired(
        resources: IStrings
    ) = HubStatusViewState(
        statusText = resources.getString(R.string.firmware_status_no_ble_communication_title),
        explanationText = resources.getString(R.string.firmware_status_no_ble_communication_subtitle_android),
        actionButtonText = resources.getString(R.string.firmware_status_no_ble_communication_button_android),
        helpLinkText = resources.getString(R.string.firmware_status_no_ble_communication_help_text),
        helpLinkUrl = resources.getString(R.string.firmware_status_no_ble_communication_help_url),
        isActionButtonArrowVisible = false
    )

    /**
     * Only the title and subtitle are set, and all other fields keep their empty defaults, so
     * neither the action button nor the help link appears.
     */
    fun showBluetoothTurnedOff(
        resources: IStrings
    ) = HubStatusViewState(
        statusText = resources.getString(R.string.firmware_status_bluetooth_off_title),
        explanationText = resources.getString(R.string.firmware_status_bluetooth_off_subtitle)
    )

    /**
     * No action button text is set, so the button is hidden, while the help link is always
     * present.
     */
    fun showHubNotConnected(
        resources: IStrings,
        isAirHub: Boolean
    ): HubStatusViewState {
        return HubStatusViewState(
            statusText = resources.getString(R.string.firmware_status_disconnected_title),
            explanationText = resources.getString(R.string.firmware_status_disconnected_subtitle),
            helpLinkText = resources.getString(R.string.firmware_status_disconnected_help_text),
            helpLinkUrl = if (isAirHub) {
                resources.getString(R.string.hub_not_around_troubleshooting_sph_url)
            } else {
                resources.getString(R.string.hub_not_around_troubleshooting_url)
            },
            isActionButtonArrowVisible = false
        )
    }
}
