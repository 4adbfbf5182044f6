/*
 * Builds the map settings page, which has four parts: the maps the user has (downloading and
 * installed), a section with an offline-only switch and two style choices, a list of maps that can
 * be downloaded, and a temporary status row. The three settings are stored as a boolean and enum
 * ordinals through preferencesService, and the offline switch also sets the navigation
 * connectivity mode. The list of downloadable packages comes from the inherited
 * mapDownloadManager, which may download it, read it from storage, or already hold it. Each of
 * these paths ends in onSettingsUpdated, which refreshes both lists and removes the status row
 * once packages exist.
 */
package bike.cobi.app.presentation.settings.screens;

import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.CobiListPreference;
import bike.cobi.app.presentation.settings.preferences.CobiPreference;
import bike.cobi.app.presentation.settings.preferences.EnumPreference;
import bike.cobi.app.presentation.settings.preferences.MapPreference;
import bike.cobi.app.presentation.settings.preferences.SwitchPreference;
import bike.cobi.app.presentation.settings.preferences.ThemedPreferenceCategory;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.callbacks.ProgressCallback;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.plugins.navigation.IMapDownloadPlugin;
import bike.cobi.domain.plugins.navigation.MapDownloadPackage;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.spec.protocol.types.enums.AutoMode;
import bike.cobi.domain.spec.protocol.types.enums.MapStyle;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.connectivity.util.ConnectivityUtil;

import java.util.ArrayList;

import javax.inject.Inject;

public class MapSettingsScreen extends BaseMapSettingsScreen {
  private static final String TAG = MapSettingsScreen.class.getSimpleName();

  /**
   * Both services are filled in by InjectionManager.injectModules in the constructor, so they are
   * null while the superclass constructor runs.
   */
  @Inject IPreferencesService preferencesService;
  @Inject INavigationService navigationService;

  private SwitchPreference useOfflineMapsOnly;
  private EnumPreference dayTimeStyle;
  private EnumPreference nightMode;

  /**
   * Lists the downloading packages first and the installed ones after them, as built by getMyMaps.
   */
  private CobiListPreference<MapDownloadPackage> myMapList;
  /**
   * The status row shows "downloading" or an error message. It becomes null once onSettingsUpdated
   * removes it, so every later use has to check for null.
   */
  private CobiPreference info;
  private CobiListPreference<MapDownloadPackage> availableMapList;

  /**
   * Stays false until onPreparePreferenceScreen has created both lists, so an early
   * onSettingsUpdated call returns instead of dereferencing null lists.
   */
  private boolean readyToUpdate;

  public MapSettingsScreen(SettingsActivity activity) {
    super(activity);
    InjectionManager.injectModules(this);
  }

  /**
   * With no network, the error summary is shown at once and the download manager is never asked.
   */
  private void downloadAvailableMaps() {
    if (ConnectivityUtil.isNetworkAvailable(activity)) {
      mapDownloadManager.downloadMapPackageList(new ProgressCallback<IMapDownloadPlugin>() {
        @Override
        public void failed() {
          Log.w(TAG, "downloadMapPackageList() failed");
          if (info != null) {
            info.setSummary(ViewUtil.getString(R.string.map_settings_download_error));
          }
        }

        @Override
        public void progressUpdated(float progress) {
          Log.v(TAG, "downloadMapPackageList() progress > "+progress);
        }

        @Override
        public void finished(IMapDownloadPlugin object) {
          Log.d(TAG, "downloadMapPackageList > all done");
          // Success refreshes the lists through onSettingsUpdated, which also drops the status row
          // if packages arrived.
          onSettingsUpdated();
        }

      }, false);
    } else {
      Log.w(TAG, "downloadMapPackageList() no network connection");
      if (info != null) {
        info.setSummary(ViewUtil.getString(R.string.map_settings_download_error));
      }
    }
  }

  @Override
  public void failed() {
    // Re-reads the user's maps before the base class handles the failure.
    myMapList.setList(getMyMaps());
    super.failed();
  }

  private ArrayList<MapDownloadPackage> getMyMaps() {
    ArrayList<MapDownloadPackage> result = new ArrayList<>();
    result.addAll(mapDownloadManager.getDownloadingPackages());
    result.addAll(mapDownloadManager.getInstalledPackages());
    return result;
  }

  @Override
  public Object getValueForPreference(Preference preference) {
    if (preference == useOfflineMapsOnly) {
      return preferencesService.getBooleanPreference("KEY_USE_OFFLINE_MAPS_ONLY", false);
    } else if (preference == dayTimeStyle) {
      // The stored int is used as an index into MapStyle.values(), so it must be a valid ordinal.
      // With nothing stored, the default's ordinal is read back and yields
      // Config.DEFAULT_MAP_DAY_STYLE itself.
      return MapStyle.values()[preferencesService.getIntegerPreference("KEY_MAP_DAY_STYLE", Config.DEFAULT_MAP_DAY_STYLE.ordinal())];
    } else if (preference == nightMode) {
      return AutoMode.values()[preferencesService.getIntegerPreference("KEY_MAP_NIGHT_MODE", Config.DEFAULT_MAP_NIGHT_MODE.ordinal())];
    }
    return super.getValueForPreference(preference);
  }

