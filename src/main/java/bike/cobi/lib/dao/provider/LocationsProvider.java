/*
 * Stores a user's destinations as location rows of two kinds. Favourites carry the favourite flag,
 * and recents are non-favourite rows with a last-use date. Every change goes through save(), which
 * writes the row and then trims that user's recent rows so that only the newest KEEP_RECENTS are
 * kept. Most mutators cast the given ILocation to the Location entity, so they expect objects that
 * came from this provider.
 */
package bike.cobi.lib.dao.provider;

import android.database.sqlite.SQLiteException;

import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.ILocation;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.lib.dao.entities.DaoSession;
import bike.cobi.lib.dao.entities.Location;
import bike.cobi.lib.dao.entities.LocationDao;
import bike.cobi.lib.logger.Log;

import java.util.Date;
import java.util.List;

public class LocationsProvider {

    private static final String TAG = LocationsProvider.class.getSimpleName();

    /**
     * Number of newest non-favourite, dated rows kept per user by cleanupRecents.
     */
    private static final int KEEP_RECENTS = 10;

    private final LocationDao dao;

    public LocationsProvider(LocationDao dao) {
        this.dao = dao;
    }

    /**
     * Selects the user's non-favourite rows that have a last-use date, newest first, skips the
     * first KEEP_RECENTS and takes at most KEEP_RECENTS more. With 25 such rows, one call deletes
     * rows 11 to 20 and leaves the 5 oldest for later calls.
     */
    private void cleanupRecents(long userID) {
        List<Location> deletables = this.dao.getSession().queryBuilder(Location.class).
                where(LocationDao.Properties.UserID.eq(userID),
                        LocationDao.Properties.Favorite.eq(false),
                        LocationDao.Properties.LastUseDate.isNotNull()).
                orderDesc(LocationDao.Properties.LastUseDate).
                limit(KEEP_RECENTS).offset(KEEP_RECENTS).list();

        // delete the user's recent locations beyond the newest KEEP_RECENTS
        Log.d(TAG, String.format("deleting %d items", deletables.size()));

        // The query runs outside the transaction; the deletes run inside it and are rolled back
        // together if any one throws SQLiteException.
        try {
            this.dao.getDatabase().beginTransaction();

            for (Location location : deletables) {
                this.dao.getSession().delete(location);

                Log.d(TAG, String.format("deleted item with id %d", location.getId()));
            }

            this.dao.getDatabase().setTransactionSuccessful();
        } catch (SQLiteException e) {
            Log.wtf(TAG, "error while trying to write to database");
        } finally {
            this.dao.getDatabase().endTransaction();
        }
    }

    /**
     * Deletes the row by primary key and then calls clear() on the session, which is cast to
     * DaoSession.
     */
    private void delete(long id) {
        this.dao.deleteByKey(id);
        ((DaoSession) this.dao.getSession()).clear();
    }

    /**
     * Baseline entity: not home, not a favourite, usage counter 0, last-use date left null.
     */
    private Location getDefaultLocation() {
        Location location = new Location();

        location.setIsHome(false);
        location.setFavorite(false);
        location.setUsageCounter(0);

        return location;
    }

    /**
     * insertOrReplace inserts a new row or overwrites the one with the same key; the trimming that
     * follows runs for every save, favourites included.
     */
    private void save(Location location) {
        this.dao.insertOrReplace(location);

        this.cleanupRecents(location.getUserID());
    }

    /**
     * No last-use date is set, so the new favourite is never picked up by the recents trimming.
     */
    public ILocation createFavoriteDestination(IUser user, String name, double latitude, double longitude, String street, String houseNumber, String postCode, String city, String state, String country, boolean isHome, List<String> tags) {
        Location favoriteDestination = this.getDefaultLocation();

        favoriteDestination.setUserID(user.getId());
        favoriteDestination.setName(name);
        favoriteDestination.setLatitude(latitude);
        favoriteDestination.setLongitude(longitude);
        favoriteDestination.setStreet(street);
        favoriteDestination.setHouseNumber(houseNumber);
        favoriteDestination.setPostCode(postCode);
        favoriteDestination.setCity(city);
        favoriteDestination.setState(state);
        favoriteDestination.setCountry(country);
        favoriteDestination.setIsHome(isHome);
        favoriteDestination.setFavorite(true);

        this.save(favoriteDestination);

        return favoriteDestination;
    }

