package bike.cobi.domain.services.peripherals.firmwareupdate;

import bike.cobi.domain.entities.hub.AvailableFirmware;

import org.jetbrains.annotations.Nullable;

/**
 * Callbacks of the firmware update service, grouped by stage. The availability check reports
 * started, available, none or failed, plus a download failure. The requirement check reports
 * checked, fulfilled with an optional warning, or failed. The update reports started, progress,
 * finished or failed. Firmware identifiers and the app update message may be null. Progress is a
 * fraction from 0 to 1, not a percentage.
 */
public interface ICOBIFirmwareUpdateListener {
    /**
     * This method will be called whenever a firmware update is available.
     * <p/>
     * A call to the startUpdate() method will start the update process.
     * @param mandatory     specifies whether this update is mandatory
     */
    void onFirmwareUpdateAvailable(@Nullable final String firmwareIdentifier,
                                   final AvailableFirmware availableFirmware,
                                   final boolean mandatory);

    /**
     * This method is called when the check for an update is started.
     */
    void onFirmwareCheckStarted();

    /**
     * This method is called when the update finishes.
     */
    void onFirmwareUpdateFinished();

    /**
     * This method is called whenever the update process fails.
     */
    void onFirmwareUpdateFailed(final FailReason failReason);

    /**
     * The progress of the update progress will be notified via this callback
     *
     * @param progress        Progress in the range [0..1]
     * @param remainingMillis the estimated remaining time to finish the update
     */
    void onFirmwareUpdateProgress(final float progress, final long remainingMillis);

    /**
     * This method is called whenever the update process is started. Listening to
     * onFirmwareUpdateProgress() also keeps track of the entire update process.
     */
    void onFirmwareUpdateStarted();

    /** Once the app determined that an app update was required, this method will be called with a
     * message indicating the import of this update for the user.
     *
     * @param appUpdateMessage Message specifying the additional app update, may be null.
     */
    void onAppUpdateRequired(@Nullable final String appUpdateMessage);

    /**
     * This method is called whenever the check for update requirements was executed successfully.
     *
     * @param updateRequired  indicates whether an update is required or not
     */
    void onFirmwareUpdateRequirementChecked(boolean updateRequired);

    /**
     * This method is called whenever the requirements for starting a firmware update are
     * met.
     *
     * @param warning null if there are no issues, or a warning specifying an issue the user has to
     *                become aware of.
     */
    void onFirmwareUpdateRequirementsFulfilled(@Nullable final FirmwareUpdateWarning warning);

    /**
     * This method is called whenever the requirements for starting a firmware update are not met.
     *
     * @param failReason the prerequisite check that is not fulfilled.
     */
    void onFirmwareUpdateRequirementsFailed(final FirmwareRequirementsCheckFailReason failReason);
    
    /**
     * Receives the failReason for a failed firmware availability check.
     *
     * @param failReason         A failReason object that will provide more insight into the kind of
     *                           failReason that hit the user.
     * @param firmwareIdentifier identifier for the last firmware that was checked against if available
     */
    void onFirmwareAvailabilityCheckFailed(@Nullable final String firmwareIdentifier,
                                           final FirmwareAvailabilityCheckFailReason failReason);

    /**
     * This method is called when a firmware was explicitly checked for, but none was found.
     *
     * @param firmwareIdentifier currently installed firmware identifier
     */
    void onNoFirmwareUpdateAvailable(@Nullable final String firmwareIdentifier);

    /**
     * This method is called when downloading a firmware failed.
     *
     * @param e explicit FailReason providing a failReason message and status to be handled by the client.
     */
    void onFirmwareDownloadFailed(final FirmwareAvailabilityCheckFailReason e);
}
