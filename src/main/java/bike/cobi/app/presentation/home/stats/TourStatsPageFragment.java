/*
 * Shows distance, average speed and riding duration for either the last tour or the day's total,
 * chosen by a Type argument set at creation. Each resume reads the tour on the IO scheduler, posts
 * whether the page should be enabled into a LiveData that the view observes, and then formats and
 * shows the figures on the main scheduler in the user's distance unit. Clicking the page asks for
 * confirmation and, when confirmed, stops recording, aborts navigation and asks the host to
 * refresh its state.
 */
package bike.cobi.app.presentation.home.stats;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.app.presentation.widgets.view.ThemedUnitTextView;
import bike.cobi.domain.entities.ITour;
import bike.cobi.domain.entities.Units;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.tourstats.ITourStatsRecorderService;
import bike.cobi.domain.services.tourstats.ITourStatsService;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.util.UnitConverter;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.math.BigDecimal;

import javax.inject.Inject;

/**
 * Display distance, speed and duration of a tour ( current, daily) + stop button when available.
 */

public class TourStatsPageFragment extends BaseFragment {

    /**
     * Bundle key under which createInstance stores the Type and onViewCreated reads it back.
     */
    private static final String ARG_TYPE = "type";

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_stats_page;
    }

    public enum Type {
        LAST, DAILY
    }

    @Inject IUserService userManager;
    @Inject ITourStatsRecorderService tourRecorderService;
    @Inject ITourStatsService activeTourService;
    @Inject INavigationService navigationService;
    @Inject UnitConverter unitConverter;
    @Inject Resources resources;

    @BindView(R.id.textViewDistance) ThemedUnitTextView textViewDistance;
    @BindView(R.id.textViewSpeed) ThemedUnitTextView textViewSpeed;
    @BindView(R.id.textViewTime) ThemedUnitTextView textViewTime;

    /**
     * Written with postValue from the IO thread and observed in onViewCreated, so the enabled flag
     * reaches the view on the main thread.
     */
    private final MutableLiveData<Boolean> isEnabled = new MutableLiveData<>();

    private Type type;
    private TourStatsStateListener tourStatsStateListener;

    /**
     * Passes the Type through fragment arguments rather than a field, so it is still available
     * when the fragment is recreated from saved state.
     */
    static TourStatsPageFragment createInstance(Type type) {
        TourStatsPageFragment tourStatsPageFragment = new TourStatsPageFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_TYPE, type);
        tourStatsPageFragment.setArguments(arguments);

        return tourStatsPageFragment;
    }

    private void initTourData() {

        schedulerFactory.getIo().scheduleDirect(() -> {

            ITour tour = tourRecorderService.getLastTour();

            // With no recorded tour at all even the daily page returns here, leaving the views as
            // they were.
            if(tour == null) {
                return;
            }

            // Only the last-tour page is enabled, and only while a tour is running; the daily page
            // swaps in the day tour and stays disabled.
            if (type == Type.LAST) {
                boolean hasActiveTour = activeTourService.hasActiveTour();
                boolean enableTour = (type == Type.LAST) && hasActiveTour;
                isEnabled.postValue(enableTour);
            } else {
                tour = tourRecorderService.getDayTour();
                isEnabled.postValue(false);
            }

            // A separate final local is needed because tour is reassigned above and the lambda may
            // capture only effectively final locals.
            ITour finalTour = tour;
            schedulerFactory.getMain().scheduleDirect(() -> {
                showTourAndDistance(finalTour, userManager.getMyUser().getDistanceUnit());
            });
        });
    }

    /**
     * Display the tour and distance on the view
     *
     * @param tour Tour filled with informations.
     * @param distanceUnit used units (metric/imperial) to display the informations.
     */
    private void showTourAndDistance(ITour tour, Units.Distance distanceUnit) {

        String velocityUnit;
        String distanceUnitText;

        // IMPERIAL picks miles; every other unit falls to the metric default of kilometres.
        switch (distanceUnit) {
            case IMPERIAL:
                velocityUnit = resources.getString(R.string.distanceImperialVelocity);
                distanceUnitText = resources.getString(R.string.unit_miles);
                break;

            default:
                velocityUnit = resources.getString(R.string.distanceMetricVelocity);
                distanceUnitText = resources.getString(R.string.unit_kilometers);
                break;
        }

        // Display distance
        String distanceData = unitConverter.getBigDistanceFromMeters(tour.getDistance().doubleValue(), distanceUnit, false);
        updateTourDataField(textViewDistance, distanceData, distanceUnitText);

        // Display speed
        String averageSpeedData = new BigDecimal(unitConverter.convertVelocity(tour.getAverageSpeed().doubleValue(), distanceUnit))
            .setScale(1, BigDecimal.ROUND_HALF_UP)
            .toPlainString();
        updateTourDataField(textViewSpeed, averageSpeedData, velocityUnit);

        // Display duration
        long duration = tour.getRidingDuration().longValue();
        String durationData = unitConverter.getTrackDuration(duration);
        // The unit label is computed from the same duration as the figure.
        String durationUnit = unitConverter.getDurationUnitForRemainder(duration);
        updateTourDataField(textViewTime, durationData, durationUnit);
    }

    @OnClick(R.id.viewPage)
    public void showStopTourDialog(View v) {

        new MaterialDialog.Builder(getActivity())
            .title(R.string.tour_stop_current_title)
            .content(R.string.tour_stop_current_message)
            .positiveText(R.string.tour_stop_tour_yes)
            .negativeText(R.string.tour_stop_tour_no)
            .callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    // Recording stops before navigation is aborted, and the listener refresh then
                    // lets the host recompute its displayed state.
                    tourRecorderService.stopTourRecording();
                    navigationService.abortNavigation();

                    if (tourStatsStateListener != null) {
                        tourStatsStateListener.refreshState();
                    }
                }
            })
            .show();
    }

    /**
     * Mutualize code between the tour data fields.
     *
     * @param view target view to update
     * @param data the data to display
     * @param unit unit of the data
     */
    private void updateTourDataField(ThemedUnitTextView view, String data, String unit) {
        // Each field gets the same display options before its unit and data are set.
        view.setUnitVisibility(true);
        view.setUseSpaceSeparator(true);
        view.setForegroundColorSpanEnabled(true);
        view.setUnit(unit);
        view.setData(data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof TourStatsStateListener) {
            tourStatsStateListener = (TourStatsStateListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        tourStatsStateListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume keeps the figures current after returning to the page.
        initTourData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // Without arguments type stays null and no enabled observer is attached.
        if (arguments == null) {
            return;
        }
        type = (Type) arguments.getSerializable(ARG_TYPE);

        // Removing earlier observers first leaves a single observer when the view is created again
        // for the same fragment instance.
        isEnabled.removeObservers(this);
        isEnabled.observe(this, enable -> {
            if (enable != null) {
                // A null value, as before anything was posted, leaves the enabled state untouched.
                view.setEnabled(enable);
            }
        });
    }
}
