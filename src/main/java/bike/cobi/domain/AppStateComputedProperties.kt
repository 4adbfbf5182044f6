/*
 * Derives read-only views of AppState and stores nothing, so each value is recomputed from the
 * current state on every access. hubStatus reduces the simulated override, Bluetooth, connection,
 * lifecycle, USB and health fields to a single HubStatus by checking them in priority order.
 * hasBatteryForConnectionBar is built on hubStatus, and the USB branch of hubStatus calls
 * isRideable. isHubRecoveryRecommended combines the real health status with any simulated status.
 */
package bike.cobi.domain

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
import bike.cobi.domain.connectionbar.UsbConnected
import bike.cobi.domain.connectionbar.isRecoveryRecommended
import bike.cobi.domain.connectionbar.UnknownError
import bike.cobi.domain.entities.contacts.Contact
import bike.cobi.domain.errorcodes.BikeComponentError
import bike.cobi.domain.hubhealthcheck.HubConnectionState
import bike.cobi.domain.hubhealthcheck.HubHealthStatus
import bike.cobi.domain.services.social.filter
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState.AWAY
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState.NOT_RIDABLE
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState.RIDABLE
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState.RIDING

import com.gojuno.koptional.None
import com.gojuno.koptional.Some

/**
 *  Non-mutable properties that are computed from the [AppState].
 *  The computations should be fast.
 */

/**
 * return a list of (at most 10) contacts that are both favorited and have a phone number
 */
val AppState.favoriteContactsWithNumbers: List<Contact> get() = contacts.filter(true, true, false).take(CONTACT_COUNT_LIMIT)

/**
 * try to clean up hub status by having simulated status override if present
 */
val AppState.hubStatus: HubStatus
  get() {
    // Branches are tested top to bottom and the first match wins. A simulated status therefore
    // hides Bluetooth being off, and Bluetooth being off hides a disconnected hub.
    return when {
      simulatedHubStatus is Some -> simulatedHubStatus.value
      !isBluetoothAvailable -> BluetoothTurnedOff
      // A disconnected hub that is in DFU does not stop here; it falls through to the USB and
      // health checks.
      hubConnectionState == HubConnectionState.Disconnected && !isHubInDfu -> HubNotConnected
      // The star projection is needed because the generic type argument is erased at runtime. The
      // match then smart-casts, so value can be read.
      rideLifecycleState is Some<*> && rideLifecycleState.value == AWAY -> HubSleeping
      // USB is reported before any health status. Its flag is true only when the lifecycle is
      // RIDABLE or RIDING.
      isUsbConnectedToHub -> UsbConnected(isRideable = isRideable())
      else ->
        // Good. Let's dig deeper
        when (hubHealthStatus) {
          // As an expression with no else, this when must cover every HubHealthStatus constant, so
          // adding a constant will not compile until it is mapped here. Only OK goes on to consult
          // the lifecycle state.
          HubHealthStatus.OK -> // good state
            when (rideLifecycleState) {
              is None ->
                // never got an update, probably still in initial connecting state
                UnknownError
              is Some -> when (rideLifecycleState.value) {
                RIDABLE, RIDING -> CanRideNow
                // When health is OK but the lifecycle is NOT_RIDABLE, no specific reason is given.
                NOT_RIDABLE -> UnknownError
                AWAY -> HubSleeping
              }
            }
          HubHealthStatus.HUB_NOT_FOUND -> HubNotConnected
          HubHealthStatus.CHECKING -> SystemCheck
          HubHealthStatus.NOT_YET_CHECKED -> NotYetCheck
          HubHealthStatus.NRF_BRICKED -> NrfBricked
          HubHealthStatus.NO_BLUETOOTH_COMMUNICATION -> BluetoothResetRequired
          HubHealthStatus.MCU_BRICKED -> PicBricked
          HubHealthStatus.FIRMWARE_INCONSISTENT -> FirmwareInconsistent
          HubHealthStatus.BATTERY_MISSING -> NoHubBattery
          HubHealthStatus.RECOVERY_MODE -> RecoveryMode
          HubHealthStatus.INCOMPATIBLE_HUB_VERSION -> FirmwareUpdateRequired
          HubHealthStatus.INCOMPATIBLE_APP_VERSION -> IncompatibleAppVersion
          HubHealthStatus.BATTERY_CHARGING ->
            HubBatteryIsCharging
          HubHealthStatus.NOT_RIDEABLE -> // Hub is not in a rideable state
            when {
              // What could be the reason?
              bikeComponentErrors.any { it == BikeComponentError.INCOMPATIBLE } -> IncompatibilityDetected
              // INCOMPATIBLE is checked first. If both errors are present, the result is
              // IncompatibilityDetected.
              bikeComponentErrors.any { it == BikeComponentError.UPDATE_REQUIRED } -> ServiceNeeded
              else -> UnknownError
            }
          HubHealthStatus.WRONG_MOTOR_INTERFACE_ID ->
            UnknownError
        }
    }
  }

/**
 * Because this reads hubStatus, a simulated status also decides the result. It is true for exactly
 * six statuses.
 */
val AppState.hasBatteryForConnectionBar: Boolean
  get() = when (hubStatus) {
    is HubSleeping,
    is CanRideNow,
    is NoHubBattery,
    is HubBatteryIsCharging,
    is HubNotConnected,
    is BluetoothTurnedOff
    -> true
    else -> false
  }

/**
 * An empty lifecycle, NOT_RIDABLE and AWAY all give false.
 */
fun AppState.isRideable(): Boolean = when {
  rideLifecycleState is Some<*> -> when (rideLifecycleState.value) {
    RIDABLE, RIDING -> true
    else -> false
  }
  else -> false
}

fun AppState.isHubRecoveryRecommended(): Boolean =
  when {
    // Either source is enough on its own.
    hubHealthStatus.recoveryRecommended() -> true
    // With no simulated status, toNullable gives null, and null == true is false, so this branch
    // does not match.
    simulatedHubStatus.toNullable()?.isRecoveryRecommended == true -> true
    else -> false
  }
