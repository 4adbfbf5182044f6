/*
 * Manages the tour lifecycle on top of a TourProvider. Starting a tour first finishes any active
 * one. Finishing deletes the active tour if its riding duration is under 30000, and otherwise
 * stamps an end date. Stats updates go only to the active tour, and the getters delegate to the
 * provider.
 */
package cobi.bike.plugin.tourrecorder;

import android.support.annotation.NonNull;

import bike.cobi.domain.entities.ITour;
import bike.cobi.domain.plugins.ITourStatsRecorderPlugin;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.lib.dao.provider.TourProvider;

import java.util.Date;
import java.util.List;

public class TourStatsRecorderPlugin implements ITourStatsRecorderPlugin {

    private final TourProvider tourProvider;

    public TourStatsRecorderPlugin(TourProvider tourProvider) {
        this.tourProvider = tourProvider;
    }

    @Override
    public void createNewTour() {
        // finish current tour automatically right before adding the new one
        if (getActiveTour() != null) {
            // The active tour may be deleted here if it is too short; the new tour is then created
            // with the current date.
            finishActiveTour();
        }
        tourProvider.createTour(new Date());
    }

    @Override
    public void finishActiveTour() {
        ITour tour = getActiveTour();
        if (tour == null) return; // no active tour
        // kill tour if used time is smaller than minimum duration
        if (tour.getRidingDuration() < 30000.0) {
            tourProvider.deleteTour(tour);
        } else {
            // Only the end date is set; the three nulls take the slots that updateActiveTourStats
            // fills with amount, distance and calories.
            tourProvider.updateTour(tour, null, null, null, new Date());
        }
    }

    @Override
    public int getMinValidTourDuration() {
        return 30000;
    }

    @Override
    public ITour getActiveTour() {
        return tourProvider.getActiveTour();
    }

    @Override
    public List<ITour> getAllRecordedTours() {
        // The cast is unchecked, so a list holding non-ITour elements would fail only when an
        // element is read.
        return (List<ITour>) tourProvider.getAllTours();
    }

    @Override
    public ITour getDailyTour() {
        return tourProvider.getDailyTour();
    }


    @Override
    public ITour getLastTour() {
        List<ITour> tours = getAllRecordedTours();
        if (!CollectionUtil.isEmpty(tours)) {
            // Takes the first element; whether that is the most recent tour depends on the order
            // getAllTours returns.
            return tours.get(0);
        }
        return null;
    }

    @Override
    public void removeFinishedToursBeforeDate(@NonNull final Date date){
        tourProvider.removeFinishedToursBeforeDate(date);
    }

    @Override
    public ITour updateActiveTourStats(double amount, double distance, double calories) {
        ITour tour = getActiveTour();
        // With no active tour, nothing is written and the caller gets null.
        if (tour == null) return null;
        return tourProvider.updateTour(tour, amount, distance, calories, null);
    }
}
