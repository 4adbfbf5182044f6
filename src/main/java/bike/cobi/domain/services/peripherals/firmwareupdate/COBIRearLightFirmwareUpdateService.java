/*
 * Runs a firmware update of a COBI rear light over its DFU connection and answers update checks
 * for it. checkAndDownloadUpdate gets a serial number and installed version, either from a
 * connected rear light through rearLightListener or from the connected hub's stored settings, and
 * passes them to downloadFirmware. startUpdate moves to SEARCHING_SOC and starts discovery.
 * onDevicesDiscovered then connects to a nearby DFU peripheral, and onPeripheralConnected checks
 * its serial number before startUpload hands the package to a COBINrfUpdater. updaterListener
 * reports progress and the result, and both updateSuccessful and updateFailed go through
 * cleanupState, which resets the shared fields (state, rearlightInDFU, serialNumber,
 * installedFirmware, nrfUpdater) for the next run.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate;

import android.support.annotation.NonNull;

import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.hub.IDFUTarget;
import bike.cobi.domain.entities.connectivity.device.rearlight.AbstractCOBIRearLightListener;
import bike.cobi.domain.entities.connectivity.device.rearlight.ICOBIRearLight;
import bike.cobi.domain.entities.connectivity.device.rearlight.ICOBIRearLightListener;
import bike.cobi.domain.entities.connectivity.update.COBINrfUpdater;
import bike.cobi.domain.entities.connectivity.update.FirmwareUpdatePackage;
import bike.cobi.domain.entities.connectivity.update.IFirmwareUpdater;
import bike.cobi.domain.entities.connectivity.update.IFirmwareUpdaterListener;
import bike.cobi.domain.entities.hub.AvailableFirmware;
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin;
import bike.cobi.domain.plugins.IFilePlugin;
import bike.cobi.domain.plugins.IMyCobiPlugin;
import bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin;
import bike.cobi.domain.plugins.connectivity.AbstractConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration;
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.RearLight;
import bike.cobi.domain.spec.protocol.types.enums.RearLightConnectionType;
import bike.cobi.domain.spec.protocol.types.structs.RearLightConnection;
import bike.cobi.domain.utils.FirmwareVersioningUtil;
import bike.cobi.domain.utils.ThreadUtil;
import bike.cobi.lib.logger.Log;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Registers itself as a connectivity listener only from startUpdate until cleanupState, so
 * discovery and connection callbacks reach it just during an update run; the check methods work
 * without that registration.
 */
public class COBIRearLightFirmwareUpdateService extends AbstractConnectivityListener implements ICOBIFirmwareUpdateService {

    private static final String TAG = COBIRearLightFirmwareUpdateService.class.getSimpleName();

    /**
     * maximum distance of a rearlight in DFU that we connect to
     */
    private static final int UPDATE_CONNECTION_DISTANCE = 150;

    /**
     * Every result, for update checks and for update runs alike, goes out through callAll on this
     * set.
     */
    final private WeakListenerSet<ICOBIFirmwareUpdateListener> listeners = new WeakListenerSet<>();
    final private IConnectivityPlugin connectivityPlugin;
    final private IPeripheralBookmarkingPlugin bookmarkingPlugin;
    final private ICOBIHubSettingsPlugin hubSettingsPlugin;
    /**
     * Sent as the required version when downloading, and compared against the rear light's own
     * version in updateRequiredListener.
     */
    final private String supportedFirmwareVersion;
    private final IMyCobiPlugin.FirmwareBranch branch;
    private final IConnectivityConfiguration connectivityConfiguration;
    /**
     * Expected serial number of the rear light to update; while it is null, onPeripheralConnected
     * accepts any DFU rear light and adopts its serial number.
     */
    @Nullable
    private SerialNumber serialNumber;
    /**
     * Version sent to the firmware check as the installed one; set to the placeholder 0.0.0 when
     * it is unknown or an update is forced by configuration.
     */
    @Nullable
    private String installedFirmware;

    /**
     * Created once in the constructor and reused across runs; cleanupState deletes its downloaded
     * firmware after every finished or failed run.
     */
    private FirmwareUpdatePackage firmwareUpdatePackage;
    /**
     * Set only by startUpload and cleared by cleanupState, so a non-null value means an upload was
     * started in the current run.
     */
    private IFirmwareUpdater nrfUpdater;

