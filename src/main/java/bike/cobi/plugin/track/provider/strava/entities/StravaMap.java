/*
 * Holds a map id with full and summary encoded polylines.
 */
package bike.cobi.plugin.track.provider.strava.entities;

public class StravaMap {
	public String id;
	public String polyline;
	public String summary_polyline;
}
