/*
 * Shows a screen for configuring an automatic transmission: a control mode, a desired cadence and
 * a calibration action. Each preference reads its value from transmissionService and writes it
 * back to that service through getValueForPreference and setValueForPreference. onResume registers
 * a listener only when the service is initialized, and onPause removes it. Service events are
 * routed into onSettingsUpdated, which refreshes the calibration icon and summary. If the service
 * becomes unavailable, or is not initialized on resume, the screen leaves through a back press.
 */
package bike.cobi.app.presentation.settings.screens.automatictransmission;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.ActionPreference;
import bike.cobi.app.presentation.settings.preferences.EnumPreference;
import bike.cobi.app.presentation.settings.preferences.ThemedPreferenceCategory;
import bike.cobi.app.presentation.settings.preferences.ValueUnitPickerPreference;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.app.presentation.utils.EnumUtil;
import bike.cobi.domain.services.peripherals.IAutomaticTransmissionService;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionMode;
import bike.cobi.lib.logger.Log;

import javax.inject.Inject;

public class AutomaticTransmissionConfigureSettingsScreen extends AbstractSettingsScreen {

    private static final String TAG = AutomaticTransmissionConfigureSettingsScreen.class.getSimpleName();

    private EnumPreference controlMode;
    private ValueUnitPickerPreference cadence;
    private ActionPreference calibration;

    @Inject
    IAutomaticTransmissionService transmissionService;

    /**
     * Every event except availability only triggers a refresh. onAvailabilityChanged(false) closes
     * the screen, and onAvailabilityChanged(true) does nothing.
     */
    private IAutomaticTransmissionService.IAutomaticTransmissionListener transmissionListener = new IAutomaticTransmissionService.IAutomaticTransmissionListener() {
        @Override
        public void onAvailabilityChanged(boolean available) {
            if (!available) {
                activity.onBackPressed();
            }
        }

        @Override
        public void onSettingsUpdated() {
            // This call is qualified because an unqualified onSettingsUpdated inside the listener
            // resolves to the listener's own method. The other callbacks rely on that, so they all
            // reach the screen's refresh through this one.
            AutomaticTransmissionConfigureSettingsScreen.this.onSettingsUpdated();
        }

        @Override
        public void onInitializationCompleted() {
            onSettingsUpdated();
        }

        @Override
        public void onCalibrationNeeded() {
            onSettingsUpdated();
        }

        @Override
        public void onCalibrationStarted() {
            onSettingsUpdated();
        }

        @Override
        public void onCalibrationFinished() {
            onSettingsUpdated();
        }

        @Override
        public void onCalibrationFailed() {
            onSettingsUpdated();
        }
    };

    public AutomaticTransmissionConfigureSettingsScreen(SettingsActivity activity) {
        super(activity);
        // Injection must happen here, because every later method uses transmissionService without
        // a null check.
        InjectionManager.injectModules(this);
    }

    /**
     * This relies on calibration already being created by onPreparePreferenceScreen.
     */
    private void updateCalibrationButton() {

        // Posting through runOnUiThread keeps the icon and summary changes on the UI thread,
        // whichever thread calls onSettingsUpdated.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (transmissionService.isCalibrationNeeded()) {
                    calibration.setIcon(R.drawable.ic_transmission_settings_needed);
                    calibration.setSummary(R.string.bike_settings_transmission_type_configuration_calibration_state_needed);
                } else {
                    calibration.setIcon(R.drawable.ic_transmission_settings_calibrated);
                    calibration.setSummary(R.string.bike_settings_transmission_type_configuration_calibration_state_calibrated);
                }
            }
        });
    }

    @Override
    public Object getValueForPreference(Preference preference) {
        if (preference == controlMode) {
            return transmissionService.getTransmissionMode();
        } else if (preference == cadence) {
            return transmissionService.getDesiredCadence();
        } else if (preference == calibration) {
            // Returns a Boolean, the same flag that updateCalibrationButton uses to choose between
            // the needed and calibrated icons.
            return transmissionService.isCalibrationNeeded();
        }
        return super.getValueForPreference(preference);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the addListener in onResume, so events stop while the screen is paused.
        transmissionService.removeListener(transmissionListener);
    }

    @Override
    public void onPreferenceClicked(Preference preference) {
        if (preference == calibration) {
            // Calibration runs in its own activity. Every other click goes to the base class.
            activity.startActivity(new Intent(activity, TransmissionCalibrationActivity.class));
        } else {
            super.onPreferenceClicked(preference);
        }
    }

    @Override
    public void onPreparePreferenceScreen(PreferenceScreen screen) {

        setToolbarTitle(R.string.bike_settings_transmission_type_configuration_button);

        controlMode = addPreferenceToScreen(screen, new EnumPreference(activity, this, EnumUtil.getSupportedTransmissionModes()),
                R.string.bike_settings_transmission_type_configuration_button);
        // The mode picker is disabled when there is nothing to choose. For example, one supported
        // mode gives length 1, and 1 > 1 is false.
        controlMode.setEnabled(EnumUtil.getSupportedTransmissionModes().length > 1);

        cadence = addPreferenceToScreen(screen, new ValueUnitPickerPreference(activity, this), R.string.bike_settings_transmission_type_configuration_preferred_cadence);
        cadence.setUnit(activity.getString(R.string.unit_rpm));
        // The cadence picker covers 30 to 120 rpm in steps of 5, which gives (120 - 30) / 5 + 1 =
        // 19 selectable values.
        cadence.setMinValue(Integer.parseInt("30"));
        cadence.setMaxValue(Integer.parseInt("120"));
        cadence.setStepSize(5);

        PreferenceCategory category = (PreferenceCategory) addPreferenceToScreen(screen, new ThemedPreferenceCategory(activity), R.string.bike_settings_transmission_calibration_title);
        // Calibration is added to its own category rather than directly to the screen.
        calibration = addPreferenceToScreen(category, new ActionPreference(activity, this), R.string.bike_settings_transmission_type_configuration_calibration);

        // The first refresh runs only after all three preferences exist, because
        // updateCalibrationButton dereferences calibration.
        onSettingsUpdated();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only an initialized service gets the listener. Otherwise the screen closes, just as it
        // does when availability is lost.
        if (transmissionService.isInitialized()) {
            transmissionService.addListener(transmissionListener);
            onSettingsUpdated();
        } else {
            Log.w(TAG, "transmission settings not available anymore, exiting screen.");
            activity.onBackPressed();
        }
    }

    @Override
    public void onSettingsUpdated() {
        super.onSettingsUpdated();
        updateCalibrationButton();
    }

    @Override
    public void setValueForPreference(Preference preference, Object value) {
        if (preference == controlMode) {
            transmissionService.setTransmissionMode((TransmissionMode) value);
        } else if (preference == cadence) {
            // value must be a boxed Double, or the cast throws ClassCastException. It is then
            // truncated to int, so 85.0 becomes 85.
            transmissionService.setDesiredCadence((int) (double) value);
        } else {
            super.setValueForPreference(preference, value);
        }
    }
}
