/*
 * Decides when a registered view is asked to show firmware update dialogs for the hub and for the
 * rear light bookmarked to it. The first registerView waits for a single OK hub health status,
 * then checkFirmware starts update checks on both services. Each listener records any new version,
 * marks its device processed, posts a dialog attempt to the main scheduler and removes itself. A
 * dialog is shown only when the device is processed, a version is pending, that version differs
 * from the one stored in preferences, and the weakly held view still exists. Showing stores the
 * version and clears it, so each version is offered once.
 */
package bike.cobi.app.presentation.home.firmware;

import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.entities.hub.AvailableFirmware;
import bike.cobi.domain.hubhealthcheck.HubHealthStatus;
import bike.cobi.domain.services.peripherals.HubHealthService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.firmwareupdate.AbstractCOBIFirmwareUpdateListener;
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateListener;
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.rx.SchedulerFactory;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

public class FirmwareUpdateNotificationHelper implements IFirmwareDialogListener {
    /**
     * The listener may be called on any thread, so the dialog attempt is posted to the main
     * scheduler instead of touching the view directly.
     */
    private final ICOBIFirmwareUpdateListener cobiFirmwareUpdateListener = new AbstractCOBIFirmwareUpdateListener() {
        @Override
        public void onFirmwareUpdateAvailable(@Nullable String peripheralIdentifier, AvailableFirmware firmware, boolean isForced) {
            // A non-null version marks a hub update as pending; a no-update result leaves the
            // earlier value in place.
            newHubFirmwareVersion = firmware.getFirmwareVersion();
            onFirmwareProcessed();
        }

        @Override
        public void onNoFirmwareUpdateAvailable(@Nullable String peripheralIdentifier) {
            onFirmwareProcessed();
        }

        private void onFirmwareProcessed(){
            isHubFirmwareProcessed = true;
            schedulers.getMain().scheduleDirect(FirmwareUpdateNotificationHelper.this::showFirmwareUpdateDialogForHub);
            // The listener removes itself after one result, so each check triggers at most one
            // attempt; the next checkFirmware adds it again.
            cobiFirmwareUpdateService.removeListener(this);
        }
    };

    /**
     * Mirrors the hub listener, but writes the rear-light version and flag and detaches from the
     * rear-light service.
     */
    private final ICOBIFirmwareUpdateListener rearLightFirmwareUpdateListener = new AbstractCOBIFirmwareUpdateListener() {
        @Override
        public void onFirmwareUpdateAvailable(@Nullable String peripheralIdentifier, AvailableFirmware firmware, boolean isForced) {
            newRearLightFirmwareVersion = firmware.getFirmwareVersion();
            onFirmwareProcessed();
        }

        @Override
        public void onNoFirmwareUpdateAvailable(@Nullable String peripheralIdentifier) {
            onFirmwareProcessed();
        }

        private void onFirmwareProcessed(){
            isRearLightFirmwareProcessed = true;
            schedulers.getMain().scheduleDirect(FirmwareUpdateNotificationHelper.this::showFirmwareUpdateDialogForRearLight);
            cobiRearLightFirmwareUpdateService.removeListener(this);
        }
    };

    /**
     * Held weakly so the helper does not keep the view alive; once the view is gone, pending
     * versions stay until a view registers again.
     */
    private WeakReference<IFirmwareUpdateView> viewRef;
    private ICOBIFirmwareUpdateService cobiFirmwareUpdateService;
    private ICOBIFirmwareUpdateService cobiRearLightFirmwareUpdateService;
    private IPreferencesService preferencesService;
    private PeripheralBookmarkingService peripheralBookmarkingService;
    private final SchedulerFactory schedulers;
    @Nullable
    private Disposable hubHealthStatusSubscription;
    private boolean checkNewFirmwareOnFirstStart = true; // Only used on first Start
    private String newHubFirmwareVersion; // "newFirmwareVersion == null", means no hub firmware update is available
    private String newRearLightFirmwareVersion; // "newFirmwareVersion == null", means no rearlight firmware update is available
    /**
     * Reset to false before each check and set true by the matching listener, so retries that run
     * before a result arrives show nothing.
     */
    private boolean isHubFirmwareProcessed, isRearLightFirmwareProcessed;
    private final HubHealthService hubHealthService;

    @Inject
    public FirmwareUpdateNotificationHelper(ICOBIFirmwareUpdateService cobiFirmwareUpdateService,
                                            ICOBIFirmwareUpdateService cobiRearLightFirmwareUpdateService,
                                            IPreferencesService preferencesService,
                                            HubHealthService hubHealthService,
                                            PeripheralBookmarkingService peripheralBookmarkingService,
                                            SchedulerFactory schedulers) {
        this.cobiFirmwareUpdateService = cobiFirmwareUpdateService;
        this.cobiRearLightFirmwareUpdateService = cobiRearLightFirmwareUpdateService;
        this.preferencesService = preferencesService;
        this.hubHealthService = hubHealthService;
        this.peripheralBookmarkingService = peripheralBookmarkingService;
        this.schedulers = schedulers;
    }

