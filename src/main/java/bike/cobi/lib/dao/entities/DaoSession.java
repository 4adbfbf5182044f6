/*
 * Builds, for one database connection, a DAO per entity table (locations, hubs, peripherals,
 * routes, users, tours) and registers each under its entity class, so the session's class-based
 * calls reach the right DAO. Every DAO gets a clone of the master config from the map, with an
 * identity scope of the requested type, and keeps it for the session's lifetime; clear() empties
 * those same scopes.
 */
package bike.cobi.lib.dao.entities;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per table, each on its own copy of the master's DaoConfig, so every session has
 * its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig locationDaoConfig;
    private final DaoConfig cOBIHubDaoConfig;
    private final DaoConfig peripheralDaoConfig;
    private final DaoConfig routeDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig tourDaoConfig;

    private final LocationDao locationDao;
    private final COBIHubDao cOBIHubDao;
    private final PeripheralDao peripheralDao;
    private final RouteDao routeDao;
    private final UserDao userDao;
    private final TourDao tourDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the six DAO classes: a missing one makes get
        // return null, and the clone call throws NullPointerException before any DAO exists.
        locationDaoConfig = daoConfigMap.get(LocationDao.class).clone();
        locationDaoConfig.initIdentityScope(type);

        cOBIHubDaoConfig = daoConfigMap.get(COBIHubDao.class).clone();
        cOBIHubDaoConfig.initIdentityScope(type);

        peripheralDaoConfig = daoConfigMap.get(PeripheralDao.class).clone();
        peripheralDaoConfig.initIdentityScope(type);

        routeDaoConfig = daoConfigMap.get(RouteDao.class).clone();
        routeDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        tourDaoConfig = daoConfigMap.get(TourDao.class).clone();
        tourDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, since each DAO is
        // constructed from its config and this session.
        locationDao = new LocationDao(locationDaoConfig, this);
        cOBIHubDao = new COBIHubDao(cOBIHubDaoConfig, this);
        peripheralDao = new PeripheralDao(peripheralDaoConfig, this);
        routeDao = new RouteDao(routeDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        tourDao = new TourDao(tourDaoConfig, this);

        // Keyed by entity class, so the session can find the DAO for an object from its class
        // alone.
        registerDao(Location.class, locationDao);
        registerDao(COBIHub.class, cOBIHubDao);
        registerDao(Peripheral.class, peripheralDao);
        registerDao(Route.class, routeDao);
        registerDao(User.class, userDao);
        registerDao(Tour.class, tourDao);
    }

    /** Forgets every cached entity of this session; the rows stay in the database. */
    public void clear() {
        // Only the six scopes cloned in the constructor are touched, so other sessions built from
        // the same map keep their cached objects.
        locationDaoConfig.getIdentityScope().clear();
        cOBIHubDaoConfig.getIdentityScope().clear();
        peripheralDaoConfig.getIdentityScope().clear();
        routeDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        tourDaoConfig.getIdentityScope().clear();
    }

    public LocationDao getLocationDao() {
        return locationDao;
    }

    public COBIHubDao getCOBIHubDao() {
        return cOBIHubDao;
    }

    public PeripheralDao getPeripheralDao() {
        return peripheralDao;
    }

    public RouteDao getRouteDao() {
        return routeDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public TourDao getTourDao() {
        return tourDao;
    }

}
