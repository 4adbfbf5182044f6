/*
 * Keeps ride records as greenDAO Tour rows, where a null end date marks a tour still in progress.
 * Each method wraps its work in a transaction on the DAO database, logs a SQLiteException and
 * returns whatever it built so far, so a caller can get null or an unsaved object after a failure.
 * createTour starts a row with zeroed metrics, updateTour fills them in and sets the end date, and
 * getActiveTour finds a row without one. removeFinishedToursBeforeDate prunes old finished rows,
 * while getDailyTour sums today's rows into a Tour that is never stored.
 */
package bike.cobi.lib.dao.provider;

import android.database.sqlite.SQLiteException;

import bike.cobi.domain.entities.ITour;
import bike.cobi.domain.time.ZonedDateTimeExtensionsKt;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.lib.dao.entities.Tour;
import bike.cobi.lib.dao.entities.TourDao;
import bike.cobi.lib.logger.Log;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.threeten.bp.ZonedDateTime;

public class TourProvider {

    private static final String TAG = TourProvider.class.getSimpleName();

    private TourDao dao;

    public TourProvider(TourDao dao) {
        this.dao = dao;
    }

    /**
     * The Tour is built before insert, so on a database error the unsaved object is still
     * returned.
     */
    public ITour createTour(final Date startDate) {
        Tour tour  = null;
        try {
            dao.getDatabase().beginTransaction();

            tour = new Tour();

            tour.setStartDate(startDate);
            tour.setAverageSpeed(0d);
            tour.setRidingDuration(0d);
            tour.setDistance(0d);
            dao.insert(tour);
            dao.getDatabase().setTransactionSuccessful();
        } catch (SQLiteException e) {
            Log.wtf(TAG, "error while trying to write to database");
        } finally {
            dao.getDatabase().endTransaction();
        }
        return tour;
    }

    public ITour deleteTour(ITour tour) {
        // Only Tour instances are accepted; any other ITour fails this cast with a
        // ClassCastException.
        Tour dbTour = (Tour) tour;

        try {
            dao.getDatabase().beginTransaction();
            dao.getSession().delete(dbTour);
            dao.getDatabase().setTransactionSuccessful();
        } catch (SQLiteException e) {
            Log.wtf(TAG, "error while trying to write to database");
        } finally {
            dao.getDatabase().endTransaction();
        }

        return dbTour;
    }

    @Nullable
    public ITour getActiveTour()  {
        Tour activeTour = null;

        try {
            dao.getDatabase().beginTransaction();

            // No ordering is requested, so with several open tours the one returned is whichever
            // the query lists first.
            final List<Tour> ongoingTours = dao.queryBuilder().where(TourDao.Properties.EndDate.isNull()).build().list();

            if (!CollectionUtil.isEmpty(ongoingTours)) {
                activeTour = ongoingTours.get(0);
            }
            dao.getDatabase().setTransactionSuccessful();
        } catch (SQLiteException e) {
            Log.wtf(TAG, "error while trying to write to database");
        } finally {
            dao.getDatabase().endTransaction();
        }

        return activeTour;
    }

    @Nullable
    public List<? extends ITour> getAllTours() {

        List<Tour> tours = null;

        try {
            dao.getDatabase().beginTransaction();

            // Newest start date first; the result is null only when the query throws.
            tours = dao.queryBuilder().orderDesc(TourDao.Properties.StartDate).build().list();

            dao.getDatabase().setTransactionSuccessful();
        } catch (SQLiteException e) {
            Log.wtf(TAG, "error while trying to write to database");
        } finally {
            dao.getDatabase().endTransaction();
        }

        return tours;
    }

    @Nullable
    public ITour getDailyTour() {
        Tour dailyTour = null;

        try {
            dao.getDatabase().beginTransaction();

            Date today = ZonedDateTimeExtensionsKt.toUtilDateWithTimeAtStartOfDay(ZonedDateTime.now());
            // SQL comparisons with NULL are never true, so ongoing tours are not matched here; the
            // second query adds them without counting any row twice.
            List<Tour> todaysTours = dao.queryBuilder().where(TourDao.Properties.EndDate.ge(today)).build().list();
            todaysTours.addAll(dao.queryBuilder().where(TourDao.Properties.EndDate.isNull()).build().list());

            double distance = 0, totalTime = 0, averageSpeed = 0;
            for (ITour tour : todaysTours) {
                distance += tour.getDistance();
                totalTime += tour.getRidingDuration();
            }
            if (totalTime > 0) {
                // For example, a distance of 20 and a riding duration of 4000 give 1000 * (20 /
                // 4000) = 5; with zero total time the average stays 0 instead of dividing by zero.
                averageSpeed = 1000 * (distance / totalTime);
            }

            // A fresh entity that is never inserted, so it has no id and only carries the three
            // sums.
            dailyTour = new Tour();
            dailyTour.setDistance(distance);
            dailyTour.setRidingDuration(totalTime);
            dailyTour.setAverageSpeed(averageSpeed);
            dao.getDatabase().setTransactionSuccessful();
        } catch (SQLiteException e) {
            Log.wtf(TAG, "error while trying to write to database");
        } finally {
            dao.getDatabase().endTransaction();
        }


        return dailyTour;
    }


    public void removeFinishedToursBeforeDate(Date date) {
        try {
            dao.getDatabase().beginTransaction();


            // Ongoing tours have a null end date, which never satisfies lt, so only tours that
            // finished before the given date are removed. Entities already loaded into the session
            // are not detached by this delete.
            dao.queryBuilder()
               .where(TourDao.Properties.EndDate.lt(date))
               .buildDelete()
               .executeDeleteWithoutDetachingEntities();


            dao.getDatabase().setTransactionSuccessful();
        } catch (SQLiteException e) {
            Log.wtf(TAG, "error while trying to write to database");
        } finally {
            dao.getDatabase().endTransaction();
        }
    }

    public ITour updateTour(ITour tour, Double distance, Double ridingDuration, Double averageSpeed, Date endDate) {
        Tour dbTour = (Tour) tour;

        try {
            dao.getDatabase().beginTransaction();

            // Null metric arguments leave the stored values unchanged.
            if (ridingDuration != null) {
                dbTour.setRidingDuration(ridingDuration);
            }
            if (distance != null) {
                dbTour.setDistance(distance);
            }
            if (averageSpeed != null) {
                dbTour.setAverageSpeed(averageSpeed);
            }
            // The end date is always written, so passing null reopens the tour and makes it a
            // candidate for getActiveTour again.
            dbTour.setEndDate(endDate);

            dao.getSession().update(dbTour);

            dao.getDatabase().setTransactionSuccessful();
        } catch (SQLiteException e) {
            Log.wtf(TAG, "error while trying to write to database");
        } finally {
            dao.getDatabase().endTransaction();
        }

        return dbTour;
    }
}
