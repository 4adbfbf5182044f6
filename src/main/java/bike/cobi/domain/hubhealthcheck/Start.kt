/*
 * A decision to start a health check, carrying the event that triggered it.
 */
package bike.cobi.domain.hubhealthcheck

data class Start(val reason: Reason) : HubHealthCheckDecision() {
    enum class Reason {
        FirmwareUpdateFinished,
        AppCameToForeground,
        HubConnected,
        HubDisconnected,
        HubBookmarked,
        HubWokeUp
    }
}