    /**
     * Setting the last-use date makes this a recent destination, so it can be trimmed right away
     * if it is older than the user's newest KEEP_RECENTS recents.
     */
    public ILocation createRecentDestination(IUser user, String name, double latitude, double longitude, String street, String houseNumber, String postCode, String city, String state, String country, boolean isHome, List<String> tags, Date lastUseDate) {
        Location recentDestination = this.getDefaultLocation();

        recentDestination.setUserID(user.getId());
        recentDestination.setName(name);
        recentDestination.setLatitude(latitude);
        recentDestination.setLongitude(longitude);
        recentDestination.setStreet(street);
        recentDestination.setHouseNumber(houseNumber);
        recentDestination.setPostCode(postCode);
        recentDestination.setCity(city);
        recentDestination.setState(state);
        recentDestination.setCountry(country);
        recentDestination.setIsHome(isHome);
        recentDestination.setFavorite(false);
        recentDestination.setLastUseDate(lastUseDate);

        this.save(recentDestination);

        return recentDestination;
    }

    /**
     * Matches latitude and longitude by exact double equality; returns null for a null coordinate
     * or no match, and the first row when several match.
     */
    public ILocation getLocationByCoordinate(Coordinate coordinate) {
        if (coordinate == null)
            return null;

        List<Location> locations = this.dao.getSession().queryBuilder(Location.class)
                .where(LocationDao.Properties.Latitude.eq(coordinate.getLat()), LocationDao.Properties.Longitude.eq(coordinate.getLng())).list();

        return (locations != null && !locations.isEmpty()) ? locations.get(0) : null;
    }

    public ILocation getLocationByID(long id) {
        return this.dao.getSession().queryBuilder(Location.class).where(LocationDao.Properties.Id.eq(id)).unique();
    }

    /**
     * Uses the same exact match as getLocationByCoordinate but resolves it with unique() rather
     * than taking the first row.
     */
    public ILocation getLocationByLatLng(double latitude, double longitude) {
        return this.dao.getSession().queryBuilder(Location.class).
                where(LocationDao.Properties.Latitude.eq(latitude),
                        LocationDao.Properties.Longitude.eq(longitude)).unique();
    }

    /**
     * A null location is ignored. The favourisation date is set to now, and the favourite flag
     * excludes the row from recents trimming.
     */
    public void markAsFavorite(Location location) {
        if (location == null)
            return;

        location.setFavorite(true);
        location.setFavorisationDate(new Date());

        this.save(location);
    }

    /**
     * Sets the flag on this row only; other rows keep whatever home flag they already have.
     */
    public void markAsHome(ILocation location) {
        Location point = (Location) location;

        point.setIsHome(true);

        this.save(point);
    }

    /**
     * On a non-favourite row, a non-null date makes it a recent that is subject to trimming.
     */
    public void setLastUseDate(ILocation location, Date lastUseDate) {
        Location point = (Location) location;

        point.setLastUseDate(lastUseDate);

        this.save(point);
    }

    public void setUsageCounter(ILocation location, int usageCounter) {
        Location point = (Location) location;

        point.setUsageCounter(usageCounter);

        this.save(point);
    }

    /**
     * A row that is neither a favourite nor dated would never be found by the recents logic, so it
     * is deleted instead of saved. A dated row stays and now counts as a recent.
     */
    public void unmarkAsFavorite(ILocation location) {
        Location point = (Location) location;

        point.setFavorite(false);
        point.setFavorisationDate(null);

        if (location.getLastUseDate() == null) {
            this.delete(location.getId());

            Log.d(TAG, String.format("removed destination %d because it was no favorite and not recently used.", location.getId()));
        } else {
            this.save(point);
        }
    }

    public void unmarkAsHome(ILocation location) {
        Location point = (Location) location;

        point.setIsHome(false);

        this.save(point);
    }

    /**
     * Reloads the row by id and edits that stored entity, not the passed object; if no row has
     * that id, nothing is written.
     */
    public void updateAddress(ILocation location, String street, String houseNumber, String postCode, String city, String state, String country) {
        if (location == null)
            return;

        Location destination = (Location) this.getLocationByID(location.getId());

        if (destination != null) {
            destination.setStreet(street);
            destination.setHouseNumber(houseNumber);
            destination.setPostCode(postCode);
            destination.setCity(city);
            destination.setState(state);
            destination.setCountry(country);

            this.save(destination);
        }
    }

    /**
     * Reloads by id like updateAddress; a null location or a missing row leaves everything
     * unchanged.
     */
    public void updateName(ILocation location, String name) {
        if (location == null)
            return;

        Location destination = (Location) this.getLocationByID(location.getId());

        if (destination != null) {
            destination.setName(name);

            this.save(destination);
        }
    }
}
