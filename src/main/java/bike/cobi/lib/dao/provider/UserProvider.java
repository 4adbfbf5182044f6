/*
 * Persists user profiles and a navigation route through greenDAO, with the route's track kept as
 * GPX text in an app-private file rather than in the database. setNavigationRoute removes any
 * route already linked to the user and calls createRoute, which writes the track file and inserts
 * a Route between two stored Location rows, then links the new route to the user.
 * removeNavigationRoute unlinks the route, deletes its row and, when no hub still points at it,
 * its start location. Writes run in transactions on the user DAO's database, and a SQLiteException
 * is logged rather than thrown. getNavigationRouteTrack reads the file back independently of the
 * route row.
 */
package bike.cobi.lib.dao.provider;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.support.annotation.Nullable;

import bike.cobi.domain.entities.Units;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.IRoute;
import bike.cobi.domain.entities.geo.Track;
import bike.cobi.domain.entities.profile.CadenceRange;
import bike.cobi.domain.entities.profile.Gender;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.services.track.util.TrackUtil;
import bike.cobi.domain.utils.TextUtils;
import bike.cobi.lib.dao.GreenDAOManager;
import bike.cobi.lib.dao.UserDaoExtensionsKt;
import bike.cobi.lib.dao.entities.COBIHub;
import bike.cobi.lib.dao.entities.COBIHubDao;
import bike.cobi.lib.dao.entities.Location;
import bike.cobi.lib.dao.entities.LocationDao;
import bike.cobi.lib.dao.entities.Route;
import bike.cobi.lib.dao.entities.RouteDao;
import bike.cobi.lib.dao.entities.User;
import bike.cobi.lib.dao.entities.UserDao;
import bike.cobi.lib.logger.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class UserProvider {

	private static final String TAG = UserProvider.class.getSimpleName();

	private static final String CURRENT_TRACK_FILE_NAME = "current_track.gpx";

	private final GreenDAOManager daoManager;
	private final Context context;
	private final UserDao dao;
	private final LocationDao destinationDao;
	private final RouteDao routeDao;
	private final COBIHubDao cobiHubDao;

	public UserProvider(GreenDAOManager daoManager, Context context, UserDao dao, LocationDao destinationDao, RouteDao routeDao, COBIHubDao cobiHubDao) {
		this.daoManager = daoManager;
		this.context = context;
		this.dao = dao;
		this.destinationDao = destinationDao;
		this.routeDao = routeDao;
		this.cobiHubDao = cobiHubDao;
	}

	@Nullable
	private Route createRoute(Coordinate start, Coordinate end, Track track, Integer elevation, int eta, int distance)  {
		// Both ends are required; the Location rows are then looked up by the coordinates' ids
		// inside the transaction.
		if (start == null || end == null) {
			return null;
		}
		Route route = null;
		try {
			dao.getDatabase().beginTransaction();

			Location dbStartPoint = destinationDao.queryBuilder().where(LocationDao.Properties.Id.eq(start.getId())).unique();
			Location dbEndPoint = destinationDao.queryBuilder().where(LocationDao.Properties.Id.eq(end.getId())).unique();

		    // One fixed private file holds the track, so each new route overwrites the previous
		    // one. A file error is printed, the track file is removed and the route row is still inserted.
		    String completeGpxString = TrackUtil.toGpxString(track);
			try (FileOutputStream outputStream = context.openFileOutput(CURRENT_TRACK_FILE_NAME, Context.MODE_PRIVATE)) {
				outputStream.write(completeGpxString.getBytes());
			} catch (Exception e) {
				e.printStackTrace();
				context.deleteFile(CURRENT_TRACK_FILE_NAME);
			}

			// dbStartPoint and dbEndPoint are null when no Location row has the matching id, and
			// the route is still built from them.
			route = new Route(dbStartPoint, dbEndPoint, elevation, eta);
			route.setDistance(distance);
			route.setCreationDate(new Date());
			routeDao.insert(route);
			dao.getDatabase().setTransactionSuccessful();
		} catch (SQLiteException e) {
			Log.wtf(TAG, "error while trying to write to database");

		} finally {
			dao.getDatabase().endTransaction();
		}

		// Null when either coordinate is null or the insert throws.
		return route;
	}

	public IUser createUser(String name, Date birthDate, double bodyHeight, double bodyWeight, int maxHeartrate, int restingHeartrate, Gender gender, CadenceRange cadenceRange) {
        User user = null;
		try {
			dao.getDatabase().beginTransaction();

			user = new User();

            user.setName(name);
            user.setBirthDate(birthDate);
            user.setBodyHeight(bodyHeight);
            user.setBodyWeight(bodyWeight);
            // Gender is stored as its enum ordinal, so it must be non-null here and the stored
            // number depends on the enum's declaration order.
            user.setGenderIndex(gender.ordinal());
            user.setMaxHeartRate(maxHeartrate);
            user.setRestingHeartRate(restingHeartrate);
            // The cast truncates toward zero, so a range of 59.9 to 90.5 is stored as 59 and 90.
            user.setCadenceRangeMin((int) cadenceRange.getMin());
            user.setCadenceRangeMax((int) cadenceRange.getMax());

            dao.insert(user);
			dao.getDatabase().setTransactionSuccessful();
		} catch (SQLiteException e) {
			Log.wtf(TAG, "error while trying to write to database");
		} finally {
			dao.getDatabase().endTransaction();
		}

        return user;
	}

	public void deleteUser(IUser user) {
		if (user == null) {
			return;
		}

		// Any non-null user clears the whole database through the manager, not only this user's
		// rows.
		daoManager.clearDatabase();
	}

	public List<? extends IUser> getAllUsers() {
		List<User> results = null;
		try {
			// Null on a SQLiteException; getNavigationRoute treats that null as an unreadable user
			// table.
			results = dao.loadAll();
		}catch(SQLiteException e){
			Log.w(TAG, "could not fetch all users, database appears to be empty");
		}
		return results;
	}

	@Nullable
	public IRoute getNavigationRoute(IUser user) {
		if ((user == null) || (getAllUsers() == null)) {
			return null;
		}

		return UserDaoExtensionsKt.loadRouteByUserId(dao, user.getId());
	}

    @Nullable
    public Track getNavigationRouteTrack(IUser user) {
        try {
            // Reads the file in 1024-byte chunks until read returns -1. Both the write in
            // createRoute and the toString here use the platform default charset, so the text
            // round-trips.
            FileInputStream inputStream = context.openFileInput(CURRENT_TRACK_FILE_NAME);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int size;
            while((size = inputStream.read(buff)) != -1){
                buffer.write(buff, 0, size);
            }
            String completeGpxString = buffer.toString();
            inputStream.close();
            // An empty file gives null, and so does a missing one, which is the normal state when
            // no route has been set.
            if(!TextUtils.isEmpty(completeGpxString)){
                return TrackUtil.fromGpxString(completeGpxString);
            } else {
            	return null;
			}
        } catch (FileNotFoundException e) {
            Log.d(TAG, "getNavigationRouteTrack > no route set");
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

	public IUser getUser(long id) {
		// greenDAO returns null when no row has this id.
		return dao.load(id);
	}

	public void removeNavigationRoute(IUser user) {
		if (user == null) {
			return;
		}

		final Route route =  UserDaoExtensionsKt.loadRouteByUserId(dao, user.getId());

		try {
			dao.getDatabase().beginTransaction();

			if (route != null) {
				if (route.getStart() != null) {
					// The start location is deleted only if no COBIHub still uses it as its last
					// known location; unique() throws if several hubs do.
					COBIHub stillReferencedHub = cobiHubDao.getSession().queryBuilder(COBIHub.class).where(COBIHubDao.Properties.LastKnownLocationId.eq(route.getStart().getId())).unique();
					if (stillReferencedHub == null) {
						destinationDao.delete(route.getStart());
					}
				}
				routeDao.delete(route);
			}

			// Runs even when no route was found, so the user's route link is always cleared.
			UserDaoExtensionsKt.setRouteAndUpdateUser(dao, (User) user, null);
			dao.getDatabase().setTransactionSuccessful();
		} catch (SQLiteException e) {
			Log.wtf(TAG, "error while trying to write to database");
		} finally {
			dao.getDatabase().endTransaction();
		}
	}

	public void setNavigationRoute(IUser user, Coordinate start, Coordinate end, Track track, Integer elevation, int eta, int distance) {
		if (user == null) {
			return;
		}

		Route route = UserDaoExtensionsKt.loadRouteByUserId(dao, user.getId());

		// Checked before the transaction starts; the start must already be a stored Location so
		// that createRoute can find it by id.
		if (start.getId() == null) {
			throw new RuntimeException("start must exist in DB, use COBIHub.getLastKnownLocation()");
		}

		try {
			dao.getDatabase().beginTransaction();
			// Only the Route row is deleted here; its Location rows are not touched.
			if (route != null) {
				routeDao.delete(route);
			}
			// createRoute opens its own transaction nested in this one; if the end coordinate is
			// null it returns null, and the user is then linked to no route.
			route = createRoute(start, end, track, elevation, eta, distance);

			UserDaoExtensionsKt.setRouteAndUpdateUser(dao, (User) user, route);

			dao.getDatabase().setTransactionSuccessful();
		} catch (SQLiteException e) {
			Log.wtf(TAG, "error while trying to write to database");
		} finally {
			dao.getDatabase().endTransaction();
		}
	}

	public void setUnitPreferences(IUser user, Units.Distance distanceUnit, Units.Temperature temperatureUnit, Units.Weight weightUnit) {
		if (user == null) {
			return;
		}

		User dbUser = (User)user;
		// Units are stored as enum ordinals, and the update runs immediately without a
		// transaction; user must be a User instance for the cast.
		dbUser.setDistanceUnitIndex(distanceUnit.ordinal());
		dbUser.setTemperatureUnitIndex(temperatureUnit.ordinal());
		dbUser.setWeightUnitIndex(weightUnit.ordinal());
		dao.getSession().update(dbUser);
	}

    public IUser updateUser(IUser user, String name, Date birthDate, double bodyHeight, double bodyWeight, int maxHeartRate, int restingHeartRate, Gender gender, CadenceRange cadenceRange) {
        if (user == null) {
            return null;
        }

        User dbUser = (User)user;

	    dbUser.setName(name);
	    dbUser.setBirthDate(birthDate);
	    dbUser.setBodyHeight(bodyHeight);
	    dbUser.setBodyWeight(bodyWeight);
	    // A null gender keeps the stored index, while the other fields, including a null name or
	    // birth date, are always overwritten.
	    if (gender != null) {
		    dbUser.setGenderIndex(gender.ordinal());
	    }
	    dbUser.setMaxHeartRate(maxHeartRate);
        dbUser.setRestingHeartRate(restingHeartRate);
	    // cadenceRange must be non-null, and its bounds are truncated to int as in createUser.
	    dbUser.setCadenceRangeMax((int) cadenceRange.getMax());
	    dbUser.setCadenceRangeMin((int) cadenceRange.getMin());

		dao.getSession().update(dbUser);

        return dbUser;
    }
}
