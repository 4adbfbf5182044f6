/*
 * Links one segment effort's id to its segment.
 */
package bike.cobi.plugin.track.provider.strava.entities;

public class StravaSegmentEffort {
	public long             id;
	public StravaSegment    segment;
}
