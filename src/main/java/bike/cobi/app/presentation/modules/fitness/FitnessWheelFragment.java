/*
 * Wheel variant of the fitness fragment that shows the average for the arc type chosen last. On
 * each resume it asks for the average of that arc type. updateAverage shows the result only when
 * it still matches the current arc type.
 */
package bike.cobi.app.presentation.modules.fitness;

import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.domain.services.preferences.IPreferencesService;

import butterknife.BindView;

import javax.inject.Inject;

public class FitnessWheelFragment extends FitnessFragment {
    @Inject
    IPreferencesService preferenceService;

    @BindView(R.id.fitness_wheel_average)
    TextView textViewAverage;

    @BindView(R.id.fitness_wheel_average_sign)
    TextView textViewAverageSign;

    @Override
    protected ArcType getArcType() {
        // The arc type is worked out again on every call from the stored index, so two calls can
        // disagree if that index changes in between.
        return ArcType.fromValue(getLastArcTypeIndex());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.wheel_fitness;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the average is requested again; it arrives later through updateAverage.
        readAverage(getArcType());
    }

    @Override
    protected void updateAverage(Double average, ArcType arcType) {
        // Results for any other arc type are dropped, for example a late reply after the selection
        // changed.
        if (arcType == getArcType()) {
            // Null, zero or negative averages show the empty placeholder. Positive values are
            // truncated to an int, so 87.9 shows "87".
            String averageString = (average != null && !(average <= 0)) ?
                    String.valueOf(average.intValue()) :
                    appResources.getString(R.string.fitness_value_empty);

            ViewUtil.setTextUiThread(textViewAverage, averageString);
        }
    }
}
