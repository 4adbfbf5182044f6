/*
 * Tags a stretch of a Tour between integer bounds from and to with one of seven Type constants,
 * such as FERRY or HEAVY_TRAFFIC. Gson reads the fields and the enum strings through their
 * @SerializedName annotations.
 */
package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class TourInformation {

	@SerializedName("from")
	@Expose
	private Integer from;

	@SerializedName("to")
	@Expose
	private Integer to;

	@SerializedName("type")
	@Expose
	private Type type;

	public Integer getFrom() {
		return from;
	}

	public Integer getTo() {
		return to;
	}

	public Type getType() {
		return type;
	}

	public void setFrom(Integer from) {
		this.from = from;
	}

	public void setTo(Integer to) {
		this.to = to;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public enum Type {
		@SerializedName("FERRY")
		FERRY("FERRY"),
		@SerializedName("BICYCLE_DISMOUNT")
		BICYCLE_DISMOUNT("BICYCLE_DISMOUNT"),
		@SerializedName("MOVABLE_BRIDGE")
		MOVABLE_BRIDGE("MOVABLE_BRIDGE"),
		@SerializedName("UNSUITABLE")
		UNSUITABLE("UNSUITABLE"),
		@SerializedName("RESTRICTED")
		RESTRICTED("RESTRICTED"),
		@SerializedName("OFF_GRID")
		OFF_GRID("OFF_GRID"),
		@SerializedName("HEAVY_TRAFFIC")
		HEAVY_TRAFFIC("HEAVY_TRAFFIC");

		private final String value;
		/**
		 * Each value string equals its constant's name, so toString(), value() and name() all give
		 * the same text here. The static block puts all seven constants into this map.
		 */
		private final static Map<String, Type> CONSTANTS = new HashMap<String, Type>();

		static {
			for (Type c: values()) {
				CONSTANTS.put(c.value, c);
			}
		}

		Type(String value) {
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
		 * The lookup is case-sensitive: fromValue("OFF_GRID") returns OFF_GRID. Input such as
		 * "off_grid" or null throws IllegalArgumentException with the input as message.
		 */
		public static Type fromValue(String value) {
			Type constant = CONSTANTS.get(value);
			if (constant == null) {
				throw new IllegalArgumentException(value);
			} else {
				return constant;
			}
		}

	}
}
