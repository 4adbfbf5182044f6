/*
 * Edits a date through a dialog holding a DatePicker, and shows the age in years for that date as
 * the summary. The dialog opens on the stored date. A positive close stores the picked day on the
 * settings screen and refreshes the summary. The dialog title always comes from the string
 * resource given at construction.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.DatePicker;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.time.BirthdayInUtilDateExtensionsKt;

import java.util.Calendar;
import java.util.Date;

public class DatePreference extends CobiDialogPreference {
	private int dialogTitle;
	private DatePicker datePicker;

	public DatePreference(Context context, AbstractSettingsScreen settings, @StringRes int dialogTitle) {
		super(context, settings);
		setDialogLayoutResource(R.layout.dialog_birthdate);
		this.dialogTitle = dialogTitle;
	}

	public Date getValue() {
		return (Date)settingsScreen.getValueForPreference(this);
	}

	@Override protected View onCreateDialogView() {
		final View root = super.onCreateDialogView();

		datePicker = (DatePicker)root.findViewById(R.id.picker_birthdate);
		final Calendar calendar = Calendar.getInstance();
		// Requires a stored date; the picker opens on its year, month and day.
		calendar.setTime(getValue());

		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);

		return root;
	}

	@Override protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult) {
			Calendar calendar = Calendar.getInstance();
			// Only year, month and day are set, so the time of day stays at the current time from
			// getInstance.
			calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

			setValue(calendar.getTime());
		}
	}

	@Override public void setDialogTitle(CharSequence title) {
		// Ignores the given title, so CobiDialogPreference.setTitle still ends up showing the
		// fixed resource as the dialog title.
		super.setDialogTitle(getContext().getString(this.dialogTitle));
	}

	public void setValue(Date value) {
		settingsScreen.setValueForPreference(this, value);
		update();
	}

	@Override public void update() {
		setSummary(String.valueOf(BirthdayInUtilDateExtensionsKt.getAgeInYears(getValue())));
	}
}
