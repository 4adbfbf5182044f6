/*
 * Reports tour stats straight from the intelligence plugin's trip data and keeps the plugin's
 * saved state across restarts. save takes the state from the plugin, keeps it in memory, writes it
 * to a cache file, and stores the current stats in the active tour. init resets the trip data and
 * then restores the state, from memory if present and otherwise from that file. reset clears the
 * trip data, the memory copy and the file, so a later init starts empty.
 */
package bike.cobi.domain.services.tourstats;

import bike.cobi.domain.plugins.IFilePlugin;
import bike.cobi.domain.plugins.ITourStatsRecorderPlugin;
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin;
import bike.cobi.lib.logger.Log;

import java.io.File;

import kotlin.io.FilesKt;

public class TourStatsService implements ITourStatsService {
    private static final String TAG = ITourStatsService.class.getSimpleName();

    private static final String INTELLIGENCE_SAVED_STATE_FILE = "intelligence";

    /**
     * Null means no state is held. init reads the cache file only in that case.
     */
    private byte[] savedIntelligenceState;

    private final IIntelligencePlugin intelligencePlugin;
    private final ITourStatsRecorderPlugin tourRecorderPlugin;
    private final IFilePlugin filePlugin;

    public TourStatsService(ITourStatsRecorderPlugin tourRecorderPlugin,
                            IIntelligencePlugin intelligencePlugin,
                            IFilePlugin filePlugin) {
        this.tourRecorderPlugin = tourRecorderPlugin;
        this.intelligencePlugin = intelligencePlugin;
        this.filePlugin = filePlugin;
    }

    private void removeIntelligenceStateFile() {
        // File.delete also returns false when the file does not exist, so a reset with nothing
        // saved logs this error.
        if (!filePlugin.getCacheFile(INTELLIGENCE_SAVED_STATE_FILE).delete()) {
            Log.e(TAG, "Can't remove intelligence state file");
        }
    }

    private void restoreIntelligenceStateFromFile() {
        File cacheFile = filePlugin.getCacheFile(INTELLIGENCE_SAVED_STATE_FILE);
        if (cacheFile == null) {
            return;
        }

        byte[] fileBytes = FilesKt.readBytes(cacheFile);
        if (fileBytes == null) {
            Log.i(TAG, "Can't start intelligence lib, file is empty");
            return;
        }

        Log.i(TAG, "Restore intelligence lib state from file");
        this.savedIntelligenceState = fileBytes;
    }

    private void saveIntelligenceStateToFile() {
        File cacheFile = filePlugin.getCacheFile(INTELLIGENCE_SAVED_STATE_FILE);
        if (cacheFile != null) {
            FilesKt.writeBytes(cacheFile, savedIntelligenceState);
        }
    }

    @Override
    public double getAverageSpeed() {
        // Only the average speed is scaled by 1000. Distance and duration are passed on as the
        // plugin reports them.
        return intelligencePlugin.getLastTripData().getAverageSpeed() * 1000.0;
    }

    @Override
    public double getDistance() {
        return intelligencePlugin.getLastTripData().getTrackDistance();
    }

    @Override
    public double getDuration() {
        return intelligencePlugin.getLastTripData().getRidingDuration();
    }

    @Override
    public boolean hasActiveTour() {
        return tourRecorderPlugin.getActiveTour() != null;
    }

    @Override
    public void init() {
        // Trip data is reset before restoring, so restoreState starts from a cleared plugin. When
        // nothing can be restored, the plugin stays cleared.
        intelligencePlugin.resetTripData();

        Log.i(TAG, "Init tour data with intelligence state");
        // The memory copy takes precedence, and the file is read only when the memory copy is
        // missing, as after a fresh start of the service.
        if (savedIntelligenceState == null) {
            restoreIntelligenceStateFromFile();
        }

        if (savedIntelligenceState == null) {
            Log.i(TAG, "Can't start intelligence state");
            return;
        }

        intelligencePlugin.restoreState(savedIntelligenceState);
    }

    @Override
    public void reset() {
        Log.i(TAG, "Reset intelligence lib state");
        intelligencePlugin.resetTripData();

        // Both the memory copy and the file are cleared. Otherwise the next init would bring back
        // the previous tour's state.
        savedIntelligenceState = null;
        removeIntelligenceStateFile();
    }

    @Override
    public void save() {
        Log.i(TAG, "Save intelligence lib state and tour data in DB");

        // The state is captured before the stats are read, so the saved state and the stats
        // written to the tour come from the same moment.
        savedIntelligenceState = intelligencePlugin.saveState();
        saveIntelligenceStateToFile();

        double averageSpeed = getAverageSpeed();
        double distance = getDistance();
        double duration = getDuration();

        tourRecorderPlugin.updateActiveTourStats(distance, duration, averageSpeed);
    }
}
