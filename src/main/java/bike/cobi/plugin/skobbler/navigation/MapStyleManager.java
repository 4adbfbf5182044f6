/*
 * Resolves SDK map view styles for a theme, writing a themed copy of a base style to disk when
 * none exists yet. Styles live in day, night and outdoor folders under the configured navigation
 * folder. getExistingMapStyles scans those folders, and getMapStyleForTheme reuses a match or
 * writes a new JSON file with the theme colour put in. createMapStylesForThemes and
 * updateInitSettingsForMapStyles hand the results to the SDK init settings. Generated files stay
 * on disk, so later scans find them instead of writing again.
 */
package bike.cobi.plugin.skobbler.navigation;

import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.plugins.IFilePlugin;
import bike.cobi.domain.plugins.navigation.NavigationPluginConfiguration;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.domain.spec.protocol.types.enums.MapStyle;
import bike.cobi.domain.utils.ColorUtil;
import bike.cobi.lib.logger.Log;

import com.skobbler.ngx.SKMapsInitSettings;
import com.skobbler.ngx.map.SKMapViewStyle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class MapStyleManager {

    private final String TAG = MapStyleManager.class.getSimpleName();

    private final NavigationPluginConfiguration configuration;
    private final IFilePlugin filePlugin;
    private final ThemeService themePlugin;

    MapStyleManager(NavigationPluginConfiguration configuration,
                    IFilePlugin filePlugin, ThemeService themePlugin) {
        this.configuration = configuration;
        this.filePlugin = filePlugin;
        this.themePlugin = themePlugin;
    }

    /**
     * This is the fallback style: the base daystyle.json in the day folder. The trailing slash is
     * needed because the folder and the file name are passed separately.
     */
    private SKMapViewStyle getDefaultMapViewStyle() {
        return new SKMapViewStyle(new File(configuration.getNavigationFolder(), NavigationConfig.SKOBBLER_MAPSTYLE_DAYSTYLE_FOLDERNAME).getAbsolutePath() + "/", NavigationConfig.SKOBBLER_MAPSTYLE_DAYSTYLE_FILENAME + NavigationConfig.SKOBBLER_MAPSTYLE_EXTENSION);
    }

    private SKMapViewStyle getExistingStyleForTheme(Theme theme, MapStyle mapStyle,
                                                    boolean nightStyle) {
        // Rescans the folders on every call. A match needs the folder path to contain the chosen
        // folder name and the file name to contain the theme id, both as plain substrings.
        for (SKMapViewStyle mapViewStyle : getExistingMapStyles()) {
            if (mapViewStyle.getResourceFolderPath().contains(getFolderNameForMapStyle(mapStyle, nightStyle)) && mapViewStyle.getStyleFileName().contains(theme.getId())) {
                return mapViewStyle;
            }
        }

        return null;
    }

    private String getFolderNameForMapStyle(MapStyle mapStyle, boolean nightStyle) {
        // Night takes precedence over the map style, so any style asked for at night maps to the
        // single night folder.
        if (nightStyle) {
            return NavigationConfig.SKOBBLER_MAPSTYLE_NIGHTSTYLE_FOLDERNAME;
        }

        switch (mapStyle) {
            case SKOBBLER_OUTDOOR:
                return NavigationConfig.SKOBBLER_MAPSTYLE_OUTDOORSTYLE_FOLDERNAME;
            // Every style other than SKOBBLER_OUTDOOR uses the day folder.
            default:
                return NavigationConfig.SKOBBLER_MAPSTYLE_DAYSTYLE_FOLDERNAME;
        }
    }

    ArrayList<SKMapViewStyle> createMapStylesForThemes(Collection<ThemeBundle> themeBundles) {
        ArrayList<SKMapViewStyle> styles = new ArrayList<>();

        // Adds four entries per theme in a fixed order: day, night, outdoor day, outdoor night.
        // Both night requests resolve to the nightstyle folder, so the second normally finds the
        // file the first wrote, and the two night entries share one file.
        for (ThemeBundle themeBundle : themeBundles) {
            for (Theme theme : themeBundle.getThemes()) {
                styles.add(getMapStyleForTheme(theme, MapStyle.COBI, false));
                styles.add(getMapStyleForTheme(theme, MapStyle.COBI, true));
                styles.add(getMapStyleForTheme(theme, MapStyle.SKOBBLER_OUTDOOR, false));
                styles.add(getMapStyleForTheme(theme, MapStyle.SKOBBLER_OUTDOOR, true));
            }
        }

        return styles;
    }

    ArrayList<SKMapViewStyle> getExistingMapStyles() {
        ArrayList<SKMapViewStyle> mapViewStyles = new ArrayList<>();

        File[] mapStyleFolders = {
                new File(configuration.getNavigationFolder(), NavigationConfig.SKOBBLER_MAPSTYLE_DAYSTYLE_FOLDERNAME),
                new File(configuration.getNavigationFolder(), NavigationConfig.SKOBBLER_MAPSTYLE_NIGHTSTYLE_FOLDERNAME),
                new File(configuration.getNavigationFolder(), NavigationConfig.SKOBBLER_MAPSTYLE_OUTDOORSTYLE_FOLDERNAME)};

        for (File style : mapStyleFolders) {
            // Folders that are missing or can't be listed are skipped. Every file ending in .json
            // counts, so base and themed styles are both collected.
            if (style.exists() && style.list() != null) {
                for (String file : style.list()) {
                    if (file.endsWith(NavigationConfig.SKOBBLER_MAPSTYLE_EXTENSION)) {
                        mapViewStyles.add(new SKMapViewStyle(style.getAbsolutePath() + "/", file));
                    }
                }
            }
        }

        // The result is never empty: if no style files are found, it holds only the default day
        // style.
        if (mapViewStyles.isEmpty()) {
            mapViewStyles.add(getDefaultMapViewStyle());
        }

        return mapViewStyles;
    }

    SKMapViewStyle getMapStyleForTheme(Theme theme, MapStyle mapStyle, boolean nightStyle) {
        Log.v(TAG, "getMapStyleForTheme > " + theme.getName());

        SKMapViewStyle alreadyExistingStyle = getExistingStyleForTheme(theme, mapStyle, nightStyle);

        if (alreadyExistingStyle != null) {
            return alreadyExistingStyle;
        }

        // Worked example: theme id t1 with SKOBBLER_OUTDOOR by day gives the outdoorstyle folder
        // under the navigation folder. It reads outdoorstyle.json there and writes
        // outdoorstyle_t1.json beside it.
        String resourcePath = new File(configuration.getNavigationFolder(), getFolderNameForMapStyle(mapStyle, nightStyle)).getAbsolutePath() + "/";
        // The base file takes its folder's own name, so each folder must hold that name plus .json
        // for generation to work.
        String baseThemeName = getFolderNameForMapStyle(mapStyle, nightStyle);
        SKMapViewStyle newStyle;
        try {
            Log.i(TAG, "creating new themed style for base theme '" + baseThemeName + "' and theme '" + theme.getId() + "'");
            FileInputStream inputStream = new FileInputStream(resourcePath + baseThemeName + NavigationConfig.SKOBBLER_MAPSTYLE_EXTENSION);
            String jsonFileContent = filePlugin.readStringFromStream(inputStream);
            String newFileName = baseThemeName + NavigationConfig.SKOBBLER_MAPSTYLE_FILENAME_SEPERATOR + theme.getId() + NavigationConfig.SKOBBLER_MAPSTYLE_EXTENSION;
            // Replaces every occurrence of the placeholder text in the base JSON with the theme's
            // base colour as hex.
            String newJsonFileContent = jsonFileContent.replace(NavigationConfig.SKOBBLER_MAPSTYLE_THEME_COLOR_PLACEHOLDER, ColorUtil.hex(theme.getBaseColor()));
            FileOutputStream outputStream = new FileOutputStream(new File(resourcePath + newFileName));
            filePlugin.writeStringToStream(outputStream, newJsonFileContent, true);
            newStyle = new SKMapViewStyle(resourcePath, newFileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            newStyle = getDefaultMapViewStyle();
        }

        return newStyle;
    }

    void updateInitSettingsForMapStyles(SKMapsInitSettings mapsInitSettings, List<SKMapViewStyle> mapStyles) {
        mapsInitSettings.setFastSwitchMapStyles(mapStyles);

        // newStyle is null only when there is no active theme, because getMapStyleForTheme never
        // returns null.
        SKMapViewStyle newStyle = themePlugin.getActiveThemeSync() != null ? getMapStyleForTheme(themePlugin.getActiveThemeSync(), Config.DEFAULT_MAP_DAY_STYLE, false) : null;

        if (newStyle == null) {
            // Throws if mapStyles is empty, so when there is no active theme the caller must pass
            // at least one style.
            newStyle = mapStyles.get(0);
        }

        mapsInitSettings.setCurrentMapViewStyle(newStyle);
        Log.v(TAG, "updateInitSettingsForMapStyles > new theme: " + newStyle.getStyleFileName());
    }
}
