/*
 * Horizontal strip of weather forecast slots: one inflated slot per data point, each showing a
 * time label and a temperature. The user cannot scroll it. Callers move it through
 * setAnimationTranslationX and lay things out against it using getSlotWidth and getStartX. setData
 * rebuilds every slot from a list, using the user's temperature unit. It labels slots either as
 * running minute totals (a minute cast) or as clock times. clearData empties the strip on the UI
 * thread.
 */
package bike.cobi.app.presentation.widgets.view.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.utils.TimeUtil;
import bike.cobi.domain.entities.Units;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.domain.services.weather.entities.WeatherDataPoint;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;
import bike.cobi.util.UnitConverter;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class WeatherCardBottomView extends HorizontalScrollView {

    private static final int MINUTES_IN_HOUR = 60;

    @Inject
    IUserService userManager;
    @Inject
    UnitConverter unitConverter;

    /**
     * Width of one slot plus one divider. It is computed during field initialisation, after the
     * HorizontalScrollView constructor has run, so resources are available.
     */
    private final int slotWidth = getResources().getDimensionPixelSize(R.dimen.weathercard_bottomview_slot_width) + getResources().getDimensionPixelSize(R.dimen.divider_width);

    private NumberFormat numberFormat;
    private ViewGroup layoutContainer;

    public WeatherCardBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_weather_bottom_container, this, true);

        InjectionManager.injectModules(this);

        // The container is the first child of the inflated layout, so this must come after
        // inflate.
        layoutContainer = (ViewGroup) getChildAt(0);

        numberFormat = NumberFormat.getInstance(Locale.getDefault());
        // Zero fraction digits make temperatures whole numbers, for example 21.6 is formatted as
        // "22".
        numberFormat.setMaximumFractionDigits(Integer.parseInt("0"));

        setHorizontalScrollBarEnabled(false);
    }

    /**
     * The temperature is stored in Celsius and converted to the target unit. A null data point or
     * null temperature yields an empty string.
     */
    private String getTemperatureFromDatapoint(WeatherDataPoint dataPoint, Units.Temperature targetUnit) {
        if (dataPoint != null && dataPoint.getTemperature() != null) {
            double temp = unitConverter.convertTemperatureFromCelsius(dataPoint.getTemperature().doubleValue(), targetUnit);
            String tempString = numberFormat.format(temp);
            return String.format(getContext().getString(R.string.temperatureFormat), tempString);
        } else {
            return "";
        }
    }

    /**
     * A point counts as a minute step when its duration is present and under 60. For example, 15
     * is true, while 60 or null is false.
     */
    private boolean isMinuteCast(WeatherDataPoint dataPoint) {
        return dataPoint.getDuration() != null
          && dataPoint.getDuration().intValue() < MINUTES_IN_HOUR;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch is consumed, so the user cannot scroll; the position changes only through
        // setAnimationTranslationX.
        return true; // disable scrolling on this view
    }

    public void clearData() {
        // Removal is posted to the UI thread, so clearData can be called from other threads.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutContainer.removeAllViews();
            }
        });

    }

    public int getSlotWidth() {
        return slotWidth;
    }

    public int getStartX() {
        // X offset where the first slot starts: the scroll view's start padding plus the
        // container's start padding.
        return getPaddingStart() + layoutContainer.getPaddingStart();
    }

    public void setAnimationTranslationX(float translationX) {
        // Despite its name, this moves the scroll position, not the view's translation, so the
        // slots shift while the view stays in place.
        scrollTo((int) translationX, 0);
    }

    public void setData(List<WeatherDataPoint> dataPointList) {
        // A null or empty list returns early and keeps the slots already shown, unlike clearData.
        if (dataPointList == null || dataPointList.size() <= 0) {
            return;
        }

        layoutContainer.removeAllViews();

        Units.Temperature temperatureUnit = userManager.getMyUser().getTemperatureUnit();

        DateFormat dateFormat = TimeUtil.getDateFormat(getContext(), "HH:mm", "h a");

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The mode is decided from the second point, because the first is always labelled as now.
        // A one-point list is never a minute cast.
        boolean isMinuteCast = dataPointList.size() > 1 && isMinuteCast(dataPointList.get(1));
        int totalMinutes = 0;

        for (int i = 0; i < dataPointList.size(); i++) {
            View dataPointView = inflater.inflate(R.layout.layout_weather_bottom_datapoint, layoutContainer, false);

            TextView timeTextView = (TextView) dataPointView.findViewById(R.id.weather_datapoint_time);
            TextView temperatureTextView = (TextView) dataPointView.findViewById(R.id.weather_datapoint_temperature);

            WeatherDataPoint dataPoint = dataPointList.get(i);

            String timeString;

            // The first slot always shows the upper-cased current-time string, whatever its date
            // or duration.
            if (i == 0) {
                timeString = getResources().getString(R.string.weather_current_time)
                  .toUpperCase();
            } else {
                if (dataPoint.getDuration() != null && isMinuteCast(dataPoint)) {
                    // Durations add up, so steps of 15, 15 and 15 minutes are labelled 15, 30 and
                    // 45 after the first slot. Points that are not minute steps show their clock
                    // time instead.
                    totalMinutes += dataPoint.getDuration().intValue();
                    timeString = getResources().getString(R.string.weather_duration_minutes, totalMinutes);
                } else {
                    timeString = dateFormat.format(dataPoint.getDate());
                }
            }

            timeTextView.setText(timeString);
            // In minute-cast mode every slot, including the first, shows an empty temperature.
            String temperatureString = (isMinuteCast) ? "" : getTemperatureFromDatapoint(dataPoint, temperatureUnit);
            temperatureTextView.setText(temperatureString);

            layoutContainer.addView(dataPointView);
        }

    }
}
