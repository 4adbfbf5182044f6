/*
 * Lets the user edit a cadence range with two number pickers in a dialog, and saves it to the
 * settings screen only on a positive close. onCreateDialogView inflates the two-picker layout,
 * binds its views through ButterKnife, then calls initViews. initViews sets the picker bounds and
 * the stored min and max, then adds listeners that keep the first picker from passing the second.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.entities.profile.CadenceRange;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CadenceRangePreference extends CobiDialogPreference {

	@BindView(R.id.preference_two_picker_first_desc) TextView firstDescTextView;
	@BindView(R.id.preference_two_picker_second_desc) TextView secondDescTextView;
	@BindView(R.id.preference_two_picker_first_picker_value) NumberPicker firstPicker;
	@BindView(R.id.preference_two_picker_second_picker_value) NumberPicker secondPicker;

	public CadenceRangePreference(Context context, AbstractSettingsScreen settings) {
		super(context, settings);
	}

	/**
	 * Needs the ButterKnife binding to have run and a non-null stored range, since getValue() is
	 * dereferenced directly.
	 */
	private void initViews(Context context) {
		this.firstDescTextView.setText(context.getString(R.string.unit_rpm));
		this.secondDescTextView.setText(context.getString(R.string.unit_rpm));

		this.firstPicker.setMinValue(Integer.parseInt("30"));
		this.firstPicker.setMaxValue(Integer.parseInt("100"));

		// Resulting bounds: first picker 30 to 100, second picker 60 to 200.
		this.secondPicker.setMinValue(Integer.parseInt("60"));
		this.secondPicker.setMaxValue(Integer.parseInt("200"));

		this.firstPicker.setValue(getValue().getMin());
		this.secondPicker.setValue(getValue().getMax());

		// The listeners are added after the initial values are set, so loading the stored range
		// does not move the other picker's bounds. Moving the first picker raises the second's
		// minimum to the new value, but never below 60. Picking 75 makes the second start at 75;
		// picking 40 leaves it at 60.
		this.firstPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
				secondPicker.setMinValue(Math.max(newValue, Integer.parseInt("60")));
			}
		});
		// Mirror rule: setting the second picker to 90 caps the first at 90, while 150 leaves the
		// cap at 100.
		this.secondPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
				firstPicker.setMaxValue(Math.min(newValue, Integer.parseInt("100")));
			}
		});
	}

	private void setValue(CadenceRange value) {
		this.settingsScreen.setValueForPreference(this, value);
		update();
	}

	public CadenceRange getValue() {
		return ((CadenceRange)settingsScreen.getValueForPreference(this));
	}

	@Override protected View onCreateDialogView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.preference_widget_two_picker, null);
		ButterKnife.bind(this, view);
		initViews(getContext());
		return view;
	}

	/**
	 * Picker bounds keep both values between 30 and 200, so the casts to short cannot overflow.
	 */
	@Override protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult)
			setValue(new CadenceRange((short)this.firstPicker.getValue(), (short)this.secondPicker.getValue()));
	}

	@Override public void update() {
		// Requires a stored range, because a null value would throw here.
		setSummary(getValue().toString());
	}
}
