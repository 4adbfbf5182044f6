/*
 * A number preference whose value lives in the settings screen and whose summary shows the number
 * followed by an optional unit. setValue checks a value with verifyValue, stores it on the screen
 * and refreshes the summary through update. Subclasses may narrow verifyValue or replace update
 * and setUnit.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.lib.logger.Log;

import butterknife.BindView;

import java.util.Locale;

public class NumberAndUnitPreference extends NumberPreference {

    private static final String TAG = NumberAndUnitPreference.class.getSimpleName();

    @BindView(R.id.text)
    @Nullable
    TextView tv_unit;

    @BindView(R.id.number)
    @Nullable
    TextView tv_number;

    protected Object unit;

    public NumberAndUnitPreference(Context context, AbstractSettingsScreen settings) {
        super(context, settings);
    }

    public Number getValue() {
        // Whatever the screen returns for this preference must be a Number or null, or the cast
        // throws.
        return (Number) settingsScreen.getValueForPreference(this);
    }

    protected boolean verifyValue(double newValue) {
        return true;
    }

    public void setUnit(Object unit) {
        this.unit = unit;
    }

    public void setValue(double value) {
        // The base check accepts every value, so only subclasses can reject one; a rejected value
        // is logged and not stored.
        if (verifyValue(value)) {
            settingsScreen.setValueForPreference(this, value);
            update();
        } else {
            Log.w(TAG, "setValueForPreference > value not in valid");
        }
    }

    @Override
    public void update() {
        Locale l = Locale.getDefault();
        String schema = getContext().getString(R.string.numberpreference_schema);

        // A null unit becomes an empty string, so the schema still receives both arguments.
        setSummary(String.format(l, schema, nf.format(getValue()), unit != null ? unit.toString() : ""));
    }
}
