/*
 * Holds a segment's id and name, with its path as points or a map polyline.
 */
package bike.cobi.plugin.track.provider.strava.entities;

public class StravaSegment {
	public long       id;
	public StravaMap  map;
	public String     name;
	public String     points;
}
