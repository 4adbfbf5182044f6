/*
 * Applies incremental SQLite schema migrations to the greenDAO database when the stored version is
 * older than the current one. Each step is guarded by crossedVersionBoundary, so an upgrade runs
 * every step numbered above the old version and up to the new one, in ascending order, and later
 * steps rely on columns and tables left by earlier ones. Step 8 reads the old selected theme
 * before it alters the hub table and drops the old theme table.
 */
package bike.cobi.lib.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.lib.dao.entities.DaoMaster;
import bike.cobi.lib.dao.mapper.PeripheralTypeMapperKt;

public class DBOpenHelper extends DaoMaster.OpenHelper {

    private static final String TAG = "DBOpenHelper";

    private static final String SELECTED_THEME_ID_COLUMN_NAME = "CURRENT_THEME_ID";
    private static final String THEME_NAME_COLUMN_NAME = "NAME";

    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG, "Upgrading schema from version " + oldVersion + " to " + newVersion);

        // Example: upgrading from 1 to 4 runs the steps for 2, 3 and 4 in that order.
        if (crossedVersionBoundary(oldVersion, newVersion, 2)) {
            Log.d(TAG, "adding missing rearlight columns (serial number & battery level)");
            db.execSQL("ALTER TABLE 'COBIHUB' ADD 'REAR_LIGHT_SERIAL_NUMBER' TEXT");
            db.execSQL("ALTER TABLE 'COBIHUB' ADD 'REAR_LIGHT_BATTERY_LEVEL' INTEGER");
        }

        if (crossedVersionBoundary(oldVersion, newVersion, 3)) {
            Log.d(TAG, "adding missing rearlight turn signal column (boolean value for enabled/disabled)");
            db.execSQL("ALTER TABLE 'COBIHUB' ADD 'REAR_LIGHT_TURN_SIGNAL_ENABLED' BOOLEAN");
        }

        if (crossedVersionBoundary(oldVersion, newVersion, 4)) {
            Log.d(TAG, "adding missing bike weight column");
            db.execSQL("ALTER TABLE 'COBIHUB' ADD 'BIKE_WEIGHT' REAL");
        }

        if (crossedVersionBoundary(oldVersion, newVersion, 5)) {
            Log.d(TAG, "adding missing motor distance column");
            db.execSQL("ALTER TABLE 'COBIHUB' ADD 'MOTOR_DISTANCE' REAL");
        }

        if (crossedVersionBoundary(oldVersion, newVersion, 6)) {
            // No schema change for version 6; the old columns stay in the table.
            Log.d(TAG, "db updated to version without transmission mode/preferred cadence - keeping columns");
        }

        if (crossedVersionBoundary(oldVersion, newVersion, 7)) {
            Log.d(TAG, "adding missing last battery state timestamp column");
            db.execSQL("ALTER TABLE 'COBIHUB' ADD 'LAST_BATTERY_STATE_TIMESTAMP' INTEGER");
        }

        if(crossedVersionBoundary(oldVersion, newVersion, 8)) {
            Log.i(TAG, "migrating to new theme persistence");
            String selectedThemeId = null;
            // The old theme id has to be read before the theme table is dropped below; only the
            // first hub row's theme is migrated.
            Cursor cursor = db.rawQuery("SELECT CURRENT_THEME_ID FROM 'COBIHUB' LIMIT 1", null);
            if(cursor != null) {
                if(cursor.moveToFirst()) {
                    // Any failure in the lookup is logged and leaves selectedThemeId null, so the
                    // migration still adds the columns and drops the old table.
                    try {
                        Long currentThemeId = cursor.getLong(cursor.getColumnIndex(SELECTED_THEME_ID_COLUMN_NAME));
                        Cursor themeCursor = db.rawQuery("SELECT NAME FROM 'COBIHUB_THEME' WHERE _id = ? LIMIT 1", new String[]{String.valueOf(currentThemeId)});
                        if(themeCursor != null) {
                            if(themeCursor.moveToFirst()) {
                                // The old theme is matched by name against the default bundle's
                                // themes; no match leaves selectedThemeId null.
                                String name = themeCursor.getString(themeCursor.getColumnIndex(THEME_NAME_COLUMN_NAME));
                                // map the old theme name onto the id of the matching default theme
                                for(Theme candidate : Config.DEFAULT_THEME_BUNDLE.getThemes()) {
                                    if(candidate.getName().equals(name)) {
                                        Log.i(TAG, "found new theme id: " + candidate.getId());
                                        selectedThemeId = candidate.getId();
                                        break;
                                    }
                                }
                            }
                            themeCursor.close();
                        }
                    } catch (Exception ex) {
                        Log.wtf(TAG, "exception while migrating selected theme: " + ex);
                    }
                }
                cursor.close();
            }

            // These columns must exist before updateMissingThemeValuesOnUpgrade is called with the
            // migrated id.
            db.execSQL("ALTER TABLE 'COBIHUB' ADD 'SELECTED_THEME_ID' TEXT");
            db.execSQL("ALTER TABLE 'COBIHUB' ADD 'OEM_ID' TEXT");
            db.execSQL("ALTER TABLE 'COBIHUB' ADD 'THEMES_RETRIEVAL_DATE' INTEGER");

            SqliteDatabaseExtensionsKt.updateMissingThemeValuesOnUpgrade(db, selectedThemeId);

            // Dropped only after its data has been read and handed on.
            db.execSQL("DROP TABLE 'COBIHUB_THEME'");
        }

        if(crossedVersionBoundary(oldVersion, newVersion, 9)) {
            db.execSQL("ALTER TABLE 'COBIHUB' ADD 'TYPE' INTEGER");
            db.execSQL("ALTER TABLE 'COBIHUB' ADD 'PART_NUMBER' TEXT");
            // The UPDATE has no WHERE clause, so every existing hub row gets the COBI_PRO type in
            // the new column.
            db.execSQL("UPDATE 'COBIHUB' SET TYPE=?", new Integer[]{PeripheralTypeMapperKt.toPersistentInt(PeripheralType.COBI_PRO)});
        }
    }

    /**
     * True only when the upgrade passes through upgradeVersion: old 7, new 9, upgradeVersion 8
     * gives 7 < 8 and 9 >= 8, so true; with old 8 it is false, so a step never reruns on a
     * database already at that version.
     */
    private boolean crossedVersionBoundary(int oldVersion, int newVersion, int upgradeVersion) {
        return oldVersion < upgradeVersion && newVersion >= upgradeVersion;
    }
}
