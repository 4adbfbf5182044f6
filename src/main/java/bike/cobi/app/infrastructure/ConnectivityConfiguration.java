/*
 * Answers the connectivity layer's configuration queries by reading developer debug switches from
 * the DEV preference storage through the injected plugin. Each getter is one lookup with a fixed
 * key and a default. With nothing stored, the app runs with every flag off, the production domain
 * and the API firmware location. Nothing is cached here: each call queries the plugin again, so a
 * changed preference applies on the next read.
 */
package bike.cobi.app.infrastructure;

import bike.cobi.domain.entities.connectivity.update.FirmwareUpdatePackage;
import bike.cobi.domain.plugins.IPreferencesPlugin;
import bike.cobi.domain.plugins.PreferenceStorage;
import bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration;
import bike.cobi.lib.mycobi.API;

public class ConnectivityConfiguration implements IConnectivityConfiguration {
    private final IPreferencesPlugin preferencesPlugin;

    public ConnectivityConfiguration(IPreferencesPlugin preferencesPlugin) {
        this.preferencesPlugin = preferencesPlugin;
    }

    @Override
    public boolean getBypassRequirements() {
        // Keys are matched exactly as written, so changing a key's spelling would stop it finding
        // values already stored under the old one.
        return preferencesPlugin.getBooleanPreference(PreferenceStorage.DEV, "KEY_DEBUGSETTINGS_BYPASS_REQUIREMETNS", false);
    }

    @Override
    public int getDomain() {
        // The domain is stored as an enum ordinal, so the default is the position of PRODUCTION in
        // API. Reordering API's constants would change which domain a stored number selects.
        return preferencesPlugin.getIntegerPreference(PreferenceStorage.DEV, "KEY_DEBUGSETTINGS_DOMAIN", API.PRODUCTION.ordinal());
    }

    @Override
    public boolean getFastSetupGuide() {
        return preferencesPlugin.getBooleanPreference(PreferenceStorage.DEV, "KEY_DEBUGSETTINGS_FAST_SETUP_GUIDE", false);
    }

    @Override
    public boolean getDontSkipRearLightDiscovery() {
        return preferencesPlugin.getBooleanPreference(PreferenceStorage.DEV, "KEY_DEBUGSETTINGS_DONT_SKIP_REARLIGHT_DISCOVERY", false);
    }

    @Override
    public boolean getUseSimulatorHub() {
        return preferencesPlugin.getBooleanPreference(PreferenceStorage.DEV, "KEY_DEBUGSETTINGS_SIMULATED_HUB", false);
    }

    @Override
    public FirmwareUpdatePackage.FirmwareLocation getFirmwareLocation() {
        // The stored integer indexes values() directly, so an ordinal outside the enum's range
        // throws ArrayIndexOutOfBoundsException. For example, with three constants a stored 3
        // fails.
        return FirmwareUpdatePackage.FirmwareLocation.values()[preferencesPlugin.getIntegerPreference(PreferenceStorage.DEV, "KEY_DEBUGSETTINGS_FIRMWARE_LOCATION", FirmwareUpdatePackage.FirmwareLocation.API.ordinal())];
    }

    @Override
    public boolean getUseMockHeartRate() {
        return preferencesPlugin.getBooleanPreference(PreferenceStorage.DEV, "KEY_DEBUGSETTINGS_MOCK_HEART_RATE_SENSOR", false);
    }

    @Override
    public boolean getUseSpeedSimulation() {
        return preferencesPlugin.getBooleanPreference(PreferenceStorage.DEV, "KEY_DEBUGSETTINGS_SPEED_SIMULATION", false);
    }

    @Override
    public boolean getUseMockSpeedCadence() {
        return preferencesPlugin.getBooleanPreference(PreferenceStorage.DEV, "KEY_DEBUGSETTINGS_MOCK_SPEED_CADENCE_SENSOR", false);
    }

    @Override
    public boolean getUseMockApi() {
        return preferencesPlugin.getBooleanPreference(PreferenceStorage.DEV, "KEY_DEBUGSETTINGS_USE_MOCK_API", false);
    }

    @Override
    public boolean getRequireAppUpdate() {
        return preferencesPlugin.getBooleanPreference(PreferenceStorage.DEV, "KEY_DEBUGSETTINGS_MOCK_APP_UPDATE_REQUIRED", false);
    }

    @Override
    public boolean getRequireFirmwareUpdate() {
        return preferencesPlugin.getBooleanPreference(PreferenceStorage.DEV, "KEY_DEBUGSETTINGS_MOCK_FIRMWARE_UPDATE_REQUIRED", false);
    }

    @Override
    public boolean getUseMockFirmwareUpdate() {
        return preferencesPlugin.getBooleanPreference(PreferenceStorage.DEV, "KEY_DEBUGSETTINGS_MOCK_FIRMWARE_UPDATE", false);
    }
}
