/*
 * Lists nearby sensors of one chosen type and lets the user bookmark one. onResume subscribes to
 * SensorService and starts discovery, and onPause stops discovery and unsubscribes. Each discovery
 * callback refills a filtered map of available identifiers and then, on the UI thread, diffs the
 * list preference against it, removing vanished sensors and adding new ones. Clicking a listed
 * sensor opens a confirmation dialog; on confirmation the sensor is bookmarked and a
 * SettingsActivity is started on the sensor-detail sub-screen for that identifier.
 */
package bike.cobi.app.presentation.settings.screens;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.ActionPreference;
import bike.cobi.app.presentation.settings.preferences.CobiListPreference;
import bike.cobi.app.presentation.settings.preferences.SensorPreference;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.peripherals.ISensorServiceListener;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.SensorService;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Screen showing all available sensors by type which can be
 * bookmarked
 */
public class SensorSearchScreen extends AbstractSettingsScreen implements ISensorServiceListener {

    /**
     * Keyed by the identifier string. It is filled on the discovery callback and read on the UI
     * thread, and its writes and the final iteration are guarded by synchronizing on the map
     * itself.
     */
    private final Map<String, PeripheralIdentifier> availablePeripherals = new HashMap<>();

    private PeripheralType type;
    private CobiListPreference<PeripheralIdentifier> discovered;


    @Inject
    protected SensorService sensorService;
    @Inject
    protected PeripheralBookmarkingService bookmarkingService;

    public SensorSearchScreen(SettingsActivity activity, int type) {
        super(activity);
        // The int is an ordinal into PeripheralType.values(); a value outside that range throws
        // ArrayIndexOutOfBoundsException.
        this.type = PeripheralType.values()[type];
        InjectionManager.injectModules(this);
    }

    private boolean isIdentifierOfType(PeripheralIdentifier identifier, PeripheralType type) {

        // A combined speed/cadence sensor also counts for the single speed or cadence searches.
        // For example, searching SPEED_SENSOR accepts a SPEED_CADENCE_SENSOR identifier, while
        // HEARTRATE_MONITOR accepts only an exact match.
        switch (type) {
            case SPEED_SENSOR:
            case CADENCE_SENSOR:
                return identifier.getType() == type || identifier.getType() == PeripheralType.SPEED_CADENCE_SENSOR;
        }

        return identifier.getType() == type;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Discovery is stopped before unsubscribing, which mirrors the subscribe-then-discover
        // order in onResume.
        sensorService.stopDiscovery();
        sensorService.removeListener(this);
    }

    @Override
    public void onPeripheralConnected(IPeripheral peripheral) {
        /* nothing to add here */
    }

    @Override
    public void onPeripheralDisconnected(IPeripheral peripheral) {
        /* nothing to add here */
    }

    @Override
    public void onPreferenceClicked(Preference preference) {
        // Unlike the detail screen, the base handling runs before this screen's own handling.
        super.onPreferenceClicked(preference);

        // Only rows built in createPreference carry this extra; for any other row it is null and
        // no dialog appears.
        final PeripheralIdentifier identifier = (PeripheralIdentifier) preference.getExtras().getSerializable("EXTRA_IDENTIFIER");

        if (identifier != null) {
            new MaterialDialog.Builder(activity)
                    .content(R.string.settingsExternalSensorsBookmarkConfirm)
                    .positiveText(android.R.string.yes)
                    .negativeText(android.R.string.cancel)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // The sensor is bookmarked before the detail screen is opened, so the
                            // identifier is already bookmarked when that screen loads it.
                            bookmarkingService.bookmarkPeripheral(identifier);

                            Intent detail = new Intent(activity, SettingsActivity.class)
                                    .putExtra("EXTRA_SUB_SCREEN", "SCREEN_SENSOR_DETAIL")
                                    .putExtra("EXTRA_IDENTIFIER", identifier);

                            activity.startActivity(detail);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onPreparePreferenceScreen(PreferenceScreen screen) {

        int title;

        switch (type) {
            case HEARTRATE_MONITOR:
                title = R.string.peripheralHeartRateMonitor;
                break;
            case SPEED_CADENCE_SENSOR:
                title = R.string.peripheralSpeedCadenceSensor;
                break;
            case SPEED_SENSOR:
                title = R.string.peripheralSpeedSensor;
                break;
            case CADENCE_SENSOR:
                title = R.string.peripheralCadenceSensor;
                break;
            default:
                activity.onBackPressed();
                title = R.string.cobi_app_name;
                break;
        }

        setToolbarTitle(title);

        // The list starts empty and is filled only through addEntry from discovery results.
        // createPreference turns each entry into a sensor row.
        discovered = addPreferenceToScreen(screen, new CobiListPreference<PeripheralIdentifier>(activity, new ArrayList<PeripheralIdentifier>()) {
            @Override
            protected void createPreference(int index, PeripheralIdentifier entry) {

                // Each row receives the live peripheral resolved from the identifier, rather than
                // the identifier itself.
                ActionPreference preference = addPreferenceToScreen(this, new SensorPreference(activity, SensorSearchScreen.this, sensorService.getSensorByIdentifier(entry), SensorSearchScreen.this.bookmarkingService), -1);

                // The identifier is stored on the row so that onPreferenceClicked can read it
                // back.
                preference.getExtras().putSerializable("EXTRA_IDENTIFIER", entry);
            }

        }, R.string.settingsExternalSensorsDiscoveryMore);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added before discovery starts, so the first results are delivered to
        // this screen.
        sensorService.addListener(this);
        sensorService.discoverSensors(false);

        onSettingsUpdated();
    }

    @Override
    public void onSensorsDiscovered(Collection<PeripheralIdentifier> availableSensors) {
        // Clearing first means sensors missing from this round drop out of the map and are then
        // removed from the list below.
        synchronized (availablePeripherals) {
            availablePeripherals.clear();
        }

        /* cache filtered sensors */
        for ( PeripheralIdentifier identifier : sensorService.getAvailableSensors() ) {
            // Only identifiers that match the chosen type, including combined sensors where
            // allowed, are kept.
            if (isIdentifierOfType(identifier, type)) {
                synchronized (availablePeripherals) {
                    availablePeripherals.put(identifier.getIdentifier(), identifier);
                }
            }
        }

        // The list preference is changed only on the UI thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                /* update discovered sensors */
                Map<String, PeripheralIdentifier> cache = new HashMap<>();

                // A snapshot of the current entries keyed by identifier string lets the loop below
                // remove entries without iterating the list it is changing.
                for (PeripheralIdentifier identifier : discovered.getList()) {
                    cache.put(identifier.getIdentifier(), identifier);
                }

                // For example, with the list {A, B} and available {B, C}, A is removed here, C is
                // added below, and B stays untouched.
                for ( PeripheralIdentifier identifier : cache.values() ) {

                    if (!availablePeripherals.containsKey(identifier.getIdentifier())) {
                        discovered.removeEntry(identifier);
                    }

                }

                // Only identifiers not already shown are added, so a repeated discovery round does
                // not duplicate rows.
                synchronized (availablePeripherals) {
                    for (PeripheralIdentifier identifier : availablePeripherals.values()) {

                        if (!cache.containsKey(identifier.getIdentifier())) {
                            discovered.addEntry(identifier);
                        }

                    }
                }
            }
        });
    }
}
