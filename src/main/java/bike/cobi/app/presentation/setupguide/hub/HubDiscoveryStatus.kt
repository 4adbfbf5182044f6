/*
 * Ten named states covering hub search, connection and activation checks, with no behaviour
 * attached.
 */
package bike.cobi.app.presentation.setupguide.hub

enum class HubDiscoveryStatus {
    SEARCHING,
    NO_HUB_DETECTED,
    SINGLE_HUB_DETECTED,
    MULTIPLE_HUB_DETECTED,
    WAITING_FOR_CONNECTION,
    CONNECTING,
    ACTIVATION_CHECK,
    ACTIVATION_RETRY,
    SEARCH_FAILED,
    ACTIVATION_CHECK_FAILED,
}
