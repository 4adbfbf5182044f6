/*
 * Holds developer and debug switches and passes each read or write to one of four injected
 * collaborators; it keeps no state of its own besides those references. Settings kept by this
 * class go through preferencesPlugin in the DEV storage area, keyed by the string constants below,
 * with a fixed default for keys that have never been written. Other getters instead ask
 * connectivityConfiguration, servicesConfiguration or overrideConfiguration. For some settings the
 * setter still writes a DEV key while the getter reads one of those configuration objects, so a
 * write here is not always what the matching getter returns. Enum settings are stored as ordinals.
 */
package bike.cobi.domain.services.preferences;

import android.support.annotation.Nullable;

import bike.cobi.domain.config.IOverrideConfiguration;
import bike.cobi.domain.config.IServicesConfiguration;
import bike.cobi.domain.entities.connectivity.update.FirmwareUpdatePackage.FirmwareLocation;
import bike.cobi.domain.plugins.IPreferencesPlugin;
import bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration;
import bike.cobi.domain.plugins.navigation.NavigationPluginConfiguration.NavigationAdvisorConfig;

import static bike.cobi.domain.plugins.PreferenceStorage.DEV;

public class DevPreferencesService {
    /**
     * The string value of each constant is the persisted preference key, not just a label.
     * Changing a literal leaves values saved under the old key unread, and the getter then falls
     * back to its default.
     */
    private static final String KEY_DEBUGSETTINGS_ADVISOR_CONFIG = "KEY_DEBUGSETTINGS_ADVISOR_CONFIG";
    private static final String KEY_DEBUGSETTINGS_CRASH_ON_LOGOUT = "KEY_DEBUGSETTINGS_CRASH_ON_LOGOUT";
    private static final String KEY_DEBUGSETTINGS_CUSTOM_DOMAIN = "KEY_DEBUGSETTINGS_CUSTOM_DOMAIN";
    private static final String KEY_DEBUGSETTINGS_LOWPASS_PRESSURE = "KEY_DEBUGSETTINGS_LOWPASS_PRESSURE";
    private static final String KEY_DEBUGSETTINGS_HUB_PRESSURE = "KEY_DEBUGSETTINGS_HUB_PRESSURE";
    private static final String KEY_DEBUGSETTINGS_OVERRIDE_MAP_ZOOMING = "KEY_DEBUGSETTINGS_OVERRIDE_MAP_ZOOMING";
    private static final String KEY_DEBUGSETTINGS_OVERRIDE_RIDE_ACTIVITY = "KEY_DEBUGSETTINGS_OVERRIDE_RIDE_ACTIVITY";
    private static final String KEY_DEBUGSETTINGS_FPS_COUNTER = "KEY_DEBUGSETTINGS_FPS_COUNTER";
    private static final String KEY_DEBUGSETTINGS_CONSUMED_BATTERY = "KEY_DEBUGSETTINGS_CONSUMED_BATTERY";
    private static final String KEY_DEBUGSETTINGS_GAZELLE_SIMULATION = "KEY_DEBUGSETTINGS_GAZELLE_SIMULATION";
    private static final String KEY_DEBUGSETTINGS_MOCK_WEATHER = "KEY_DEBUGSETTINGS_MOCK_WEATHER";
    private static final String KEY_DEBUGSETTINGS_PHOTON_SERVICE = "KEY_DEBUGSETTINGS_PHOTON_SERVICE";
    private static final String KEY_DEBUGSETTINGS_PINCODE_SIMULATION = "KEY_DEBUGSETTINGS_PINCODE_SIMULATION";
    private static final String KEY_DEBUGSETTINGS_TBT_SIMULATION = "KEY_DEBUGSETTINGS_TBT_SIMULATION";
    private static final String KEY_BUS_MESSAGE_VERIFICATION = "KEY_BUS_MESSAGE_VERIFICATION";
    private static final String KEY_IS_SIMULATING_OUTDATED_MAP_VERSIONS = "KEY_IS_SIMULATING_OUTDATED_MAP_VERSIONS";
    /**
     * This literal is the stored key for setBypassRequirements, so its spelling must stay as it is
     * for values saved earlier to be found again.
     */
    private static final String KEY_DEBUGSETTINGS_BYPASS_REQUIREMETNS = "KEY_DEBUGSETTINGS_BYPASS_REQUIREMETNS";
    private static final String KEY_DEBUGSETTINGS_COBI_TRACK_PATH_TO_MOCK_LOCATION = "KEY_DEBUGSETTINGS_COBI_TRACK_PATH_TO_MOCK_LOCATION";
    private static final String KEY_DEBUGSETTINGS_DOMAIN = "KEY_DEBUGSETTINGS_DOMAIN";
    private static final String KEY_DEBUGSETTINGS_DONT_SKIP_REARLIGHT_DISCOVERY = "KEY_DEBUGSETTINGS_DONT_SKIP_REARLIGHT_DISCOVERY";
    private static final String KEY_DEBUGSETTINGS_FAST_SETUP_GUIDE = "KEY_DEBUGSETTINGS_FAST_SETUP_GUIDE";
    private static final String KEY_DEBUGSETTINGS_FIRMWARE_LOCATION = "KEY_DEBUGSETTINGS_FIRMWARE_LOCATION";
    private static final String KEY_DEBUGSETTINGS_MOCK_APP_UPDATE_REQUIRED = "KEY_DEBUGSETTINGS_MOCK_APP_UPDATE_REQUIRED";
    private static final String KEY_DEBUGSETTINGS_MOCK_FIRMWARE_UPDATE_REQUIRED = "KEY_DEBUGSETTINGS_MOCK_FIRMWARE_UPDATE_REQUIRED";
    private static final String KEY_SIMULATE_KOMOOT_FAILURE = "KEY_SIMULATE_KOMOOT_FAILURE";
    private static final String KEY_SIMULATE_STRAVA_FAILURE = "KEY_SIMULATE_STRAVA_FAILURE";
    private static final String KEY_DEBUGSETTINGS_STOP_TRACK_RECORDING_WHEN_STANDING = "KEY_DEBUGSETTINGS_STOP_TRACK_RECORDING_WHEN_STANDING";
    private static final String KEY_DEBUGSETTINGS_STORE_FINISHED_TRACKS = "KEY_DEBUGSETTINGS_STORE_FINISHED_TRACKS";
    private static final String KEY_DEBUGSETTINGS_USE_MOCK_API = "KEY_DEBUGSETTINGS_USE_MOCK_API";
    private static final String KEY_DEBUGSETTINGS_MOCK_FIRMWARE_UPDATE = "KEY_DEBUGSETTINGS_MOCK_FIRMWARE_UPDATE";
    private static final String KEY_DEBUGSETTINGS_MOCK_HEART_RATE_SENSOR = "KEY_DEBUGSETTINGS_MOCK_HEART_RATE_SENSOR";
    private static final String KEY_DEBUGSETTINGS_MOCK_SPEED_CADENCE_SENSOR = "KEY_DEBUGSETTINGS_MOCK_SPEED_CADENCE_SENSOR";
    private static final String KEY_DEBUGSETTINGS_SIMULATED_HUB = "KEY_DEBUGSETTINGS_SIMULATED_HUB";
    private static final String KEY_DEBUGSETTINGS_SPEED_SIMULATION = "KEY_DEBUGSETTINGS_SPEED_SIMULATION";
    private static final String KEY_DEBUGSETTINGS_WRITE_SKOBBLER_LOGS_TO_FILE = "KEY_DEBUGSETTINGS_WRITE_SKOBBLER_LOGS_TO_FILE";

