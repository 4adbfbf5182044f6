/*
 * Builds the sensor settings page with one category each for heart rate, speed and cadence. Each
 * category shows the bookmarked sensor of that type, or an add action when none is bookmarked. A
 * click on a row opens a detail sub-screen for the bookmarked sensor, or a search sub-screen for
 * the row's type. Between onResume and onPause the screen listens to the bookmarking service and
 * asks the activity to rebuild whenever a sensor is bookmarked or unbookmarked, so the rows are
 * recreated from the new state. Dependencies are injected in the constructor, before any lifecycle
 * method reads them.
 */
package bike.cobi.app.presentation.settings.screens;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.ActionPreference;
import bike.cobi.app.presentation.settings.preferences.SensorPreference;
import bike.cobi.app.presentation.settings.preferences.ThemedPreferenceCategory;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.plugins.IPeripheralBookmarkingListener;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.SensorService;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import javax.inject.Inject;

public class SensorSettingsScreen extends AbstractSettingsScreen implements IPeripheralBookmarkingListener {

    @Inject
    protected PeripheralBookmarkingService bookmarkingService;
    @Inject
    protected SensorService sensorService;

    /**
     * Set by onPreparePreferenceScreen and compared by identity in onPreferenceClicked to find
     * which sensor type a click belongs to; they are replaced on every rebuild.
     */
    private Preference heartRateSensor;
    private Preference cadenceSensor;
    private Preference speedSensor;

    public SensorSettingsScreen(SettingsActivity activity) {
        super(activity);
        // Fills bookmarkingService and sensorService, which every other method relies on.
        InjectionManager.injectModules(this);
    }

    private void invalidateScreen() {
        // Bookmark callbacks are posted to the UI thread before the activity rebuilds the screen,
        // whatever thread they arrive on.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.invalidateScreen();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the listener added in onResume, so no rebuilds are requested while the
        // screen is paused.
        bookmarkingService.removeBookmarkingListener(this);
    }

    @Override
    public void onPeripheralBookmarked(PeripheralIdentifier identifier) {
        invalidateScreen();
    }

    @Override
    public void onPeripheralUnbookmarked(PeripheralIdentifier identifier) {
        invalidateScreen();
    }

    @Override
    public void onPreferenceClicked(Preference preference) {
        Intent i = null;
        PeripheralType peripheralType = null;
        if (preference == heartRateSensor) {
            peripheralType = PeripheralType.HEARTRATE_MONITOR;
        } else if (preference == speedSensor) {
            peripheralType = PeripheralType.SPEED_SENSOR;
        } else if (preference == cadenceSensor) {
            peripheralType = PeripheralType.CADENCE_SENSOR;
        }

        PeripheralIdentifier identifier = null;
        // A click on any row other than the three sensor rows leaves the type null, so no intent
        // is built and nothing starts.
        if (peripheralType != null)
            identifier = bookmarkingService.getBookmarkedSensorOfType(peripheralType);

        if (identifier != null) {
            i =
                    new Intent(activity, SettingsActivity.class)
                            .putExtra("EXTRA_SUB_SCREEN", "SCREEN_SENSOR_DETAIL")
                            .putExtra("EXTRA_IDENTIFIER", identifier);
        } else if (peripheralType != null) {
            // No bookmark for the type. For example, a click on the heart-rate add row finds no
            // identifier, so the search sub-screen opens with EXTRA_TYPE set to
            // HEARTRATE_MONITOR's ordinal, a value that depends on the enum's declaration order.
            i =
                    new Intent(activity, SettingsActivity.class)
                            .putExtra("EXTRA_SUB_SCREEN", "SCREEN_SENSOR_SEARCH")
                            .putExtra("EXTRA_TYPE", peripheralType.ordinal());
            // NO_HISTORY keeps the search activity out of the back stack once the user leaves it.
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }

        if (i != null) {
            activity.startActivity(i);
        }

    }

    @Override
    public void onPreparePreferenceScreen(PreferenceScreen prefs) {
        setToolbarTitle(R.string.title_activity_settings_sensors);

        ThemedPreferenceCategory heartRate =
                addPreferenceToScreen(prefs, new ThemedPreferenceCategory(activity), R.string.peripheralHeartRateMonitor);
        PeripheralIdentifier heartRateIdentifier =
                bookmarkingService.getBookmarkedSensorOfType(PeripheralType.HEARTRATE_MONITOR);

        // A bookmarked sensor is shown as a SensorPreference built from the sensor looked up by
        // its identifier, with -1 passed in place of a title resource; the speed and cadence
        // blocks below follow the same pattern.
        if (heartRateIdentifier != null) {
            heartRateSensor =
                    addPreferenceToScreen(heartRate,
                            new SensorPreference(activity, this, sensorService.getSensorByIdentifier(heartRateIdentifier), bookmarkingService),
                            -1);
        } else {
            heartRateSensor =
                    addPreferenceToScreen(heartRate,
                            new ActionPreference(activity, this), R.string.new_settingsExternalSensorsAddHeartRate);
        }

        ThemedPreferenceCategory speed =
                addPreferenceToScreen(prefs, new ThemedPreferenceCategory(activity), R.string.peripheralSpeedSensor);
        PeripheralIdentifier speedIdentifier =
                bookmarkingService.getBookmarkedSensorOfType(PeripheralType.SPEED_SENSOR);
        if (speedIdentifier != null) {
            speedSensor =
                    addPreferenceToScreen(speed,
                            new SensorPreference(activity, this, sensorService.getSensorByIdentifier(speedIdentifier), bookmarkingService),
                            -1);
        } else {
            speedSensor =
                    addPreferenceToScreen(speed,
                            new ActionPreference(activity, this), R.string.new_settingsExternalSensorsAddSpeed);
        }

        ThemedPreferenceCategory cadence =
                addPreferenceToScreen(prefs, new ThemedPreferenceCategory(activity), R.string.peripheralCadenceSensor);
        PeripheralIdentifier cadenceIdentifier =
                bookmarkingService.getBookmarkedSensorOfType(PeripheralType.CADENCE_SENSOR);
        if (cadenceIdentifier != null) {
            cadenceSensor =
                    addPreferenceToScreen(cadence,
                            new SensorPreference(activity, this, sensorService.getSensorByIdentifier(cadenceIdentifier), bookmarkingService),
                            -1);
        } else {
            cadenceSensor =
                    addPreferenceToScreen(cadence,
                            new ActionPreference(activity, this), R.string.new_settingsExternalSensorsAddCadence);
        }

        // Added with -1 and null as its arguments; only its summary is set, to the sensor info
        // text.
        Preference infoPref = addLink(prefs, -1, null);
        infoPref.setSummary(R.string.sensor_settings_info);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reconnects bookmarked peripherals, then listens for bookmark changes and rebuilds the
        // screen at once so it reflects any change made while paused.
        bookmarkingService.autoConnectPeripherals();
        bookmarkingService.addBookmarkingListener(this);
        activity.invalidateScreen();
    }
}
