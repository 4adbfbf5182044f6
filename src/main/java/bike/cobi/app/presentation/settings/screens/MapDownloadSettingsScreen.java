/*
 * Shows the map download packages below one parent package and keeps their progress rows current.
 * The constructor resolves the parent and its child packages through the inherited
 * mapDownloadManager. onPreparePreferenceScreen adds an optional parent row plus a list with one
 * MapPreference per child. onResume re-feeds that list. updateProgressUIThread refreshes every
 * row's progress and tints the list title by whether the parent is installed.
 */
package bike.cobi.app.presentation.settings.screens;

import android.preference.PreferenceScreen;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.CobiListPreference;
import bike.cobi.app.presentation.settings.preferences.MapPreference;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.callbacks.ArrayListCallback;
import bike.cobi.domain.entities.callbacks.ProgressCallback;
import bike.cobi.domain.plugins.navigation.IMapDownloadPlugin;
import bike.cobi.domain.plugins.navigation.MapDownloadPackage;

public class MapDownloadSettingsScreen extends BaseMapSettingsScreen implements ProgressCallback<String> {
    public static final String EXTRA_KEY_PARENT = "parent";
    /**
     * Filled once in the constructor. The same list object is handed to the list preference again
     * on each resume.
     */
    private ArrayListCallback<MapDownloadPackage> allMaps = new ArrayListCallback<>();
    private MapDownloadPackage parent;
    private MapPreference parentPref;
    private CobiListPreference<MapDownloadPackage> mapList;

    public MapDownloadSettingsScreen(SettingsActivity activity, final String parentCode) {
        super(activity);
        InjectionManager.injectModules(this);
        // May yield no package, which getParent callers treat as null.
        parent = mapDownloadManager.getPackage(parentCode);
        allMaps.addAll(mapDownloadManager.getPackagesByParentCode(parentCode));
    }

    /**
     * Returns false when there is no parent. Only a package state of exactly 100 counts as installed.
     */
    private boolean isParentInstalled() {
        return getParent() != null && mapDownloadManager.getStateOfPackage(getParent().getCode()) == IMapDownloadPlugin.STATE_PACKAGE_INSTALLED;
    }

    public ArrayListCallback<MapDownloadPackage> getAllMaps() {
        return allMaps;
    }

    public MapDownloadPackage getParent() {
        return parent;
    }

    @Override
    public void onPreparePreferenceScreen(PreferenceScreen screen) {
        setToolbarTitle(R.string.settingsMapsDownload);

        MapDownloadPackage parent = getParent();
        // A parent row appears only for a parent with a positive size. Otherwise parentPref stays
        // null, which updateProgressUIThread checks.
        if (parent != null && parent.getSize() > 0) {
            parentPref = addPreferenceToScreen(screen, new MapPreference(activity, this), -1);
            parentPref.setNoLink(true);
            parentPref.setMapPackage(parent);
        }

        mapList = addPreferenceToScreen(screen, new CobiListPreference<MapDownloadPackage>(activity, getAllMaps()) {
            @Override
            protected void createPreference(int index, MapDownloadPackage entry) {
                // Each entry becomes a MapPreference nested inside mapList and tied to this screen
                // as its callback.
                addPreferenceToScreen(mapList, new MapPreference(activity, MapDownloadSettingsScreen.this), -1).setMapPackage(entry);
            }
        }, R.string.settingsDownloadMapsCategory);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs mapList, so onPreparePreferenceScreen must have run before onResume.
        mapList.setList(getAllMaps());
    }

    @Override
    protected void updateProgressUIThread() {
        if (parentPref != null) {
            parentPref.updateProgress();
        }

        // Gray title when the parent package is installed; otherwise the default theme base
        // colour.
        if (isParentInstalled()) {
            mapList.setTitleTextColor(ViewUtil.getColor(R.color.cobiGray));
        } else {
            mapList.setTitleTextColor(Config.DEFAULT_THEME.getBaseColor());
        }
        for (int i = 0; i < mapList.getPreferenceCount(); i++) {
            // The cast relies on every child of mapList being a MapPreference, as created in
            // createPreference.
            MapPreference preference = (MapPreference) mapList.getPreference(i);
            preference.updateProgress();
        }
    }
}
