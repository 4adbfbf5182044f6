package bike.cobi.domain.hubhealthcheck

/**
 * Indicates if hub is connected or not
 */
enum class HubConnectionState(private val isConnected: Boolean) {
    Connected(true),
    Disconnected(false);

    /**
     * Lets callers check the connection without matching each constant.
     */
    fun isConnected(): Boolean = isConnected
}
