/*
 * Offers a single-choice dialog over an array of values. The current choice is read from and
 * written to the owning settings screen rather than persisted. onPrepareDialogBuilder builds the
 * list with createAdapter and preselects the current value. On a tap it stores values[which],
 * refreshes the summary, reports a positive click and closes the dialog.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;

import kotlin.collections.ArraysKt;

abstract class ArrayDialogPreference extends CobiDialogPreference {
	private Object[] values;

	ArrayDialogPreference(Context context, AbstractSettingsScreen settings, Object[] values) {
		super(context, settings);
		this.values = values;
	}

	/**
	 * Yields -1 when the current value is not in the array, which leaves no row preselected.
	 */
	private int getSelectedIndex() {
		return ArraysKt.indexOf(this.values, getValue());
	}

	protected ListAdapter createAdapter(Object[] values) {
		return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, values);
	}

	@Nullable public Object getValue() {
		return this.settingsScreen.getValueForPreference(this);
	}

	@Nullable protected CharSequence getValueDisplayName() {
		Object value = getValue();
		return value != null ? value.toString() : null;
	}

	public Object[] getValues() {
		return this.values;
	}

	@Override protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		builder.setSingleChoiceItems(createAdapter(this.values), getSelectedIndex(), new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				// The value is stored before update() runs, so the refreshed summary already shows
				// the tapped entry.
				settingsScreen.setValueForPreference(ArrayDialogPreference.this, values[which]);
				update();
				ArrayDialogPreference.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				dialog.dismiss();
			}
		});
		// Drops the OK button because a tap already commits the choice.
		builder.setPositiveButton(null, null);
	}

	public void setValues(Object[] values) {
		this.values = values;
	}

	/**
	 * Passes null when no value is set, which clears the summary.
	 */
	@Override public void update() {
		setSummary(getValueDisplayName());
	}
}
