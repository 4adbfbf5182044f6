/*
 * Room-backed SQLite implementation of the plugin persistence database, holding four tables: OEM
 * profiles, theme bundles, themes and module settings. Each DAO accessor builds one DAO bound to
 * this database on first use and returns that same instance afterwards. createOpenHelper supplies
 * the schema. It creates the tables on first open, drops them when Room discards the schema, turns
 * on foreign keys on every open, and checks after a migration that each table's columns, keys and
 * indices match what is expected. clearAllTables empties all four tables in one transaction and
 * then compacts the file.
 */
package bike.cobi.pluginpersistence;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.os.Build;

import bike.cobi.pluginpersistence.daos.ModuleSettingsDao;
import bike.cobi.pluginpersistence.daos.ModuleSettingsDao_Impl;
import bike.cobi.pluginpersistence.daos.OemDao;
import bike.cobi.pluginpersistence.daos.OemDao_Impl;
import bike.cobi.pluginpersistence.daos.ThemeBundleDao;
import bike.cobi.pluginpersistence.daos.ThemeBundleDao_Impl;
import bike.cobi.pluginpersistence.daos.ThemeDao;
import bike.cobi.pluginpersistence.daos.ThemeDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class CobiDatabase_Impl extends CobiDatabase {
    /**
     * Each DAO field starts null and is set at most once by its accessor. volatile makes a DAO
     * written under the lock visible to threads that read it on the unlocked fast path.
     */
    private volatile ModuleSettingsDao _moduleSettingsDao;
    private volatile OemDao _oemDao;
    private volatile ThemeBundleDao _themeBundleDao;
    private volatile ThemeDao _themeDao;

    @Override
    public ModuleSettingsDao getModuleSettingsDao() {
        ModuleSettingsDao moduleSettingsDao;
        // Fast path with no locking once the DAO exists. The other three accessors use the same
        // double-checked pattern.
        if (this._moduleSettingsDao != null) {
            return this._moduleSettingsDao;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have created the DAO between
            // the first check and entering the block, so two callers never get different
            // instances.
            if (this._moduleSettingsDao == null) {
                this._moduleSettingsDao = new ModuleSettingsDao_Impl(this);
            }
            moduleSettingsDao = this._moduleSettingsDao;
        }
        return moduleSettingsDao;
    }

    @Override
    public OemDao oemDao() {
        OemDao oemDao;
        if (this._oemDao != null) {
            return this._oemDao;
        }
        synchronized (this) {
            if (this._oemDao == null) {
                this._oemDao = new OemDao_Impl(this);
            }
            oemDao = this._oemDao;
        }
        return oemDao;
    }

    @Override
    public ThemeBundleDao themeBundleDao() {
        ThemeBundleDao themeBundleDao;
        if (this._themeBundleDao != null) {
            return this._themeBundleDao;
        }
        synchronized (this) {
            if (this._themeBundleDao == null) {
                this._themeBundleDao = new ThemeBundleDao_Impl(this);
            }
            themeBundleDao = this._themeBundleDao;
        }
        return themeBundleDao;
    }

    @Override
    public ThemeDao themeDao() {
        ThemeDao themeDao;
        if (this._themeDao != null) {
            return this._themeDao;
        }
        synchronized (this) {
            if (this._themeDao == null) {
                this._themeDao = new ThemeDao_Impl(this);
            }
            themeDao = this._themeDao;
        }
        return themeDao;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built for schema version 2. The two hash strings passed after it let
        // RoomOpenHelper tell whether the schema stored in the file matches this code.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The primary key is custom_oem_id, not id, so two rows may share an id but not a
                // custom_oem_id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `oem_profile` (`custom_oem_id` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`custom_oem_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `theme_bundle` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `author_id` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `logo_svg` TEXT NOT NULL, `logo_fetch_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Themes reference theme_bundle through bundle_id. With ON DELETE CASCADE,
                // removing a bundle removes its themes, but only while foreign keys are enabled,
                // which onOpen does.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `theme` (`id` TEXT NOT NULL, `bundle_id` TEXT NOT NULL, `name` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `logo_svg` TEXT NOT NULL, `logo_fetch_timestamp` INTEGER NOT NULL, `base_color` INTEGER NOT NULL, `accent_color` INTEGER NOT NULL, `background_color` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`bundle_id`) REFERENCES `theme_bundle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The index on bundle_id is not unique, so a bundle can hold many themes.
                // validateMigration expects the index under exactly this name.
                _db.execSQL("CREATE  INDEX `index_theme_bundle_id` ON `theme` (`bundle_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `module_settings` (`module_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `user_enabled` INTEGER NOT NULL, `user_dismissed_legal` INTEGER NOT NULL, PRIMARY KEY(`module_id`))");
                // room_master_table holds a single row with id 42 whose identity_hash equals the
                // first hash given to RoomOpenHelper below. INSERT OR REPLACE keeps it to one row
                // if this runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e4b71d1f0a3ee3882d7b38e515f720c8\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets this run on a file where some of the tables are already gone.
                _db.execSQL("DROP TABLE IF EXISTS `oem_profile`");
                _db.execSQL("DROP TABLE IF EXISTS `theme_bundle`");
                _db.execSQL("DROP TABLE IF EXISTS `theme`");
                _db.execSQL("DROP TABLE IF EXISTS `module_settings`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were registered, hence the check. Callbacks
                // run in list order.
                if (CobiDatabase_Impl.this.mCallbacks != null) {
                    int _size = CobiDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) CobiDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before anything else, so the database's own methods see
                // the open database.
                CobiDatabase_Impl.this.mDatabase = _db;
                // SQLite enables foreign keys per connection and leaves them off by default.
                // Without this, the CASCADE on theme.bundle_id would not delete a bundle's themes.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // The invalidation tracker is set up on this connection before the registered
                // onOpen callbacks run.
                CobiDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (CobiDatabase_Impl.this.mCallbacks != null) {
                    int _size = CobiDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) CobiDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Each check builds the expected TableInfo and compares it with the live table
                // read by TableInfo.read. The last Column argument is the column's position in the
                // primary key, 1 for the single key column and 0 otherwise. The two sets hold
                // foreign keys and indices, and both are empty for oem_profile.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(2);
                hashMap.put("custom_oem_id", new TableInfo.Column("custom_oem_id", "TEXT", true, 1));
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 0));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo _infoOemProfile = new TableInfo("oem_profile", hashMap, hashSet, hashSet2);
                TableInfo _existingOemProfile = TableInfo.read(_db, "oem_profile");
                // Any difference in a column's name, type, nullability or key position fails the
                // migration with both descriptions in the message, instead of letting DAOs run
                // against the wrong table shape.
                if (!_infoOemProfile.equals(_existingOemProfile)) {
                    throw new IllegalStateException("Migration didn't properly handle oem_profile(bike.cobi.pluginpersistence.entities.OemProfileDto).\n Expected:\n" + _infoOemProfile + "\n Found:\n" + _existingOemProfile);
                }
                HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(6);
                hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                hashMap2.put("author_id", new TableInfo.Column("author_id", "TEXT", true, 0));
                hashMap2.put("logo_url", new TableInfo.Column("logo_url", "TEXT", true, 0));
                hashMap2.put("logo_svg", new TableInfo.Column("logo_svg", "TEXT", true, 0));
                hashMap2.put("logo_fetch_timestamp", new TableInfo.Column("logo_fetch_timestamp", "INTEGER", true, 0));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo _infoThemeBundle = new TableInfo("theme_bundle", hashMap2, hashSet3, hashSet4);
                TableInfo _existingThemeBundle = TableInfo.read(_db, "theme_bundle");
                if (!_infoThemeBundle.equals(_existingThemeBundle)) {
                    throw new IllegalStateException("Migration didn't properly handle theme_bundle(bike.cobi.pluginpersistence.entities.ThemeBundleDto).\n Expected:\n" + _infoThemeBundle + "\n Found:\n" + _existingThemeBundle);
                }
                HashMap<String, TableInfo.Column> hashMap3 = new HashMap<>(9);
                hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                hashMap3.put("bundle_id", new TableInfo.Column("bundle_id", "TEXT", true, 0));
                hashMap3.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                hashMap3.put("logo_url", new TableInfo.Column("logo_url", "TEXT", true, 0));
                hashMap3.put("logo_svg", new TableInfo.Column("logo_svg", "TEXT", true, 0));
                hashMap3.put("logo_fetch_timestamp", new TableInfo.Column("logo_fetch_timestamp", "INTEGER", true, 0));
                hashMap3.put("base_color", new TableInfo.Column("base_color", "INTEGER", true, 0));
                hashMap3.put("accent_color", new TableInfo.Column("accent_color", "INTEGER", true, 0));
                hashMap3.put("background_color", new TableInfo.Column("background_color", "INTEGER", true, 0));
                HashSet hashSet5 = new HashSet(1);
                // Expected foreign key: bundle_id referencing theme_bundle.id, with ON DELETE
                // CASCADE and ON UPDATE NO ACTION, matching the CREATE TABLE for theme.
                hashSet5.add(new TableInfo.ForeignKey("theme_bundle", "CASCADE", "NO ACTION", Arrays.asList("bundle_id"), Arrays.asList("id")));
                HashSet hashSet6 = new HashSet(1);
                hashSet6.add(new TableInfo.Index("index_theme_bundle_id", false, Arrays.asList("bundle_id")));
                TableInfo _infoTheme = new TableInfo("theme", hashMap3, hashSet5, hashSet6);
                TableInfo _existingTheme = TableInfo.read(_db, "theme");
                if (!_infoTheme.equals(_existingTheme)) {
                    throw new IllegalStateException("Migration didn't properly handle theme(bike.cobi.pluginpersistence.entities.ThemeDto).\n Expected:\n" + _infoTheme + "\n Found:\n" + _existingTheme);
                }
                HashMap<String, TableInfo.Column> hashMap4 = new HashMap<>(4);
                hashMap4.put("module_id", new TableInfo.Column("module_id", "TEXT", true, 1));
                hashMap4.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 0));
                hashMap4.put("user_enabled", new TableInfo.Column("user_enabled", "INTEGER", true, 0));
                hashMap4.put("user_dismissed_legal", new TableInfo.Column("user_dismissed_legal", "INTEGER", true, 0));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(0);
                TableInfo _infoModuleSettings = new TableInfo("module_settings", hashMap4, hashSet7, hashSet8);
                TableInfo _existingModuleSettings = TableInfo.read(_db, "module_settings");
                if (!_infoModuleSettings.equals(_existingModuleSettings)) {
                    throw new IllegalStateException("Migration didn't properly handle module_settings(bike.cobi.pluginpersistence.entities.ModuleSettingsDto).\n Expected:\n" + _infoModuleSettings + "\n Found:\n" + _existingModuleSettings);
                }
            }
        }, "e4b71d1f0a3ee3882d7b38e515f720c8", "a2a3b814e1493ebcfcb8a753be8f481b");
        // The RoomOpenHelper is passed as the SQLite open callback, so create, open and migration
        // events on the file go through the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Lists the four tables whose changes the tracker watches. A table left out would not
        // trigger invalidation.
        return new InvalidationTracker(this, "oem_profile", "theme_bundle", "theme", "module_settings");
    }

    @Override
    public void clearAllTables() {
        // Bulk deletion is refused on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        boolean supportsDeferForeignKeys = Build.VERSION.SDK_INT >= 21;
        try {
            if (!supportsDeferForeignKeys) {
                db.execSQL("PRAGMA foreign_keys = FALSE");
            }

            super.beginTransaction();
            if (supportsDeferForeignKeys) {
                // Defers foreign-key checks to commit, so deleting theme_bundle before theme is
                // not checked row by row in between.
                db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            db.execSQL("DELETE FROM `oem_profile`");
            db.execSQL("DELETE FROM `theme_bundle`");
            db.execSQL("DELETE FROM `theme`");
            db.execSQL("DELETE FROM `module_settings`");
            // Without this call, endTransaction rolls back and every table stays as it was.
            super.setTransactionSuccessful();
        } finally {
            // Runs even if a DELETE throws, so the transaction is always ended and, below API 21,
            // foreign keys are turned back on.
            super.endTransaction();
            if (!supportsDeferForeignKeys) {
                db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // A full WAL checkpoint writes logged changes back to the main file. The returned
            // cursor is closed at once because only the side effect is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open, for example when clearAllTables is called from inside one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
