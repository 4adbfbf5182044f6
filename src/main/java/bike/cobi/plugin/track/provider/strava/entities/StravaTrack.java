/*
 * Builds a Track from either an activity or a segment by decoding an encoded polyline into
 * coordinates through TrackUtil. An activity track gets one segment track per supplied segment as
 * a subtrack. Two tracks are equal when both the id and the kind match, so an activity and a
 * segment that share a numeric id are not equal.
 */
package bike.cobi.plugin.track.provider.strava.entities;

import bike.cobi.domain.entities.geo.Track;
import bike.cobi.domain.services.track.util.TrackUtil;

import java.util.ArrayList;
import java.util.List;

public class StravaTrack extends Track {

	private static final int   TYPE_ACTIVITY = 1, TYPE_SEGMENT = 2;

	private final long         id;
	private final int          type;

	private final ArrayList<Track> subtracks = new ArrayList<Track>();

	public StravaTrack(final StravaActivity acvtivity, final List<StravaSegment> segments) {
		super(acvtivity.name);

		id = acvtivity.id;
		type = TYPE_ACTIVITY;

		if (acvtivity.map != null && acvtivity.map.polyline != null) {
			TrackUtil.addEncodedPolyline(this, acvtivity.map.polyline);
		}

		// A null segment list leaves the activity with no subtracks.
		if (segments != null) {
			for (final StravaSegment segment : segments) {
				addSubTrack(new StravaTrack(segment));
			}
		}
	}

	public StravaTrack(final StravaSegment segment) {
		super(segment.name);

		id = segment.id;
		type = TYPE_SEGMENT;

		// points is used ahead of map.polyline when both exist; with neither, the track has no
		// coordinates.
		if (segment.points != null) {
			TrackUtil.addEncodedPolyline(this, segment.points);
		}
		else if (segment.map != null && segment.map.polyline != null) {
			TrackUtil.addEncodedPolyline(this, segment.map.polyline);
		}
	}

	public void addSubTrack(final Track subtrack) {
		subtracks.add(subtrack);
	}

	@Override
	public synchronized boolean equals(final Object o) {
		return o instanceof StravaTrack && ((StravaTrack) o).id == id && ((StravaTrack) o).type == type;
	}

	public long getId() {
		return id;
	}

	public ArrayList<Track> getSubtracks() {
		return subtracks;
	}

}
