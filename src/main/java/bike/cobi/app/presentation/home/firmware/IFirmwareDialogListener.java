/*
 * Callback passed to the firmware dialogs, used to offer the next pending dialog.
 */
package bike.cobi.app.presentation.home.firmware;

public interface IFirmwareDialogListener {
    void onDialogShown();
}