  @Override
  public void onPreparePreferenceScreen(PreferenceScreen screen) {
    setToolbarTitle(R.string.settingsMaps);

    myMapList = addPreferenceToScreen(screen, new CobiListPreference<MapDownloadPackage>(activity, getMyMaps()) {


      @Override
      protected void createEmptyPreference() {
        // With no maps, the list shows a single row with the "noMaps" text.
        addPreferenceToScreen(this, new CobiPreference(activity, MapSettingsScreen.this), R.string.noMaps, false);
      }

      @Override
      protected void createPreference(int index, MapDownloadPackage value) {
        MapPreference preference = addPreferenceToScreen(this, new MapPreference(activity, MapSettingsScreen.this), -1, false);
        preference.setNoLink(true);
        // Rows for the user's own maps have their link turned off and delete turned on. Rows in
        // the downloadable list only get their package set.
        preference.setDeleteEnabled(true);
        preference.setMapPackage(value);
      }

    }, R.string.settingsOfflineMapsCategory);

    PreferenceCategory mapSettingsCategory = addPreferenceToScreen(screen, new ThemedPreferenceCategory(activity), R.string.map_settings_offline_maps_settings_section);
    useOfflineMapsOnly = addPreferenceToScreen(mapSettingsCategory, new SwitchPreference(activity, this), R.string.map_settings_offline_maps_settings_offline_only);
    dayTimeStyle = addPreferenceToScreen(mapSettingsCategory, new EnumPreference(activity, this, MapStyle.values()), R.string.map_settings_daytime_style_title);
    nightMode = addPreferenceToScreen(mapSettingsCategory, new EnumPreference(activity, this, AutoMode.values()), R.string.map_settings_night_mode_title);


    // The downloadable list starts with the packages whose parent code is null. It may be empty
    // here and is filled in later by onSettingsUpdated.
    availableMapList = addPreferenceToScreen(screen, new CobiListPreference<MapDownloadPackage>(activity, mapDownloadManager.getPackagesByParentCode(null)) {
      @Override
      protected void createPreference(int index, MapDownloadPackage value) {
        MapPreference preference = addPreferenceToScreen(this, new MapPreference(activity, MapSettingsScreen.this), -1, false);
        preference.setMapPackage(value);
      }
    }, R.string.settingsDownloadMapsCategory);

    // Set after both lists exist but before the status row is added and loading starts, so the
    // onSettingsUpdated call in the last branch below actually runs.
    readyToUpdate = true;

    info = addPreferenceToScreen(screen, new CobiPreference(activity, this), -1, false);
    info.setSummary(ViewUtil.getString(R.string.map_settings_downloading));
    // There are three cases. If the initial package XML was never downloaded, download it. If it
    // was downloaded but no top-level packages are in memory, read the stored list, and download
    // it again if reading fails. Otherwise the data is already there and the page is refreshed at
    // once.
    if (!mapDownloadManager.isInitialMapsXmlDownloadComplete()) {
      downloadAvailableMaps();
    } else if (CollectionUtil.isEmpty(mapDownloadManager.getPackagesByParentCode(null))) {
      mapDownloadManager.readMapPackageList(new WaitForObjectCallback<Boolean>() {
        @Override
        public void failed() {
          downloadAvailableMaps();
        }

        @Override
        public void finished(Boolean success) {
          if (success) {
            onSettingsUpdated();
          } else {
            // This calls the callback's own failed(), not the screen's, so a false result falls
            // back to downloadAvailableMaps.
            failed();
          }
        }
      });
    } else {
      onSettingsUpdated();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshes the user's maps each time the page resumes.
    myMapList.setList(getMyMaps());
  }

  @Override
  public void onSettingsUpdated() {
    if (!readyToUpdate) return;
    super.onSettingsUpdated();

    myMapList.setList(getMyMaps());
    availableMapList.setList(mapDownloadManager.getPackagesByParentCode(null));

    // The status row is removed only once packages are listed, it has not already been removed,
    // and the activity has a screen. Setting it to null stops later error callbacks from writing
    // to a removed row.
    if (!CollectionUtil.isEmpty(availableMapList.getList()) && info != null && activity.getPreferenceScreen() != null) {
      activity.getPreferenceScreen().removePreference(info);
      info = null;
    }
  }

  @Override
  public void setValueForPreference(Preference preference, Object value) {
    if (preference == useOfflineMapsOnly) {
      preferencesService.setBooleanPreference("KEY_USE_OFFLINE_MAPS_ONLY", (Boolean)value);
      // The connectivity mode is the inverse of the switch, so turning offline-only on passes
      // false.
      navigationService.setConnectivityMode(!(Boolean)value);
    } else if (preference == dayTimeStyle) {
      // Only the ordinal is stored, so reordering MapStyle or AutoMode changes what the saved
      // values mean.
      preferencesService.setIntegerPreference("KEY_MAP_DAY_STYLE", ((MapStyle)value).ordinal());
    } else if (preference == nightMode) {
      preferencesService.setIntegerPreference("KEY_MAP_NIGHT_MODE", ((AutoMode)value).ordinal());
    } else {
      super.setValueForPreference(preference, value);
    }
  }

  @Override
  protected void updateProgressUIThread() {
    // Only MapPreference children get a progress update, so the placeholder "noMaps" row is
    // skipped.
    for (int i = 0; i < myMapList.getPreferenceCount(); i++) {
      Preference preference = myMapList.getPreference(i);
      if (preference instanceof MapPreference) {
        ((MapPreference)preference).updateProgress();
      }
    }
  }

  @Override
  public void finished(String path) {
    // Refreshes the user's maps before the base class handles the finished download.
    myMapList.setList(getMyMaps());
    super.finished(path);
  }
}
