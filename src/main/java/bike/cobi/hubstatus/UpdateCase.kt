/*
 * Builds view states for firmware and compatibility problems that need an update, a service visit
 * or a newer app. Each function reads its strings through IStrings and returns a new
 * HubStatusViewState, and none of them keeps state. Which fields get filled decides what the
 * screen shows, because the button and help link are visible only when their text or URL is
 * non-empty.
 */
package bike.cobi.hubstatus

import bike.cobi.coreviewmodels.IStrings
import cobi.bike.coreviewmodels.R

internal object UpdateCase {

    /**
     * All five fields come from the inconsistent string set, so both the button and the help link
     * appear.
     */
    fun showFirmwareInconsistent(
        resources: IStrings
    ) = HubStatusViewState(
        statusText = resources.getString(R.string.firmware_status_inconsistent_title),
        explanationText = resources.getString(R.string.firmware_status_inconsistent_subtitle),
        actionButtonText = resources.getString(R.string.firmware_status_inconsistent_button),
        helpLinkText = resources.getString(R.string.firmware_status_inconsistent_help_text),
        helpLinkUrl = resources.getString(R.string.firmware_status_inconsistent_help_url),
        isActionButtonArrowVisible = true
    )

    /**
     * No help link fields are set, so hasHelpLink is false and only the title, subtitle and button
     * show.
     */
    fun showFirmwareUpdateRequired(
        resources: IStrings
    ) = HubStatusViewState(
        statusText = resources.getString(R.string.firmware_status_incompatible_hub_title),
        explanationText = resources.getString(R.string.firmware_status_incompatible_hub_subtitle),
        actionButtonText = resources.getString(R.string.firmware_status_incompatible_hub_button),
        isActionButtonArrowVisible = true
    )

    /**
     * Uses the same dealer button, inconsistent-set help text and bike component help URL as
     * showServiceNeeded; only the title and subtitle differ.
     */
    fun showIncompatibilityDetected(
        resources: IStrings
    ) = HubStatusViewState(
        statusText = resources.getString(R.string.hub_status_bike_component_incompatible_title),
        explanationText = resources.getString(R.string.hub_status_bike_component_incompatible_subtitle),
        actionButtonText = resources.getString(R.string.hub_status_find_dealer_button),
        helpLinkText = resources.getString(R.string.firmware_status_inconsistent_help_text),
        helpLinkUrl = resources.getString(R.string.hub_status_bike_component_help_url),
        isActionButtonArrowVisible = true
    )

    /**
     * Like the update-required case, this has no help link, but here the button arrow is hidden.
     */
    fun showIncompatibleAppVersion(
        resources: IStrings
    ) = HubStatusViewState(
        statusText = resources.getString(R.string.firmware_status_incompatible_app_title),
        explanationText = resources.getString(R.string.firmware_status_incompatible_app_subtitle),
        actionButtonText = resources.getString(R.string.firmware_status_incompatible_app_button),
        isActionButtonArrowVisible = false
    )

    /**
     * Has the same layout as showIncompatibilityDetected but uses the update-required title and
     * subtitle.
     */
    fun showServiceNeeded(
        resources: IStrings
    ) = HubStatusViewState(
        statusText = resources.getString(R.string.hub_status_bike_component_update_required_title),
        explanationText = resources.getString(R.string.hub_status_bike_component_update_required_subtitle),
        actionButtonText = resources.getString(R.string.hub_status_find_dealer_button),
        helpLinkText = resources.getString(R.string.firmware_status_inconsistent_help_text),
        helpLinkUrl = resources.getString(R.string.hub_status_bike_component_help_url),
        isActionButtonArrowVisible = true
    )
}