    /**
     * The DFU peripheral chosen for this run; read and written under lockRearLightDfu in
     * discovery, connection and cleanup.
     */
    @Nullable
    private IDFUTarget rearlightInDFU;

    private final Object lockRearLightDfu = new Object();

    /**
     * Moves from NOT_STARTED to SEARCHING_SOC in startUpdate, then to SOC_UPDATE in startUpload,
     * and back to NOT_STARTED only through cleanupState; setState is its only writer.
     */
    private RearLightFirmwareUpdateState state = RearLightFirmwareUpdateState.NOT_STARTED;

    /**
     * Last percentage reported by the updater, from 0 to 100; returned by getProgress and reset to
     * 0 in cleanupState.
     */
    private float progress = 0f;

    /**
     * Delay before discovery restarts after a connected DFU rear light turned out to have the
     * wrong serial number.
     */
    private static final int CONNECT_DISCOVERY_INTERVAL_SECONDS = 3;
    // use a scheduler to restart discovery after a delay
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    // the time in ms the upload of the firmware to the rearlight started, used to estimate
    // the remaining duration based on the given progress
    private long uploadStartTime;

    /**
     * Only stores its collaborators and builds the firmware package; myCobiPlugin and fm are used
     * solely by that package, and no listener is registered until startUpdate.
     */
    public COBIRearLightFirmwareUpdateService(String supportedFirmwareVersion,
                                              IMyCobiPlugin.FirmwareBranch branch,
                                              IConnectivityPlugin connectivityPlugin,
                                              IPeripheralBookmarkingPlugin bookmarkingPlugin,
                                              ICOBIHubSettingsPlugin hubSettingsPlugin,
                                              IMyCobiPlugin myCobiPlugin,
                                              IFilePlugin fm,
                                              IConnectivityConfiguration connectivityConfiguration) {

        this.connectivityPlugin = connectivityPlugin;
        this.bookmarkingPlugin = bookmarkingPlugin;
        this.hubSettingsPlugin = hubSettingsPlugin;
        this.supportedFirmwareVersion = supportedFirmwareVersion;
        this.branch = branch;
        this.connectivityConfiguration = connectivityConfiguration;

        this.firmwareUpdatePackage = new FirmwareUpdatePackage("rearlight", myCobiPlugin, fm, connectivityConfiguration);
    }

    private void cleanupState() {
        // Unregisters first, so discovery or connection callbacks arriving during the reset are no
        // longer delivered to this service.
        connectivityPlugin.removeConnectivityListener(this);
        synchronized (lockRearLightDfu) {
            if (rearlightInDFU != null) {
                // Drops the chosen DFU peripheral from the connectivity plugin and disconnects it,
                // so the next run starts without a chosen target.
                connectivityPlugin.forgetPeripheral(rearlightInDFU.getPeripheralIdentifier());
                rearlightInDFU.disconnect();
                rearlightInDFU = null;
            }
        }
        progress = 0f;
        serialNumber = null;
        installedFirmware = null;
        nrfUpdater = null;
        // The downloaded image is discarded after success and failure alike, since
        // updateSuccessful and updateFailed both come through here.
        firmwareUpdatePackage.deleteFirmware();
        // Returning to NOT_STARTED makes onDevicesDiscovered ignore further devices and makes
        // cancelUpdate a no-op.
        setState(RearLightFirmwareUpdateState.NOT_STARTED);
    }

