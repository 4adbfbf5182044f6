/*
 * Marks a stretch of a Tour between two integer bounds, from and to, and tags it as ROUTED or
 * MANUAL. Gson fills each field from the JSON key in its @SerializedName.
 */
package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Segment {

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
		@SerializedName("Routed")
		ROUTED("Routed"),
		@SerializedName("Manual")
		MANUAL("Manual");

		private final String value;
		/**
		 * The map is keyed by value() and not by the constant name. So fromValue("Manual") returns
		 * MANUAL, while fromValue("MANUAL") throws IllegalArgumentException.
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
