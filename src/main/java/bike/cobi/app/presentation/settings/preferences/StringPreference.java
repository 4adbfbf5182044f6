/*
 * Edits a free-text setting in a dialog holding a single EditText, with optional password masking
 * and multi-line input. The value lives in the settings screen. The dialog is filled from it, a
 * positive close writes the edited text back, and every write refreshes the summary, which masks
 * password values.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;

public class StringPreference extends CobiDialogPreference {

    private boolean multiLine = false;
    private boolean password;
    /**
     * Replaced on every dialog creation and kept so the closed dialog's text can be read and
     * multi-line changes applied to it.
     */
    private EditText dialogView;

    public StringPreference(Context context, AbstractSettingsScreen settingsScreen) {
        super(context, settingsScreen);
    }

    @Nullable
    public String getValue() {
        return (String) settingsScreen.getValueForPreference(this);
    }

    @Override
    protected View onCreateDialogView() {
        // Inflated with a null parent, so the layout's root must itself be the EditText for the
        // cast to hold.
        dialogView = (EditText) LayoutInflater.from(getContext()).inflate(R.layout.preference_widget_text, null);
        // The input type is chosen only here, so setPassword affects only dialogs created after it
        // is called.
        if (password) {
            dialogView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        dialogView.setText(getValue());
        dialogView.setSingleLine(!multiLine);
        return dialogView;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // Cancelling leaves the stored value untouched.
        if (positiveResult) {
            setValue(dialogView.getText().toString());
        }
    }

    public void setMultiLine(boolean multiLine) {
        this.multiLine = multiLine;
        // the dialog view only exists once the dialog has been created
        if (dialogView != null) {
            dialogView.setSingleLine(!multiLine);
        }
    }

    public void setPassword(boolean password) {
        this.password = password;
    }

    public void setValue(String value) {
        settingsScreen.setValueForPreference(this, value);
        update();
    }

    @Override
    public void update() {
        String value = getValue();
        // The regex "." replaces each character except line terminators, so "abc" is summarised as
        // three bullets; a null value gives a null summary.
        setSummary(password && value != null ? value.replaceAll(".", "\u2022") : value);
    }

}
