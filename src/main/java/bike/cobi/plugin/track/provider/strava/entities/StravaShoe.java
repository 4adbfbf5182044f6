package bike.cobi.plugin.track.provider.strava.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A piece of the athlete's gear, as listed in StravaAthlete.
 */
public class StravaShoe {

	@SerializedName("id")
	@Expose
	public String  id;
	@SerializedName("name")
	@Expose
	public String  name;
}
