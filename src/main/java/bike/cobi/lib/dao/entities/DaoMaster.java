/*
 * Registers the six entity DAOs, creates or drops all their tables in one call, and opens
 * DaoSessions that share the registered DAO configurations. OpenHelper passes SCHEMA_VERSION to
 * SQLiteOpenHelper, so Android runs onCreate for a new database and onUpgrade when a stored
 * database has an older version. DevOpenHelper handles an upgrade by dropping every table and
 * creating them again, which discards all stored rows.
 */
package bike.cobi.lib.dao.entities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on existing databases; with
     * DevOpenHelper that empties all six tables.
     */
    public static final int SCHEMA_VERSION = 9;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        LocationDao.createTable(db, ifNotExists);
        COBIHubDao.createTable(db, ifNotExists);
        PeripheralDao.createTable(db, ifNotExists);
        RouteDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        TourDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        LocationDao.dropTable(db, ifExists);
        COBIHubDao.dropTable(db, ifExists);
        PeripheralDao.dropTable(db, ifExists);
        RouteDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        TourDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes ifNotExists false, because onCreate runs only for a database that has no
            // tables yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true, so tables that are already missing do not cause a failure,
            // then rebuilds everything through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Each registered DAO class gets a configuration in daoConfigMap, which every new session
        // receives.
        super(db, SCHEMA_VERSION);
        registerDaoClass(LocationDao.class);
        registerDaoClass(COBIHubDao.class);
        registerDaoClass(PeripheralDao.class);
        registerDaoClass(RouteDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(TourDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses IdentityScopeType.Session, so entities loaded within one
        // session are cached by that session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers choose another identity scope over the same database and DAO
        // configurations.
        return new DaoSession(db, type, daoConfigMap);
    }

}
