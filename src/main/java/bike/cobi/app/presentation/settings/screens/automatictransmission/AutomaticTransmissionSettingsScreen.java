/*
 * Shows the transmission type screen for one hub: a picker for the hub's transmission interface
 * and an optional button that opens the configure sub-screen. The picker reads and writes the
 * interface id through hubSettingsService for the stored hub. updateAvailability adds or removes
 * the configure button on the UI thread and enables or disables both preferences from the service
 * and hub state. Availability and initialization events from the transmission service trigger that
 * refresh. The listener is added in onPreparePreferenceScreen and onResume, and removed in
 * onPause.
 */
package bike.cobi.app.presentation.settings.screens.automatictransmission;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.EnumPreference;
import bike.cobi.app.presentation.settings.preferences.SubScreenPreference;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.peripherals.COBIHubService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.IAutomaticTransmissionService;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId;

import javax.inject.Inject;

public class AutomaticTransmissionSettingsScreen extends AbstractSettingsScreen {

    @Inject
    COBIHubService hubService;

    @Inject
    COBIHubSettingsService hubSettingsService;

    @Inject
    IAutomaticTransmissionService automaticTransmissionService;

    /**
     * This identifies the hub whose transmission settings this screen reads and writes.
     */
    private PeripheralIdentifier hub;
    /**
     * The screen is kept so that the configure button can be added or removed after preparation.
     */
    private PreferenceScreen preferenceScreen;

    private EnumPreference transmissionType;

    /**
     * configure is null whenever no configure button is shown, which is why updateAvailability
     * null-checks it.
     */
    private SubScreenPreference configure;

    /**
     * Only availability changes and completed initialization refresh the screen. Settings and
     * calibration events are ignored here.
     */
    private IAutomaticTransmissionService.IAutomaticTransmissionListener transmissionListener = new IAutomaticTransmissionService.IAutomaticTransmissionListener() {
        @Override
        public void onAvailabilityChanged(boolean available) {
            AutomaticTransmissionSettingsScreen.this.onSettingsUpdated();
        }

        @Override
        public void onSettingsUpdated() {

        }

        @Override
        public void onInitializationCompleted() {
            AutomaticTransmissionSettingsScreen.this.onSettingsUpdated();
        }

        @Override
        public void onCalibrationNeeded() {

        }

        @Override
        public void onCalibrationStarted() {

        }

        @Override
        public void onCalibrationFinished() {

        }

        @Override
        public void onCalibrationFailed() {

        }
    };

    public AutomaticTransmissionSettingsScreen(SettingsActivity activity, PeripheralIdentifier hub) {
        super(activity);
        InjectionManager.injectModules(this);
        // hub is set after injection, and it must be non-null before any refresh looks up the
        // peripheral.
        this.hub = hub;
    }

    private void updateAvailability() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // show or hide the configure button
                updateConfigureButton();

                // The checks run in order, so an initialized service enables everything even if
                // the hub lookup would fail. A service that is available but not yet initialized
                // keeps the picker usable and marks configure as initializing.
                if (automaticTransmissionService.isInitialized()) {
                    transmissionType.setEnabled(true);
                    if (configure != null) {
                        configure.setSummary(null);
                        configure.setEnabled(true);
                    }
                } else if (automaticTransmissionService.isAvailable()) {
                    transmissionType.setEnabled(true);
                    if (configure != null) {
                        configure.setSummary(R.string.bike_settings_transmission_type_initializing);
                        configure.setEnabled(false);
                    }
                } else if (!hubService.getPeripheralByIdentifier(hub).isConnected()) {
                    transmissionType.setEnabled(false);
                    if (configure != null) {
                        configure.setSummary(R.string.bike_settings_transmission_type_hub_not_connected);
                        configure.setEnabled(false);
                    }
                } else if (!automaticTransmissionService.isAvailable()) {
                    transmissionType.setEnabled(true);
                    if (configure != null) {
                        configure.setSummary(null);
                        configure.setEnabled(false);
                    }
                }
            }
        });
    }

    private void updateConfigureButton() {
        // Any interface other than NONE shows the button. It is created only once and reused while
        // the interface stays set.
        if (hubSettingsService.getTransmissionInterfaceId(hub) != TransmissionInterfaceId.NONE) {
            if (configure == null) {
                configure = addSubScreen(preferenceScreen, R.string.bike_settings_transmission_type_configuration_button, "SCREEN_AUTOMATIC_TRANSMISSION_CONFIGURE");
            }
        } else {
            if (configure != null) {
                // The button is removed from the screen and the field is cleared together, so a
                // later non-NONE id creates a fresh button.
                preferenceScreen.removePreference(configure);
                configure = null;
            }
        }
    }

    @Override
    public Object getValueForPreference(Preference preference) {
        if (preference == transmissionType) {
            return hubSettingsService.getTransmissionInterfaceId(hub);
        }
        return super.getValueForPreference(preference);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This removes the listener that onResume and onPreparePreferenceScreen add.
        automaticTransmissionService.removeListener(transmissionListener);
    }

    @Override
    public void onPreparePreferenceScreen(PreferenceScreen screen) {

        setToolbarTitle(R.string.bike_settings_transmission_type);

        // preferenceScreen must be stored before onSettingsUpdated below, because
        // updateConfigureButton adds the sub-screen to it.
        this.preferenceScreen = screen;

        // Every TransmissionInterfaceId value is offered, including NONE, which hides the
        // configure button.
        transmissionType = addPreferenceToScreen(screen, new EnumPreference(activity, this, TransmissionInterfaceId.values()), R.string.bike_settings_transmission_type);

        automaticTransmissionService.addListener(transmissionListener);

        // The first refresh runs after transmissionType exists, because updateAvailability enables
        // or disables it without a null check.
        onSettingsUpdated();
    }

    @Override
    public void onResume() {
        super.onResume();
        automaticTransmissionService.addListener(transmissionListener);
        onSettingsUpdated();
    }

    @Override
    public void onSettingsUpdated() {
        super.onSettingsUpdated();
        updateAvailability();
    }

    @Override
    public void setValueForPreference(Preference preference, Object value) {
        if (preference == transmissionType) {
            // The refresh right after the write shows or hides the configure button at once,
            // without waiting for a service event.
            hubSettingsService.setTransmissionInterfaceID(hub, (TransmissionInterfaceId) value);

            updateAvailability();
        } else {
            super.setValueForPreference(preference, value);
        }
    }
}
