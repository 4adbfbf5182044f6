/*
 * Opens the named SQLite database through DBOpenHelper, creates any missing greenDAO tables, and
 * builds one set of providers over a shared DaoSession. initialize runs from the constructor and
 * can be called again to close the current database and rebuild everything. Providers obtained
 * before such a call keep DAOs bound to the closed database, so callers should fetch them again
 * through the getters.
 */
package bike.cobi.lib.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import bike.cobi.lib.dao.entities.DaoMaster;
import bike.cobi.lib.dao.entities.DaoSession;
import bike.cobi.lib.dao.provider.COBIHubProvider;
import bike.cobi.lib.dao.provider.LocationsProvider;
import bike.cobi.lib.dao.provider.PeripheralProvider;
import bike.cobi.lib.dao.provider.TourProvider;
import bike.cobi.lib.dao.provider.UserProvider;
import bike.cobi.lib.logger.Log;

public class GreenDAOManager {

    private static final String TAG = "GreenDAOManager";

    private String DB_NAME;
    private Context context;

    private UserProvider userProvider;
    private LocationsProvider destinationProvider;
    private PeripheralProvider peripheralProvider;
    private COBIHubProvider cobiHubProvider;
    private TourProvider tourProvider;

    SQLiteDatabase db;

    public GreenDAOManager(Context context, String db_name) {
        this.context = context;
        DB_NAME = db_name;
        initialize();
    }

    public void clearDatabase() {
        Log.d(TAG, "dropAllTables!");
        // The true flag makes greenDAO use IF EXISTS; the tables are not recreated here, so
        // initialize must run before the providers are used again.
        DaoMaster.dropAllTables(db, true);
    }

    public void close() {
    }

    public COBIHubProvider getCOBIHubProvider() {
        return cobiHubProvider;
    }

    public LocationsProvider getLocationProvider() {
        return destinationProvider;
    }

    public PeripheralProvider getPeripheralProvider() {
        return peripheralProvider;
    }

    public TourProvider getTourProvider() {
        return tourProvider;
    }

    public UserProvider getUserProvider() {
        return userProvider;
    }

    public void initialize() {
        // Closes any previous connection so repeated calls do not leave the old database open.
        if (db != null) {
            db.close();
        }
        db = new DBOpenHelper(context, DB_NAME, null).getWritableDatabase();
        Log.d(TAG, "createAllTables!");
        // The true flag adds IF NOT EXISTS, so existing tables and their data are kept; this runs
        // after any onUpgrade migration triggered by getWritableDatabase.
        DaoMaster.createAllTables(db, true);
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        userProvider = new UserProvider(this, context, daoSession.getUserDao(), daoSession.getLocationDao(), daoSession.getRouteDao(), daoSession.getCOBIHubDao());
        destinationProvider = new LocationsProvider(daoSession.getLocationDao());
        peripheralProvider = new PeripheralProvider(daoSession.getPeripheralDao());
        cobiHubProvider = new COBIHubProvider(daoSession.getCOBIHubDao(), daoSession.getLocationDao());
        tourProvider = new TourProvider(daoSession.getTourDao());
    }
}
