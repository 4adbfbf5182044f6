/*
 * Decides whether a hub firmware update may start, using the motor type, the external and internal
 * battery conditions and the hub firmware version. checkRequirements clears the stored values,
 * answers at once for a missing hub or one in DFU mode, and otherwise arms a two-second timeout,
 * registers four property observers and requests each value. Each observer stores its value and
 * calls proceedIfAllChecked, which decides once all four are non-null and the timeout is still
 * pending. The decision removes the observers and reports to the stored listener. requirementLock
 * serializes the observer callbacks, the timeout task and new checks, and checkId lets a timeout
 * from an earlier check recognize itself and do nothing.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate;

import android.support.annotation.Nullable;

import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIProHub;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Battery;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.types.enums.BatteryState;
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId;
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition;
import bike.cobi.domain.utils.FirmwareVersioningUtil;
import bike.cobi.lib.logger.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class COBIFirmwareUpdateRequirementChecker {
    private static final String TAG = COBIFirmwareUpdateRequirementChecker.class.getSimpleName();
    /**
     * This applies only on Bosch e-bikes, where charging below this level counts as sufficient.
     */
    private static final int FULLY_CHARGED_PERCENTAGE       = 100;  // % battery
    /**
     * 2000 ms from checkRequirements; if the values have not all arrived by then, the update is
     * allowed with a general warning.
     */
    private static final int REQUIREMENTS_READ_TIMEOUT_MS   = 2 * 1000; // 2s timeout

    interface FirmwareUpdateRequirementListener {
        void onUpdateAllowed(@Nullable FirmwareUpdateWarning warning);
        void onUpdateNotAllowed(@Nullable FirmwareRequirementsCheckFailReason reason);
    }

    private final Object requirementLock = new Object();
    private FirmwareUpdateRequirementListener listener;

    /**
     * Boxed so that null means not yet read; proceedIfAllCheckedLocked waits until none of the
     * four values is null.
     */
    private Boolean isBoschEbike;
    private Boolean canCheckInternalBattery;

    private BatteryCondition externalBatteryCondition;
    private BatteryCondition internalBatteryCondition;

    private final ScheduledExecutorService timeOutExecutor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> timeOut;
    /**
     * Incremented once per check. Each timeout task captures its own id and compares it with this
     * field, so a task from a superseded check returns without acting.
     */
    private int checkId;

    /**
     * sets isBoschEbike according to the specified motorInterfaceId
     */
    private PropertyObserver<MotorInterfaceId> motorInterfaceIdPropertyObserver = new PropertyObserver<MotorInterfaceId>() {
        @Override
        public void onValue(MotorInterfaceId motorInterfaceId) {
            // Only BOSCH and BOSCH_2013 count as e-bikes; any other id, including null, yields
            // false.
            isBoschEbike = motorInterfaceId == MotorInterfaceId.BOSCH
                    || motorInterfaceId == MotorInterfaceId.BOSCH_2013;
            proceedIfAllChecked();
        }
    };

    private PropertyObserver<BatteryCondition> externalBatteryObserver =
            new PropertyObserver<BatteryCondition>() {
                @Override
                public void onValue(final BatteryCondition batteryCondition) {
                    externalBatteryCondition = batteryCondition;
                    proceedIfAllChecked();
                }
            };

    /*
     * The internal battery can only be read from hub firmware 1.1.5 on. Only if this is
     * possible we care about its values.
     */
    private PropertyObserver<String> firmwareVersionObserver = new PropertyObserver<String>() {
        @Override
        public void onValue(final String firmwareVersion) {
            // True when compareVersions ranks the hub firmware at or above 1.1.5. When false, the
            // internal battery level is ignored in the decision.
            canCheckInternalBattery
                    = FirmwareVersioningUtil.compareVersions(
                    firmwareVersion, "1.1.5", false) >= 0;
            Log.v(TAG, "onHubFirmwareVersionRead > firmwareVersion: "
                    + firmwareVersion + " || canCheckInternalBattery: " + canCheckInternalBattery);

            proceedIfAllChecked();
        }
    };

    private PropertyObserver<BatteryCondition> internalBatteryObserver =
            new PropertyObserver<BatteryCondition>() {
                @Override
                public void onValue(final BatteryCondition batteryCondition) {
                    internalBatteryCondition = batteryCondition;
                    proceedIfAllChecked();
                }
            };

    void checkRequirements(ICOBIProHub hub, final FirmwareUpdateRequirementListener listener) {
        synchronized (requirementLock) {
            // Clearing runs first so that values from an earlier check cannot satisfy the all-read
            // test of this one.
            reset();

            // without a hub or with a hub in DFU mode the update is allowed with a general warning
            if (null == hub ||
                    hub.getPeripheralType() == PeripheralType.COBI_PRO_DFU) {
                // This returns before the listener is stored, the timeout is armed or any observer
                // is registered, so no later callbacks belong to this check.
                listener.onUpdateAllowed(FirmwareUpdateWarning.GENERAL_WARNING);
                return;
            }

            this.listener = listener;

            // this scheduled Future holds a timeout that will be canceled if state has been
            // successfully read in time via proceedIfAllChecked
            final int id = ++checkId;
            timeOut = timeOutExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    synchronized (requirementLock) {
                        // If a newer check has started, or the decision already cleared timeOut,
                        // the timeout must not report a second result.
                        if (id != checkId || null == timeOut) {
                            return;
                        }
                        timeOut = null;
                        Log.e(TAG, "reading requirements did time out. PIC likely bricked!");
                        removeListeners();
                        listener.onUpdateAllowed(FirmwareUpdateWarning.GENERAL_WARNING);
                    }
                }
            }, REQUIREMENTS_READ_TIMEOUT_MS, TimeUnit.MILLISECONDS);

            // observe and read all values needed to decide on the update
            AppGateway.addObserver(Hub.motorInterfaceId, motorInterfaceIdPropertyObserver);
            // Each observer is registered before its read is issued, so the value delivered in
            // response to the read reaches the observer.
            AppGateway.read(Hub.motorInterfaceId);
            AppGateway.addObserver(Battery.state, externalBatteryObserver);
            AppGateway.read(Battery.state);
            AppGateway.addObserver(Hub.internalBatteryState, internalBatteryObserver);
            AppGateway.read(Hub.internalBatteryState);
            AppGateway.addObserver(Hub.firmwareVersion, firmwareVersionObserver);
            AppGateway.read(Hub.firmwareVersion);
        }
    }

    private FirmwareRequirementsCheckFailReason getInsufficientBatteryFailure() {
        // Unboxes isBoschEbike; this is reached only from the decision path after all values are
        // non-null.
        return isBoschEbike
                ? FirmwareRequirementsCheckFailReason.INSUFFICIENT_BATTERY_EBIKE
                : FirmwareRequirementsCheckFailReason.INSUFFICIENT_BATTERY_STANDARD_BIKE;
    }

    private FirmwareUpdateWarning getUnknownBatteryWarning() {
        return isBoschEbike
                ? FirmwareUpdateWarning.UNKNOWN_BATTERY_EBIKE
                : FirmwareUpdateWarning.UNKNOWN_BATTERY_STANDARD_BIKE;
    }

    /**
     * Reports unknown-battery warning when the internal battery cannot be read. An internal level
     * below 60 refuses the update. Bosch with 60 or more still warns, and a standard bike with 60
     * or more is allowed. Example: standard bike, external 15, internal 70, firmware 1.1.5 leads
     * to onUpdateAllowed(null).
     */
    private void onInsufficientExternalBattery() {
        Log.v(TAG, "onInsufficientExternalBattery >"
                + " batteryState: " + externalBatteryCondition.state
                + " || batteryLevel: " + (int) externalBatteryCondition.batteryLevel);
        if(!canCheckInternalBattery) {
            onUpdateAllowed(getUnknownBatteryWarning());
        } else {
            if (internalBatteryCondition.batteryLevel < 60) {
                Log.v(TAG, "onInsufficientExternalBattery > insufficient internal battery level: "
                        + (int) internalBatteryCondition.batteryLevel);
                onUpdateNotAllowed(getInsufficientBatteryFailure());
            } else if (isBoschEbike) {
                onUpdateAllowed(getUnknownBatteryWarning());
            } else {
                Log.v(TAG, "onInsufficientExternalBattery > sufficient internal battery level: "
                        + (int) internalBatteryCondition.batteryLevel);
                onUpdateAllowed(null);
            }
        }
    }

    private void onUpdateAllowed(@Nullable final FirmwareUpdateWarning warning) {
        Log.v(TAG, "onUpdateAllowed > warning: " + warning);
        // Observers are detached before the listener is told, so late values cannot trigger
        // another decision; the same order holds in onUpdateNotAllowed.
        removeListeners();
        listener.onUpdateAllowed(warning);
    }

    private void onUpdateNotAllowed(final FirmwareRequirementsCheckFailReason failReason) {
        Log.e(TAG, "onUpdateNotAllowed > failReason: " + failReason);
        removeListeners();
        listener.onUpdateNotAllowed(failReason);
    }

    private void proceedIfAllChecked() {
        synchronized (requirementLock) {
            proceedIfAllCheckedLocked();
        }
    }

    private void proceedIfAllCheckedLocked() {
        if (null == isBoschEbike
                || null == externalBatteryCondition
                || null == internalBatteryCondition
                || null == canCheckInternalBattery
                ) {
            Log.v(TAG, "Waiting for all values to be read to determine if firmware update is possible.");
        } else {
            // A null timeOut means this check already timed out or decided, so values arriving
            // afterwards report nothing.
            if (null == timeOut) {
                return;
            }
            // Cancelling and nulling under the lock means a timeout task that is already waiting
            // on the lock sees null and returns.
            timeOut.cancel(true);
            timeOut = null;

            // Bosch passes without warning only while charging below 100%. Charging at 100, or
            // discharging at any level, goes to the internal-battery fallback. Standard bikes need
            // an external level of at least 20: 19 falls back, 20 passes.
            if (isBoschEbike) {
                if ((externalBatteryCondition.state == BatteryState.CHARGING)
                        && (externalBatteryCondition.batteryLevel < FULLY_CHARGED_PERCENTAGE)) {
                    onUpdateAllowed(null);
                } else {
                    onInsufficientExternalBattery();
                }
            } else {
                if (externalBatteryCondition.batteryLevel < 20) {
                    onInsufficientExternalBattery();
                } else {
                    onUpdateAllowed(null);
                }
            }
        }
    }

    /**
     * All four observers are removed, matching the four registered in checkRequirements.
     */
    private void removeListeners() {
        AppGateway.removeObserver(Hub.motorInterfaceId, motorInterfaceIdPropertyObserver);
        AppGateway.removeObserver(Battery.state, externalBatteryObserver);
        AppGateway.removeObserver(Hub.internalBatteryState, internalBatteryObserver);
        AppGateway.removeObserver(Hub.firmwareVersion, firmwareVersionObserver);
    }

    /**
     * checkId and timeOut are left alone here: checkId must keep increasing, and timeOut is
     * replaced when the next check arms its timeout.
     */
    private void reset() {
        isBoschEbike = null;
        canCheckInternalBattery = null;
        externalBatteryCondition = null;
        internalBatteryCondition = null;
    }
}
