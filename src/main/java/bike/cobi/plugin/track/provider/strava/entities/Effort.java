/*
 * Immutable record of one timed effort: a name, a gender string, an elapsed time and a date, with
 * a readable summary for logging.
 */
package bike.cobi.plugin.track.provider.strava.entities;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Effort {

	private final String name;
	private final long   elapsedTime;
	private final long   date;
	private final String gender;

	public Effort(final String name, final long elapsedTime, final long date, final String gender) {
		this.name = name;
		this.elapsedTime = elapsedTime;
		this.date = date;
		this.gender = gender;
	}

	public long getDate() {
		return date;
	}

	public long getElapsedTime() {
		return elapsedTime;
	}

	public String getGender() {
		return gender;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		// The elapsed time is labelled as milliseconds and the date is read as epoch milliseconds;
		// SimpleDateFormat() uses the default locale's pattern, so the output varies by locale.
		return "[Effort: " + name + " (" + gender + ") " + elapsedTime + "ms" + " at " + new SimpleDateFormat().format(new Date(date)) + "]";
	}

}
