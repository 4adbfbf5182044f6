/*
 * Maps ThemeBundleDto objects to and from rows of the theme_bundle SQLite table through Room.
 * Writes go through two adapters built once in the constructor. Each write runs inside a
 * transaction that commits only if the adapter returns without throwing. Reads build and bind a
 * pooled RoomSQLiteQuery when the method is called, then run it through __readList on each
 * subscription. The Flowables also rerun it whenever Room reports a change to theme_bundle. Each
 * query goes back to Room's pool when its callable is finalized.
 */
package bike.cobi.pluginpersistence.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import bike.cobi.pluginpersistence.entities.ThemeBundleDto;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the `theme_bundle` table, in the form of the generated ThemeDao_Impl. Reads bind
 * their arguments when called and run when the returned Single or Flowable is subscribed.
 */
@SuppressWarnings("unchecked")
public class ThemeBundleDao_Impl implements ThemeBundleDao {
  /**
   * The one database that both adapters, every transaction and every read run against.
   */
  private final RoomDatabase __db;

  /**
   * Upserts a whole row: INSERT OR REPLACE removes any existing row whose unique key matches
   * before inserting the new one.
   */
  private final EntityInsertionAdapter __insertionAdapterOfThemeBundleDto;

  /**
   * Deletes by id alone; every other field of the passed DTO is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfThemeBundleDto;

  public ThemeBundleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind indexes 1 to 6 follow the column list in createQuery, so adding or reordering a column
    // means changing both places.
    this.__insertionAdapterOfThemeBundleDto = new EntityInsertionAdapter<ThemeBundleDto>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `theme_bundle`(`id`,`name`,`author_id`,`logo_url`,`logo_svg`,`logo_fetch_timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThemeBundleDto value) {
        // A null string field is bound as SQL NULL, so the column stores NULL for it.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAuthorId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthorId());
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
        // The timestamp has no null branch; it is always stored as an integer.
        stmt.bindLong(6, value.getLogoFetchTimestamp());
      }
    };
    this.__deletionAdapterOfThemeBundleDto = new EntityDeletionOrUpdateAdapter<ThemeBundleDto>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `theme_bundle` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThemeBundleDto value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such a DTO deletes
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
  public void insertOrReplace(ThemeBundleDto themeBundleDto) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, leaving
    // the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfThemeBundleDto.insert(themeBundleDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ThemeBundleDto themeBundleDto) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfThemeBundleDto.handle(themeBundleDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<ThemeBundleDto> themeBundleDtos) {
    __db.beginTransaction();
    try {
      // All the DTOs are deleted inside one transaction, so a failure part-way also undoes the
      // deletes already made. An empty list commits nothing.
      __deletionAdapterOfThemeBundleDto.handleMultiple(themeBundleDtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<ThemeBundleDto>> observeThemeBundlesByAuthorId(List<String> authors) {
    // The authors are bound into the statement now, so later changes to the list do not alter the
    // query.
    final RoomSQLiteQuery _statement = __queryByAuthors(authors);
    // The same bound statement is rerun on subscription and after every change to theme_bundle; it
    // is never bound again.
    return RxRoom.createFlowable(__db, new String[]{"theme_bundle"}, new Callable<List<ThemeBundleDto>>() {
      @Override
      public List<ThemeBundleDto> call() throws Exception {
        return __readList(_statement);
      }

      // The pooled statement returns to Room only once the callable is garbage-collected, that is,
      // after the stream is gone.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<ThemeBundleDto>> getThemeBundlesByAuthorId(List<String> authors) {
    final RoomSQLiteQuery _statement = __queryByAuthors(authors);
    // The query runs on the subscribing thread each time the Single is subscribed. An empty list
    // is a normal success value.
    return Single.fromCallable(new Callable<List<ThemeBundleDto>>() {
      @Override
      public List<ThemeBundleDto> call() throws Exception {
        return __readList(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<ThemeBundleDto> observeThemeBundleById(String bundleId) {
    final RoomSQLiteQuery _statement = __queryById(bundleId);
    // RxJava streams cannot carry null, so no matching row gives no emission.
    return RxRoom.createFlowable(__db, new String[]{"theme_bundle"}, new Callable<ThemeBundleDto>() {
      @Override
      public ThemeBundleDto call() throws Exception {
        final List<ThemeBundleDto> _list = __readList(_statement);
        // If several rows match, the first in cursor order is emitted.
        return _list.isEmpty() ? null : _list.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<ThemeBundleDto> getThemeBundleById(String bundleId) {
    final RoomSQLiteQuery _statement = __queryById(bundleId);
    return Single.fromCallable(new Callable<ThemeBundleDto>() {
      @Override
      public ThemeBundleDto call() throws Exception {
        final List<ThemeBundleDto> _list = __readList(_statement);
        if (_list.isEmpty()) {
          // Unlike the Flowable, the Single fails when no row matches. The message carries the SQL
          // text, not the bound id.
          throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
        }
        return _list.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ThemeBundleDto>> observeAllThemeBundles() {
    // This query has no parameters, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM theme_bundle", 0);
    return RxRoom.createFlowable(__db, new String[]{"theme_bundle"}, new Callable<List<ThemeBundleDto>>() {
      @Override
      public List<ThemeBundleDto> call() throws Exception {
        return __readList(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /** One placeholder per author, so the list is bound as parameters. */
  private RoomSQLiteQuery __queryByAuthors(List<String> authors) {
    // For authors ["a", "b"] the SQL ends in "IN (?,?)" with 2 slots. COLLATE NOCASE lets "ABC"
    // match a stored "abc". An empty list gives "IN ()", which SQLite accepts and which matches no
    // rows.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM theme_bundle WHERE author_id COLLATE NOCASE IN (");
    final int _inputSize = authors.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    // Bind indexes start at 1. A null author binds NULL, which never matches in IN.
    int _argIndex = 1;
    for (String _item : authors) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return _statement;
  }

  private RoomSQLiteQuery __queryById(String bundleId) {
    // A null id binds NULL, which matches no row: the Flowable then emits nothing and the Single
    // fails with EmptyResultSetException.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM theme_bundle WHERE id = ? ", 1);
    if (bundleId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bundleId);
    }
    return _statement;
  }

  private List<ThemeBundleDto> __readList(RoomSQLiteQuery _statement) {
    // Columns are looked up by name once per run, so the column order of SELECT * does not matter.
    // A missing column makes getColumnIndexOrThrow throw.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAuthorId = _cursor.getColumnIndexOrThrow("author_id");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logo_url");
      final int _cursorIndexOfLogoSVG = _cursor.getColumnIndexOrThrow("logo_svg");
      final int _cursorIndexOfLogoFetchTimestamp = _cursor.getColumnIndexOrThrow("logo_fetch_timestamp");
      final List<ThemeBundleDto> _result = new ArrayList<ThemeBundleDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The arguments follow ThemeBundleDto's constructor order: id, name, author id, logo URL,
        // logo SVG, fetch timestamp.
        _result.add(new ThemeBundleDto(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
                _cursor.getString(_cursorIndexOfAuthorId), _cursor.getString(_cursorIndexOfLogoUrl),
                _cursor.getString(_cursorIndexOfLogoSVG), _cursor.getLong(_cursorIndexOfLogoFetchTimestamp)));
      }
      return _result;
    } finally {
      // The cursor is closed even when a column lookup throws. The statement itself stays
      // acquired, because later runs reuse it.
      _cursor.close();
    }
  }
}
