/*
 * Lists the hub statuses a developer can force. Each constant wraps the connection bar HubStatus
 * it stands for, and each gets a readable label. DevHubStatusSimulator stores a constant by name
 * and copies its hubStatus into app state. For NO_SIMULATION that copy sets the simulated status
 * to None.
 */
package bike.cobi.domain.services.preferences

import bike.cobi.domain.connectionbar.CanRideNow
import bike.cobi.domain.connectionbar.HubStatus
import bike.cobi.domain.connectionbar.SystemCheck
import bike.cobi.domain.services.preferences.HubStatusSimulation.*

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some

/**
 * hubStatus defaults to None, and only NO_SIMULATION relies on that default.
 */
enum class HubStatusSimulation(val hubStatus: Optional<HubStatus> = None) {
    NO_SIMULATION(),
    OK(Some(CanRideNow)),
    CHECKING_STATUS(Some(SystemCheck)),
    HUB_SLEEPING(Some(bike.cobi.domain.connectionbar.HubSleeping)),
    BLUETOOTH_TURNED_OFF(Some(bike.cobi.domain.connectionbar.BluetoothTurnedOff)),
    /**
     * The constant name differs from the wrapped status: no Bluetooth communication maps to
     * BluetoothResetRequired.
     */
    NO_BLUETOOTH_COMMUNICATION(Some(bike.cobi.domain.connectionbar.BluetoothResetRequired)),
    HUB_DISCONNECTED(Some(bike.cobi.domain.connectionbar.HubNotConnected)),
    NRF_BRICKED(Some(bike.cobi.domain.connectionbar.NrfBricked)),
    PIC_BRICKED(Some(bike.cobi.domain.connectionbar.PicBricked)),
    FIRMWARE_INCONSISTENT(Some(bike.cobi.domain.connectionbar.FirmwareInconsistent)),
    RECOVERY_MODE(Some(bike.cobi.domain.connectionbar.RecoveryMode)),
    /**
     * An incompatible hub version maps to FirmwareUpdateRequired, not to a version-named status.
     */
    INCOMPATIBLE_HUB_VERSION(Some(bike.cobi.domain.connectionbar.FirmwareUpdateRequired)),
    INCOMPATIBLE_APP_VERSION(Some(bike.cobi.domain.connectionbar.IncompatibleAppVersion)),
    BATTERY_MISSING(Some(bike.cobi.domain.connectionbar.NoHubBattery)),
    BATTERY_CHARGING(Some(bike.cobi.domain.connectionbar.HubBatteryIsCharging)),
    /**
     * The rideable variant passes true, while the not-rideable one below relies on UsbConnected's
     * default argument.
     */
    USB_CONNECTED_RIDEABLE(Some(bike.cobi.domain.connectionbar.UsbConnected(true))),
    USB_CONNECTED_NOT_RIDEABLE(Some(bike.cobi.domain.connectionbar.UsbConnected())),
    SERVICE_NEEDED(Some(bike.cobi.domain.connectionbar.ServiceNeeded)),
    INCOMPATIBILITY_DETECTED(Some(bike.cobi.domain.connectionbar.IncompatibilityDetected)),
    UNKNOWN_ERROR(Some(bike.cobi.domain.connectionbar.UnknownError))
}

/**
 * The when covers every constant without an else, so adding a constant fails to compile until it
 * gets a label here.
 */
val HubStatusSimulation.displayName: String
    get() = when (this) {
        NO_SIMULATION -> "No Simulation"
        CHECKING_STATUS -> "Checking Status"
        HUB_DISCONNECTED -> "Hub Disconnected"
        RECOVERY_MODE -> "Recovery Mode"
        INCOMPATIBLE_HUB_VERSION -> "Incompatible Hub Version"
        INCOMPATIBLE_APP_VERSION -> "Incompatible App Version"
        BLUETOOTH_TURNED_OFF -> "Bluetooth Turned Off"
        NO_BLUETOOTH_COMMUNICATION -> "No Bluetooth Communication"
        PIC_BRICKED -> "PIC Bricked"
        NRF_BRICKED -> "NRF Bricked"
        BATTERY_MISSING -> "Battery Missing"
        BATTERY_CHARGING -> "Battery Charging"
        HUB_SLEEPING -> "Hub Sleeping"
        OK -> "OK"
        UNKNOWN_ERROR -> "Unknown Error"
        FIRMWARE_INCONSISTENT -> "Firmware Inconsistent"
        USB_CONNECTED_RIDEABLE -> "USB Connected & Rideable"
        USB_CONNECTED_NOT_RIDEABLE -> "USB Connected & Not Rideable"
        SERVICE_NEEDED -> "Service Needed"
        INCOMPATIBILITY_DETECTED -> "Incompatibility Detected"
    }