    /**
     * Backing store for every getter and setter that names a KEY_ constant. All of those calls
     * pass the DEV storage area.
     */
    private final IPreferencesPlugin preferencesPlugin;
    /**
     * Answers the bypass-requirements, domain, rear-light discovery, fast setup guide, firmware
     * location, required-update, mock API, mock sensor, simulator hub and speed simulation
     * getters. The setters for these same settings write DEV keys through preferencesPlugin
     * instead.
     */
    private final IConnectivityConfiguration connectivityConfiguration;
    /**
     * Answers getCobiTrackToMockLocation, getStoreFinishedTracks and getWriteSkobblerLogsToFile.
     */
    private final IServicesConfiguration servicesConfiguration;
    /**
     * Answers only getStopTrackRecordingWhenStanding.
     */
    private final IOverrideConfiguration overrideConfiguration;

    /**
     * The override configuration comes before the services configuration here, which is the
     * reverse of the field order. The two have different interface types, so swapped arguments
     * fail to compile rather than being silently assigned.
     */
    public DevPreferencesService(IPreferencesPlugin preferencesPlugin,
                                 IConnectivityConfiguration connectivityConfiguration,
                                 IOverrideConfiguration overrideConfiguration,
                                 IServicesConfiguration servicesConfiguration) {
        this.preferencesPlugin = preferencesPlugin;
        this.connectivityConfiguration = connectivityConfiguration;
        this.overrideConfiguration = overrideConfiguration;
        this.servicesConfiguration = servicesConfiguration;
    }

