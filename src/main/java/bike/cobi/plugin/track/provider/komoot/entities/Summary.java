/*
 * Groups a Tour's summary as two lists, one of Surface and one of WayType entries, read by Gson
 * from the keys surfaces and way_types. The getters hand back the stored lists themselves.
 */
package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Summary {

	@SerializedName("surfaces")
	@Expose
	private List<Surface> surfaces = null;

	@SerializedName("way_types")
	@Expose
	private List<WayType> wayTypes = null;

	public List<Surface> getSurfaces() {
		return surfaces;
	}

	public List<WayType> getWayTypes() {
		return wayTypes;
	}

	public void setSurfaces(List<Surface> surfaces) {
		this.surfaces = surfaces;
	}

	public void setWayTypes(List<WayType> wayTypes) {
		this.wayTypes = wayTypes;
	}
}
