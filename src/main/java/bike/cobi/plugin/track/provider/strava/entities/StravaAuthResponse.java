/*
 * Holds an authorization response: an access token and the athlete it belongs to. Gson's
 * @SerializedName maps the JSON keys access_token and athlete onto these fields, and @Expose
 * matters only when Gson is set to require it.
 */
package bike.cobi.plugin.track.provider.strava.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StravaAuthResponse {

	@SerializedName("access_token")
	@Expose
	public String         accessToken;
	@SerializedName("athlete")
	@Expose
	public StravaAthlete  athlete;

	/**
	 * @return The accessToken
	 */
	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * @return The athlete
	 */
	public StravaAthlete getAthlete() {
		return athlete;
	}

	/**
	 * @param accessToken
	 *            The access_token
	 */
	public void setAccessToken(final String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * @param athlete
	 *            The athlete
	 */
	public void setAthlete(final StravaAthlete athlete) {
		this.athlete = athlete;
	}

}