    /**
     * One callback serves two callers: during an update run (state SEARCHING_SOC) a failed check
     * ends the run, while during a plain check the result is only passed on to the listeners.
     */
    private void downloadFirmware(@NotNull SerialNumber serialNumber, @NotNull String installedFirmware) {
        Log.d(TAG, "downloading firmware with parameters : sn: " + serialNumber + ", installed: " + installedFirmware + ", required: " + supportedFirmwareVersion + ", branch: " + branch);
        // Inside the callback, installedFirmware refers to this method's parameter rather than the
        // field, so listeners get the version used for this request even after cleanupState has
        // nulled the field.
        firmwareUpdatePackage.checkAndDownloadUpdate(serialNumber, null, installedFirmware, supportedFirmwareVersion, branch, new FirmwareUpdatePackage.IFirmwareUpdateFileListener() {
            @Override
            public void onFirmwareCheckFailed(FirmwareAvailabilityCheckFailReason failReason) {
                // A failed check while searching means nothing can be installed, so the run is
                // ended instead of reporting the check failure.
                if (state == RearLightFirmwareUpdateState.SEARCHING_SOC) {
                    Log.e(TAG, "no firmware update from API available, cannot update.");
                    updateFailed(FailReason.NO_FIRMWARE_UPDATE_FROM_API);
                } else {
                    listeners.callAll(new WeakListenerSet.ListenerCaller<ICOBIFirmwareUpdateListener>() {
                        @Override
                        public void call(ICOBIFirmwareUpdateListener listener) {
                            listener.onFirmwareAvailabilityCheckFailed(installedFirmware, failReason);
                        }
                    });
                }
            }


            @Override
            public void onNoFirmwareUpdateAvailable() {
                if (state == RearLightFirmwareUpdateState.SEARCHING_SOC) {
                    Log.e(TAG, "no firmware update from API available, cannot update.");
                    updateFailed(FailReason.NO_FIRMWARE_UPDATE_FROM_API);
                } else {
                    listeners.callAll(new WeakListenerSet.ListenerCaller<ICOBIFirmwareUpdateListener>() {
                        @Override
                        public void call(ICOBIFirmwareUpdateListener listener) {
                            listener.onNoFirmwareUpdateAvailable(installedFirmware);
                        }
                    });
                }
            }

            // Reported in every state and does not end a running update.
            @Override
            public void onAppUpdateRequired() {
                listeners.callAll(new WeakListenerSet.ListenerCaller<ICOBIFirmwareUpdateListener>() {
                    @Override
                    public void call(ICOBIFirmwareUpdateListener listener) {
                        listener.onAppUpdateRequired(installedFirmware);
                    }
                });
            }

            @Override
            public void onFirmwareUpdateAvailable(AvailableFirmware firmware, boolean isOldVersionCompatible) {
                // only need to install fw when nrf target is ready
                if (state == RearLightFirmwareUpdateState.SEARCHING_SOC) {
                    // Only during an update run is the image prepared and uploaded; on a plain
                    // check, listeners are merely told that firmware is available.
                    if (firmwareUpdatePackage.prepareFirmwareImages()) {
                        Log.i(TAG, "update available, starting upload");
                        startUpload();
                    } else {
                        Log.wtf(TAG, "firmware available, but not preparable!?");
                        updateFailed(FailReason.FIRMWARE_DOWNLOAD_FAILED);
                        // Returns so that listeners get only the failure and not an availability
                        // notice for an image that cannot be used.
                        return;
                    }
                }

                listeners.callAll(new WeakListenerSet.ListenerCaller<ICOBIFirmwareUpdateListener>() {
                    @Override
                    public void call(ICOBIFirmwareUpdateListener listener) {
                        listener.onFirmwareUpdateAvailable(installedFirmware, firmware, isOldVersionCompatible);
                    }
                });
            }
        });
    }

    /**
     * Returns the first connected peripheral of rear light type in the plugin's iteration order,
     * or null when none is connected.
     */
    @Nullable
    private ICOBIRearLight getConnectedRearLight() {
        for (IPeripheral device : connectivityPlugin.getConnectedPeripherals()) {
            if (device.getPeripheralType() == PeripheralType.COBI_REARLIGHT) {
                return (ICOBIRearLight) device;
            }
        }
        return null;
    }

    /**
     * Does nothing when no rear light is connected at the time of the call.
     */
    private void removeRearLightListener(ICOBIRearLightListener listener) {
        ICOBIRearLight rearLight = getConnectedRearLight();
        if (rearLight != null) {
            rearLight.removeRearLightListener(listener);
        }
    }

    private void setState(RearLightFirmwareUpdateState state) {
        Log.i(TAG, "state changed to " + state);
        this.state = state;
    }

