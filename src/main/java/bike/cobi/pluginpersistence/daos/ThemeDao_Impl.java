/*
 * Persists theme rows in the `theme` table of a RoomDatabase and reads them back through RxJava
 * types. Writes go through two adapters built once in the constructor, one for INSERT OR REPLACE
 * and one for DELETE by id, and each write batch runs inside a single transaction. Every read
 * binds its argument into a pooled RoomSQLiteQuery up front. The query itself runs only when the
 * returned Single or Flowable invokes its Callable. Each Callable maps cursor columns by name into
 * the nine-argument ThemeDto constructor and releases the statement in finalize.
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

import bike.cobi.pluginpersistence.entities.ThemeDto;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class ThemeDao_Impl implements ThemeDao {
  /**
   * Shared by both adapters and every query; writes call beginTransaction/endTransaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; its bind positions 1-9 must stay in step with the
   * column list in its SQL.
   */
  private final EntityInsertionAdapter __insertionAdapterOfThemeDto;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfThemeDto;

  public ThemeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, an insert that conflicts with an existing row replaces that row instead of
    // failing the batch.
    this.__insertionAdapterOfThemeDto = new EntityInsertionAdapter<ThemeDto>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `theme`(`id`,`bundle_id`,`name`,`logo_url`,`logo_svg`,`logo_fetch_timestamp`,`base_color`,`accent_color`,`background_color`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThemeDto value) {
        // Positions 1-5 are the nullable String columns id, bundle_id, name, logo_url and
        // logo_svg, in the column-list order; a null field goes through bindNull.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getBundleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBundleId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogoUrl());
        }
        if (value.getLogoSVG() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogoSVG());
        }
        // Positions 6-9 come from primitive getters, so they are bound with no null check; the int
        // colors widen to long, so an int color value is stored as that same number.
        stmt.bindLong(6, value.getLogoFetchTimestamp());
        stmt.bindLong(7, value.getBaseColor());
        stmt.bindLong(8, value.getAccentColor());
        stmt.bindLong(9, value.getBackgroundColor());
      }
    };
    // Only the id is bound, so a ThemeDto deletes the row with its id regardless of its other
    // field values.
    this.__deletionAdapterOfThemeDto = new EntityDeletionOrUpdateAdapter<ThemeDto>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `theme` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThemeDto value) {
        // A null id binds NULL, and in SQL `id = NULL` matches no row, so such a ThemeDto deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertOrReplace(List<ThemeDto> themes) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // either the whole list is written or none of it is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfThemeDto.insert(themes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<ThemeDto> themes) {
    __db.beginTransaction();
    try {
      // Runs the DELETE once per element, all inside this one transaction, so a failure partway
      // rolls back the earlier deletes.
      __deletionAdapterOfThemeDto.handleMultiple(themes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<ThemeDto> getThemeById(String id) {
    // LIMIT 1 caps the result at one row even if several rows share the id.
    final String _sql = "SELECT * FROM theme WHERE id = ? LIMIT 1";
    // The argument is bound now, at call time. The statement is reused on every run of the
    // Callable below and returned to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // fromCallable defers the query until subscription; each new subscription re-runs the same
    // bound statement.
    return Single.fromCallable(new Callable<ThemeDto>() {
      @Override
      public ThemeDto call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are resolved by column name, so the column order of SELECT * does not matter;
          // a missing column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfBundleId = _cursor.getColumnIndexOrThrow("bundle_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logo_url");
          final int _cursorIndexOfLogoSVG = _cursor.getColumnIndexOrThrow("logo_svg");
          final int _cursorIndexOfLogoFetchTimestamp = _cursor.getColumnIndexOrThrow("logo_fetch_timestamp");
          final int _cursorIndexOfBaseColor = _cursor.getColumnIndexOrThrow("base_color");
          final int _cursorIndexOfAccentColor = _cursor.getColumnIndexOrThrow("accent_color");
          final int _cursorIndexOfBackgroundColor = _cursor.getColumnIndexOrThrow("background_color");
          final ThemeDto _result;
          // moveToFirst is false when no row matched, which leaves _result null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpBundleId;
            _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final String _tmpLogoSVG;
            _tmpLogoSVG = _cursor.getString(_cursorIndexOfLogoSVG);
            final long _tmpLogoFetchTimestamp;
            // The types read here mirror the binds in the insert adapter: the timestamp is read as
            // a long, the three colors as int.
            _tmpLogoFetchTimestamp = _cursor.getLong(_cursorIndexOfLogoFetchTimestamp);
            final int _tmpBaseColor;
            _tmpBaseColor = _cursor.getInt(_cursorIndexOfBaseColor);
            final int _tmpAccentColor;
            _tmpAccentColor = _cursor.getInt(_cursorIndexOfAccentColor);
            final int _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
            _result = new ThemeDto(_tmpId,_tmpBundleId,_tmpName,_tmpLogoUrl,_tmpLogoSVG,_tmpLogoFetchTimestamp,_tmpBaseColor,_tmpAccentColor,_tmpBackgroundColor);
          } else {
            _result = null;
          }
          // A missing row becomes an EmptyResultSetException error on the Single, because an
          // RxJava 2 Single cannot emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is closed even when a column lookup fails or
          // the exception above is thrown.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<ThemeDto> observeThemeById(String id) {
    final String _sql = "SELECT * FROM theme WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Subscribing to this Flowable re-runs the Callable whenever the `theme` table is reported as
    // changed, so it delivers fresh results after inserts and deletes.
    return RxRoom.createFlowable(__db, new String[]{"theme"}, new Callable<ThemeDto>() {
      @Override
      public ThemeDto call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfBundleId = _cursor.getColumnIndexOrThrow("bundle_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logo_url");
          final int _cursorIndexOfLogoSVG = _cursor.getColumnIndexOrThrow("logo_svg");
          final int _cursorIndexOfLogoFetchTimestamp = _cursor.getColumnIndexOrThrow("logo_fetch_timestamp");
          final int _cursorIndexOfBaseColor = _cursor.getColumnIndexOrThrow("base_color");
          final int _cursorIndexOfAccentColor = _cursor.getColumnIndexOrThrow("accent_color");
          final int _cursorIndexOfBackgroundColor = _cursor.getColumnIndexOrThrow("background_color");
          final ThemeDto _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpBundleId;
            _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final String _tmpLogoSVG;
            _tmpLogoSVG = _cursor.getString(_cursorIndexOfLogoSVG);
            final long _tmpLogoFetchTimestamp;
            _tmpLogoFetchTimestamp = _cursor.getLong(_cursorIndexOfLogoFetchTimestamp);
            final int _tmpBaseColor;
            _tmpBaseColor = _cursor.getInt(_cursorIndexOfBaseColor);
            final int _tmpAccentColor;
            _tmpAccentColor = _cursor.getInt(_cursorIndexOfAccentColor);
            final int _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
            _result = new ThemeDto(_tmpId,_tmpBundleId,_tmpName,_tmpLogoUrl,_tmpLogoSVG,_tmpLogoFetchTimestamp,_tmpBaseColor,_tmpAccentColor,_tmpBackgroundColor);
          } else {
            _result = null;
          }
          // Unlike getThemeById, a missing row yields null here instead of an exception; RxRoom
          // decides what the Flowable emits for it.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<ThemeDto>> getThemesByBundleId(String bundleId) {
    // There is no LIMIT, so every row with that bundle_id is returned; a null bundleId binds NULL
    // and matches nothing, giving an empty list.
    final String _sql = "SELECT * FROM theme WHERE bundle_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bundleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bundleId);
    }
    return Single.fromCallable(new Callable<List<ThemeDto>>() {
      @Override
      public List<ThemeDto> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfBundleId = _cursor.getColumnIndexOrThrow("bundle_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logo_url");
          final int _cursorIndexOfLogoSVG = _cursor.getColumnIndexOrThrow("logo_svg");
          final int _cursorIndexOfLogoFetchTimestamp = _cursor.getColumnIndexOrThrow("logo_fetch_timestamp");
          final int _cursorIndexOfBaseColor = _cursor.getColumnIndexOrThrow("base_color");
          final int _cursorIndexOfAccentColor = _cursor.getColumnIndexOrThrow("accent_color");
          final int _cursorIndexOfBackgroundColor = _cursor.getColumnIndexOrThrow("background_color");
          // The list is pre-sized to the cursor's row count, so adding rows does not grow it.
          final List<ThemeDto> _result = new ArrayList<ThemeDto>(_cursor.getCount());
          // The loop starts before the first row, so moveToNext visits each row once; with zero
          // rows the Single emits an empty list rather than an error.
          while(_cursor.moveToNext()) {
            final ThemeDto _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpBundleId;
            _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final String _tmpLogoSVG;
            _tmpLogoSVG = _cursor.getString(_cursorIndexOfLogoSVG);
            final long _tmpLogoFetchTimestamp;
            _tmpLogoFetchTimestamp = _cursor.getLong(_cursorIndexOfLogoFetchTimestamp);
            final int _tmpBaseColor;
            _tmpBaseColor = _cursor.getInt(_cursorIndexOfBaseColor);
            final int _tmpAccentColor;
            _tmpAccentColor = _cursor.getInt(_cursorIndexOfAccentColor);
            final int _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
            _item = new ThemeDto(_tmpId,_tmpBundleId,_tmpName,_tmpLogoUrl,_tmpLogoSVG,_tmpLogoFetchTimestamp,_tmpBaseColor,_tmpAccentColor,_tmpBackgroundColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
