/*
 * Holds one entry of a Tour's path list as Gson reads it from JSON: two integer indices, a
 * Location and a reference string, each bound to its JSON key by @SerializedName.
 */
package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Path {

	/**
	 * The key end_index differs from the field name, so the annotation is needed. The Integer type
	 * lets a missing key leave the field null.
	 */
	@SerializedName("end_index")
	@Expose
	private Integer endIndex;

	@SerializedName("index")
	@Expose
	private Integer index;

	@SerializedName("location")
	@Expose
	private Location location;

	@SerializedName("reference")
	@Expose
	private String reference;

	public Integer getEndIndex() {
		return endIndex;
	}

	public Integer getIndex() {
		return index;
	}

	public Location getLocation() {
		return location;
	}

	public String getReference() {
		return reference;
	}

	public void setEndIndex(Integer endIndex) {
		this.endIndex = endIndex;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}
}
