/*
 * Edits an integer setting with a number picker that moves in fixed steps, next to a unit label.
 * The picker works in step indices: stored values are divided by the step size when the dialog
 * view is built and multiplied back when the dialog is confirmed, while a formatter shows the real
 * values. Min, max, step and unit must be set before the dialog view is created, because initViews
 * reads them once.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;

import butterknife.BindView;

import java.lang.reflect.Field;

public class ValueUnitPickerPreference extends NumberAndUnitPreference {

    @BindView(R.id.preference_one_picker_value_picker)
    NumberPicker numberPicker;
    @BindView(R.id.preference_one_picker_unit_textview)
    TextView unitTextView;

    private int maxValue;
    private int minValue;
    /**
     * Must not be zero, since initViews divides by it.
     */
    private int stepSize = 1;
    private String unit;

    public ValueUnitPickerPreference(Context context, AbstractSettingsScreen settingsScreen) {
        super(context, settingsScreen);
        setDialogLayoutResource(R.layout.preference_widget_one_picker);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // Integer division picks indices: with min 0, max 100 and step 5 the picker spans 0 to 20,
        // and a stored 37 opens at index 7, shown as 35.
        numberPicker.setMinValue(minValue / stepSize);
        numberPicker.setMaxValue(maxValue / stepSize);
        numberPicker.setValue(getValue().intValue() / stepSize);
        unitTextView.setText(unit);

        numberPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return "" + value * stepSize;
            }
        });

        // Reads the picker's internal text field by reflection and drops its input filters. If the
        // field is missing or access fails, the exception is swallowed and the picker keeps its
        // default filtering.
        try {
            Field inputText = NumberPicker.class.getDeclaredField("mInputText");
            inputText.setAccessible(true);
            EditText editText = ((EditText) inputText.get(numberPicker));
            editText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            // Converts the index back to a value: index 7 with step 5 stores 35.
            setValue(numberPicker.getValue() * stepSize);
        }
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    @Override
    public void setUnit(Object unit) {
        super.setUnit(unit);
        this.unit = unit.toString();
    }

    public void setStepSize(int stepSize) {
        this.stepSize = stepSize;
    }

}
