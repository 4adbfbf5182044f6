package bike.cobi.plugin.androidUtils;

/**
 * Same file name as AndroidUtilsConfig.SHARED_PREFS_FILE, so both name one store.
 */
public class Config {
	/**
	 * The name of the file used in {@link android.content.SharedPreferences}
	 */
	public static final String COBI_SHARED_PREFS_FILE = "cobi_shared_preferences";
}