    /**
     * The enum is stored as its ordinal, and the read indexes NavigationAdvisorConfig.values()
     * with it. If the key is missing, DEFAULT's ordinal is used, which maps straight back to
     * DEFAULT. Reordering or removing enum constants changes which constant an existing stored
     * number selects. A stored number at or beyond values().length makes the array access throw
     * ArrayIndexOutOfBoundsException.
     */
    public NavigationAdvisorConfig getAdvisorConfig() {
        return NavigationAdvisorConfig.values()[preferencesPlugin.getIntegerPreference(DEV, KEY_DEBUGSETTINGS_ADVISOR_CONFIG, NavigationAdvisorConfig.DEFAULT.ordinal()).intValue()];
    }

    /**
     * The result comes from connectivityConfiguration. The value written by setBypassRequirements
     * is not read here.
     */
    public boolean getBypassRequirements() {
        return connectivityConfiguration.getBypassRequirements();
    }

    /**
     * The result comes from servicesConfiguration. The path stored by setCobiTrackToMockLocation
     * is not read by this class.
     */
    public String getCobiTrackToMockLocation() {
        return servicesConfiguration.getCobiTrackToMockLocation();
    }

    /**
     * Defaults to false until setCrashOnLogout has stored a value.
     */
    public boolean getCrashOnLogout() {
        return preferencesPlugin.getBooleanPreference(DEV, KEY_DEBUGSETTINGS_CRASH_ON_LOGOUT, false);
    }

    /**
     * The default passed for a missing key is an empty string. Because setCustomDomain passes its
     * argument straight to the plugin, a null may also have been stored.
     */
    @Nullable
    public String getCustomDomain() {
        return preferencesPlugin.getStringPreference(DEV, KEY_DEBUGSETTINGS_CUSTOM_DOMAIN, "");
    }

    /**
     * Returns the connectivity configuration's domain as an int. The number written by setDomain
     * is not read here.
     */
    public int getDomain() {
        return connectivityConfiguration.getDomain();
    }

    public boolean getDontSkipRearLightDiscovery() {
        return connectivityConfiguration.getDontSkipRearLightDiscovery();
    }

    /**
     * Unlike the other DEV boolean flags in this class, this one defaults to true, so low-pass
     * filtering of pressure counts as enabled until it is explicitly turned off.
     */
    public boolean getEnableLowPassForPressure() {
        return preferencesPlugin.getBooleanPreference(DEV, KEY_DEBUGSETTINGS_LOWPASS_PRESSURE, true);
    }

    public boolean getFastSetupGuide() {
        return connectivityConfiguration.getFastSetupGuide();
    }

    /**
     * Read from connectivityConfiguration, while setFirmwareLocation stores an ordinal under a DEV
     * key.
     */
    public FirmwareLocation getFirmwareLocation() {
        return connectivityConfiguration.getFirmwareLocation();
    }

