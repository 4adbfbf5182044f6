/*
 * Mutable holder for one activity: its distance, location, elevation gain, start date and start
 * coordinates, plus an optional map and its segment efforts. The fields are public and nothing
 * checks their values.
 */
package bike.cobi.plugin.track.provider.strava.entities;

import java.io.Serializable;
import java.util.Arrays;

public class StravaActivity implements Serializable {
	public float                    distance;
	public long                     id;
	public String                   locationCity;
	public String                   locationState;
	public StravaMap                map;
	public String                   name;
	public StravaSegmentEffort[]    segment_efforts;
	public String                   startDate;
	public Float[]                  start_latlng;
	public float                    totalElevationGain;

	public float getDistance() {
		return distance;
	}

	public long getId() {
		return id;
	}

	public String getLocationCity() {
		return locationCity;
	}

	public String getLocationState() {
		return locationState;
	}

	public String getName() {
		return name;
	}

	public String getStartDate() {
		return startDate;
	}

	public float getTotalElevationGain() {
		return totalElevationGain;
	}

	@Override
	public String toString() {
		// Joins the id with Arrays.toString of the start coordinates, so id 42 and [1.5, 2.0] give
		// "42[1.5, 2.0]", and a null array prints "null".
		return id + Arrays.toString(start_latlng);
	}
}
