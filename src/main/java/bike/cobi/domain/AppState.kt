package bike.cobi.domain

import bike.cobi.domain.connectionbar.HubBatteryState
import bike.cobi.domain.connectionbar.HubStatus
import bike.cobi.domain.entities.contacts.Contact
import bike.cobi.domain.entities.contacts.ContactChooserState
import bike.cobi.domain.entities.pairing.PairingState
import bike.cobi.domain.errorcodes.BikeComponentError
import bike.cobi.domain.hubhealthcheck.HubConnectionState
import bike.cobi.domain.hubhealthcheck.HubHealthStatus
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.ebike.DriveMode
import bike.cobi.domain.services.intelligence.listener.DeviceOrientation
import bike.cobi.domain.services.modules.Module
import bike.cobi.domain.services.peripherals.firmwareupdate.update.FirmwareUpdateState
import bike.cobi.domain.services.peripherals.firmwareupdate.update.UpdateNotStarted
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional

/**
 * Represents the immutable snapshot of the app's state at a certain point in time.
 */
data class AppState(
    val driveMode: DriveMode = DriveMode(),
    val availableDriveModes: Int = 0,

    val contacts: List<Contact> = emptyList(),
    val contactsAccessGranted: Boolean = false,
    val selectedContact: Optional<Contact> = None,

    val isEBike: Boolean = false,
    val isEBikeReady: Boolean = false,
    val shouldAlertUsersAboutOfflineMapsIssue: Boolean = false,

    val dashboardWheelModules: List<Module> = emptyList(),
    val currentExperienceModule: Optional<Module> = None,

    val devKitContactChooserState: ContactChooserState = ContactChooserState.HIDDEN,

    val rideLifecycleState: Optional<RideLifecycleState> = None,

    val isUsbConnectedToHub: Boolean = false,

    val hubPrimaryBatteryCondition: Optional<BatteryCondition> = None,
    val hubSecondaryBatteryCondition: Optional<BatteryCondition> = None,
    val hubCombinedBatteryCondition: Optional<BatteryCondition> = None,
    val isHubUsingDualBattery: Optional<Boolean> = None,

    val isBluetoothAvailable: Boolean = false,
    val currentPhoneOrientation: DeviceOrientation = DeviceOrientation.NONE,
    val isHubLocked: Boolean = false,

    val hubPrimaryBatteryDisplayState: Optional<HubBatteryState> = None,
    val hubSecondaryBatteryDisplayState: Optional<HubBatteryState> = None,
    val hubCombinedBatteryDisplayState: Optional<HubBatteryState> = None,

    val firmwareUpdateState: FirmwareUpdateState = UpdateNotStarted,
    val newAvailableHubFirmwareVersion: String = "",

    val isRidePausing: Boolean = false,

    val hubHealthStatus: HubHealthStatus = HubHealthStatus.NOT_YET_CHECKED,
    val hubConnectionState: HubConnectionState = HubConnectionState.Disconnected,

    val isHubInDfu: Boolean = false,

    val pairingState: PairingState = PairingState.NotStarted,
    val pairingPeripheralIdentifier: Optional<PeripheralIdentifier> = None,
    val pairingSerialNumber: Optional<SerialNumber> = None,
    val pairingPartNumber: Optional<String> = None,

    val simulatedHubStatus: Optional<HubStatus> = None,
    val bikeComponentErrors: List<BikeComponentError> = emptyList(),

    val enabledExperimentalFeatures : Set<ExperimentalFeature> = setOf(ExperimentalFeature.AIR_HUB_GUIDE, ExperimentalFeature.AIR_FIRMWARE_UPDATE, ExperimentalFeature.NEW_CONNECTION_BAR),
)

/**
 * Upper bound on the length of the favoriteContactsWithNumbers list.
 */
const val CONTACT_COUNT_LIMIT = 10
