/*
 * Follows a rider along a Track as location updates arrive and decides when an attempt starts,
 * finishes or is canceled. Each update passes the previous and current fix as a line. The attempt
 * starts when that line passes within 10 of the first track point with a matching heading.
 * position then moves forward over segments that lie within 15 of the current fix. Reaching the
 * last segment close to the end point finishes the attempt and freezes its time, and drifting more
 * than 20 from the current segment cancels it. All checks run while holding the track's lock.
 */
package bike.cobi.plugin.track.provider.strava.misc;

import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.Track;
import bike.cobi.domain.utils.CoordinateUtil;
import bike.cobi.plugin.track.provider.strava.entities.Effort;

import java.util.List;

public class TrackMonitor {

	public static final float DEFAULT_MAX_STARTING_POINT_DISTANCE = 10;
	public static final float DEFAULT_MAX_STARTING_POINT_BEARING  = 30;

	private final Track       track;

	private boolean           started, canceled, finished;
	private long              start, time;
	private List<Effort>      efforts;

	private int               position;

	public TrackMonitor(final Track track) {
		this.track = track;
	}

	private boolean isSameBearing(final Coordinate coordinate1, final Coordinate coordinate2) {
		// Bearings wrap at 360, so a gap over 180 is folded: 350 and 10 differ by 340, which folds
		// to 20, and 20 is under 30, so the bearings count as the same.
		float bearing = (float) Math.abs(coordinate1.getBearing() - coordinate2.getBearing());
		if (bearing > 180) {
			bearing = 360 - bearing;
		}

		if (bearing < DEFAULT_MAX_STARTING_POINT_BEARING) {
			return true;
		}
		return false;
	}

	public List<Effort> getEfforts() {
		return efforts;
	}

	public long getStartTime() {
		return start;
	}

	public long getTime() {
		return finished ? time : System.currentTimeMillis() - start;
	}

	public Track getTrack() {
		return track;
	}

	public boolean isActive() {
		return started && !finished && !canceled;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isStarted() {
		return started;
	}

	public void setEfforts(final List<Effort> efforts) {
		this.efforts = efforts;
	}

	public void updateLocation(final Coordinate coordinate1, final Coordinate coordinate2) {
		synchronized (track) {
			final List<Coordinate> coordinates = track.getCoordinateList();
			final int coordinateCount = coordinates.size();
			if (coordinateCount == 0) {
				return;
			}

			final float DEFAULT_MAX_DISTANCE = 15;

			// Check if we should start tracking
			if (!started) {
				if (CoordinateUtil.calculateDistanceFromLine(coordinates.get(0), coordinate1, coordinate2, false) < DEFAULT_MAX_STARTING_POINT_DISTANCE && isSameBearing(coordinate2, coordinates.get(0))) {
					start = System.currentTimeMillis();
					started = true;
					canceled = false;
					finished = false;
				}
			}

			if (!started || finished || canceled) {
				return;
			}

			// Check if we're still on track, if we get to the end, check if we're finished.
			for (int i = position + 1; i < coordinateCount - 1; i++) {
				if (CoordinateUtil.calculateDistanceFromLine(coordinate2, coordinates.get(i), coordinates.get(i + 1), false) < DEFAULT_MAX_DISTANCE) {
					position = i;
				}
				else {
					break;
				}
			}

			// coordinateCount - 2 is the last segment; with 5 points that is segment 3, which
			// joins points 3 and 4.
			if (position == coordinateCount - 2
					&& CoordinateUtil.calculateDistanceFromLine(coordinates.get(coordinateCount - 1), coordinate1, coordinate2, false) < DEFAULT_MAX_STARTING_POINT_DISTANCE) {
				finished = true;
				time = System.currentTimeMillis() - start;
			}
			else {
				if (CoordinateUtil.calculateDistanceFromLine(coordinate2, coordinates.get(position), coordinates.get(position + 1), false) > 20) {
					canceled = true;
				}
			}
		}
	}
}
