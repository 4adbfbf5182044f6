/*
 * Maps each hub status onto the smaller set of connection bar icons, so the bar shows one detail
 * icon per status. The mapping is many-to-one: several statuses share an icon, and states needing
 * no extra marker, including the riding and sleeping states, yield NONE.
 */
@file:JvmName("ConnectionBarStatusIconKt")

package bike.cobi.home

import bike.cobi.domain.connectionbar.BluetoothResetRequired
import bike.cobi.domain.connectionbar.BluetoothTurnedOff
import bike.cobi.domain.connectionbar.CanRideNow
import bike.cobi.domain.connectionbar.FirmwareInconsistent
import bike.cobi.domain.connectionbar.FirmwareUpdateRequired
import bike.cobi.domain.connectionbar.HubBatteryIsCharging
import bike.cobi.domain.connectionbar.HubNotConnected
import bike.cobi.domain.connectionbar.HubSleeping
import bike.cobi.domain.connectionbar.HubStatus
import bike.cobi.domain.connectionbar.IncompatibilityDetected
import bike.cobi.domain.connectionbar.IncompatibleAppVersion
import bike.cobi.domain.connectionbar.NoHubBattery
import bike.cobi.domain.connectionbar.NotYetCheck
import bike.cobi.domain.connectionbar.NrfBricked
import bike.cobi.domain.connectionbar.PicBricked
import bike.cobi.domain.connectionbar.RecoveryMode
import bike.cobi.domain.connectionbar.ServiceNeeded
import bike.cobi.domain.connectionbar.SystemCheck
import bike.cobi.domain.connectionbar.UnknownError
import bike.cobi.domain.connectionbar.UsbConnected

/**
 * Only the USB branch reads data from the status; every other branch matches a fixed status value.
 */
fun HubStatus.toConnectionBarStatusIcon() = when (this) {
    // Neither the not-yet-checked state nor the checking state gets an icon.
    NotYetCheck -> ConnectionBarStatusIcon.NONE
    SystemCheck -> ConnectionBarStatusIcon.NONE
    BluetoothTurnedOff -> ConnectionBarStatusIcon.NO_BLUETOOTH
    HubNotConnected -> ConnectionBarStatusIcon.HUB_NOT_CONNECTED
    RecoveryMode -> ConnectionBarStatusIcon.RECOVERY_MODE
    FirmwareInconsistent -> ConnectionBarStatusIcon.FIRMWARE_INCONSISTENT
    // A required firmware update and an incompatible app version both show the same update icon.
    FirmwareUpdateRequired -> ConnectionBarStatusIcon.UPDATE_REQUIRED
    IncompatibleAppVersion -> ConnectionBarStatusIcon.UPDATE_REQUIRED
    BluetoothResetRequired -> ConnectionBarStatusIcon.BLUETOOTH_RESET_REQUIRED
    PicBricked -> ConnectionBarStatusIcon.PIC_BRICKED
    NrfBricked -> ConnectionBarStatusIcon.NRF_BRICKED
    HubBatteryIsCharging -> ConnectionBarStatusIcon.HUB_BATTERY_CHARGING
    NoHubBattery -> ConnectionBarStatusIcon.NO_BATTERY
    is UsbConnected -> if (isRideable) ConnectionBarStatusIcon.NONE else ConnectionBarStatusIcon.USB
    // Unknown errors, service needed and detected incompatibility share the generic error icon
    // rather than having dedicated ones.
    UnknownError -> ConnectionBarStatusIcon.GENERIC_ERROR
    ServiceNeeded -> ConnectionBarStatusIcon.GENERIC_ERROR
    IncompatibilityDetected -> ConnectionBarStatusIcon.GENERIC_ERROR
    HubSleeping -> ConnectionBarStatusIcon.NONE
    CanRideNow -> ConnectionBarStatusIcon.NONE
}
