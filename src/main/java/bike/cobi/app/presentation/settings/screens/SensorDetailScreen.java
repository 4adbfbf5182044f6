/*
 * Shows one bookmarked sensor, streams its live values into preference summaries, and lets the
 * user remove the bookmark. The constructor resolves the peripheral from its identifier and fails
 * fast if it is unknown. onPreparePreferenceScreen builds only the value rows that match the
 * sensor's type. onResume registers this screen as the type-specific listener, and onPause removes
 * it using the type recorded at registration. A device-state callback compares the sensor's
 * current type with the type seen at construction and invalidates the screen when they differ, so
 * the rows can be rebuilt.
 */
package bike.cobi.app.presentation.settings.screens;

import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.v4.content.ContextCompat;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.ActionPreference;
import bike.cobi.app.presentation.settings.preferences.CobiPreference;
import bike.cobi.app.presentation.settings.preferences.SensorPreference;
import bike.cobi.app.presentation.settings.preferences.ThemedPreferenceCategory;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.heartrate.IHeartRateMonitor;
import bike.cobi.domain.entities.connectivity.device.heartrate.IHeartRateMonitorListener;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ICadenceSensor;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedCadenceSensor;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedCadenceSensorListener;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedSensor;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.SensorService;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;
import bike.cobi.util.UnitConverter;

import com.afollestad.materialdialogs.MaterialDialog;

import java.math.BigDecimal;

import javax.inject.Inject;

/**
 * Screen displaying detailed information about a bookmarked Sensor
 * like live values from the Sensor and the option to remove the Sensor
 * from bookmarked ones
 */
public class SensorDetailScreen extends AbstractSettingsScreen implements IHeartRateMonitorListener, ISpeedCadenceSensorListener {

    /**
     * Resolved once in the constructor and never null afterwards, because a null lookup throws.
     */
    private final IPeripheral sensor;
    /**
     * These value rows stay null until onPreparePreferenceScreen runs, and only the rows that
     * match the sensor type are created.
     */
    private CobiPreference speed;
    private CobiPreference heartrate;
    private CobiPreference cadence;
    private ActionPreference delete;
    /**
     * The type captured at construction; onDeviceStateChanged compares against it to detect that
     * the sensor now reports a different type.
     */
    private final PeripheralType assumedPeripheralType;
    /**
     * Holds the type used for the last listener registration, and is null whenever no registration
     * is outstanding.
     */
    private PeripheralType listenedPeripheralType;

    @Inject
    protected UnitConverter unitConverter;
    @Inject
    protected SensorService sensorService;
    @Inject
    protected PeripheralBookmarkingService bookmarkingService;
    @Inject
    protected IUserService userService;

    public SensorDetailScreen(SettingsActivity activity, PeripheralIdentifier identifier) {
        super(activity);
        // Injection must happen before sensorService is used on the next line; until then the
        // injected fields are null.
        InjectionManager.injectModules(this);

        sensor = sensorService.getSensorByIdentifier(identifier);

        // An identifier the service cannot resolve aborts construction instead of leaving a screen
        // without a sensor.
        if (sensor == null) {
            throw new IllegalArgumentException("the given PeripheralIdentifier is not valid!");
        }

        assumedPeripheralType = sensor.getPeripheralType();
    }

    private void addListenerByPeripheralType() {
        // The type is recorded before the switch, so removal later casts to the same interface
        // even if the sensor's reported type has changed since.
        listenedPeripheralType = sensor.getPeripheralType();
        // There is no default case, so any other type registers nothing. The type is still
        // recorded, and the removal switch then also does nothing.
        switch (listenedPeripheralType) {
            case HEARTRATE_MONITOR:
                ((IHeartRateMonitor) sensor).addHeartRateListener(this);
                break;
            case SPEED_CADENCE_SENSOR:
                ((ISpeedCadenceSensor) sensor).addSpeedCadenceListener(this);
                break;
            case SPEED_SENSOR:
                ((ISpeedSensor) sensor).addSpeedListener(this);
                break;
            case CADENCE_SENSOR:
                ((ICadenceSensor) sensor).addCadenceListener(this);
                break;
        }
    }

    /**
     * Mirrors addListenerByPeripheralType and picks the listener from the type that was used
     * when the listener was added.
     */
    private void removeListenerByPeripheralType() {
        // Makes a pause without a matching resume, or a second pause, a no-op.
        if (listenedPeripheralType == null) {
            return;
        }
        PeripheralType type = listenedPeripheralType;
        // The field is cleared before the listener is removed, so a repeated call returns early at
        // the guard above.
        listenedPeripheralType = null;
        switch (type) {
            case HEARTRATE_MONITOR:
                ((IHeartRateMonitor) sensor).removeHeartRateListener(this);
                break;
            case SPEED_CADENCE_SENSOR:
                ((ISpeedCadenceSensor) sensor).removeSpeedCadenceListener(this);
                break;
            case SPEED_SENSOR:
                ((ISpeedSensor) sensor).removeSpeedListener(this);
                break;
            case CADENCE_SENSOR:
                ((ICadenceSensor) sensor).removeCadenceListener(this);
                break;
        }
    }

    @Override
    public void onCrankCadenceChanged(double rpm) {
        // Crank cadence is shown rounded to one decimal place.
        cadence.setSummary(unitConverter.roundToDecimals(rpm, 1));
    }

    @Override
    public void onWheelCadenceChanged(double rpm) {
        /* nothing here */
    }

