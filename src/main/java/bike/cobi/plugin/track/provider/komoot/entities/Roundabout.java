/*
 * Describes a roundabout read from JSON by Gson: a list of exit numbers, a total exit count, and a
 * turning direction. Gson maps the JSON strings CW and CCW to Orientation constants through the
 * @SerializedName on each constant, not through fromValue.
 */
package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Roundabout {

	@SerializedName("exits")
	@Expose
	private List<Integer> exits = null;

	@SerializedName("orientation")
	@Expose
	private Orientation orientation;

	@SerializedName("total_exits")
	@Expose
	private Integer totalExits;

	public List<Integer> getExits() {
		return exits;
	}

	public Orientation getOrientation() {
		return orientation;
	}

	public Integer getTotalExits() {
		return totalExits;
	}

	public void setExits(List<Integer> exits) {
		this.exits = exits;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}

	public void setTotalExits(Integer totalExits) {
		this.totalExits = totalExits;
	}

	public enum Orientation {
		@SerializedName("CCW")
		CCW("CCW"),
		@SerializedName("CW")
		CW("CW");

		private final String value;
		/**
		 * The static block fills this map only after every constant exists, so fromValue can find
		 * any constant by its value string.
		 */
		private final static Map<String, Orientation> CONSTANTS = new HashMap<String, Orientation>();

		static {
			for (Orientation c: values()) {
				CONSTANTS.put(c.value, c);
			}
		}

		Orientation(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return this.value;
		}

		public String value() {
			return this.value;
		}

		/**
		 * The lookup is exact and case-sensitive: fromValue("CW") returns CW. Input such as "cw"
		 * or null finds no entry and throws IllegalArgumentException carrying that input.
		 */
		public static Orientation fromValue(String value) {
			Orientation constant = CONSTANTS.get(value);
			if (constant == null) {
				throw new IllegalArgumentException(value);
			} else {
				return constant;
			}
		}

	}

}
