package bike.cobi.plugin.location.settings;

import com.google.android.gms.common.api.Result;

/**
 * An interface to interact with google api settings requests
 * @param <T> The class of the settings result
 */
public interface GoogleApiSettingsRequester<T extends Result> {

	/**
	 * Notify the class that the settings have been granted
	 */
	void onSettingsGranted();

	/**
	 * Registers a listener to be notified about settings requests.
	 * @param listener An object that implements the GoogleApiSettingsRequestListener interface
	 */
	void registerSettingsRequestListener(GoogleApiSettingsRequestListener<T> listener);
}
