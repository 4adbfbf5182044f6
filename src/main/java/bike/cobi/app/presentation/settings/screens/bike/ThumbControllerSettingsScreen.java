/*
 * Settings screen that picks the thumb controller type of one hub. The constructor resolves the
 * hub from the given identifier. onPreparePreferenceScreen adds an enum choice limited to the
 * supported controllers, plus an entry for the mapping sub-screen. The choice reads and writes the
 * type through COBIHubSettingsService, keyed by the hub's peripheral identifier. onSettingsUpdated
 * refreshes the choice's summary from the current value on the UI thread.
 */
package bike.cobi.app.presentation.settings.screens.bike;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.EnumPreference;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.app.presentation.utils.EnumUtil;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.peripherals.COBIHubService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import javax.inject.Inject;

public class ThumbControllerSettingsScreen extends AbstractSettingsScreen {

    // ############################
    // Inject members
    // ############################

    private static final String TAG = "ThumbControllerSettingsScreen";
    @Inject
    COBIHubSettingsService hubSettingsService;
    @Inject
    COBIHubService hubService;
    /**
     * Stays null if the identifier was null; the choice then reads as null and writes are ignored.
     */
    private ICOBIHub hub;

    // ############################
    // Adapter members
    // ############################
    private Preference thumbController;

    // ############################
    // Constructors
    // ############################

    public ThumbControllerSettingsScreen(SettingsActivity activity, PeripheralIdentifier peripheralIdentifier) {
        super(activity);
        InjectionManager.injectModules(this);

        //Get the hub reference
        if (peripheralIdentifier != null)
            hub = (ICOBIHub) hubService.getPeripheralByIdentifier(peripheralIdentifier);
        else {
            // Construction continues with a null hub after logging.
            Log.wtf(TAG, "ThumbControllerSettingsScreen created with null peripheral identifier! Most likely  there are no bookmarked hubs!");
        }
    }

    // ############################
    // Overrides
    // ############################

    @Override
    public Object getValueForPreference(Preference preference) {

        if (preference == thumbController) {
            // Returns the ThumbControllerInterfaceId stored for this hub, which onSettingsUpdated
            // casts back to that type for the summary.
            return hub != null ? hubSettingsService.getThumbControllerInterfaceId(hub.getPeripheralIdentifier()) : null;
        }

        return super.getValueForPreference(preference);
    }

    @Override
    public void onPreparePreferenceScreen(PreferenceScreen preferenceScreen) {

        // Setting the toolbar title.
        setToolbarTitle(R.string.settingsBikeInformationThumbController);

        // ------------------------------
        // Thumb controller
        // ------------------------------
        thumbController = new EnumPreference(activity, this, EnumUtil.getSupportedThumbControllers());
        // The EnumPreference offers only the values from EnumUtil.getSupportedThumbControllers().
        // Keeping the returned instance lets the reference checks in the getter and setter match
        // it.
        thumbController = addPreferenceToScreen(preferenceScreen, thumbController, R.string.settingsBikeInformationThumbController);

        // Registers a sub-screen entry under the key SCREEN_THUMB_CONTROLLER_MAPPING, with the
        // same title string that the mapping screen uses for its toolbar.
        addSubScreen(preferenceScreen, R.string.bike_settings_thumbcontroller_mapping, "SCREEN_THUMB_CONTROLLER_MAPPING");

    }

    @Override
    public void onSettingsUpdated() {
        super.onSettingsUpdated();

        // The value is read inside the Runnable, so the summary shows the value at the time the UI
        // thread runs it. thumbController must already have been created by
        // onPreparePreferenceScreen.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                thumbController.setSummary(
                        EnumResUtil.getName(((ThumbControllerInterfaceId) getValueForPreference(ThumbControllerSettingsScreen.this.thumbController)))
                );
            }
        });
    }

    @Override
    public void setValueForPreference(Preference preference, Object newValue) {

        if (preference == thumbController) {
            if (hub != null) {
                // newValue is cast to ThumbControllerInterfaceId, so another type throws
                // ClassCastException. With no hub the change is dropped but still not passed to
                // the superclass.
                hubSettingsService.setThumbControllerType(hub.getPeripheralIdentifier(), (ThumbControllerInterfaceId) newValue);
            }
            return;
        }

        super.setValueForPreference(preference, newValue);
    }

}
