/*
 * Works out the map style from the active theme, the stored day style and the night-mode setting,
 * and tells listeners when the map must be restyled. Adding the first listener starts one
 * subscription to the gateway's App.isDark value, and removing the last listener disposes it.
 * Listeners are told only when that value changes while the night-mode setting is AUTO.
 * updateMapStyle reads all its inputs fresh on each call and hands them to the navigation plugin.
 */
package bike.cobi.domain.services.navigation;

import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.plugins.IPreferencesPlugin;
import bike.cobi.domain.plugins.PreferenceStorage;
import bike.cobi.domain.plugins.navigation.INavigationPlugin;
import bike.cobi.domain.services.NightModeService;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.protocol.App;
import bike.cobi.domain.spec.protocol.definitions.Message;
import bike.cobi.domain.spec.protocol.types.enums.AutoMode;
import bike.cobi.domain.spec.protocol.types.enums.MapStyle;
import bike.cobi.lib.logger.Log;

import io.reactivex.disposables.Disposable;

public class MapStylingService {
    private static final String TAG = "MapStylingService";

    private WeakListenerSet<IMapStylingListener> listeners = new WeakListenerSet<>();

    private final MixedGateway gateway;
    private final INavigationPlugin navigationPlugin;
    private final IPreferencesPlugin preferencesPlugin;
    private final NightModeService nightModeService;
    private final ThemeService themeService;

    /**
     * Last App.isDark payload seen. It starts false, so an initial true reading counts as a change
     * but an initial false reading does not.
     */
    private boolean isDark;
    private Disposable isDarkSubscription;

    public interface IMapStylingListener {
        void onMapStyleUpdateRequired();
    }

    public MapStylingService(INavigationPlugin navigationPlugin,
                             IPreferencesPlugin preferencesPlugin,
                             ThemeService themeService,
                             NightModeService nightModeService,
                             MixedGateway gateway) {
        this.navigationPlugin = navigationPlugin;
        this.preferencesPlugin = preferencesPlugin;
        this.themeService = themeService;
        this.nightModeService = nightModeService;
        this.gateway = gateway;
    }

    private MapStyle getMapDaytimeStyleSetting() {
        // The preference stores the enum ordinal; a stored value outside MapStyle's range makes
        // the array access throw.
        int preferenceValue = preferencesPlugin.getIntegerPreference(PreferenceStorage.REGULAR, "KEY_MAP_DAY_STYLE", Config.DEFAULT_MAP_DAY_STYLE.ordinal());

        return MapStyle.values()[preferenceValue];
    }

    private AutoMode getMapNightModeSetting() {
        // Same ordinal scheme as the day style, indexed into AutoMode.
        int preferenceValue = preferencesPlugin.getIntegerPreference(PreferenceStorage.REGULAR, "KEY_MAP_NIGHT_MODE", Config.DEFAULT_MAP_NIGHT_MODE.ordinal());

        return AutoMode.values()[preferenceValue];
    }

    /**
     * ON and OFF force the answer; any other mode, such as AUTO, defers to NightModeService for
     * the current location.
     */
    private boolean shouldUseNightMode() {
        AutoMode mode = getMapNightModeSetting();

        switch (mode) {
            case ON: {
                return true;
            }
            case OFF: {
                return false;
            }
            default: {
                return nightModeService.isNightHere();
            }
        }
    }

    public void addMapStyleListener(IMapStylingListener listener) {
        // Subscribing only while the set is empty makes one subscription serve all listeners.
        if (listeners.size() == 0) {
            isDarkSubscription = gateway.readAndObserveChanges(App.isDark).subscribe((Message<Boolean> message) -> {
                boolean isDarkSetting = message.payload();
                // Only changes are acted on. For example, with isDark false, a payload of false is
                // ignored, while true stores true and, in AUTO mode, notifies every listener.
                if (isDarkSetting != isDark) {
                    isDark = isDarkSetting;
                    // In ON or OFF mode shouldUseNightMode never consults night detection, so a
                    // dark change cannot alter the style and no update is requested.
                    if (this.getMapNightModeSetting() == AutoMode.AUTO) {
                        Log.d(TAG, "triggering night style change");
                        listeners.callAll(IMapStylingListener::onMapStyleUpdateRequired);
                    }
                }
            });
        }

        listeners.add(listener);
    }

    public void removeMapStyleListener(IMapStylingListener listener) {
        listeners.remove(listener);

        // The field keeps the disposed reference after this; the next first listener replaces it
        // with a new subscription.
        if (listeners.size() == 0) {
            Disposable disposable = isDarkSubscription;
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    /**
     * Returns the navigation plugin's result for applying the style from the theme, day style and
     * night decision.
     */
    public boolean updateMapStyle() {
        return navigationPlugin.updateMapStyleForTheme(
                themeService.getActiveThemeSync(),
                getMapDaytimeStyleSetting(),
                shouldUseNightMode()
        );
    }

}
