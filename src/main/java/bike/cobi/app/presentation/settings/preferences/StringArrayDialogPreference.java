package bike.cobi.app.presentation.settings.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;

/**
 * Array dialog with an extra "Deselect" button that clears the stored value.
 */
public class StringArrayDialogPreference extends ArrayDialogPreference {

    /**
     * Constructor
     *
     * @param context        the current context.
     * @param settingsScreen the default preference screen to call back.
     * @param entries        the preferences entries list.
     */
    public StringArrayDialogPreference(Context context, AbstractSettingsScreen settingsScreen, String[] entries) {
        super(context, settingsScreen, entries);
    }

    /**
     * Prepare the dialog builder
     *
     * @param builder used to create the dialog.
     */
    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        builder.setNegativeButton("Deselect", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stores null and refreshes the summary. It then reports a positive click, so the
                // dialog closes as a confirmed choice rather than a cancel.
                settingsScreen.setValueForPreference(StringArrayDialogPreference.this, null);
                StringArrayDialogPreference.this.update();
                StringArrayDialogPreference.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        });
    }
}
