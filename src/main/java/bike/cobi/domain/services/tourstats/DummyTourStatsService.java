/*
 * Reports tour stats as base distance and duration, read from the active tour at init, plus the
 * intelligence plugin's current trip data. save writes these sums back to the active tour. init
 * and reset both clear the plugin's trip data, so it only counts what happened since then.
 */
package bike.cobi.domain.services.tourstats;

import bike.cobi.domain.entities.ITour;
import bike.cobi.domain.plugins.ITourStatsRecorderPlugin;
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin;
import bike.cobi.lib.logger.Log;

public class DummyTourStatsService implements ITourStatsService {
    private static final String TAG = ITourStatsService.class.getSimpleName();

    private double initialDistance;
    private double initialDuration;

    private final IIntelligencePlugin intelligencePlugin;
    private final ITourStatsRecorderPlugin tourRecorderPlugin;

    public DummyTourStatsService(ITourStatsRecorderPlugin tourRecorderPlugin, IIntelligencePlugin intelligencePlugin) {
        this.tourRecorderPlugin = tourRecorderPlugin;
        this.intelligencePlugin = intelligencePlugin;
    }

    @Override
    public double getAverageSpeed() {
        double duration = getDuration();
        double distance = getDistance();

        // Returns 0 while the duration is below the recorder's minimum; otherwise 1000 × distance
        // / duration. For example, a distance of 500 and a duration of 100000 gives 1000 × 500 /
        // 100000 = 5.
        return duration < tourRecorderPlugin.getMinValidTourDuration() ? 0.0 : 1000.0 * (distance  / duration);
    }

    @Override
    public double getDistance() {
        return initialDistance + intelligencePlugin.getLastTripData().getTrackDistance();
    }

    @Override
    public double getDuration() {
        // The plugin's riding duration is multiplied by 1000 before it is added, while the base
        // value from the tour is added as stored.
        return initialDuration + (1000.0 * intelligencePlugin.getLastTripData().getRidingDuration());
    }

    @Override
    public boolean hasActiveTour() {
        return tourRecorderPlugin.getActiveTour() != null;
    }

    @Override
    public void init() {
        Log.i(TAG, "Takes intelligence tour data from DB");
        ITour activeTour = tourRecorderPlugin.getActiveTour();
        // With no active tour, the base values from before are kept and the trip data is not
        // reset.
        if (activeTour == null) {
            return;
        }

        initialDistance = activeTour.getDistance();
        initialDuration = activeTour.getRidingDuration();

        // The trip data is cleared so the plugin's totals start at zero. Otherwise they would be
        // counted on top of the base values twice.
        intelligencePlugin.resetTripData();
    }

    @Override
    public void reset() {
        Log.i(TAG, "Reset intelligence lib state and initial trip values");

        initialDistance = 0;
        initialDuration = 0;
        intelligencePlugin.resetTripData();
    }

    @Override
    public void save() {
        Log.i(TAG, "Save intelligence tour data in DB");

        double averageSpeed = getAverageSpeed();
        double distance = getDistance();
        double duration = getDuration();

        tourRecorderPlugin.updateActiveTourStats(distance, duration, averageSpeed);
    }
}