    /**
     * Uses the same key that setUseHubPressureSensor writes, despite the different method names.
     * The default is false.
     */
    public boolean getForceUseHubPressureSensorOnly() {
        return preferencesPlugin.getBooleanPreference(DEV, KEY_DEBUGSETTINGS_HUB_PRESSURE, false);
    }

    public boolean getOverrideMapZoom() {
        return preferencesPlugin.getBooleanPreference(DEV, KEY_DEBUGSETTINGS_OVERRIDE_MAP_ZOOMING, false);
    }

    public boolean getOverrideRideActivity() {
        return preferencesPlugin.getBooleanPreference(DEV, KEY_DEBUGSETTINGS_OVERRIDE_RIDE_ACTIVITY, false);
    }

    /**
     * Both required-update getters read connectivityConfiguration. Their setters write the
     * MOCK_*_UPDATE_REQUIRED keys.
     */
    public boolean getRequireAppUpdate() {
        return connectivityConfiguration.getRequireAppUpdate();
    }

    public boolean getRequireFirmwareUpdate() {
        return connectivityConfiguration.getRequireFirmwareUpdate();
    }

    public boolean getShowFpsCounter() {
        return preferencesPlugin.getBooleanPreference(DEV, KEY_DEBUGSETTINGS_FPS_COUNTER, false);
    }

    /**
     * The only setting that is answered by overrideConfiguration.
     */
    public boolean getStopTrackRecordingWhenStanding() {
        return overrideConfiguration.getStopTrackRecordingWhenStanding();
    }

    /**
     * Delegates to servicesConfiguration.shouldStoreFinishedTracks. setStoreFinishedTracks writes
     * a separate DEV key.
     */
    public boolean getStoreFinishedTracks() {
        return servicesConfiguration.shouldStoreFinishedTracks();
    }

    public boolean getUseConsumedBattery() {
        return preferencesPlugin.getBooleanPreference(DEV, KEY_DEBUGSETTINGS_CONSUMED_BATTERY, false);
    }

    public boolean getUseGazelleSimulation() {
        return preferencesPlugin.getBooleanPreference(DEV, KEY_DEBUGSETTINGS_GAZELLE_SIMULATION, false);
    }

    /**
     * This and the three mock getters below read connectivityConfiguration. Their setters write
     * the USE_MOCK_API and MOCK_* DEV keys.
     */
    public boolean getUseMockApi() {
        return connectivityConfiguration.getUseMockApi();
    }

    public boolean getUseMockFirmwareUpdate() {
        return connectivityConfiguration.getUseMockFirmwareUpdate();
    }

    public boolean getUseMockHeartrate() {
        return connectivityConfiguration.getUseMockHeartRate();
    }

    public boolean getUseMockSpeedCadence() {
        return connectivityConfiguration.getUseMockSpeedCadence();
    }

    public boolean getUseMockWeather() {
        return preferencesPlugin.getBooleanPreference(DEV, KEY_DEBUGSETTINGS_MOCK_WEATHER, false);
    }

    public boolean getUsePhotonAPI() {
        return preferencesPlugin.getBooleanPreference(DEV, KEY_DEBUGSETTINGS_PHOTON_SERVICE, false);
    }

    public boolean getUsePinCodeSimulation() {
        return preferencesPlugin.getBooleanPreference(DEV, KEY_DEBUGSETTINGS_PINCODE_SIMULATION, false);
    }

    /**
     * Both simulation getters here delegate to connectivityConfiguration. setUseSimulatorHub and
     * setUseSpeedSimulation write DEV keys.
     */
    public boolean getUseSimulatorHub() {
        return connectivityConfiguration.getUseSimulatorHub();
    }

    public boolean getUseSpeedSimulation() {
        return connectivityConfiguration.getUseSpeedSimulation();
    }

    public boolean getUseTBTSimulation() {
        return preferencesPlugin.getBooleanPreference(DEV, KEY_DEBUGSETTINGS_TBT_SIMULATION, false);
    }

    public boolean getVerifyBusMessages() {
        return preferencesPlugin.getBooleanPreference(DEV, KEY_BUS_MESSAGE_VERIFICATION, false);
    }

