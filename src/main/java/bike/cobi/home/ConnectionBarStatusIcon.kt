package bike.cobi.home

/**
 * Enumerates the possible details/status icons for the connection bar, that can be based on some
 * subset of the full [bike.cobi.domain.connectionbar.HubStatus].
 */
enum class ConnectionBarStatusIcon {
    /** Status with no extra icon */
    NONE,

    /** No bluetooth available */
    NO_BLUETOOTH,

    /** Bluetooth reset is required */
    BLUETOOTH_RESET_REQUIRED,

    /** Hub not connected */
    HUB_NOT_CONNECTED,

    /** Recovery mode */
    RECOVERY_MODE,

    /** Hub firmware is inconsistent */
    FIRMWARE_INCONSISTENT,

    /** Hub battery is charging */
    HUB_BATTERY_CHARGING,

    /** PIC is bricked */
    PIC_BRICKED,

    /** NRF is bricked */
    NRF_BRICKED,

    /** Firmware or app update required */
    UPDATE_REQUIRED,

    /** Hub battery disconnected */
    NO_BATTERY,

    /** Generic error */
    GENERIC_ERROR,
    
    /** USB connected and not rideable */
    USB,
}
