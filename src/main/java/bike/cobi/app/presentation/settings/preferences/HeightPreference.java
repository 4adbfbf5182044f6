/*
 * Edits a height as a whole big unit plus a small remainder, using two number pickers in a dialog,
 * and shows the result as the preference summary. The stored value is read from and written to the
 * settings screen through NumberAndUnitPreference. initViews splits that value into two parts for
 * the current distance unit, and onDialogClosed joins the picked parts back through the
 * converter's centimetre conversion. setUnit should run before the dialog opens or update runs,
 * because mDistanceUnit sets the picker ranges, labels and split; until then it is METRIC.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.entities.Units;
import bike.cobi.lib.logger.Log;
import bike.cobi.util.UnitConverter;

import butterknife.BindView;

import java.util.Locale;

import javax.inject.Inject;

public class HeightPreference extends NumberAndUnitPreference {

    private static final String TAG = HeightPreference.class.getSimpleName();

    @Inject
    UnitConverter unitConverter;

    @BindView(R.id.preference_two_picker_first_desc)
    TextView tv_bigunitdesc;
    @BindView(R.id.preference_two_picker_second_desc)
    TextView tv_smallunitdesc;
    @BindView(R.id.preference_two_picker_first_picker_value)
    NumberPicker bigUnitNumberPicker;
    @BindView(R.id.preference_two_picker_second_picker_value)
    NumberPicker smallUnitNumberPicker;

    private Units.Distance mDistanceUnit = Units.Distance.METRIC;

    public HeightPreference(Context context, AbstractSettingsScreen settingsScreen) {
        super(context, settingsScreen);

        // Injection runs in the constructor so unitConverter is set before initViews or update use
        // it.
        InjectionManager.injectModules(this);

        // The two-picker layout provides the ids bound by the four @BindView fields above.
        setDialogLayoutResource(R.layout.preference_widget_two_picker);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        Resources res = getContext().getResources();
        // Imperial allows 0–9 big and 0–11 small units, and metric allows 0–2 big and 0–99 small;
        // any other unit gets the metric ranges.
        switch (mDistanceUnit) {
            case IMPERIAL:
                bigUnitNumberPicker.setMinValue(Integer.parseInt("0"));
                bigUnitNumberPicker.setMaxValue(Integer.parseInt("9"));
                smallUnitNumberPicker.setMinValue(Integer.parseInt("0"));
                smallUnitNumberPicker.setMaxValue(Integer.parseInt("11"));
                break;

            case METRIC:
            default:
                bigUnitNumberPicker.setMinValue(Integer.parseInt("0"));
                bigUnitNumberPicker.setMaxValue(Integer.parseInt("2"));
                smallUnitNumberPicker.setMinValue(Integer.parseInt("0"));
                smallUnitNumberPicker.setMaxValue(Integer.parseInt("99"));
                break;
        }

        // The ranges are set first, so the split parts are applied to pickers whose limits already
        // match the unit.
        int[] height = unitConverter.splitBigAndSmall(getValue().doubleValue(), mDistanceUnit);

        bigUnitNumberPicker.setValue(height[0]);
        smallUnitNumberPicker.setValue(height[1]);
        tv_bigunitdesc.setText(res.getString(unitConverter.getBigUnitDesc(mDistanceUnit)));
        tv_smallunitdesc.setText(res.getString(unitConverter.getSmallUnitDesc(mDistanceUnit)));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // Only a positive close saves; a cancelled dialog leaves the stored value untouched.
        if (positiveResult) {
            double heightVal = unitConverter.convertBigAndSmallToCentimetre(bigUnitNumberPicker.getValue(),
                    smallUnitNumberPicker.getValue(),
                    mDistanceUnit);

            Log.v(TAG, "onDialogClosed > positiveResult > height: " + heightVal);
            // we always set and convert metric values
            setValue(heightVal);

        }
    }

    @Override
    public void setUnit(Object unit) {
        // A unit that is not a Units.Distance is ignored, so neither the parent's unit nor
        // mDistanceUnit changes.
        if (unit instanceof Units.Distance) {
            super.setUnit(unit);
            mDistanceUnit = (Units.Distance) unit;
        }
    }

    @Override
    public void update() {
        Resources res = getContext().getResources();
        // The split uses mDistanceUnit before the null fallback below, so that fallback only
        // affects the unit labels.
        int[] height = unitConverter.splitBigAndSmall(getValue().doubleValue(), mDistanceUnit);
        if (mDistanceUnit == null) {
            mDistanceUnit = Units.Distance.METRIC;
        }
        // Fills heightpreference_schema with the big number, big unit label, small number and
        // small unit label, in that order, with both numbers formatted by the parent's nf.
        setSummary(String.format(Locale.getDefault(), res.getString(R.string.heightpreference_schema), nf.format(height[0]),
                res.getString(unitConverter.getBigUnitDesc(mDistanceUnit)), nf.format(height[1]),
                res.getString(unitConverter.getSmallUnitDesc(mDistanceUnit))));
    }
}
