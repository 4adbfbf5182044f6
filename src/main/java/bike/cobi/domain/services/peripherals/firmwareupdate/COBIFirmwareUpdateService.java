/*
 * Runs a hub firmware update in two uploads: an NRF image while the hub sits in DFU mode, then a
 * PIC image after it comes back in application mode. The current HubFirmwareUpdateState lives in a
 * BehaviorRelay, and the connectivity listener, the updater listener and both download listeners
 * branch on it, so the state decides what a discovery, connection or finished upload means. A
 * caller first checks or downloads firmware, which reads the serial number and version through the
 * gateway, then calls startUpdate. That moves through SEARCHING_SOC, NRF_UPDATE, SEARCHING_MCU and
 * MCU_UPDATE, checking the serial number at each reconnect. Every failure or cancel goes through
 * onUpdateFailed, which resets the shared fields in cleanupState.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate;

import android.support.annotation.NonNull;

import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIProHub;
import bike.cobi.domain.entities.connectivity.device.hub.IDFUTarget;
import bike.cobi.domain.entities.connectivity.update.COBINrfUpdater;
import bike.cobi.domain.entities.connectivity.update.COBIPIC32Updater;
import bike.cobi.domain.entities.connectivity.update.FirmwareUpdatePackage;
import bike.cobi.domain.entities.connectivity.update.IFirmwareUpdater;
import bike.cobi.domain.entities.connectivity.update.IFirmwareUpdaterListener;
import bike.cobi.domain.entities.hub.AvailableFirmware;
import bike.cobi.domain.plugins.IMyCobiPlugin;
import bike.cobi.domain.plugins.connectivity.AbstractConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration;
import bike.cobi.domain.plugins.connectivity.IConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin;
import bike.cobi.domain.plugins.connectivity.IOnDisconnectedCompletelyListener;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.utils.FirmwareVersioningUtil;
import bike.cobi.lib.logger.Log;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Flowable;
import io.reactivex.rxkotlin.FlowableKt;

import java.util.Collection;
import java.util.concurrent.ScheduledFuture;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Deprecated
public class COBIFirmwareUpdateService implements ICOBIFirmwareUpdateService {
    /**
     * Created in the constructor and used only by checkUpdateRequirements.
     */
    private final COBIFirmwareUpdateRequirementChecker requirementChecker;
    /**
     * Gets start, transition and reset events from this class and turns overall percent plus state
     * into a remaining-time value.
     */
    private final RemainingTimeEstimator remainingTimeEstimator;
    private final IConnectivityPlugin connectivityPlugin;
    @NonNull
    private final String supportedFirmwareVersion;
    @NonNull
    private final IMyCobiPlugin.FirmwareBranch branch;
    @Nullable
    private ScheduledFuture startDiscoveryTask;
    @Nullable
    private ScheduledFuture serialAndFirmwareReadTimeout;
    /**
     * Hub in application mode. It is assigned only through setCobiHub, so every hub stored here
     * gets connectionStateListener attached.
     */
    @Nullable
    private ICOBIProHub cobiHub;
    /**
     * DFU-mode peripheral receiving the NRF image. It is set when one connects in SEARCHING_SOC
     * and cleared after the NRF step or on a serial mismatch.
     */
    @Nullable
    private IDFUTarget dfuTarget;
    /**
     * Serial of the hub being updated. Both the DFU target and the hub that reconnects in
     * application mode are checked against it; null means it is not known yet.
     */
    @Nullable
    private SerialNumber serialNumber;
    /**
     * Version sent to the firmware check and passed to listeners; it is forced to "0.0.0" when no
     * real version should or can be used.
     */
    private String installedVersion;
    /**
     * Both updaters are created fresh in startUpdate with no target; the target is set only after
     * the matching peripheral connects.
     */
    private IFirmwareUpdater nrfUpdater;
    private IFirmwareUpdater picUpdater;
    private WeakListenerSet<ICOBIFirmwareUpdateListener> listeners;
    /**
     * Updater that is uploading right now. The disconnect listener and cancelUpdate check it; it
     * is cleared as soon as an updater reports it has finished.
     */
    private IFirmwareUpdater currentStep = null;
    /**
     * Set from checkAndDownloadUpdate; while true, readSerialNumberAndCheckFirmware reports the
     * installed version as 0.0.0.
     */
    private boolean recovery = false;
    /**
     * BehaviorRelay keeps the latest state, so getValue() can be read at once from any callback
     * without subscribing.
     */
    private final BehaviorRelay<HubFirmwareUpdateState> stateProducer;
    /**
     * Overall percent across both uploads, from 0 to 100, computed in onFirmwareUpdateProgress.
     */
    private float progress = 0F;
    /**
     * Fails the update only while an upload is running. Disconnects between steps, such as the hub
     * rebooting after the NRF upload, are ignored because currentStep is null by then.
     */
    private final IOnDisconnectedCompletelyListener connectionStateListener = () -> {
        if (currentStep != null && currentStep.isInProgress()) {
            Log.e(TAG, "Update failed :( due to onDisconnectedCompletely()");
            onUpdateFailed(FailReason.CONNECTION_LOST);
        }
    };
    private final IConnectivityConfiguration connectivityConfiguration;
    private final MixedGateway gateway;
    private final FirmwareUpdatePackage firmwareUpdatePackage;
    /**
     * Registered in checkIfUpdateRequired and handed each firmware version the gateway reads.
     */
    private PropertyObserver<String> requirementsFirmwareVersionObserver = new PropertyObserver<String>() {
        @Override
        public void onValue(@NonNull String firmwareVersion) {
            if (cobiHub != null) {
                gateway.removeObserver(Hub.firmwareVersion, this);
            }
            // When an app update is required it takes priority, and the hub-update result is not
            // sent to listeners.
            boolean hubUpdateRequired = FirmwareVersioningUtil.isHubFirmwareUpdateRequired(firmwareVersion, supportedFirmwareVersion);
            boolean appUpdateRequired = FirmwareVersioningUtil.isAppUpdateRequired(firmwareVersion, supportedFirmwareVersion);
            if (appUpdateRequired) {
                Log.i(TAG, "app update is required");
                listeners.callAll(listener -> listener.onAppUpdateRequired(firmwareVersion));
            } else {
                Log.i(TAG, "hub update " + (hubUpdateRequired ? "required" : "not required"));
                listeners.callAll(listener -> listener.onFirmwareUpdateRequirementChecked(hubUpdateRequired));
            }
        }
    };
    /**
     * Registered in startUpdate and removed in cleanupState, so scan and connect events are seen
     * only while an update is running.
     */
    private IConnectivityListener connectivityListener = new AbstractConnectivityListener() {
        private void handleDiscoveredPeripheral(PeripheralIdentifier device, @Nullable ICOBIProHub connectedHub, HubFirmwareUpdateState state) {
            Log.d(TAG, "handleDiscoveredPeripheral()");
            // Null-safe, case-sensitive identifier compare; a scan result for the hub already held
            // in cobiHub is skipped.
            if (connectedHub != null && StringsKt.equals(connectedHub.getIdentifier(), device.getIdentifier(), false)) {
                Log.d(TAG, "hub already connected, ignoring scan result");
                return;
            }
            // Which peripheral type counts depends on the state: COBI_PRO_DFU while looking for
            // the DFU target, COBI_PRO while waiting for the hub after the NRF step.
            if (state == HubFirmwareUpdateState.SEARCHING_SOC && device.getType() == PeripheralType.COBI_PRO_DFU) {
                Log.d(TAG, "discovered DFU candidate: " + device.getIdentifier() + " " + device.getType());
                IDFUTarget remote = (IDFUTarget) connectivityPlugin.getPeripheralFromIdentifier(device);
                if (remote != null) {
                    Log.d(TAG, "distance: " + remote.getDistanceToPeripheral());
                    // Strict less-than, so a reported distance of 39 connects and 40 does not.
                    if (remote.getDistanceToPeripheral() < RECOVERY_CONNECTION_DISTANCE) {
                        Log.d(TAG, "trying to connect to DFU target " + device.getIdentifier());
                        // Discovery stops before connecting so that later scan results cannot
                        // start a second connection. The connection itself arrives later through
                        // onPeripheralConnected.
                        connectivityPlugin.stopDiscovery();
                        remote.connect();
                        // Listeners learn the update has started only once a DFU target in range
                        // is being connected, not when startUpdate is called.
                        listeners.callAll(ICOBIFirmwareUpdateListener::onFirmwareUpdateStarted);
                    }
                }
            } else if (state == HubFirmwareUpdateState.SEARCHING_MCU && device.getType() == PeripheralType.COBI_PRO) {
                Log.d(TAG, "discovered candidate: " + device.getIdentifier() + " " + device.getType());
                ICOBIProHub connectable = (ICOBIProHub) connectivityPlugin.getPeripheralFromIdentifier(device);
                if (connectable != null) {
                    Log.d(TAG, "distance: " + connectable.getDistanceToPeripheral());
                    if (connectable.getDistanceToPeripheral() < RECOVERY_CONNECTION_DISTANCE) {
                        Log.d(TAG, "trying to connect to " + device.getType() + " " + device.getIdentifier());
                        connectivityPlugin.stopDiscovery();
                        connectable.connect();
                    }
                }
            }
        }
        @Override
        public void onDevicesDiscovered(Collection<PeripheralIdentifier> devices) {
            // State is read once, so every device in the batch is judged against the same state.
            HubFirmwareUpdateState state = stateProducer.getValue();
            Log.v(TAG, "onDevicesDiscovered(state=" + state + ")");
            switch (state) {
                case SEARCHING_SOC:
                case SEARCHING_MCU:
                    for (PeripheralIdentifier device : devices) {
                        handleDiscoveredPeripheral(device, cobiHub, state);
                    }
                    break;
                default:
                    Log.d(TAG, "dismissing search results in state " + state);
                    break;
            }
        }

        @Override
        public void onPeripheralConnected(IPeripheral connected) {
            handleConnectedPeripheral(connected);
        }

        @Override
        public void onAvailabilityChanged(boolean available) {

        }

        @Override
        public void onPeripheralDisconnected(IPeripheral peripheral) {
            HubFirmwareUpdateState state = stateProducer.getValue();
            Log.i(TAG, "onPeripheralDisconnected(state=" + state + ", " + peripheral.getPeripheralIdentifier() + ")");
            // Only SEARCHING_SOC reacts. When the tracked hub drops, for example after
            // startInitialDiscovery disconnects it, cobiHub is cleared so its identifier no longer
            // blocks scan results.
            switch (state) {
                case SEARCHING_SOC:
                    if (peripheral == cobiHub) {
                        setCobiHub(null);
                    }
                    break;
            }
        }
    };
    /**
     * Receives the results of the regular firmware check and download and passes them on to the
     * registered listeners.
     */
    private FirmwareUpdatePackage.IFirmwareUpdateFileListener firmwareDownloadListener = new FirmwareUpdatePackage.IFirmwareUpdateFileListener() {
        @Override
        public void onFirmwareUpdateAvailable(AvailableFirmware availableFirmware, boolean firmwareUpdateMandatory) {
            Log.i(TAG, "update downloaded");
            // Images are prepared before availability is reported; if that fails, listeners get
            // DOWNLOAD_FAILED even though the download itself succeeded.
            if (firmwareUpdatePackage.prepareFirmwareImages()) {
                Log.d(TAG, "image is ready for use");
                listeners.callAll(listener -> listener.onFirmwareUpdateAvailable(installedVersion, availableFirmware, firmwareUpdateMandatory));
            } else {
                Log.e(TAG, "firmware download claimed success, but firmware is NOT ready to be applied. this is a bug.");
                listeners.callAll(listener -> listener.onFirmwareDownloadFailed(FirmwareAvailabilityCheckFailReason.DOWNLOAD_FAILED));
            }
        }

        @Override
        public void onNoFirmwareUpdateAvailable() {
            listeners.callAll(listener -> listener.onNoFirmwareUpdateAvailable(installedVersion));
        }

        @Override
        public void onFirmwareCheckFailed(FirmwareAvailabilityCheckFailReason failReason) {
            Log.d(TAG, "no local firmware ready to be applied");
            // State is reset before listeners hear of the failure, so they see a service in
            // NOT_STARTED.
            cleanupState();
            notifyFirmwareCheckFailed(failReason);
        }

        @Override
        public void onAppUpdateRequired() {
            listeners.callAll(listener -> listener.onAppUpdateRequired(installedVersion));
        }
    };
    /**
     * Used when a DFU target connected before any image was prepared. On success it calls
     * handleConnectedPeripheral again with the stored target; in SEARCHING_SOC that reads the
     * serial again, and now the images prepare, so the NRF upload starts.
     */
    private FirmwareUpdatePackage.IFirmwareUpdateFileListener recoveryFirmwareDownloadListener = new FirmwareUpdatePackage.IFirmwareUpdateFileListener() {
        @Override
        public void onFirmwareUpdateAvailable(AvailableFirmware availableFirmware, boolean firmwareUpdateMandatory) {
            Log.i(TAG, "update downloaded");
            if (firmwareUpdatePackage.prepareFirmwareImages()) {
                IDFUTarget target = dfuTarget;
                if (target != null) {
                    handleConnectedPeripheral(target);
                }
            } else {
                onUpdateFailed(FailReason.FIRMWARE_DOWNLOAD_FAILED);
            }
        }

        @Override
        public void onNoFirmwareUpdateAvailable() {
            // A missing update and a failed check both end the recovery with
            // NO_FIRMWARE_UPDATE_FROM_API.
            onUpdateFailed(FailReason.NO_FIRMWARE_UPDATE_FROM_API);
        }

        @Override
        public void onFirmwareCheckFailed(FirmwareAvailabilityCheckFailReason failReason) {
            onUpdateFailed(FailReason.NO_FIRMWARE_UPDATE_FROM_API);
        }

        @Override
        public void onAppUpdateRequired() {
            // ignored during recovery
        }
    };
    /**
     * Shared by both updaters; the current state tells which upload a callback belongs to.
     */
    private IFirmwareUpdaterListener updaterListener = new IFirmwareUpdaterListener() {
        @Override
        public void onFirmwareUpdateProgress(float progress) {
            // Each step's share of the bar is its image size divided by the total. Example: NRF
            // 100 KB and PIC 300 KB give 25 % and 75 %. At updater progress 40, NRF_UPDATE shows
            // 40 × 0.25 = 10, SEARCHING_MCU shows 25, and MCU_UPDATE shows 25 + 40 × 0.75 = 55.
            double nrfPart = 0;
            double picPart = 0;
            if (firmwareUpdatePackage.getNRFAppImage() != null) {
                nrfPart = firmwareUpdatePackage.getNRFAppImage().length;
            }
            if (firmwareUpdatePackage.getPICAppImage() != null) {
                picPart = firmwareUpdatePackage.getPICAppImage().length;
            }
            double totalSize = nrfPart + picPart;
            HubFirmwareUpdateState state = stateProducer.getValue();
            switch (state) {
                case SEARCHING_MCU:
                    // NRF part is done, waiting for the hub in application mode
                    COBIFirmwareUpdateService.this.progress = (float) (nrfPart / totalSize * 100D);
                    break;
                case NRF_UPDATE:
                    // Updater progress is scaled as a 0 to 100 value, matching the 100 used for
                    // the finished NRF share.
                    COBIFirmwareUpdateService.this.progress = (float) (progress * (nrfPart / totalSize));
                    break;
                case MCU_UPDATE:
                    COBIFirmwareUpdateService.this.progress = (float)
                            ((nrfPart / totalSize) * 100D + progress * (picPart / totalSize));
                    break;
                case FINISHED:
                    COBIFirmwareUpdateService.this.progress = 100F;
                    break;
                default:
                    COBIFirmwareUpdateService.this.progress = 0F;
                    break;
            }
            // Estimated from the overall percent, not from the raw progress of the current
            // updater.
            long remaining = remainingTimeEstimator.estimate(
                    COBIFirmwareUpdateService.this.progress,
                    stateProducer.getValue()
            );
            listeners.callAll(listener -> listener.onFirmwareUpdateProgress(COBIFirmwareUpdateService.this.progress, remaining));
        }

        @Override
        public void onFirmwareUpdateFinished(boolean successful) {
            // Cleared first so that the reboot disconnect after this step does not count as a lost
            // connection.
            currentStep = null;
            if (successful) {
                HubFirmwareUpdateState state = stateProducer.getValue();
                switch (state) {
                    case NRF_UPDATE:
                        Log.i(TAG, "NRF_UPDATE successful, disconnecting hub and searching for hub in application mode");
                        // State moves to SEARCHING_MCU before the DFU target is dropped. The
                        // disconnect then misses the SEARCHING_SOC branch, and new scan results
                        // are matched as COBI_PRO.
                        setState(HubFirmwareUpdateState.SEARCHING_MCU);
                        IPeripheral disconnectable = dfuTarget;
                        if (disconnectable != null) {
                            // Forgetting the identifier before disconnecting drops the DFU-mode
                            // entry from the plugin; then the hub is looked for again as COBI_PRO.
                            connectivityPlugin.forgetPeripheral(disconnectable.getPeripheralIdentifier());
                            disconnectable.disconnect();
                            dfuTarget = null;
                        }
                        // start timing the NRF to MCU transition for the estimator.
                        remainingTimeEstimator.dispatchStartOfNrfToMcuTransition();
                        // The next connection reaches handleConnectedPeripheral in SEARCHING_MCU,
                        // which checks the serial and starts the PIC upload.
                        connectivityPlugin.startDiscovery(false);
                        break;
                    case MCU_UPDATE:
                        Log.i(TAG, "MCU_UPDATE successful. recovery finished.");
                        onUpdateSuccessful();
                        break;
                    default:
                        Log.w(TAG, "received firmware update finished in invalid state " + state);
                        break;
                }
            } else {
                onUpdateFailed(FailReason.FIRMWARE_UPLOAD_FAILED);
            }
        }

        // Maps an upload start to a state change. SEARCHING_SOC or NRF_UPDATE becomes NRF_UPDATE
        // and starts the update timer; SEARCHING_MCU becomes MCU_UPDATE.
        @Override
        public void onFirmwareUploadStarted() {
            HubFirmwareUpdateState state = stateProducer.getValue();
            Log.i(TAG, "onFirmwareUploadStarted(state=" + state + ")");
            switch (state) {
                case SEARCHING_SOC:
                case NRF_UPDATE:
                    setState(HubFirmwareUpdateState.NRF_UPDATE);
                    remainingTimeEstimator.dispatchStartOfUpdate();
                    break;
                case SEARCHING_MCU:
                    setState(HubFirmwareUpdateState.MCU_UPDATE);
                    break;
                case MCU_UPDATE:
                    // Device has restarted for PIC update, the NRF to MCU transition is over.
                    remainingTimeEstimator.dispatchEndOfNrfToMcuTransition();
                    break;
            }
        }
    };
    /**
     * Upper bound, exclusive, for getDistanceToPeripheral() before a found peripheral is
     * connected.
     */
    private static final int RECOVERY_CONNECTION_DISTANCE = 40;
    private static final String TAG = "COBIFirmwareUpdateService";

    public COBIFirmwareUpdateService(
            @NonNull String supportedFirmwareVersion,
            @NonNull IMyCobiPlugin.FirmwareBranch branch,
            IConnectivityPlugin connectivityPlugin,
            IConnectivityConfiguration connectivityConfiguration,
            MixedGateway gateway,
            FirmwareUpdatePackage firmwareUpdatePackage,
            RemainingTimeEstimator remainingTimeEstimator
    ) {
        // provide baseline values for listener sets etc.
        this.listeners = new WeakListenerSet<>();
        // A default value means getValue() is never null, so the switch statements on it can read
        // it safely from the start.
        this.stateProducer = BehaviorRelay.createDefault(HubFirmwareUpdateState.NOT_STARTED);
        this.requirementChecker = new COBIFirmwareUpdateRequirementChecker();
        this.connectivityPlugin = connectivityPlugin;
        this.supportedFirmwareVersion = supportedFirmwareVersion;
        this.branch = branch;
        this.connectivityConfiguration = connectivityConfiguration;
        this.gateway = gateway;
        this.firmwareUpdatePackage = firmwareUpdatePackage;
        this.remainingTimeEstimator = remainingTimeEstimator;

        // Only logs state changes; the relay replays its current value, so NOT_STARTED is logged
        // at once.
        this.stateProducer.subscribe((state) -> {
            Log.i(TAG, "state -> " + state);
        });
    }

    private void checkAndDownloadFirmware(@NotNull SerialNumber serialNumber, @NotNull String firmwareVersion) {
        // Normal, non-recovery path: results go to firmwareDownloadListener, which prepares images
        // and reports to listeners.
        firmwareUpdatePackage.checkAndDownloadUpdate(serialNumber, null, firmwareVersion, supportedFirmwareVersion, branch, firmwareDownloadListener);
    }

    /**
     * Should reset any remaining state of this service.
     */
    private void cleanupState() {
        // Returns every field to its starting values and sets NOT_STARTED. Callers that report
        // FINISHED do so before calling this.
        Log.d(TAG, "cleaning up...");
        if (startDiscoveryTask != null) {
            startDiscoveryTask.cancel(true /* mayInterruptIfRunning */);
            startDiscoveryTask = null;
        }
        if (serialAndFirmwareReadTimeout != null) {
            serialAndFirmwareReadTimeout.cancel(true /* mayInterruptIfRunning */);
            serialAndFirmwareReadTimeout = null;
        }
        connectivityPlugin.removeConnectivityListener(this.connectivityListener);
        connectivityPlugin.stopDiscovery();
        // Undoes setKeepPeripheralsConnected(false) from startUpdate.
        connectivityPlugin.setKeepPeripheralsConnected(true);
        // A stored hub of DFU type is forgotten so the plugin does not keep the DFU-mode entry.
        if (this.cobiHub != null && this.cobiHub.getPeripheralType() == PeripheralType.COBI_PRO_DFU) {
            connectivityPlugin.forgetPeripheral(this.cobiHub.getPeripheralIdentifier());
        }
        setCobiHub(null);
        serialNumber = null;
        installedVersion = null;
        currentStep = null;
        nrfUpdater = null;
        picUpdater = null;
        recovery = false;
        progress = 0;
        remainingTimeEstimator.dispatchReset();
        setState(HubFirmwareUpdateState.NOT_STARTED);
    }

    private @Nullable
    IDFUTarget getCurrentlyConnectedDFUTarget() {
        // Returns the first connected peripheral of DFU type; the cast relies on that type check.
        for (IPeripheral device : connectivityPlugin.getConnectedPeripherals()) {
            if (device.getPeripheralType() == PeripheralType.COBI_PRO_DFU) {
                return (IDFUTarget) device;
            }
        }
        return null;
    }

    private @Nullable
    ICOBIProHub getCurrentlyConnectedHub() {
        // Returns the first connected COBI_PRO peripheral, or null when none is connected.
        for (IPeripheral device : connectivityPlugin.getConnectedPeripherals()) {
            if (device.getPeripheralType() == PeripheralType.COBI_PRO) {
                return (ICOBIProHub) device;
            }
        }
        return null;
    }

    private void handleApplicationModeSerialNumber(SerialNumber thatSerialNumber) {
        // Unlike the DFU check, an unknown cached serial counts as a mismatch here, so the PIC
        // upload needs the serial confirmed earlier.
        if (serialNumber != null && serialNumber.equals(thatSerialNumber)) {
            Log.i(TAG, "serial number match. proceed with update");
            // Images are prepared again before the PIC upload; currentStep is set before
            // startUpload so a disconnect during the upload fails it.
            if (firmwareUpdatePackage.prepareFirmwareImages()) {
                setState(HubFirmwareUpdateState.MCU_UPDATE);
                currentStep = picUpdater;
                picUpdater.startUpload(firmwareUpdatePackage);
            } else {
                Log.e(TAG, "firmware image is empty!?");
                onUpdateFailed(FailReason.FIRMWARE_DOWNLOAD_FAILED);
            }
        } else {
            Log.w(TAG, "serial number mismatch (expected: " + this.serialNumber + " actual: " + thatSerialNumber + ") ! this is not the hub you are looking for. rescanning...");
            // continue discovery..
            setState(HubFirmwareUpdateState.SEARCHING_MCU);
            cobiHub.disconnect();
            setCobiHub(null);
            connectivityPlugin.startDiscovery(false);
        }
    }

    /**
     * Reached from onPeripheralConnected, from skippingInitialDiscovery and from the recovery
     * download listener; the current state picks the step.
     */
    private void handleConnectedPeripheral(IPeripheral connected) {
        HubFirmwareUpdateState state = stateProducer.getValue();
        Log.i(TAG, "onPeripheralConnected(state=" + state + ")");
        switch (state) {
            case SEARCHING_SOC:
                // we now found DFU target in recovery mode, we can now try to read the serial number
                // and possibly re-download the correct firmware / add serial number to request
                if (connected.getPeripheralType() == PeripheralType.COBI_PRO_DFU) {
                    Log.i(TAG, "connected to DFU target");
                    dfuTarget = (IDFUTarget) connected;
                    // The serial is read asynchronously; handleDFUSerialNumber decides whether
                    // this target is the right hub.
                    dfuTarget
                            .readSerialNumber()
                            .map(SerialNumber::new)
                            .subscribe(this::handleDFUSerialNumber);
                }
                break;
            case SEARCHING_MCU:
                // verify serial number, then start updating PIC firmware
                if (connected.getPeripheralType() == PeripheralType.COBI_PRO) {
                    Log.i(TAG, "connected to hub in Application mode");
                    setCobiHub((ICOBIProHub) connected);
                    // The PIC updater gets its target now, but the upload waits until the serial
                    // number matches.
                    picUpdater.setTarget(cobiHub);
                    // Takes only the first serial emitted, then verifies it in
                    // handleApplicationModeSerialNumber.
                    gateway
                            .readAndObserveChanges(Hub.serialNumber)
                            .firstOrError()
                            .map(message -> new SerialNumber(message.payload()))
                            .subscribe(this::handleApplicationModeSerialNumber);

                }
                break;
            default:
                Log.d(TAG, "ignoring connected peripheral in state " + state);
                break;
        }
    }

    /**
     * Handles the serial number read from a DFU target: rescans on a mismatch, otherwise
     * downloads the firmware if needed and starts the NRF upload.
     */
    private void handleDFUSerialNumber(SerialNumber thisSerialNumber) {
        Log.i(TAG, "read serial number: " + thisSerialNumber + ", cached serial number: " + serialNumber);
        // With no cached serial, any DFU target is accepted, for example when startUpdate found a
        // DFU target already connected and no serial had been read.
        if (serialNumber != null && !thisSerialNumber.equals(serialNumber)) {
            Log.w(TAG, "serial number mismatch, searching for correct hub...");
            setState(HubFirmwareUpdateState.SEARCHING_SOC);
            // clean up, kill device, start scan for other device
            IPeripheral disconnectable = dfuTarget;
            if (disconnectable != null) {
                connectivityPlugin.forgetPeripheral(disconnectable.getPeripheralIdentifier());
                disconnectable.disconnect();
                dfuTarget = null;
            }
            connectivityPlugin.startDiscovery(false);
        } else {
            Log.d(TAG, "serial number was matching or unknown, proceeding with " + thisSerialNumber);
            // The serial is kept so the hub that reconnects in application mode can be checked
            // against it.
            serialNumber = thisSerialNumber;
            if (firmwareUpdatePackage.prepareFirmwareImages()) {
                setState(HubFirmwareUpdateState.NRF_UPDATE);
                // nrfUpdater exists only after startUpdate; without it the update fails with
                // INVALID_STATE, or with FIRMWARE_DOWNLOAD_FAILED if the images no longer prepare.
                if (nrfUpdater != null && firmwareUpdatePackage.prepareFirmwareImages()) {
                    nrfUpdater.setTarget(dfuTarget);
                    currentStep = nrfUpdater;
                    nrfUpdater.startUpload(firmwareUpdatePackage);
                } else {
                    onUpdateFailed(firmwareUpdatePackage.prepareFirmwareImages() ? FailReason.INVALID_STATE : FailReason.FIRMWARE_DOWNLOAD_FAILED);
                }
            } else {
                Log.w(TAG, "no firmware downloaded yet, starting download...");
                // No version can be read in DFU mode, so 0.0.0 is sent. The result comes back
                // through recoveryFirmwareDownloadListener, which resumes the update from the DFU
                // connection.
                this.installedVersion = "0.0.0";
                firmwareUpdatePackage.checkAndDownloadUpdate(
                        thisSerialNumber,
                        null,
                        installedVersion,
                        supportedFirmwareVersion,
                        branch,
                        recoveryFirmwareDownloadListener
                );
            }
        }
    }

    private void notifyFirmwareCheckFailed(FirmwareAvailabilityCheckFailReason failReason) {
        // installedVersion may still be null if the check failed before a version was read.
        listeners.callAll(listener -> listener.onFirmwareAvailabilityCheckFailed(installedVersion, failReason));
    }

    private void onUpdateFailed(FailReason failReason) {
        Log.w(TAG, "recovery failed!" + failReason);
        // Observers see FINISHED, then NOT_STARTED from cleanupState, and only then are listeners
        // told of the failure.
        setState(HubFirmwareUpdateState.FINISHED);
        if (connectivityPlugin.isDiscoveryRunning()) {
            connectivityPlugin.stopDiscovery();
        }
        cleanupState();
        listeners.callAll(listener -> listener.onFirmwareUpdateFailed(failReason));
    }

    private void onUpdateSuccessful() {
        Log.i(TAG, "onUpdateSuccessful()");
        setState(HubFirmwareUpdateState.FINISHED);
        cleanupState();
        // Firmware is deleted only on success; a failed update leaves the package as it is.
        firmwareUpdatePackage.deleteFirmware();
        listeners.callAll(ICOBIFirmwareUpdateListener::onFirmwareUpdateFinished);
    }

    /**
     * Reads serial number and installed firmware version from the hub, then starts the firmware
     * check and download. The installed version is assumed to be 0.0.0 if an update is forced,
     * during recovery or if the hub reports no version.
     */
    private void readSerialNumberAndCheckFirmware() {
        if (cobiHub != null) {
            // combineLatest emits only after both values have arrived, and firstOrError takes the
            // first pair, so both are read together once.
            Flowable<SerialNumber> snNumberFlowable = gateway.readAndObserveChanges(Hub.serialNumber).map(it -> new SerialNumber(it.payload()));
            Flowable<String> firmwareVersionFlowable = gateway.readAndObserveChanges(Hub.firmwareVersion).map(it -> it.payload());
            FlowableKt.combineLatest(
                    snNumberFlowable,
                    firmwareVersionFlowable
            ).firstOrError()
                    .subscribe((pair) -> {
                        serialNumber = pair.getFirst();
                        String firmwareVersion = pair.getSecond();
                        Log.d(TAG, "received installed firmware version: " + firmwareVersion);
                        // Example: a hub reporting "1.2.0" sends "1.2.0", but the same hub with
                        // recovery set, a forced update, or an empty version string sends "0.0.0".
                        if (connectivityConfiguration.getRequireFirmwareUpdate() || recovery || firmwareVersion.isEmpty()) {
                            installedVersion = "0.0.0";
                        } else {
                            installedVersion = firmwareVersion;
                        }
                        checkAndDownloadFirmware(
                                serialNumber,
                                installedVersion
                        );
                    });
        } else {
            Log.e(TAG, "readSerialNumberAndCheckFirmware > hub is disconnected!");
        }


    }

    /**
     * Synchronized so setting the hub and attaching the disconnect listener happen together. Null
     * clears the field without attaching anything.
     */
    private synchronized void setCobiHub(@Nullable ICOBIProHub hub) {
        if (hub != null) {
            hub.getConnection().setOnDisconnectedCompletelyListener(connectionStateListener);
        }
        cobiHub = hub;

    }

    private void setState(HubFirmwareUpdateState state) {
        // The relay updates at once, so the next getValue() already sees the new state.
        stateProducer.accept(state);
    }

    /**
     * Used when the hub is already in DFU mode. State is SEARCHING_SOC by now, so the connected
     * target is handled like one found by scanning.
     */
    private void skippingInitialDiscovery(IDFUTarget connected) {
        Log.i(TAG, "skippingInitialDiscovery()");
        listeners.callAll(ICOBIFirmwareUpdateListener::onFirmwareUpdateStarted);
        handleConnectedPeripheral(connected);
    }

    /**
     * With state SEARCHING_SOC, the scan that follows accepts only a COBI_PRO_DFU peripheral
     * within range.
     */
    private void startInitialDiscovery(ICOBIProHub connected) {
        Log.i(TAG, "startInitialDiscovery()");
        // disconnect connected hub, as it is not yet in DFU mode
        connected.disconnect();
        connectivityPlugin.startDiscovery(false);
    }

    @Override
    public void addListener(ICOBIFirmwareUpdateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void cancelUpdate() {
        // The running upload is cancelled first. After that the update fails with CANCELLED only
        // if the state still counts as in progress.
        if (currentStep != null) {
            currentStep.cancelUpload();
        }
        if (getHubFirmwareUpdateState().isInProgress()) {
            onUpdateFailed(FailReason.CANCELLED);
        }
    }

    @Override
    public void checkAndDownloadUpdate(boolean ignoreCurrentFirmwareVersion, boolean needsRecovery) {
        Log.d(TAG, "checkAndDownloadUpdate(needsRecovery=" + needsRecovery + ")");
        // cobiHub is refreshed from the connected peripherals so each check uses the hub connected
        // right now.
        listeners.callAll(ICOBIFirmwareUpdateListener::onFirmwareCheckStarted);
        setCobiHub(getCurrentlyConnectedHub());
        recovery = needsRecovery;
        // A usable hub gives both its serial and its version. Otherwise a connected DFU target
        // gives only its serial, and 0.0.0 is used as the version.
        if (cobiHub != null && cobiHub.isUsable()) {
            // we still have a usable hub connection
            readSerialNumberAndCheckFirmware();
        } else {
            IDFUTarget dfuTarget = getCurrentlyConnectedDFUTarget();
            if (dfuTarget != null) {
                dfuTarget.readSerialNumber().map(SerialNumber::new)
                        .subscribe((serialNumber) -> {
                            this.serialNumber = serialNumber;
                            this.installedVersion = "0.0.0";
                            checkAndDownloadFirmware(serialNumber, installedVersion);
                        });
            }
        }
    }

    @Override
    public void checkIfUpdateRequired() {
        Log.d(TAG, "checkIfUpdateRequired()");
        // Three outcomes: a usable hub has its version compared by the observer; a DFU target is
        // assumed to need an update; with neither, the check fails with HUB_COMMUNICATION_FAILURE.
        ICOBIHub hub = getCurrentlyConnectedHub();
        IDFUTarget dfuTarget = getCurrentlyConnectedDFUTarget();
        if (hub != null && hub.isUsable()) {
            Log.d(TAG, "hub is in usable state, check firmware version");
            gateway.addObserver(Hub.firmwareVersion, requirementsFirmwareVersionObserver);
            // Registering before the read makes sure the observer gets the value this read
            // returns.
            gateway.read(Hub.firmwareVersion);
        } else if (dfuTarget != null) {
            Log.i(TAG, "hub already in DFU, cannot read firmware version, assume update is required.");
            listeners.callAll((listener) -> listener.onFirmwareUpdateRequirementChecked(true));
        } else {
            notifyFirmwareCheckFailed(FirmwareAvailabilityCheckFailReason.HUB_COMMUNICATION_FAILURE);
        }
    }

    /**
     * Check the requirements before trying to start an update download.
     */
    @Override
    public void checkUpdateRequirements() {
        // Checks against the currently connected hub and forwards both outcomes to every listener.
        requirementChecker.checkRequirements(getCurrentlyConnectedHub(), new COBIFirmwareUpdateRequirementChecker.FirmwareUpdateRequirementListener() {
            @Override
            public void onUpdateAllowed(@Nullable final FirmwareUpdateWarning firmwareUpdateWarning) {
                listeners.callAll(listener -> listener.onFirmwareUpdateRequirementsFulfilled(firmwareUpdateWarning));
            }

            @Override
            public void onUpdateNotAllowed(@Nullable final FirmwareRequirementsCheckFailReason firmwareRequirementsCheckFailReason) {
                listeners.callAll(listener -> listener.onFirmwareUpdateRequirementsFailed(firmwareRequirementsCheckFailReason));
            }
        });
    }

    @NotNull
    public HubFirmwareUpdateState getHubFirmwareUpdateState() {
        return stateProducer.getValue();
    }

    @Override
    public float getProgress() {
        return progress;
    }


    @Override
    public void removeListener(ICOBIFirmwareUpdateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean shouldNotCancel() {
        // Whether cancelling is allowed depends only on the current state.
        return stateProducer.getValue().isNotCancellable();
    }

    @Override
    public void startUpdate() {
        Log.i(TAG, "startUpdate()");
        // State is set before the listener is registered and before any connection, so every event
        // from here on is read as a search for the DFU target.
        setState(HubFirmwareUpdateState.SEARCHING_SOC);
        nrfUpdater = new COBINrfUpdater(null, updaterListener);
        picUpdater = new COBIPIC32Updater(null, updaterListener);
        connectivityPlugin.addConnectivityListener(connectivityListener);
        // Turned back on in cleanupState when the update ends in any way.
        connectivityPlugin.setKeepPeripheralsConnected(false);
        ICOBIProHub hub = getCurrentlyConnectedHub();
        IDFUTarget dfuTarget = getCurrentlyConnectedDFUTarget();
        // A hub in application mode is disconnected and scanning starts; a DFU target already
        // connected is used at once; with nothing connected, scanning starts directly.
        if (hub != null) {
            startInitialDiscovery(hub);
        } else if (dfuTarget != null) {
            skippingInitialDiscovery(dfuTarget);
        } else {
            // no hub connected
            connectivityPlugin.startDiscovery(false);
        }

    }
}