    /**
     * For a null hub this returns before clearing checkNewFirmwareOnFirstStart, so the next
     * registerView subscribes to hub health again.
     */
    private void checkFirmware(ICOBIHub cobiHub) {
        if (cobiHub == null) {
            return;
        }

        // Firmware only needs to be checked once, as soon as the hub is connected.
        checkNewFirmwareOnFirstStart = false;

        // The flag is reset before the listener is added, so an earlier processed state cannot
        // trigger a dialog for this new check.
        isHubFirmwareProcessed = false;
        cobiFirmwareUpdateService.addListener(cobiFirmwareUpdateListener);
        cobiFirmwareUpdateService.checkAndDownloadUpdate(true, false);

        PeripheralIdentifier cobiHubId = cobiHub.getPeripheralIdentifier();
        // A rear-light check runs only if this hub has a bookmarked rear light; otherwise the
        // rear-light flag and version keep their earlier values.
        if (peripheralBookmarkingService.getBookmarkedRearlightOfHub(cobiHubId) == null) {
            return;
        }

        isRearLightFirmwareProcessed = false;
        cobiRearLightFirmwareUpdateService.addListener(rearLightFirmwareUpdateListener);
        cobiRearLightFirmwareUpdateService.checkAndDownloadUpdate(true, false);
    }

    private boolean needToShowUpdateHubFirmwareDialog() {
        if (newHubFirmwareVersion == null) {
            return false;
        }

        // Example: with "2.1" pending, a stored "2.0" or no stored value (null) returns true, and
        // a stored "2.1" returns false.
        String showedVersionAtLastTime = preferencesService.getStringPreference("KEY_LAST_HUB_FW_VERSION_WAS_SHOWN", null);

        return !newHubFirmwareVersion.equals(showedVersionAtLastTime);
    }

    private boolean needToShowUpdateRearLightFirmwareDialog() {
        if (newRearLightFirmwareVersion == null) {
            return false;
        }

        String showedVersionAtLastTime = preferencesService.getStringPreference("KEY_LAST_REAR_LIGHTS_FW_VERSION_WAS_SHOWN", null);

        return !newRearLightFirmwareVersion.equals(showedVersionAtLastTime);
    }

    private void showFirmwareUpdateDialogForHub() {
        // Guards posted calls and retries that arrive before this check has finished.
        if(!isHubFirmwareProcessed) {
            return;
        }
        if (needToShowUpdateHubFirmwareDialog()) {
            showUpdateHubFirmwareDialog();
        }
    }

    private void showFirmwareUpdateDialogForRearLight() {
        if(!isRearLightFirmwareProcessed) {
            return;
        }
        if (needToShowUpdateRearLightFirmwareDialog()) {
            showUpdateRearLightFirmwareDialog();
        }
    }

    private void showUpdateHubFirmwareDialog() {
        // With no live view nothing is stored and the version stays pending, so a later
        // registerView or onDialogShown can show it.
        if (viewRef != null && viewRef.get() != null) {

            viewRef.get().showHubFirmwareUpdateDialog(this);

            // Storing the version before clearing it means the same version is not offered again,
            // even after a restart, because the preference is checked first.
            preferencesService.setStringPreference("KEY_LAST_HUB_FW_VERSION_WAS_SHOWN", newHubFirmwareVersion);
            newHubFirmwareVersion = null;
        }
    }

    private void showUpdateRearLightFirmwareDialog() {

        if (viewRef != null && viewRef.get() != null) {

            viewRef.get().showRearLightFirmwareUpdateDialog(this);

            preferencesService.setStringPreference("KEY_LAST_REAR_LIGHTS_FW_VERSION_WAS_SHOWN", newRearLightFirmwareVersion);
            newRearLightFirmwareVersion = null;
        }

    }

    /**
     * Called back through the listener passed to the view; the dialog already shown has had its
     * version cleared, so this can go on to offer the other device's pending dialog.
     */
    @Override
    public void onDialogShown() {
        showFirmwareUpdateDialogForHub();
        showFirmwareUpdateDialogForRearLight();
    }

    /**
     * Replaces any earlier view reference.
     */
    public void registerView(IFirmwareUpdateView firmwareUpdateView) {
        viewRef = new WeakReference<>(firmwareUpdateView);
        // The first registration waits for the hub to report OK health. Later registrations only
        // retry the pending hub and rear-light dialogs.
        if (checkNewFirmwareOnFirstStart) {
            // kept so it can be disposed when the view is unregistered
            hubHealthStatusSubscription = hubHealthService.getHubHealthStatus()
                                                          .filter(hubHealthStatus -> hubHealthStatus == HubHealthStatus.OK)
                                                          .firstElement()
                                                          .subscribe(status -> checkFirmware(peripheralBookmarkingService.getConnectedCOBIHub()));
        }
        else {
            // Both attempts still check the processed flags, so nothing shows while results are
            // outstanding.
            showFirmwareUpdateDialogForHub();
            showFirmwareUpdateDialogForRearLight();
        }
    }

    /**
     * Listeners on the update services are not removed here; results that arrive later are
     * recorded and stay pending until a view registers again.
     */
    public void unregisterView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        if (hubHealthStatusSubscription != null) {
            // The field is not cleared, but disposing an RxJava Disposable that is already
            // disposed has no effect.
            hubHealthStatusSubscription.dispose();
        }
    }

}
