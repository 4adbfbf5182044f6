/*
 * Receives the start of an upload, progress values and a final success flag from a firmware
 * uploader.
 */
package bike.cobi.domain.entities.connectivity.update;

public interface IFirmwareUpdaterListener {
    void onFirmwareUploadStarted();

    void onFirmwareUpdateProgress(float progress);

    void onFirmwareUpdateFinished(boolean successful);
}
