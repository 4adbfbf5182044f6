/*
 * Wraps an array of segments, which is null until assigned.
 */
package bike.cobi.plugin.track.provider.strava.entities;

public class StravaSegmentList {
	public StravaSegment[] segments;
}
