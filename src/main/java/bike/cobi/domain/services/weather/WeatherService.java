/*
 * Keeps a set of weakly held listeners and polls for a weather forecast on one background
 * scheduler, at the shortest interval any registered listener asked for. Adding or removing a
 * listener records or drops its frequency and, while enabled, reschedules the repeating task;
 * setEnabled starts or cancels that task. Each tick calls requestWeatherForecast. That call either
 * emits a mock forecast or asks the weather plugin for one at the active hub's last known
 * location, then forwards the result or a failure to every listener. The in-progress flag keeps at
 * most one plugin request outstanding.
 */
package bike.cobi.domain.services.weather;

import bike.cobi.domain.entities.ErrorResponse;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.callbacks.NetworkCallback;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin;
import bike.cobi.domain.plugins.IWeatherPlugin;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.services.weather.entities.Forecast;
import bike.cobi.domain.services.weather.mock.WeatherMock;
import bike.cobi.lib.logger.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WeatherService implements IWeatherService {

    private static final String TAG = WeatherService.class.getCanonicalName();

    /**
     * Single thread, so scheduled forecast requests never run concurrently with each other.
     */
    private final ScheduledExecutorService weatherRefreshScheduler;
    private final PeripheralBookmarkingService bookmarkingService;
    private final ICOBIHubSettingsPlugin hubSettingsPlugin;
    private final DevPreferencesService devPreferencesService;
    private final WeakListenerSet<IWeatherServiceListener> weatherServiceListeners;
    /**
     * One entry per added listener, holding the minutes it returned from weatherForecastFrequency.
     * Duplicates are kept, so if two listeners both ask for 10, one 10 remains after either is
     * removed.
     */
    private final List<Integer> frequenciesList;
    private final IWeatherPlugin weatherPlugin;

    /**
     * Handle of the current repeating task, or null while updates are stopped; replaced on every
     * reschedule.
     */
    private ScheduledFuture weatherRequest;
    /**
     * Set when a plugin request starts and cleared by its callback, so scheduled ticks that arrive
     * in the meantime are dropped.
     */
    private boolean weatherForecastInProgress;
    private boolean enabled;

    public WeatherService(IWeatherPlugin weatherPlugin, DevPreferencesService devPreferencesService,
                          PeripheralBookmarkingService bookmarkingService, ICOBIHubSettingsPlugin hubSettingsPlugin) {
        this.weatherServiceListeners = new WeakListenerSet<>();
        this.weatherRefreshScheduler = Executors.newSingleThreadScheduledExecutor();
        this.frequenciesList = new ArrayList<>();
        this.weatherPlugin = weatherPlugin;
        this.devPreferencesService = devPreferencesService;
        this.bookmarkingService = bookmarkingService;
        this.hubSettingsPlugin = hubSettingsPlugin;
    }

    /**
     * Null when no hub is active; otherwise whatever the settings plugin reports as that hub's
     * last location.
     */
    private Coordinate getHubLocation() {
        PeripheralIdentifier connectedHubIdentifier = bookmarkingService.getActiveCOBIHub();
        return (connectedHubIdentifier != null) ? hubSettingsPlugin.getLastKnownLocation(connectedHubIdentifier) : null;
    }

    private void notifyWeatherUpdateFailed() {
        Log.i(TAG, "Weather forecast update failed");
        weatherServiceListeners.callAll(new WeakListenerSet.ListenerCaller<IWeatherServiceListener>() {
            @Override
            public void call(IWeatherServiceListener listener) {
                listener.onWeatherFailed();
            }
        });
    }

    private void notifyWeatherUpdated(final Forecast weatherForecast) {
        Log.i(TAG, "New weather forecast received");
        weatherServiceListeners.callAll(new WeakListenerSet.ListenerCaller<IWeatherServiceListener>() {
            @Override
            public void call(IWeatherServiceListener listener) {
                listener.onWeatherReceived(weatherForecast);
            }
        });
    }

    /**
     * Stops updates when no frequency is registered, since Collections.min throws on an empty list.
     */
    private synchronized void startWeatherUpdates() {
        if (frequenciesList.isEmpty()) {
            stopWeatherUpdates();
            return;
        }
        //noinspection ConstantConditions
        long minFrequency = Collections.min(frequenciesList);
        long initialDelay = 0;

        // When rescheduling, the first run is offset from the old task's remaining delay,
        // truncated to whole minutes. With a minimum of 10, 3 minutes remaining gives a delay of 7
        // and 12 remaining gives 10; a fresh start runs at once.
        if (weatherRequest != null) {
            long remaining = weatherRequest.getDelay(TimeUnit.MINUTES);
            initialDelay = (remaining < minFrequency) ? minFrequency - remaining : minFrequency;
            // Passing false lets a run already under way finish rather than interrupting it.
            weatherRequest.cancel(false);
        }
        Log.i(TAG, "Start weather forecast updates every " + minFrequency + " minutes");

        weatherRequest = weatherRefreshScheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                WeatherService.this.requestWeatherForecast();
            }
        }, initialDelay, minFrequency, TimeUnit.MINUTES);
    }

    private synchronized void stopWeatherUpdates() {
        Log.i(TAG, "Stop weather forecast updates");
        if (weatherRequest != null) {
            weatherRequest.cancel(false);
        }
        weatherRequest = null;
    }

    /******************************** INTERFACE IMPLEMENTATION *********************************************************************/

    @Override
    public void addWeatherListener(IWeatherServiceListener weatherServiceListener) {
        weatherServiceListeners.add(weatherServiceListener);
        // The frequency is read here and read again on removal, so a listener's interval has to
        // stay the same for its entry to be found.
        frequenciesList.add(weatherServiceListener.weatherForecastFrequency());

        if (enabled) {
            startWeatherUpdates();
        }
    }

    @Override
    public void removeWeatherListener(IWeatherServiceListener weatherServiceListener) {
        weatherServiceListeners.remove(weatherServiceListener);
        // The cast selects List.remove(Object), removing one matching value; a plain int would be
        // taken as an index.
        frequenciesList.remove((Integer) weatherServiceListener.weatherForecastFrequency());

        if (enabled) {
            startWeatherUpdates();
        }
    }

    @Override
    public synchronized void requestWeatherForecast() {
        Log.v(TAG, "requestWeatherForecast");

        // The mock path skips the in-progress check and the hub location, and notifies listeners
        // straight away on the calling thread.
        if (devPreferencesService.getUseMockWeather()) {
            notifyWeatherUpdated(WeatherMock.createMockForecast());
            return;
        }

        // There is already a request running, do nothing
        if (weatherForecastInProgress) {
            return;
        }

        Coordinate hubLocation = getHubLocation();
        if (hubLocation == null) {
            Log.e(TAG, "requestWeatherForecast > location is null!");
            return;
        }
        // Set only after the location check, so a missing location leaves the flag clear and the
        // next tick tries again.
        weatherForecastInProgress = true;

        weatherPlugin.requestWeatherForecast(hubLocation, new NetworkCallback<Forecast>() {
            @Override
            public void failed() {
                notifyWeatherUpdateFailed();
                weatherForecastInProgress = false;
            }

            @Override
            public void onErrorResponse(ErrorResponse errorResponse) {
                failed();
            }

            @Override
            public void finished(Forecast weatherForecast) {
                // A forecast that fails Forecast.isValid is reported to listeners as a failure,
                // which also clears the in-progress flag.
                if (weatherForecast.isValid()) {
                    notifyWeatherUpdated(weatherForecast);
                    weatherForecastInProgress = false;
                } else {
                    failed();
                }
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Repeated calls with the same value do nothing, so enabling twice doesn't restart the
        // schedule.
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;

        if (enabled) {
            startWeatherUpdates();
        } else {
            stopWeatherUpdates();
        }
    }

}
