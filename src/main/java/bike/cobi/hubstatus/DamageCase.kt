/*
 * Builds the fixed view state for each hub damage condition. Every function looks up its strings
 * through the given IStrings and returns a new HubStatusViewState with the action button arrow
 * shown. The functions keep no state and can be called in any order, and each call does its own
 * string lookups.
 */
package bike.cobi.hubstatus

import bike.cobi.coreviewmodels.IStrings
import cobi.bike.coreviewmodels.R

internal object DamageCase {

    /**
     * All five text fields come from the nrf_bricked string set. Because the button text and help
     * URL are both non-empty, the view state's derived flags show both the action button and the
     * help link.
     */
    fun showNrfBricked(strings: IStrings) = HubStatusViewState(
        statusText = strings.getString(R.string.firmware_status_nrf_bricked_title),
        explanationText = strings.getString(R.string.firmware_status_nrf_bricked_subtitle),
        actionButtonText = strings.getString(R.string.firmware_status_nrf_bricked_button),
        helpLinkText = strings.getString(R.string.firmware_status_nrf_bricked_help_text),
        helpLinkUrl = strings.getString(R.string.firmware_status_nrf_bricked_help_url),
        isActionButtonArrowVisible = true
    )

    fun showPicBricked(strings: IStrings) = HubStatusViewState(
        statusText = strings.getString(R.string.firmware_status_pic_bricked_title),
        explanationText = strings.getString(R.string.firmware_status_pic_bricked_subtitle),
        actionButtonText = strings.getString(R.string.firmware_status_pic_bricked_button),
        helpLinkText = strings.getString(R.string.firmware_status_pic_bricked_help_text),
        helpLinkUrl = strings.getString(R.string.firmware_status_pic_bricked_help_url),
        isActionButtonArrowVisible = true
    )

    fun showRecoveryMode(strings: IStrings) = HubStatusViewState(
        statusText = strings.getString(R.string.firmware_status_recovery_title),
        explanationText = strings.getString(R.string.firmware_status_recovery_subtitle),
        actionButtonText = strings.getString(R.string.firmware_status_recovery_button),
        helpLinkText = strings.getString(R.string.firmware_status_recovery_help_text),
        helpLinkUrl = strings.getString(R.string.firmware_status_recovery_help_url),
        isActionButtonArrowVisible = true
    )

    /**
     * Unlike the other three functions, this one sets no explanationText, so it stays empty. The
     * button label comes from the recovery string set rather than from the unknown-issue set.
     */
    fun showUnknownError(strings: IStrings) = HubStatusViewState(
        statusText = strings.getString(R.string.hub_status_unknown_firmware_issue_title),
        actionButtonText = strings.getString(R.string.firmware_status_recovery_button),
        helpLinkText = strings.getString(R.string.hub_status_unknown_firmware_issue_help_text),
        helpLinkUrl = strings.getString(R.string.hub_status_unknown_firmware_issue_help_url),
        isActionButtonArrowVisible = true
    )
}
