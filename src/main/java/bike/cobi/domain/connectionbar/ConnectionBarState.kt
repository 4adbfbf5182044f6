/*
 * Immutable snapshot of what the connection bar shows: optional message, checking flag, battery
 * visibility and optional icon.
 */
package bike.cobi.domain.connectionbar

@Deprecated("Use `AppState.hubStatus` instead.")
data class ConnectionBarState(
        val healthMessage: HealthMessage? = null,
        val isCheckingHubHealth: Boolean = false,
        val shouldShowBatteryState: Boolean = false,
        val statusIconType: StatusIconType? = null
) {
    /**
     * Computed once at construction from the nullable fields.
     */
    @Suppress("unused")
    val hasHealthMessage = healthMessage != null
    @Suppress("unused")
    val hasStatusIconType = statusIconType != null
}