    /**
     * Needs the DFU connection made in onPeripheralConnected and fails with CONNECTION_LOST
     * without it. SOC_UPDATE is set before the upload starts, so a disconnect from then on fails
     * the run in onPeripheralDisconnected.
     */
    private void startUpload() {
        if (rearlightInDFU != null) {
            setState(RearLightFirmwareUpdateState.SOC_UPDATE);
            nrfUpdater = new COBINrfUpdater(rearlightInDFU, updaterListener);
            nrfUpdater.startUpload(firmwareUpdatePackage);
        } else {
            updateFailed(FailReason.CONNECTION_LOST);
        }
    }

    /**
     * Cleans up before notifying, so listeners already see NOT_STARTED, progress 0 and no chosen
     * peripheral.
     */
    private void updateFailed(FailReason reason) {
        Log.e(TAG, "update failed: " + reason);
        cleanupState();
        listeners.callAll(new WeakListenerSet.ListenerCaller<ICOBIFirmwareUpdateListener>() {
            @Override
            public void call(ICOBIFirmwareUpdateListener listener) {
                listener.onFirmwareUpdateFailed(reason);
            }
        });
    }

    /**
     * Same order as updateFailed: state is reset before listeners hear about the success.
     */
    private void updateSuccessful() {
        Log.i(TAG, "update successful!");
        cleanupState();
        listeners.callAll(new WeakListenerSet.ListenerCaller<ICOBIFirmwareUpdateListener>() {
            @Override
            public void call(ICOBIFirmwareUpdateListener listener) {
                listener.onFirmwareUpdateFinished();
            }
        });
    }

    @Override
    public void addListener(ICOBIFirmwareUpdateListener listener) {
        listeners.add(listener);
    }

    /**
     * Cancels a running upload, and ends the run with CANCELLED only when a run is active; in
     * NOT_STARTED only the log line is written.
     */
    @Override
    public void cancelUpdate() {
        Log.e(TAG, "firmware update cancelled!");

        if (nrfUpdater != null) {
            nrfUpdater.cancelUpload();
        }

        if ((state != RearLightFirmwareUpdateState.NOT_STARTED) && (state != RearLightFirmwareUpdateState.FINISHED)) {
            updateFailed(FailReason.CANCELLED);
        }
    }

    /**
     * A connected rear light is asked directly for its values, which then flow through
     * rearLightListener to downloadFirmware. Otherwise the values stored for the connected hub are
     * used. useInstalledFwAsLowerLimit matters only on the hub path.
     */
    @Override
    public void checkAndDownloadUpdate(boolean useInstalledFwAsLowerLimit, boolean isAppVersionCheck) {
        Log.d(TAG, "checking for update");
        ICOBIRearLight rl = getConnectedRearLight();
        if (rl != null) {
            // if rearlight is connected, read serial number & firmware directly from it
            Log.d(TAG, "rearlight connected, reading values...");
            // Starts the chain serial number, then firmware version, then download; each step is
            // triggered from the previous callback in rearLightListener.
            rl.addRearLightListener(rearLightListener);
            rl.readSerialNumber();
        } else {
            // if no rearlight is present, read the values stored in the connected mc and
            // try to download firmware
            Log.i(TAG, "searching for bookmarked rearlight...");
            IPeripheral hub = connectivityPlugin.getConnectedCobiHub();
            if (hub != null) {
                PeripheralIdentifier identifier = hub.getPeripheralIdentifier();
                // check if rearlight bookmarked
                PeripheralIdentifier rearlightIdentifier = hubSettingsPlugin.getRearLightIdentifier(identifier);
                // When the hub has no rear light stored, the method ends without notifying
                // listeners.
                if (rearlightIdentifier != null) {
                    serialNumber = hubSettingsPlugin.getRearLightSerialNumber(identifier);
                    // When the flag is false, the stored version is not read, and a null field
                    // falls through to the 0.0.0 placeholder below.
                    if (useInstalledFwAsLowerLimit) {
                        installedFirmware = hubSettingsPlugin.getRearLightFirmwareVersion(identifier);
                    }
                    // fall back to 0.0.0 if no installed firmware version is known
                    if (installedFirmware == null) {
                        installedFirmware = "0.0.0";
                    }

                    if (serialNumber != null) {
                        downloadFirmware(serialNumber, installedFirmware);
                    } else {
                        Log.e(TAG, "no stored serialnumber found! This is an app or rearlight communication fault!");
                        // The check cannot run without a serial number, so listeners get
                        // SERIAL_NUMBER_MISSING together with whatever version is known.
                        listeners.callAll(listener -> listener.onFirmwareAvailabilityCheckFailed(installedFirmware, FirmwareAvailabilityCheckFailReason.SERIAL_NUMBER_MISSING));
                    }
                }
            } else {
                Log.w(TAG, "no hub connected, can't know which rearlight to check against.");
                // installedFirmware may still be null here, since nothing on this path sets it.
                listeners.callAll(listener -> listener.onNoFirmwareUpdateAvailable(installedFirmware));
            }
        }
    }

