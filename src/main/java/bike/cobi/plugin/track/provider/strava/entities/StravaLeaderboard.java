/*
 * Holds leaderboard entries, each with an athlete's name, gender, elapsed time and start date.
 */
package bike.cobi.plugin.track.provider.strava.entities;

public class StravaLeaderboard {

	public static class StravaLeaderboardEntry {
		public String athlete_gender;
		public String athlete_name;
		public long   elapsed_time;
		public String start_date;
	}

	public StravaLeaderboardEntry[] entries;

}
