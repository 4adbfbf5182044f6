/*
 * Holds fixed names and flags for the navigation plugin's files. These cover map style folders and
 * file names, the text replaced when theming a style, installed maps, advisor folders and the map
 * resource archive.
 */
package bike.cobi.plugin.skobbler.navigation;

public final class NavigationConfig {

    public static final boolean DOWNLOAD_SKOBBLER_MAPS_XML = true;
    public static final String SKOBBLER_INSTALLED_MAPS_FILENAME = "Maps";

    public static final String SKOBBLER_ADVISOR_DIRECTORY = "/Advisor";
    public static final String SKOBBLER_ADVISOR_LANGUAGES_DIRECTORY = "/Advisor/Languages";

    public static final String SKOBBLER_MAPSTYLE_DAYSTYLE_FOLDERNAME = "daystyle";
    /**
     * Matches the day folder name, because MapStyleManager reads each base style as its folder
     * name plus the extension.
     */
    public static final String SKOBBLER_MAPSTYLE_DAYSTYLE_FILENAME = "daystyle";
    public static final String SKOBBLER_MAPSTYLE_OUTDOORSTYLE_FOLDERNAME = "outdoorstyle";
    public static final String SKOBBLER_MAPSTYLE_NIGHTSTYLE_FOLDERNAME = "nightstyle";
    public static final String SKOBBLER_MAPSTYLE_EXTENSION = ".json";
    /**
     * MapStyleManager replaces this exact text in a base style file with the theme's base colour.
     */
    public static final String SKOBBLER_MAPSTYLE_THEME_COLOR_PLACEHOLDER = "00C8E6FF";
    public static final String SKOBBLER_MAPSTYLE_FILENAME_SEPERATOR = "_";

    public static final String SKOBBLER_MAPS_INITIALIZED_FILENAME = ".initialized";
    public static final String SKOBBLER_RESOURCES_VERSION_FILE_NAME = "COBI_SKMaps_version.txt";
    public static final String SKOBBLER_MAPS_ZIP_FILENAME_PREFIX = "COBI_SKMaps_";
    public static final String SKOBBLER_MAPS_ZIP_FILENAME_EXTENSION = ".zip";

    /**
     * The private constructor keeps the class to constants only.
     */
    private NavigationConfig(){}
}