    /**
     * Used once per check: it detaches itself on the first version read. An app update requirement
     * takes precedence, so when both apply, only onAppUpdateRequired is sent.
     */
    private ICOBIRearLightListener updateRequiredListener = new AbstractCOBIRearLightListener() {
        @Override
        public void onFirmwareVersionRead(String firmwareVersion) {
            super.onFirmwareVersionRead(firmwareVersion);

            removeRearLightListener(this);

            boolean updateRequired = FirmwareVersioningUtil.isHubFirmwareUpdateRequired(firmwareVersion, supportedFirmwareVersion);
            boolean appUpdateRequired = FirmwareVersioningUtil.isAppUpdateRequired(firmwareVersion, supportedFirmwareVersion);
            if (appUpdateRequired) {
                Log.i(TAG, "app update is required");
                listeners.callAll(new WeakListenerSet.ListenerCaller<ICOBIFirmwareUpdateListener>() {
                    @Override
                    public void call(ICOBIFirmwareUpdateListener listener) {
                        listener.onAppUpdateRequired(installedFirmware);
                    }
                });
            } else {
                Log.i(TAG, "rearlight update " + (updateRequired ? "required" : "not required"));
                listeners.callAll(new WeakListenerSet.ListenerCaller<ICOBIFirmwareUpdateListener>() {
                    @Override
                    public void call(ICOBIFirmwareUpdateListener listener) {
                        listener.onFirmwareUpdateRequirementChecked(updateRequired);
                    }
                });
            }
        }
    };

    /**
     * The rear light's own version is used if it is connected; otherwise the hub's stored rear
     * light connection is read; with neither present, no update is required.
     */
    @Override
    public void checkIfUpdateRequired() {
        Log.i(TAG, "checking if update of rearlight is required...");

        ICOBIRearLight rearLight = getConnectedRearLight();

        if (rearLight != null) {
            rearLight.addRearLightListener(updateRequiredListener);
            rearLight.readFirmwareVersion();
        } else if (connectivityPlugin.getConnectedCobiHub() != null) {
            Log.d(TAG, "rearlight not connected, checking connected hub for bookmark...");

            // read from (bit) MC
            AppGateway.addObserver(RearLight.connectivity, updateRequiredRearlightBookmarkedListener);
            // The answer arrives asynchronously in
            // updateRequiredRearlightBookmarkedListener.onValue.
            AppGateway.read(RearLight.connectivity);
        } else {
            Log.i(TAG, "no rearlight and no hub available");
            listeners.callAll(new WeakListenerSet.ListenerCaller<ICOBIFirmwareUpdateListener>() {
                @Override
                public void call(ICOBIFirmwareUpdateListener listener) {
                    listener.onFirmwareUpdateRequirementChecked(false);
                }
            });
        }
    }

