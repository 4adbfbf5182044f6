/*
 * Carries only the access_token value, which Gson maps through @SerializedName.
 */
package bike.cobi.plugin.track.provider.strava.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StravaDeauthorizeResponse {
	@SerializedName("access_token")
	@Expose
	public String accessToken;
}
