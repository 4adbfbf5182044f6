package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The place of a path entry. Coordinates are boxed; a missing "alt" stays null, and unboxing it
 * throws NullPointerException.
 */
public class Location {

	@SerializedName("alt")
	@Expose
	private Double alt;

	@SerializedName("lat")
	@Expose
	private Double lat;

	@SerializedName("lng")
	@Expose
	private Double lng;

	public Double getAlt() {
		return alt;
	}

	public Double getLat() {
		return lat;
	}

	public Double getLng() {
		return lng;
	}

	public void setAlt(Double alt) {
		this.alt = alt;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}
}