    /**
     * Decides from the hub's stored rear light connection alone: a stored rear light that is not
     * connected is treated as needing an update.
     */
    private PropertyObserver<RearLightConnection> updateRequiredRearlightBookmarkedListener = new PropertyObserver<RearLightConnection>() {
        @Override
        public void onValue(RearLightConnection connection) {

            IPeripheral connectedHub = connectivityPlugin.getConnectedCobiHub();

            // once connected to a hub, the bookmarked rearlight should be stored outside MC -> remove observer
            if (connectedHub != null) {
                // Detaches only when a hub is still connected; otherwise the observer stays
                // registered and handles the next value as well.
                AppGateway.removeObserver(RearLight.connectivity, updateRequiredRearlightBookmarkedListener);
            }

            // Both parts must hold: deviceId 0 yields false whatever the connection type, as does
            // a nonzero deviceId with type NONE.
            if ((connection.deviceId != 0) && (connection.connectionType != RearLightConnectionType.NONE)) {
                // device has rearlight bookmarked but it is not connected
                Log.w(TAG, "rearlight connected but not bookmarked, could be bricked -> update required");
                listeners.callAll(new WeakListenerSet.ListenerCaller<ICOBIFirmwareUpdateListener>() {
                    @Override
                    public void call(ICOBIFirmwareUpdateListener listener) {
                        listener.onFirmwareUpdateRequirementChecked(true);
                    }
                });
            } else {
                Log.d(TAG, "no rearlight bookmarked, no update required");
                listeners.callAll(new WeakListenerSet.ListenerCaller<ICOBIFirmwareUpdateListener>() {
                    @Override
                    public void call(ICOBIFirmwareUpdateListener listener) {
                        listener.onFirmwareUpdateRequirementChecked(false);
                    }
                });
            }
        }
    };

    /**
     * Performs no check and always reports the requirements as fulfilled, with null, right away.
     */
    @Override
    public void checkUpdateRequirements() {
        listeners.callAll(new WeakListenerSet.ListenerCaller<ICOBIFirmwareUpdateListener>() {
            @Override
            public void call(ICOBIFirmwareUpdateListener listener) {
                listener.onFirmwareUpdateRequirementsFulfilled(null);
            }
        });
    }

    /**
     * Last percentage from updaterListener; 0 outside an upload.
     */
    @Override
    public float getProgress() {
        return progress;
    }

    /**
     * Availability changes are ignored; a lost connection is handled in onPeripheralDisconnected.
     */
    @Override
    public void onAvailabilityChanged(boolean available) {

    }

    /**
     * Runs under lockRearLightDfu and acts only while searching with no DFU peripheral chosen.
     * rearlightInDFU is set later in onPeripheralConnected, not here.
     */
    @Override
    public void onDevicesDiscovered(Collection<PeripheralIdentifier> peripherals) {

        synchronized (lockRearLightDfu) {
            // we only care if we're in SEARCHING_SOC state and haven't encountered a rearlight in DFU as of yet
            if ((state == RearLightFirmwareUpdateState.SEARCHING_SOC) && (rearlightInDFU == null)) {
                Iterator<PeripheralIdentifier> iterator = peripherals.iterator();
                while (iterator.hasNext()) {
                    PeripheralIdentifier identifier = iterator.next();
                    // Only peripherals announcing the DFU type are considered; a rear light in
                    // normal mode is skipped.
                    if (identifier.getType() == PeripheralType.COBI_PRO_DFU) {
                        // if we haven't connected to a rearlight yet at this point, try to connect to one that is near enough
                        if (rearlightInDFU == null) {

                            IDFUTarget device = (IDFUTarget) connectivityPlugin.getPeripheralFromIdentifier(identifier);
                            // Distance must be strictly below 150, so a device reporting exactly
                            // 150 is skipped, as is an identifier the plugin cannot resolve.
                            if ((device != null) && (device.getDistanceToPeripheral() < UPDATE_CONNECTION_DISTANCE)) {
                                Log.d(TAG, "trying to connect to " + identifier.getType() + " " + identifier.getIdentifier());

                                connectivityPlugin.stopDiscovery();

                                // wait for discovery to stop
                                ThreadUtil.safeSleep(3000L);

                                // The result arrives in onPeripheralConnected, which sets
                                // rearlightInDFU and checks the serial number.
                                device.connect();

                                // now our update really begins
                                listeners.callAll(new WeakListenerSet.ListenerCaller<ICOBIFirmwareUpdateListener>() {
                                    @Override
                                    public void call(ICOBIFirmwareUpdateListener listener) {
                                        listener.onFirmwareUpdateStarted();
                                    }
                                });
                            } else {
                                Log.i(TAG, "rearlight not near enough, skipping " + identifier.getIdentifier());
                            }
                        }
                    }
                }
            } else {
                Log.d(TAG, "ignoring discovered device in state " + state + " rearlight connected: " + (rearlightInDFU != null ? rearlightInDFU.getIdentifier() : " none"));
            }
        }
    }

