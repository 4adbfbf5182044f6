/*
 * Edits a body weight stored in kilograms through a number picker shown in the user's weight unit,
 * optionally in half-unit steps. With halfsteps the picker counts halves: bounds are doubled at
 * construction, a formatter halves the displayed values, and the stored kilograms are converted to
 * the unit and doubled when the dialog opens. Confirming converts the picked value back to
 * kilograms, and update writes a localized summary from the stored value. setUnit accepts only
 * Units.Weight and must come before dialog creation and update to take effect.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.entities.Units;
import bike.cobi.lib.logger.Log;
import bike.cobi.util.UnitConverter;
import bike.cobi.util.UnitConverterKt;

import butterknife.BindView;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.Locale;

import javax.inject.Inject;

public class WeightPreference extends NumberAndUnitPreference {

    private static final String TAG = WeightPreference.class.getSimpleName();

    @Inject
    UnitConverter unitConverter;

    @BindView(R.id.preference_one_picker_value_picker)
    NumberPicker weightNumberPicker;

    @BindView(R.id.preference_one_picker_unit_textview)
    TextView unitTextView;

    private int maxValue;
    private int minValue;
    /**
     * When set, picker positions are half units and minValue and maxValue hold doubled bounds.
     */
    private boolean halfsteps;
    /**
     * Stays in kilograms until setUnit supplies a Units.Weight.
     */
    private Units.Weight weightUnit = Units.Weight.KG;

    public WeightPreference(Context context, AbstractSettingsScreen settingsScreen, int minValue, int maxValue,
            boolean halfsteps) {
        super(context, settingsScreen);
        InjectionManager.injectModules(this);
        // Bounds are stored in picker positions: min 40 and max 150 with halfsteps become 80 and
        // 300.
        this.minValue = halfsteps ? minValue * 2 : minValue;
        this.maxValue = halfsteps ? maxValue * 2 : maxValue;
        this.halfsteps = halfsteps;

        setDialogLayoutResource(R.layout.preference_widget_one_picker);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        Resources resources = getContext().getResources();
        if (halfsteps) {
            // Position 145 is shown as 72.5, using the default locale's decimal style.
            weightNumberPicker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.format(Locale.getDefault(), "%.1f", (value / 2d));
                }
            });
        }
        weightNumberPicker.setMinValue(minValue);
        weightNumberPicker.setMaxValue(maxValue);

        // The stored kilograms are converted to the display unit and rounded, so a value chosen in
        // another unit opens as chosen after its round trip through kilograms: 72.7 with halfsteps
        // gives 145.4, which opens at 145 and shows 72.5. Without halfsteps it opens at 73.
        Double value = UnitConverterKt.convertFromKilogram(getValue().doubleValue(), weightUnit);
        if (halfsteps) {
            value *= 2;
        }
        weightNumberPicker.setValue((int) Math.round(value));
        Log.v(TAG, "value: " + Math.round(value));
        unitTextView.setText(resources.getString(UnitConverterKt.getWeightUnitDesc(weightUnit)));

        // Clears the input filters of the picker's internal text field through reflection; any
        // failure is ignored and the default filters stay.
        try {
            Field inputText = NumberPicker.class.getDeclaredField("mInputText"); // throws
            // NoSuchFieldException
            inputText.setAccessible(true);
            EditText editText = ((EditText) inputText.get(weightNumberPicker));
            editText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            int pickerValue = weightNumberPicker.getValue();
            // Position 145 with halfsteps is 72.5 units and is then converted to kilograms;
            // without halfsteps the position is the unit value itself.
            double weight = UnitConverterKt.convertToKilogram(halfsteps ? pickerValue / 2d : pickerValue, weightUnit);

            Log.v(TAG, "onDialogClosed > positiveResult > weight: " + weight);
            setValue(weight);
        }
    }

    @Override
    public void setUnit(Object unit) {
        // make sure the unit is of the right type
        if (unit instanceof Units.Weight) {
            // Any other type is ignored, keeping the previous unit.
            super.setUnit(unit);
            this.weightUnit = (Units.Weight) unit;
        }
    }

    @Override
    public void update() {
        Resources resources = getContext().getResources();
        Number value = getValue();
        // A null stored value leaves the summary as it was.
        if (value != null) {
            // The stored value must be a Double here, or the cast fails.
            double weight = UnitConverterKt.convertFromKilogram((Double) value, weightUnit);

            // Halfsteps use one decimal with "#.0", so 72.5 gives "72.5" and 0.5 gives ".5".
            // Otherwise the rounded whole value goes through the locale formatter.
            String formattedValue = halfsteps ? new DecimalFormat("#.0").format(weight) : nf.format(Math.round(weight));

            // The schema string receives the formatted number and then the unit description.
            setSummary(String.format(
                    Locale.getDefault(),
                    resources.getString(R.string.weightpreference_schema),
                    formattedValue,
                    resources.getString(UnitConverterKt.getWeightUnitDesc(weightUnit))));
        }
    }
}
