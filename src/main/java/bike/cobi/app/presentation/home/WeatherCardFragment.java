/*
 * Shows a weather card for the rider's position: temperature and icon, an animated forecast strip,
 * the position's address, and how much of the current route falls inside the forecast. onResume
 * registers for locations, location availability, route changes, navigation library start and
 * weather results, and onPause removes each of them. A location becomes the card's coordinate on
 * the first fix or after a move of at least 10000 m, and each such change triggers loadForecast
 * and a reverse geocode. The weather service answers through onWeatherReceived or onWeatherFailed,
 * the latter scheduling a retry, and toggleInfoViews switches among loading, error and content
 * states.
 */
package bike.cobi.app.presentation.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.AddressUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.utils.WeatherUtil;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.app.presentation.widgets.view.CobiLoader;
import bike.cobi.app.presentation.widgets.view.weather.WeatherCardAnimationView;
import bike.cobi.app.presentation.widgets.view.weather.WeatherCardBottomView;
import bike.cobi.domain.entities.Units;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.Route;
import bike.cobi.domain.entities.hub.BikeType;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.plugins.location.ILocationPlugin;
import bike.cobi.domain.services.geocode.IGeocodeService;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.intelligence.listener.DataSourceListener;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.navigation.INavigationServiceListener;
import bike.cobi.domain.services.navigation.IRouteSelectionListener;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.domain.services.weather.IWeatherService;
import bike.cobi.domain.services.weather.IWeatherServiceListener;
import bike.cobi.domain.services.weather.entities.Forecast;
import bike.cobi.domain.services.weather.entities.WeatherDataPoint;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Bike;
import bike.cobi.domain.spec.protocol.Mobile;
import bike.cobi.domain.spec.protocol.definitions.Message;
import bike.cobi.domain.spec.protocol.types.structs.Location;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.domain.utils.CoordinateUtil;
import bike.cobi.lib.logger.Log;
import bike.cobi.util.UnitConverter;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Completable;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class WeatherCardFragment extends BaseFragment
        implements IRouteSelectionListener, IWeatherServiceListener {

    private static final String TAG = WeatherCardFragment.class.getSimpleName();

    /**
     * Upper bound on the upcoming data points taken from a forecast, used for the views in
     * onWeatherReceived and for the trip count in updateDuration.
     */
    private static final int NUM_FORECAST_POINTS = 12;
    private static final int MILLIS_IN_SECOND = 1000;
    private static final int SECONDS_IN_MINUTE = 60;
    private static final int MILLIS_IN_MINUTE = SECONDS_IN_MINUTE * MILLIS_IN_SECOND;
    /**
     * Parsed from a string literal, so the value is 5; weatherForecastFrequency returns it as this
     * listener's frequency.
     */
    private static final int WEATHERCARD_UPDATE_INTERVAL = Integer.parseInt("5");

    /**
     * True until a coordinate is adopted, and while it is true the next location is taken without
     * the 10000 m distance test. onResume may clear it from an active hub's last known location.
     */
    private boolean isFirstRun = true;
    /**
     * Set in onPause and cleared in onResume; runnableReloadForecast checks it so no forecast is
     * requested while paused.
     */
    private boolean isPaused;

    /**
     * Built in onCreate with the default locale and no fraction digits, so temperatures show as
     * whole numbers.
     */
    private NumberFormat nf;

    /**
     * The geocode service receives only a WeakReference, so this field is the fragment's strong
     * reference keeping the callback reachable until the address arrives. onPause clears it.
     */
    private WaitForObjectCallback<List<Coordinate>> geocodeCallback;

    /**
     * Latest forecast from onWeatherReceived. Null means there is nothing to show yet, which makes
     * loadForecast show the loader.
     */
    private Forecast mLastForecast;
    /**
     * The position that the forecast and address refer to. It is set by updateWeatherForCoordinate
     * or from the hub in onResume, and the geocode callback writes address data into it.
     */
    private Coordinate coordinate;

    @BindView(R.id.animation)
    WeatherCardAnimationView viewAnimation;

    @BindView(R.id.weathercard_address)
    TextView textViewAddress;

    @BindView(R.id.weathercard_degree)
    TextView textViewDegree;

    @BindView(R.id.weather_real_feel)
    TextView textViewRealFeel;

    @BindView(R.id.weather_icon)
    ImageView imageViewIcon;

    @BindView(R.id.weathercard_loading_icon)
    CobiLoader viewLoader;

    @BindView(R.id.weathercard_warning_info)
    TextView textViewWarningInfo;

    @BindView(R.id.weathercard_error_icon)
    ImageView imageViewError;

    @BindView(R.id.weathercard_warning_title)
    TextView textViewWarningTitle;

    @BindView(R.id.weathercard_top)
    View viewTop;

    @BindView(R.id.bottom)
    WeatherCardBottomView viewBottom;

    @Inject
    IWeatherService weatherService;

    @Inject
    ILocationPlugin locationPlugin;

    @Inject
    INavigationService navigationManager;

    @Inject
    IUserService userManager;

    @Inject
    PeripheralBookmarkingService bookmarkingService;

    @Inject
    COBIHubSettingsService hubSettingsService;

    @Inject
    DevPreferencesService preferencesService;

    @Inject
    IGeocodeService geocodeService;

    @Inject
    IIntelligenceService intelligenceService;

    @Inject
    INavigationService navigationService;

    @Inject
    UnitConverter unitConverter;

    @Inject
    MixedGateway gateway;

    /**
     * Registered in onResume and removed in onPause.
     */
    private DataSourceListener locationAvailabilityListener = new DataSourceListener() {
        @Override
        public void onAvailabilityChange(boolean isAvailable) {
            //skip if the fragment is detached.
            if (!isAdded()) return;

            // When availability returns, the forecast is reloaded, which still needs a coordinate;
            // when it is lost, the error state is shown without the loader.
            if (isAvailable) {
                loadForecast();
            } else {
                toggleInfoViews(false, true);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nf = NumberFormat.getInstance(Locale.getDefault());
        // With zero fraction digits, 21.6 is formatted as 22.
        nf.setMaximumFractionDigits(Integer.parseInt("0"));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_weathercard;
    }

    /**
     * Builds a fresh callback for each geocode request, and both outcomes touch the address view
     * only through runOnUIThread.
     */
    private WaitForObjectCallback<List<Coordinate>> getGeocodeCallback() {
        return new WaitForObjectCallback<List<Coordinate>>() {
            @Override
            public void failed() {
                Log.w(TAG, "updateUI > getAddressesByCoordinate > cannot get a valid address for location.");
                runOnUIThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        textViewAddress.setText("");
                    }
                });
            }

            @Override
            public void finished(List<Coordinate> addresses) {
                // A list that CollectionUtil reports as empty is handled like a failure, blanking
                // the address.
                if (CollectionUtil.isEmpty(addresses)) {
                    failed();
                } else {
                    // Copies the first result into the coordinate field, so the address line is
                    // then read from that field rather than from the result.
                    CoordinateUtil.writeAddressToCoordinate(coordinate, addresses.get(0));

                    String addressLine = AddressUtil.getFirstAddressLine(coordinate);
                    // A result with no usable first line also counts as a failure, and the return
                    // keeps the blanked text from being overwritten.
                    if (TextUtils.isEmpty(addressLine)) {
                        failed();
                        return;
                    }

                    runOnUIThread(new SafeRunnable() {
                        @Override
                        public void safeRun() {
                            textViewAddress.setText(addressLine);
                        }
                    });
                }
            }
        };
    }

    /**
     * Needs a coordinate and enabled location services; otherwise it returns, showing the error
     * state in the second case. No coordinate is passed to the request, and the answer arrives
     * later through onWeatherReceived or onWeatherFailed.
     */
    private void loadForecast() {
        Log.d(TAG, "loadForecast > coordinate: " + coordinate);
        if (coordinate == null) {
            Log.e(TAG, "coordinate is null");
            return;
        }

        // check if location services are enabled
        if (!locationPlugin.checkEnabled(false)) {
            // location not enabled - switch view to error mode
            toggleInfoViews(false, true);
            return;
        }

        // Show loading indicator
        if (mLastForecast == null || /* Display error page */ imageViewError.isShown()) {
            // The loader replaces the card only when there is no forecast yet or the error view is
            // up, so a routine refresh keeps the previous forecast on screen.
            toggleInfoViews(true, false);
        }
        weatherService.requestWeatherForecast();
    }

    /**
     * Returns true only when both coordinates exist and lie at least 10000 m apart. For example,
     * 9999 m gives false and 10000 m gives true.
     */
    private boolean shouldForecastGetUpdated(Coordinate coordinate) {
        // skip if either coordinate is not available yet.
        if (this.coordinate == null || coordinate == null) return false;

        int distanceSinceLastUpdate = bike.cobi.app.infrastructure.utils.geo.CoordinateUtil
                .getMetersBetweenCoordinates(this.coordinate, coordinate);
        Log.v(TAG, "shouldForecastGetUpdated > distanceSinceLastUpdate: " + distanceSinceLastUpdate + " meters");
        int minimalRefreshRange = Integer.parseInt("10000");
        if (distanceSinceLastUpdate >= minimalRefreshRange) {
            Log.i(TAG, "shouldForecastGetUpdated > location has changed by mind. " + minimalRefreshRange + " meters.");
            return true;
        }

        return false;
    }

    private void showTemperatureTitle() {
        // The last two characters of the string resource are shrunk to the caption size and raised
        // by the superscript span below.
        SpannableString suString = new SpannableString(getString(R.string.weather_real_feel));

        suString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_caption)),
                suString.length() - 2,
                suString.length(), 0);

        suString.setSpan(new SuperscriptSpan() {
            final static float MARGIN_BOTTOM_RATIO = 0.7f;

            @Override
            public void updateDrawState(TextPaint ds) {
                // Ascent is negative, so adding 0.7 of it moves the baseline up; for an ascent of
                // -20 px the shift is -14 px. Draw and measure states shift by the same amount so
                // measuring and drawing agree.
                ds.baselineShift += (int) (ds.ascent() * MARGIN_BOTTOM_RATIO);
            }

            @Override
            public void updateMeasureState(TextPaint paint) {
                paint.baselineShift += (int) (paint.ascent() * MARGIN_BOTTOM_RATIO);
            }
        }, suString.length() - 2, suString.length(), 0);

        textViewRealFeel.setText(suString);
    }

    /**
     * Calling it with (true, false) shows the loader and loading text, (false, true) shows the
     * error title, icon and not-available text, and (false, false) shows only the top content.
     * Loading and error also clear the animation and bottom views.
     */
    private void toggleInfoViews(final boolean isLoading, final boolean isError) {
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                if (isLoading || isError) {
                    viewAnimation.clearData();
                    viewBottom.clearData();
                }

                ViewUtil.setVisibility(viewLoader, isLoading);
                ViewUtil.setVisibility(textViewWarningInfo, isLoading || isError);
                ViewUtil.setVisibility(textViewWarningTitle, isError);
                ViewUtil.setVisibility(imageViewError, isError);
                ViewUtil.setVisibility(viewTop, !isError && !isLoading);

                textViewWarningInfo.setText(isLoading ? getString(R.string.weathercard_loading) :
                        (!isError ? "" : getString(R.string.weathercard_not_available_info)));
            }
        });
    }

    @OnClick(R.id.weather_provider)
    public void onProviderLinkClicked() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        // The link target comes from a string resource and opens in whatever app handles
        // ACTION_VIEW for it.
        browserIntent.setData(Uri.parse(getString(R.string.accu_weather_url)));
        startActivity(browserIntent);
    }

    private void updateAddressText() {
        // Without a coordinate the address is blanked instead of geocoded.
        if (coordinate == null) {
            textViewAddress.setText("");
            return;
        }

        // Replacing the field drops this fragment's strong reference to any earlier callback, so
        // only the newest request is held.
        geocodeCallback = getGeocodeCallback();
        geocodeService.getAddressesByCoordinate(coordinate, 1, new WeakReference<>(geocodeCallback));
    }

    /**
     * Counts how many forecast data points the remaining trip covers, with a fraction for the last
     * one, and hands the count to the animation view. For example, with 90 min left and 60-min
     * points starting 0, 60 and 120 min from now: the first adds 1, the second adds (90-60)/60 =
     * 0.5, and the third starts after the trip and stops the loop, giving 1.5.
     */
    private void updateDuration() {
        final Route currentRoute = navigationManager.getCurrentRoute();

        // Without a current route the trip length is 0 minutes.
        final float currentTripDurationMins = (currentRoute != null) ? (navigationManager.getTimeToDestinationInSecs() / 60.f) : 0.f;
        float duration = 0.f;
        long currentTimeMillls = System.currentTimeMillis();

        if (mLastForecast != null) {
            final List<WeatherDataPoint> dataPoints = WeatherUtil.getUpcomingDataPoints(mLastForecast, NUM_FORECAST_POINTS);

            for (WeatherDataPoint dataPoint : dataPoints) {
                // Long division by 60000 truncates to whole minutes before the float conversion,
                // so a point 59.9 s away counts as 0 minutes.
                float mDiffDataManuteWithNowInMins = (dataPoint.getTimeStampMillis() - currentTimeMillls) / MILLIS_IN_MINUTE;
                // The loop ends at the first point, in the order getUpcomingDataPoints returns
                // them, that starts at or after the trip's end.
                if (mDiffDataManuteWithNowInMins >= currentTripDurationMins) break;

                // the trip ends within this data point: count only the covered fraction
                if (dataPoint.getDuration() != null && dataPoint.getDuration().floatValue() + mDiffDataManuteWithNowInMins >= currentTripDurationMins) {
                    duration += (currentTripDurationMins - mDiffDataManuteWithNowInMins) / dataPoint.getDuration().floatValue();
                } else {
                    // A point without a duration, or one that the trip outlasts, counts as fully
                    // covered.
                    duration += 1;
                }
            }
        }

        final float finalDuration = duration;

        // onWeatherReceived runs this method on the IO scheduler, so the view is set through the
        // main scheduler.
        schedulerFactory.getMain().scheduleDirect(() -> {
            viewAnimation.setTripDuration(finalDuration);
        });
    }

    /**
     * Null fields in the data point leave the matching view unchanged. The temperature arrives in
     * Celsius and is converted to the user's unit; any unit other than Fahrenheit uses the Celsius
     * format string with the converted value.
     */
    private void updateTemperature(WeatherDataPoint current) {
        if (current == null) return;

        if (current.getIsDayTime() != null) {
            imageViewIcon.setImageResource(current.getIsDayTime() ? R.drawable.ic_weather_day : R.drawable.ic_weather_night);
        }
        if (current.getTemperature() != null) {

            Units.Temperature unit = userManager.getMyUser().getTemperatureUnit();
            double value = unitConverter.convertTemperatureFromCelsius(current.getTemperature().doubleValue(), unit);

            String temperature;
            switch (unit) {

                case CELSIUS:
                    temperature = getString(R.string.temperatureFormatCelsius, nf.format(value));
                    break;

                case FAHRENHEIT:
                    temperature = getString(R.string.temperatureFormatFahrenheit, nf.format(value));
                    break;

                default:
                    temperature = getString(R.string.temperatureFormatCelsius, nf.format(value));
                    break;
            }

            textViewDegree.setText(temperature);
        }
    }

    /**
     * The first non-null location is adopted at once, and later ones replace the coordinate only
     * after a move of at least 10000 m. Each adoption reloads both the forecast and the address.
     */
    private void updateWeatherForCoordinate(Coordinate coordinate) {
        if (coordinate == null) return;

        if (isFirstRun) {
            isFirstRun = false;
            this.coordinate = coordinate;
            loadForecast();
            updateAddressText();
        } else if (shouldForecastGetUpdated(coordinate)) {
            this.coordinate = coordinate;
            loadForecast();
            updateAddressText();
        }
    }

    /**
     * Posted with a delay by onWeatherFailed and cancelled in onPause; the isPaused check stops a
     * load if it runs while paused.
     */
    private final SafeRunnable runnableReloadForecast = new SafeRunnable() {
        @Override
        public void safeRun() {
            if (!isPaused) loadForecast();
        }
    };

    @Override
    public void onCurrentRouteChanged(Route route) {
        // A route change alters the trip length used by updateDuration, but the forecast itself is
        // not reloaded.
        updateDuration();
    }

    private PropertyObserver<Location> locationPropertyObserver = new PropertyObserver<Location>() {
        @Override
        public void onValue(bike.cobi.domain.spec.protocol.types.structs.Location location) {

            // Each phone location is stamped with the current time, and updateWeatherForCoordinate
            // decides whether it is used.
            updateWeatherForCoordinate(CoordinateUtil.getCoordinateFromLocation(location, System.currentTimeMillis()));

        }
    };

    private INavigationServiceListener navigationServiceListener = new INavigationServiceListener() {
        @Override
        public void onLibraryInitialized() {
            // Refreshes the address once the navigation library reports it is initialized, then
            // unregisters, so it runs once per registration.
            updateAddressText();
            navigationService.removeNavigationServiceListener(navigationServiceListener);
        }
    };

    @Override
    public void onPause() {
        // Set before anything else, so runnableReloadForecast stops loading from this point on.
        isPaused = true;

        cancelUIThreadTask(runnableReloadForecast);
        navigationManager.removeRouteSelectionListener(this);

        // Undoes each registration made in onResume, so location, availability, navigation and
        // weather callbacks stop reaching a paused fragment.
        AppGateway.removeObserver(Mobile.location, locationPropertyObserver);
        intelligenceService.removeLocationAvailabilityChangeListener(locationAvailabilityListener);
        navigationService.removeNavigationServiceListener(navigationServiceListener);

        geocodeCallback = null;
        weatherService.removeWeatherListener(this);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        isPaused = false;
        navigationManager.addRouteSelectionListener(this);
        // before the first load: a forecast that comes at once (the mock's) would reach no listener
        weatherService.addWeatherListener(this);

        PeripheralIdentifier currentHub = bookmarkingService.getActiveCOBIHub();
        if (currentHub != null) {
            // With an active hub, its last known location becomes the starting coordinate and,
            // when present, clears isFirstRun, so later phone fixes only replace it after a 10000 m
            // move. That location may be null, in which case loadForecast returns early.
            if (isFirstRun) {
                // start from the hub's last known location
                coordinate = hubSettingsService.getLastKnownLocation(currentHub);
                isFirstRun = coordinate == null;

                updateAddressText();
            }
            // Runs even when isFirstRun was already false, so each resume with an active hub
            // requests a forecast for the stored coordinate.
            loadForecast();
        }

        // With mock weather enabled, tapping the weather icon requests a new forecast.
        if (preferencesService.getUseMockWeather()) {
            imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadForecast();
                }
            });
        }

        // The observer is registered before the read so that a value produced by the read can
        // reach it.
        AppGateway.addObserver(Mobile.location, locationPropertyObserver);
        AppGateway.read(Mobile.location);

        intelligenceService.addLocationAvailabilityChangeListener(locationAvailabilityListener);
        navigationService.addNavigationServiceListener(navigationServiceListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The animation view gets a reference to the bottom view, and touches on the bottom view
        // go to the animation view, whose result onTouch returns.
        viewAnimation.setBottomView(viewBottom);
        viewBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewAnimation.onTouchEvent(event);
            }
        });

        showTemperatureTitle();
    }


    /**
     * Repeated failures keep at most one retry queued, each 10000 ms after the latest failure.
     */
    @Override
    public void onWeatherFailed() {
        Log.w(TAG, "loadForecast > failed: error loading forecast - retrying");
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                toggleInfoViews(false, true);
            }
        });

        // cancel any previously registered retry
        cancelUIThreadTask(runnableReloadForecast);

        // retry after 10 seconds
        runOnUIThread(runnableReloadForecast, Integer.parseInt("10") * MILLIS_IN_SECOND);
    }

    @Override
    public void onWeatherReceived(Forecast forecast) {
        Log.d(TAG, "onWeatherReceived > forecast: " + forecast);
        mLastForecast = forecast;
        // The local copy means the lambdas use this forecast even if the field is replaced before
        // they run.
        final Forecast mLastForecast = this.mLastForecast;

        if (mLastForecast == null) return;

        final List<WeatherDataPoint> dataPoints = WeatherUtil.getUpcomingDataPoints(mLastForecast, NUM_FORECAST_POINTS);

        viewSubscriptions.addAll(
                Completable.fromAction(() -> {
                    // The coordinate is read when the action runs, not when the forecast arrived.
                    viewAnimation.setCoordinate(coordinate);
                    viewAnimation.setData(dataPoints);
                    viewBottom.setData(dataPoints);
                    updateTemperature(mLastForecast.getCurrent());
                    // The card switches to the content state last, after the views hold the new
                    // data.
                    toggleInfoViews(false, false);
                })
                        .subscribeOn(schedulerFactory.getMain())
                        .subscribe(),
                Completable.fromAction(() -> updateDuration())
                        .subscribeOn(schedulerFactory.getIo())
                        .subscribe(),
                gateway.readAndObserveChanges(Bike.type)
                        .firstElement()
                        .map(Message::payload)
                        .map(BikeType::of)
                        .observeOn(schedulerFactory.getMain())
                        .subscribe(viewAnimation::setBikeType)
        );
    }

    @Override
    public int weatherForecastFrequency() {
        return WEATHERCARD_UPDATE_INTERVAL;
    }
}
