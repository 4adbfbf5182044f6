/*
 * Shows hub or rear light firmware update dialogs, each reporting to the listener passed in.
 */
package bike.cobi.app.presentation.home.firmware;

public interface IFirmwareUpdateView {
    void showHubFirmwareUpdateDialog(IFirmwareDialogListener listener);

    void showRearLightFirmwareUpdateDialog(IFirmwareDialogListener listener);
}
