/*
 * Stores and reads OEM profile rows in the oem_profile table through Room, with lookups and
 * deletes keyed on custom_oem_id. Writes run through an INSERT OR REPLACE adapter and a DELETE
 * adapter, and each is wrapped in a transaction. Lookups come in two forms. A Flowable list
 * re-emits whenever oem_profile changes and holds zero or one profile because of LIMIT 1. A Single
 * errors when no row matches.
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

import bike.cobi.pluginpersistence.entities.OemProfileDto;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class OemDao_Impl implements OemDao {
    private final RoomDatabase __db;
    /**
     * Binds only custom_oem_id, so the DTO's id field has no effect on which row is deleted.
     */
    private final EntityDeletionOrUpdateAdapter<OemProfileDto> __deletionAdapterOfOemProfileDto;
    private final EntityInsertionAdapter<OemProfileDto> __insertionAdapterOfOemProfileDto;

    public OemDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfOemProfileDto = new EntityInsertionAdapter<OemProfileDto>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `oem_profile`(`custom_oem_id`,`id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, OemProfileDto oemProfileDto) {
                // Both columns are nullable strings here, and each null is bound as SQL NULL.
                if (oemProfileDto.getCustomOemId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, oemProfileDto.getCustomOemId());
                }
                if (oemProfileDto.getId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, oemProfileDto.getId());
                }
            }
        };
        this.__deletionAdapterOfOemProfileDto = new EntityDeletionOrUpdateAdapter<OemProfileDto>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `oem_profile` WHERE `custom_oem_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, OemProfileDto oemProfileDto) {
                if (oemProfileDto.getCustomOemId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, oemProfileDto.getCustomOemId());
                }
            }
        };
    }

    @Override
    public void updateOrInsert(OemProfileDto oemProfileDto) {
        this.__db.beginTransaction();
        try {
            // A row that conflicts on a key is replaced rather than rejected, which lets this
            // method serve as both update and insert.
            this.__insertionAdapterOfOemProfileDto.insert(oemProfileDto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Flowable<List<OemProfileDto>> observeOemByOemId(String oemId) {
        // LIMIT 1 caps the result, so the emitted list is empty when the profile is absent and
        // holds one item otherwise; here an absent profile is not an error.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM oem_profile WHERE custom_oem_id = ? LIMIT 1", 1);
        // A null oemId binds NULL, which no row matches in SQL, so in that case the list is always
        // empty.
        if (oemId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, oemId);
        }
        return RxRoom.createFlowable(this.__db, new String[]{"oem_profile"}, new Callable<List<OemProfileDto>>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public List<OemProfileDto> call() throws Exception {
                Cursor query = OemDao_Impl.this.__db.query(acquire);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("custom_oem_id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("id");
                    // Sized from the cursor count, which is 0 or 1 under the LIMIT.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new OemProfileDto(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public void delete(OemProfileDto oemProfileDto) {
        this.__db.beginTransaction();
        try {
            // Runs inside a transaction that rolls back if the delete throws; a custom_oem_id
            // matching no row deletes nothing.
            this.__deletionAdapterOfOemProfileDto.handle(oemProfileDto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Single<OemProfileDto> getOemByOemId(String oemId) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM oem_profile WHERE custom_oem_id = ? LIMIT 1", 1);
        if (oemId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, oemId);
        }
        // Evaluated lazily: the query runs on each subscription with the oemId bound above.
        return Single.fromCallable(new Callable<OemProfileDto>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public OemProfileDto call() throws Exception {
                OemProfileDto oemProfileDto;
                Cursor query = OemDao_Impl.this.__db.query(acquire);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("custom_oem_id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("id");
                    if (query.moveToFirst()) {
                        oemProfileDto = new OemProfileDto(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2));
                    } else {
                        oemProfileDto = null;
                    }
                    if (oemProfileDto != null) {
                        return oemProfileDto;
                    }
                    // An empty result becomes an error signal carrying EmptyResultSetException,
                    // since an RxJava Single cannot emit null.
                    throw new EmptyResultSetException("Query returned empty result set: " + acquire.getSql());
                } finally {
                    query.close();
                }
            }
        });
    }
}
