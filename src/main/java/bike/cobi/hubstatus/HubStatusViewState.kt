/*
 * Holds all the text of the hub status screen; every field defaults to empty or false.
 */
package bike.cobi.hubstatus

data class HubStatusViewState(
    val statusText: String = "",
    val explanationText: String = "",
    val actionButtonText: String = "",
    val helpLinkText: String = "",
    val helpLinkUrl: String = "",
    val newFirmwareVersionText: String = "",
    val isActionButtonArrowVisible: Boolean = false,
) {
    /**
     * Both flags are computed in the constructor, so copy() with new text computes them again.
     */
    val actionButtonVisibility = actionButtonText.isNotEmpty()
    val hasHelpLink = helpLinkUrl.isNotEmpty()
}
