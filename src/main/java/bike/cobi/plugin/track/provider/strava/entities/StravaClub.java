package bike.cobi.plugin.track.provider.strava.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A club the athlete belongs to, as listed in StravaAthlete.
 */
public class StravaClub {

	@SerializedName("id")
	@Expose
	public Integer id;
	@SerializedName("name")
	@Expose
	public String  name;
}
