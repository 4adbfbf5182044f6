package bike.cobi.plugin.location.settings;

import com.google.android.gms.common.api.Result;

/**
 * An interface to handle settings request callbacks
 * @param <T> The class of the settings result
 */
public interface GoogleApiSettingsRequestListener<T extends Result> {
	/**
	 * Will be called if the requester is asking for a settings request.
	 * @param requester The requester asking for the settings
	 * @param result The result generated to request the settings
	 */
	void onRequestSettings(GoogleApiSettingsRequester<T> requester, T result);
}
