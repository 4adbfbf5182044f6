/*
 * Models one tour as read from JSON by Gson, each field taking the value under the key named in
 * its @SerializedName. Scalar facts such as name, distance, duration, elevation and calories sit
 * beside nested objects (start point, summary, map images, an _embedded block). It also holds
 * three lists: path entries, segments and tour information items. Status and Type turn fixed JSON
 * strings into enum constants through the @SerializedName on each constant. The class only stores
 * values: each setter replaces a field and each getter returns the stored reference, with no
 * validation or derived values.
 */
package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tour {

	/**
	 * This is a mutable java.util.Date. getChangedAt and getDate return the same instance, so
	 * changing it changes this Tour.
	 */
	@SerializedName("changed_at")
	@Expose
	private Date changedAt;

	@SerializedName("constitution")
	@Expose
	private Integer constitution;

	@SerializedName("date")
	@Expose
	private Date date;

	@SerializedName("difficulty")
	@Expose
	private Difficulty difficulty;

	@SerializedName("distance")
	@Expose
	private Double distance;

	@SerializedName("duration")
	@Expose
	private Integer duration;

	@SerializedName("elevation_down")
	@Expose
	private Double elevationDown;

	@SerializedName("elevation_up")
	@Expose
	private Double elevationUp;

	/**
	 * The JSON key begins with an underscore and so differs from the field name; without this
	 * annotation the field would not be bound.
	 */
	@SerializedName("_embedded")
	@Expose
	private Embedded_ embedded;

	@SerializedName("id")
	@Expose
	private Integer id;

	@SerializedName("kcal_active")
	@Expose
	private Integer kcalActive;

	@SerializedName("kcal_resting")
	@Expose
	private Integer kcalResting;

	@SerializedName("map_image")
	@Expose
	private MapImage mapImage;

	@SerializedName("map_image_preview")
	@Expose
	private MapImagePreview mapImagePreview;

	@SerializedName("name")
	@Expose
	private String name;

	/**
	 * This list stays null, not empty, when the JSON has no path key, so check for null before
	 * iterating. The same holds for segments and tourInformation.
	 */
	@SerializedName("path")
	@Expose
	private List<Path> path = null;

	@SerializedName("query")
	@Expose
	private String query;

	/**
	 * Segment and TourInformation entries carry integer from/to bounds. This class keeps the lists
	 * as given and does not compare those bounds with path.
	 */
	@SerializedName("segments")
	@Expose
	private List<Segment> segments = null;

	@SerializedName("sport")
	@Expose
	private String sport;

	@SerializedName("start_point")
	@Expose
	private StartPoint startPoint;

	@SerializedName("status")
	@Expose
	private Status status;

	@SerializedName("summary")
	@Expose
	private Summary summary;

	@SerializedName("time_in_motion")
	@Expose
	private Integer timeInMotion;

	@SerializedName("tour_information")
	@Expose
	private List<TourInformation> tourInformation = null;

	@SerializedName("type")
	@Expose
	private Type type;

	public Date getChangedAt() {
		return changedAt;
	}

	public Integer getConstitution() {
		return constitution;
	}

	public Date getDate() {
		return date;
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public Double getDistance() {
		return distance;
	}

	public Integer getDuration() {
		return duration;
	}

	public Double getElevationDown() {
		return elevationDown;
	}

	public Double getElevationUp() {
		return elevationUp;
	}

	public Embedded_ getEmbedded() {
		return embedded;
	}

	public Integer getId() {
		return id;
	}

	public Integer getKcalActive() {
		return kcalActive;
	}

	public Integer getKcalResting() {
		return kcalResting;
	}

	public MapImage getMapImage() {
		return mapImage;
	}

	public MapImagePreview getMapImagePreview() {
		return mapImagePreview;
	}

	public String getName() {
		return name;
	}

	/**
	 * This returns the live list, so adding or removing entries through it changes this Tour.
	 */
	public List<Path> getPath() {
		return path;
	}

	public String getQuery() {
		return query;
	}

	public List<Segment> getSegments() {
		return segments;
	}

	public String getSport() {
		return sport;
	}

	public StartPoint getStartPoint() {
		return startPoint;
	}

	public Status getStatus() {
		return status;
	}

	public Summary getSummary() {
		return summary;
	}

	public Integer getTimeInMotion() {
		return timeInMotion;
	}

	public List<TourInformation> getTourInformation() {
		return tourInformation;
	}

	public Type getType() {
		return type;
	}

	public void setChangedAt(Date changedAt) {
		this.changedAt = changedAt;
	}

	public void setConstitution(Integer constitution) {
		this.constitution = constitution;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public void setElevationDown(Double elevationDown) {
		this.elevationDown = elevationDown;
	}

	public void setElevationUp(Double elevationUp) {
		this.elevationUp = elevationUp;
	}

	public void setEmbedded(Embedded_ embedded) {
		this.embedded = embedded;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setKcalActive(Integer kcalActive) {
		this.kcalActive = kcalActive;
	}

	public void setKcalResting(Integer kcalResting) {
		this.kcalResting = kcalResting;
	}

	public void setMapImage(MapImage mapImage) {
		this.mapImage = mapImage;
	}

	public void setMapImagePreview(MapImagePreview mapImagePreview) {
		this.mapImagePreview = mapImagePreview;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(List<Path> path) {
		this.path = path;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void setSegments(List<Segment> segments) {
		this.segments = segments;
	}

	public void setSport(String sport) {
		this.sport = sport;
	}

	public void setStartPoint(StartPoint startPoint) {
		this.startPoint = startPoint;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setSummary(Summary summary) {
		this.summary = summary;
	}

	public void setTimeInMotion(Integer timeInMotion) {
		this.timeInMotion = timeInMotion;
	}

	public void setTourInformation(List<TourInformation> tourInformation) {
		this.tourInformation = tourInformation;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public enum Status {
		@SerializedName("private")
		PRIVATE("private"),
		@SerializedName("public")
		PUBLIC("public");

		private final String value;
		/**
		 * The map is keyed by the lowercase JSON strings. So fromValue("public") returns PUBLIC
		 * while fromValue("PUBLIC") throws IllegalArgumentException. toString also gives "public",
		 * whereas name() gives "PUBLIC".
		 */
		private final static Map<String, Status> CONSTANTS = new HashMap<String, Status>();

		static {
			for (Status c: values()) {
				CONSTANTS.put(c.value, c);
			}
		}

		Status(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return this.value;
		}

		public String value() {
			return this.value;
		}

		public static Status fromValue(String value) {
			Status constant = CONSTANTS.get(value);
			if (constant == null) {
				throw new IllegalArgumentException(value);
			} else {
				return constant;
			}
		}

	}

	/**
	 * This enum is distinct from Segment.Type and TourInformation.Type in the same package.
	 * Outside this class, write Tour.Type to get this one.
	 */
	public enum Type {
		@SerializedName("tour_planned")
		TOUR_PLANNED("tour_planned"),
		@SerializedName("tour_recorded")
		TOUR_RECORDED("tour_recorded");

		private final String value;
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
		 * Only tour_planned and tour_recorded are accepted. Null or any other string throws
		 * IllegalArgumentException with that string as its message.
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