    @Override
    public void onWheelRevsChanged(long revs) {
        /* nothing here */
    }

    @Override
    public void onCrankRevsChanged(int revs) {
        /* nothing here */
    }

    @Override
    public void onDeviceStateChanged(IPeripheral peripheral, IPeripheralConnection.DeviceState oldState) {
        // The check and any invalidation run on the UI thread, whichever thread delivered the
        // callback.
        UiThreadUtil.runOnUiThread(() -> {
            // Only a change in this exact sensor instance, and only one where its type differs
            // from the constructed type, forces the screen to rebuild. Plain connection-state
            // changes are ignored.
            if (peripheral == sensor && peripheral.getPeripheralType() != assumedPeripheralType) {
                activity.invalidateScreen();
            }
        });
    }

    @Override
    public void onDistanceToPeripheralChanged(IPeripheral peripheral, int distance) {
        /* nothing here */
    }

    @Override
    public void onHeartRateChanged(int bpm) {
        // Heart rate is already an integer, so rounding to zero decimals only formats it.
        heartrate.setSummary(unitConverter.roundToDecimals(bpm, 0));
    }

    @Override
    public void onBatteryLevelChanged(int percentage) {
        /* nothing here */
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops live updates from reaching the value rows while the screen is not visible.
        removeListenerByPeripheralType();
    }

    @Override
    public void onPreferenceClicked(Preference preference) {

        // Compared by identity against the row created in onPreparePreferenceScreen.
        if (preference == this.delete) {
            new MaterialDialog.Builder(activity)
                    .content(R.string.settingsExternalSensorsUnbookmarkConfirm)
                    .positiveText(android.R.string.yes)
                    .negativeText(android.R.string.cancel)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // The bookmark is removed only after the user confirms, and then the
                            // whole activity closes, since its sensor is no longer bookmarked.
                            bookmarkingService.unbookMarkPeripheral(sensor.getPeripheralIdentifier());
                            activity.finish();
                        }
                    })
                    .show();
        }

        // The base handling runs for every click, including the delete row, and it runs while the
        // dialog is still open.
        super.onPreferenceClicked(preference);
    }

    @Override
    public void onPreparePreferenceScreen(PreferenceScreen screen) {

        int title;

        // Picks the toolbar title by sensor type. An unexpected type triggers a back navigation,
        // and the app name is set as the title so that setToolbarTitle still receives a value.
        switch (sensor.getPeripheralType()) {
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

        // The header row showing the sensor itself is added directly to the screen, ahead of the
        // values category.
        addPreferenceToScreen(screen, new SensorPreference(activity, this, sensor, this.bookmarkingService), -1);

        ThemedPreferenceCategory values = addPreferenceToScreen(screen, new ThemedPreferenceCategory(activity), R.string.settingsExternalSensorsCurrentValues);

        // Each branch creates exactly the rows whose listener callbacks write to them. For
        // example, SPEED_CADENCE_SENSOR gets both speed and cadence, while HEARTRATE_MONITOR gets
        // only heartrate.
        switch (sensor.getPeripheralType()) {
            case HEARTRATE_MONITOR:
                heartrate = addPreferenceToScreen(values, new CobiPreference(activity, this), R.string.settingsExternalSensorValueHeartRate);
                heartrate.setSummary(R.string.sensor_settings_value_default);
                break;

            case SPEED_CADENCE_SENSOR:
                speed = addPreferenceToScreen(values, new CobiPreference(activity, this), R.string.settingsExternalSensorValueSpeed);
                speed.setSummary(R.string.sensor_settings_value_default);

                cadence = addPreferenceToScreen(values, new CobiPreference(activity, this), R.string.settingsExternalSensorValueCadence);
                cadence.setSummary(R.string.sensor_settings_value_default);
                break;
            case SPEED_SENSOR:
                speed = addPreferenceToScreen(values, new CobiPreference(activity, this), R.string.settingsExternalSensorValueSpeed);
                speed.setSummary(R.string.sensor_settings_value_default);
                break;
            case CADENCE_SENSOR:
                cadence = addPreferenceToScreen(values, new CobiPreference(activity, this), R.string.settingsExternalSensorValueCadence);
                cadence.setSummary(R.string.sensor_settings_value_default);
                break;
        }

        // The unbookmark action is added last, below the values, and is tinted dark red.
        delete = addPreferenceToScreen(screen, new ActionPreference(activity, this, ContextCompat.getColor(activity, R.color.cobiDarkRed)), R.string.settingsExternalSensorsUnbookmark);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered after the base resume, and onPause removes it symmetrically.
        addListenerByPeripheralType();
    }

    @Override
    public void onSpeedChanged(double kmh) {

        // The km/h value is first converted to the user's distance unit, then wrapped with new
        // BigDecimal(double), which keeps the exact binary value of the double.
        BigDecimal speedConverted = new BigDecimal(unitConverter.convertVelocity(kmh, userService.getMyUser().getDistanceUnit()));
        // Rounds half-up to one decimal. For example, 23.456 becomes 23.5. A converted 23.45
        // becomes 23.4, because its exact binary value is 23.4499999…
        speedConverted = speedConverted.setScale(1, BigDecimal.ROUND_HALF_UP);

        // Converting back through a double drops the fixed scale, so 20.0 is shown as "20.0" and
        // 23.5 as "23.5".
        speed.setSummary( String.valueOf(speedConverted.doubleValue()));
    }
}
