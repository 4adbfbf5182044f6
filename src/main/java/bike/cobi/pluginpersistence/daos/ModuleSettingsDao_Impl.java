/*
 * Persists per-module settings rows in the module_settings table through Room. Writes go through
 * two prebuilt statement adapters, and reads map cursor rows into ModuleSettingsDto objects. Each
 * write method wraps its work in a database transaction, so it commits as a unit or rolls back if
 * it throws. Reads come in three forms: a Flowable that re-queries whenever module_settings
 * changes, a blocking list query, and a Single that looks up one module by id and fails when
 * nothing matches. All members share the single RoomDatabase passed to the constructor.
 */
package bike.cobi.pluginpersistence.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import bike.cobi.pluginpersistence.entities.ModuleSettingsDto;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ModuleSettingsDao_Impl implements ModuleSettingsDao {
    private final RoomDatabase __db;
    /**
     * Deletes by module_id only; the other DTO fields are not bound, so any DTO carrying the right
     * id removes the row.
     */
    private final EntityDeletionOrUpdateAdapter<ModuleSettingsDto> __deletionAdapterOfModuleSettingsDto;
    /**
     * Binds the four columns in statement order; INSERT OR REPLACE makes an insert that conflicts
     * on a key overwrite the old row instead of failing.
     */
    private final EntityInsertionAdapter<ModuleSettingsDto> __insertionAdapterOfModuleSettingsDto;

    public ModuleSettingsDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfModuleSettingsDto = new EntityInsertionAdapter<ModuleSettingsDto>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `module_settings`(`module_id`,`order_index`,`user_enabled`,`user_dismissed_legal`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ModuleSettingsDto moduleSettingsDto) {
                // A null module id is bound as SQL NULL rather than being passed to bindString.
                if (moduleSettingsDto.getModuleId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, moduleSettingsDto.getModuleId());
                }
                supportSQLiteStatement.bindLong(2, moduleSettingsDto.getOrderIndex());
                // Booleans are stored as integers, with true as 1 and false as 0, and the readers
                // below map any nonzero value back to true.
                supportSQLiteStatement.bindLong(3, moduleSettingsDto.getUserEnabled() ? 1 : 0);
                supportSQLiteStatement.bindLong(4, moduleSettingsDto.getUserDismissedLegal() ? 1 : 0);
            }
        };
        this.__deletionAdapterOfModuleSettingsDto = new EntityDeletionOrUpdateAdapter<ModuleSettingsDto>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `module_settings` WHERE `module_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ModuleSettingsDto moduleSettingsDto) {
                if (moduleSettingsDto.getModuleId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, moduleSettingsDto.getModuleId());
                }
            }
        };
    }

    @Override
    public void insertOrReplaceModule(ModuleSettingsDto module) {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached; if insert throws, the transaction is rolled back and the exception propagates.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfModuleSettingsDto.insert(module);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteModule(ModuleSettingsDto defaultAppSettingsEntity) {
        this.__db.beginTransaction();
        try {
            // handle runs the DELETE for this one entity; a DTO whose id matches no row changes
            // nothing.
            this.__deletionAdapterOfModuleSettingsDto.handle(defaultAppSettingsEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Flowable<List<ModuleSettingsDto>> loadModulesAndObserveChanges() {
        // Enabled rows (1) sort before disabled ones (0), and each group sorts by ascending
        // order_index; e.g. (a, enabled, 5), (b, disabled, 0), (c, enabled, 2) come out as c, a,
        // b.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM module_settings ORDER BY user_enabled DESC, order_index ASC", 0);
        // RxRoom re-runs call() each time a write invalidates the module_settings table, emitting
        // a fresh full list.
        return RxRoom.createFlowable(this.__db, new String[]{"module_settings"}, new Callable<List<ModuleSettingsDto>>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public List<ModuleSettingsDto> call() throws Exception {
                Cursor query = ModuleSettingsDao_Impl.this.__db.query(acquire);
                try {
                    // Column positions are looked up by name once per run; getColumnIndexOrThrow
                    // throws if the table lacks one.
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("module_id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("order_index");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("user_enabled");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("user_dismissed_legal");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new ModuleSettingsDto(query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3) != 0, query.getInt(columnIndexOrThrow4) != 0));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public List<ModuleSettingsDto> currentModules() {
        // Runs synchronously on the calling thread, and the pooled query is released in the
        // finally block right after use, unlike in the Rx variants.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM module_settings ORDER BY user_enabled, order_index ASC", 0);
        Cursor query = this.__db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("module_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("order_index");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("user_enabled");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("user_dismissed_legal");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new ModuleSettingsDto(query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3) != 0, query.getInt(columnIndexOrThrow4) != 0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public Single<ModuleSettingsDto> getModuleById(final String identifier) {
        // The id is bound when this method is called, but the query executes only on subscription.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM module_settings WHERE module_id = ?", 1);
        // Binding NULL makes the WHERE clause match no rows, since NULL = NULL is not true in SQL,
        // so the Single fails.
        if (identifier == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, identifier);
        }
        return Single.fromCallable(new Callable<ModuleSettingsDto>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public ModuleSettingsDto call() throws Exception {
                ModuleSettingsDto moduleSettingsDto;
                Cursor query = ModuleSettingsDao_Impl.this.__db.query(acquire);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("module_id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("order_index");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("user_enabled");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("user_dismissed_legal");
                    if (query.moveToFirst()) {
                        moduleSettingsDto = new ModuleSettingsDto(query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3) != 0, query.getInt(columnIndexOrThrow4) != 0);
                    } else {
                        moduleSettingsDto = null;
                    }
                    if (moduleSettingsDto != null) {
                        return moduleSettingsDto;
                    }
                    // A missing row reaches subscribers as an error carrying
                    // EmptyResultSetException, never as a null value.
                    throw new EmptyResultSetException("Query returned empty result set: " + acquire.getSql());
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public void updateAllModules(List<ModuleSettingsDto> list) {
        this.__db.beginTransaction();
        try {
            // Runs the interface's default updateAllModules body inside one transaction, so
            // whatever it writes commits together or not at all.
            ModuleSettingsDao.DefaultImpls.updateAllModules(this, list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteModules(List<ModuleSettingsDto> list) {
        this.__db.beginTransaction();
        try {
            // Each DTO is deleted by its id within the same transaction; an empty list deletes
            // nothing.
            this.__deletionAdapterOfModuleSettingsDto.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