    /**
     * Runs while registered, and accepts a DFU peripheral if none is chosen yet or if it is the
     * chosen one. Accepting it fixes the target, whose serial number is then read asynchronously.
     */
    @Override
    public void onPeripheralConnected(IPeripheral peripheral) {
        Log.d(TAG, "peripheral connected");

        synchronized (lockRearLightDfu) {
            // all connection request should go through here since we set the rearlight being updated upon discovery
            if ((peripheral.getPeripheralType() == PeripheralType.COBI_PRO_DFU) && ((rearlightInDFU == null) || (peripheral == rearlightInDFU))) {
                Log.i(TAG, "connected to rearlight in DFU");
                // Discovery is stopped again so no further devices are found while this one is
                // checked and updated.
                connectivityPlugin.stopDiscovery();

                rearlightInDFU = (IDFUTarget) peripheral;
                // The subscriber runs later, outside this synchronized block, so it takes
                // lockRearLightDfu again before touching rearlightInDFU.
                rearlightInDFU.readSerialNumber()
                        .map(SerialNumber::new)
                        .subscribe(rearlightSerialNumber -> {
                            Log.d(TAG, "serial number read: " + rearlightSerialNumber);
                            Log.d(TAG, "expected serial number: " + serialNumber);
                            // Example: expected serial A and read serial B means a mismatch, so
                            // the device is dropped; with no expected serial, B is accepted and
                            // stored.
                            if ((serialNumber != null) && (!serialNumber.equals(rearlightSerialNumber))) {
                                Log.w(TAG, "connected to wrong rearlight (serial number mismatch). disconnecting and rescanning...");
                                synchronized (lockRearLightDfu) {
                                    if (rearlightInDFU != null) {
                                        connectivityPlugin.forgetPeripheral(rearlightInDFU.getPeripheralIdentifier());
                                        rearlightInDFU.disconnect();
                                        rearlightInDFU = null;
                                    }
                                }
                                // The state stays SEARCHING_SOC and rearlightInDFU is null again,
                                // so the restarted discovery lets onDevicesDiscovered pick another
                                // candidate.
                                scheduler.schedule(startDiscovery, CONNECT_DISCOVERY_INTERVAL_SECONDS, TimeUnit.SECONDS);
                            } else {
                                serialNumber = rearlightSerialNumber;
                                // An image left from an earlier download in this run is used
                                // directly; otherwise one is requested, and downloadFirmware
                                // starts the upload itself because the state is SEARCHING_SOC.
                                if (firmwareUpdatePackage.prepareFirmwareImages()) {
                                    Log.i(TAG, "firmware image ready, installing");
                                    startUpload();
                                } else {
                                    Log.w(TAG, "no firmware image present, downloading...");
                                    // no stored firmware -> download one (might fail)
                                    installedFirmware = "0.0.0";
                                    downloadFirmware(rearlightSerialNumber, installedFirmware);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Runs on the scheduler thread, with the same argument that startUpdate passes when it first
     * starts discovery.
     */
    private Runnable startDiscovery = new Runnable() {
        @Override
        public void run() {
            connectivityPlugin.startDiscovery(false);
        }
    };

    @Override
    public void onPeripheralDisconnected(IPeripheral peripheral) {
        // Only a disconnect of the chosen peripheral during upload fails the run; disconnects
        // while searching, such as after a serial mismatch, are ignored.
        if ((peripheral == rearlightInDFU) && (state == RearLightFirmwareUpdateState.SOC_UPDATE)) {
            updateFailed(FailReason.CONNECTION_LOST);
        }
    }

    /**
     * Results from COBINrfUpdater; either outcome passes through cleanupState before listeners are
     * told.
     */
    final private IFirmwareUpdaterListener updaterListener = new IFirmwareUpdaterListener() {
        @Override
        public void onFirmwareUpdateFinished(boolean success) {
            if (success) {
                updateSuccessful();
            } else {
                updateFailed(FailReason.FIRMWARE_UPLOAD_FAILED);
            }
        }

        @Override
        public void onFirmwareUpdateProgress(float percentageCompleted) {
            progress = percentageCompleted;
            // estimate the remaining time from the elapsed time and the progress
            float timePassed = System.currentTimeMillis() - uploadStartTime;
            // Example: 25 percent after 30000 ms gives 100 / 25 * 30000 = 120000 ms in total and
            // 90000 ms remaining. At 0 percent the float division yields Infinity, which the cast
            // turns into Long.MAX_VALUE, or into 0 if no time has passed.
            float expectedTotalTime = 100f / percentageCompleted * timePassed;
            long remainingTime = (long) (expectedTotalTime - timePassed);
            Log.d(TAG, "firmware update progress: " + percentageCompleted + ", time remaining: " + remainingTime);

            listeners.callAll(new WeakListenerSet.ListenerCaller<ICOBIFirmwareUpdateListener>() {
                @Override
                public void call(ICOBIFirmwareUpdateListener listener) {
                    listener.onFirmwareUpdateProgress(percentageCompleted, remainingTime);
                }
            });
        }

        @Override
        public void onFirmwareUploadStarted() {
            // Start time for the remaining-time estimate in onFirmwareUpdateProgress.
            uploadStartTime = System.currentTimeMillis();
        }
    };

    /**
     * Feeds checkAndDownloadUpdate on the connected path: a serial number read triggers a version
     * read, and the version read triggers downloadFirmware.
     */
    final private ICOBIRearLightListener rearLightListener = new AbstractCOBIRearLightListener() {

        @Override
        public void onSerialNumberRead(@NonNull SerialNumber serialNumber) {
            // Overwrites the expected serial number, so a later startUpdate run matches DFU
            // devices against it.
            COBIRearLightFirmwareUpdateService.this.serialNumber = serialNumber;
            // directly request the currently installed firmware version now
            getConnectedRearLight().readFirmwareVersion();
        }

        @Override
        public void onFirmwareVersionRead(String fwVersion) {
            // Detaches first, so version reads triggered elsewhere do not start another download.
            removeRearLightListener(this);
            // configuration can tell us if we need to update the rearlights firmware no matter if it's firmware is valid or not
            if (connectivityConfiguration.getRequireFirmwareUpdate()) {
                // in order to force rearlight to update, always set the installed firmware to 0.0.0
                installedFirmware = "0.0.0";
            } else {
                installedFirmware = fwVersion;
            }
            if (serialNumber != null) {
                downloadFirmware(serialNumber, installedFirmware);
            } else {
                // Without a serial number no firmware can be requested, so the check fails and
                // state is reset.
                updateFailed(FailReason.SERIAL_NUMBER_MISSING);
            }
        }
    };

    @Override
    public void removeListener(ICOBIFirmwareUpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * True only while an upload is actually in progress in SOC_UPDATE; in every other state
     * cancelling is allowed.
     */
    @Override
    public boolean shouldNotCancel() {
        return (state == RearLightFirmwareUpdateState.SOC_UPDATE) && (nrfUpdater != null) && (nrfUpdater.isInProgress());
    }

    @Override
    public void startUpdate() {
        Log.i(TAG, "rearlight update started");

        // Set first, so discovery and connection callbacks that follow are acted on.
        setState(RearLightFirmwareUpdateState.SEARCHING_SOC);

        // get the serial number from the currently connected mc to be able to identify the desired rearlight
        ICOBIRearLight connectedRearLight = getConnectedRearLight();
        if (connectedRearLight != null) {
            // Looks through all bookmarked hubs for the one storing the connected rear light; the
            // last match wins, and with no match serialNumber keeps its earlier value.
            for (PeripheralIdentifier mc : bookmarkingPlugin.getBookmarkedCOBIHubs()) {
                if ((hubSettingsPlugin.getRearLightIdentifier(mc) != null) && hubSettingsPlugin.getRearLightIdentifier(mc).getIdentifier().equals(connectedRearLight.getIdentifier())) {
                    serialNumber = hubSettingsPlugin.getRearLightSerialNumber(mc);
                }
            }
        }

        // Registers before discovery starts, so no discovery callback is missed.
        connectivityPlugin.addConnectivityListener(this);

        // start discovery to find the desired rl
        connectivityPlugin.startDiscovery(false);
    }
}