    /**
     * Delegates to servicesConfiguration.shouldWriteNavigationLibraryLogsToFile.
     * setWriteSkobblerLogsToFile stores its flag under a DEV key.
     */
    public boolean getWriteSkobblerLogsToFile() {
        return servicesConfiguration.shouldWriteNavigationLibraryLogsToFile();
    }


    /**
     * Read and written through the same key by setIsSimulatingOutdatedMapVersions. The default is
     * false.
     */
    public boolean isSimulatingOutdatedMapVersions() {
        return preferencesPlugin.getBooleanPreference(DEV, KEY_IS_SIMULATING_OUTDATED_MAP_VERSIONS, false);
    }

    /**
     * The writer for the value that getUseGazelleSimulation reads, sharing its key despite the
     * shorter method name.
     */
    public void seUseGazelleSimulation(boolean useGazelleSimulation) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_GAZELLE_SIMULATION, useGazelleSimulation);
    }

    /**
     * Stores config.ordinal(), which getAdvisorConfig turns back into a constant. A null config
     * throws NullPointerException before anything is written.
     */
    public void setAdvisorConfig(NavigationAdvisorConfig config) {
        preferencesPlugin.setIntegerPreference(DEV, KEY_DEBUGSETTINGS_ADVISOR_CONFIG, config.ordinal());
    }

    /**
     * Writes only the DEV key. getBypassRequirements reports connectivityConfiguration instead.
     */
    public void setBypassRequirements(boolean value) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_BYPASS_REQUIREMETNS, value);
    }

    /**
     * Stores the path under its own key. getCobiTrackToMockLocation obtains its value from
     * servicesConfiguration.
     */
    public void setCobiTrackToMockLocation(String cobiTrackToMockLocation) {
        preferencesPlugin.setStringPreference(DEV, KEY_DEBUGSETTINGS_COBI_TRACK_PATH_TO_MOCK_LOCATION, cobiTrackToMockLocation);
    }

    public void setCrashOnLogout(boolean crashOnLogout) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_CRASH_ON_LOGOUT, crashOnLogout);
    }

    /**
     * The argument is passed through unchanged, including null. Whatever is stored is what
     * getCustomDomain returns.
     */
    public void setCustomDomain(@Nullable String customDomain) {
        preferencesPlugin.setStringPreference(DEV, KEY_DEBUGSETTINGS_CUSTOM_DOMAIN, customDomain);
    }

    /**
     * Stores the raw int with no range check. getDomain takes its value from
     * connectivityConfiguration.
     */
    public void setDomain(int domain) {
        preferencesPlugin.setIntegerPreference(DEV, KEY_DEBUGSETTINGS_DOMAIN, domain);
    }

    public void setDontSkipRearLightDiscovery(boolean dontSkipRearLightDiscovery) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_DONT_SKIP_REARLIGHT_DISCOVERY, dontSkipRearLightDiscovery);
    }

    public void setEnableLowPassForPressure(boolean lowPassForPressure) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_LOWPASS_PRESSURE, lowPassForPressure);
    }

    public void setFastSetupGuide(boolean fastSetupGuide) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_FAST_SETUP_GUIDE, fastSetupGuide);
    }

    /**
     * Stores firmwareLocation.ordinal(), so the stored number depends on the declaration order of
     * FirmwareLocation's constants. A null argument throws NullPointerException.
     */
    public void setFirmwareLocation(FirmwareLocation firmwareLocation) {
        preferencesPlugin.setIntegerPreference(DEV, KEY_DEBUGSETTINGS_FIRMWARE_LOCATION, firmwareLocation.ordinal());
    }

    public void setIsSimulatingOutdatedMapVersions(boolean outdatedVersions) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_IS_SIMULATING_OUTDATED_MAP_VERSIONS, outdatedVersions);
    }

    public void setOverrideMapZoom(boolean overrideMapZoom) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_OVERRIDE_MAP_ZOOMING, overrideMapZoom);
    }

    public void setOverrideRideActivity(boolean overrideRideActivity) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_OVERRIDE_RIDE_ACTIVITY, overrideRideActivity);
    }

    public void setRequireAppUpdate(boolean requireUpdate) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_MOCK_APP_UPDATE_REQUIRED, requireUpdate);
    }

    public void setRequireFirmwareUpdate(boolean requireUpdate) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_MOCK_FIRMWARE_UPDATE_REQUIRED, requireUpdate);
    }

    /**
     * Paired with shouldSimulateKomootFailure through KEY_SIMULATE_KOMOOT_FAILURE. The Strava
     * setter below works the same way with its own key.
     */
    public void setShouldSimulateKomootFailure(boolean flag) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_SIMULATE_KOMOOT_FAILURE, flag);
    }

    public void setShouldSimulateStravaFailure(boolean flag) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_SIMULATE_STRAVA_FAILURE, flag);
    }

    public void setShowFpsCounter(boolean showFpsCounter) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_FPS_COUNTER, showFpsCounter);
    }

    public void setStopTrackRecordingWhenStanding(boolean stopTrackRecordingWhenStanding) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_STOP_TRACK_RECORDING_WHEN_STANDING, stopTrackRecordingWhenStanding);
    }

    public void setStoreFinishedTracks(boolean value) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_STORE_FINISHED_TRACKS, value);
    }

    public void setUseConsumedBattery(boolean consumedBattery) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_CONSUMED_BATTERY, consumedBattery);
    }

    /**
     * Writes the key that getForceUseHubPressureSensorOnly reads.
     */
    public void setUseHubPressureSensor(boolean hubPressure) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_HUB_PRESSURE, hubPressure);
    }

    public void setUseMockApi(boolean useMockApi) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_USE_MOCK_API, useMockApi);
    }

    public void setUseMockFirmwareUpdate(boolean mockFirmwareUpdate) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_MOCK_FIRMWARE_UPDATE, mockFirmwareUpdate);
    }

    public void setUseMockHeartrate(boolean mockHeartRate) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_MOCK_HEART_RATE_SENSOR, mockHeartRate);
    }

    public void setUseMockSpeedCadence(boolean mockSpeedCadence) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_MOCK_SPEED_CADENCE_SENSOR, mockSpeedCadence);
    }

    public void setUseMockWeather(boolean mockWeather) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_MOCK_WEATHER, mockWeather);
    }

    public void setUsePhotonAPI(boolean usePhoton) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_PHOTON_SERVICE, usePhoton);
    }

    public void setUsePinCodeSimulation(boolean usePinCodeSimulation) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_PINCODE_SIMULATION, usePinCodeSimulation);
    }

    public void setUseSimulatorHub(boolean simulatorHub) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_SIMULATED_HUB, simulatorHub);
    }

    public void setUseSpeedSimulation(boolean useSpeedSimulation) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_SPEED_SIMULATION, useSpeedSimulation);
    }

    public void setUseTBTSimulation(boolean TBTSimulation) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_TBT_SIMULATION, TBTSimulation);
    }

    public void setVerifyBusMessages(boolean verifyBusMessages) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_BUS_MESSAGE_VERIFICATION, verifyBusMessages);
    }

    public void setWriteSkobblerLogsToFile(boolean writeSkobblerLogsToFile) {
        preferencesPlugin.setBooleanPreference(DEV, KEY_DEBUGSETTINGS_WRITE_SKOBBLER_LOGS_TO_FILE, writeSkobblerLogsToFile);
    }


    /**
     * Returns false until setShouldSimulateKomootFailure has stored true.
     * shouldSimulateStravaFailure follows the same pattern for Strava.
     */
    public boolean shouldSimulateKomootFailure() {
        return preferencesPlugin.getBooleanPreference(DEV, KEY_SIMULATE_KOMOOT_FAILURE, false);
    }

    public boolean shouldSimulateStravaFailure() {
        return preferencesPlugin.getBooleanPreference(DEV, KEY_SIMULATE_STRAVA_FAILURE, false);
    }
}
