/*
 * Implements the preferences DAO directly over a RoomDatabase. Writes run through Room's insertion
 * and deletion adapters, each inside its own transaction. Reads go through queryRows, which maps
 * each cursor row to a PreferencesInfo and then closes the cursor and releases the pooled
 * statement.
 */
package com.melvatra.database.bean;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/** Room implementation of PreferencesDbApi, written in the style of WordApi_Impl. */
public final class PreferencesDbApi_Impl implements PreferencesDbApi {
  private final RoomDatabase __db;
  /**
   * INSERT OR REPLACE on the keyName primary key, so saving an existing key replaces its whole
   * row.
   */
  private final EntityInsertionAdapter<PreferencesInfo> __insertionAdapterOfPreferencesInfo;
  private final EntityDeletionOrUpdateAdapter<PreferencesInfo> __deletionAdapterOfPreferencesInfo;

  public PreferencesDbApi_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreferencesInfo = new EntityInsertionAdapter<PreferencesInfo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PREFERENCES` (`keyName`,`keyValue`,`extra`,`time`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PreferencesInfo entity) {
        // Bind indices 1 to 4 follow the column list in createQuery; keyName and time are NOT NULL
        // columns.
        statement.bindString(1, entity.getKeyName());
        // Nullable columns are bound as SQL NULL rather than as a string.
        if (entity.getKeyValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKeyValue());
        }
        if (entity.getExtra() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getExtra());
        }
        statement.bindLong(4, entity.getTime());
      }
    };
    // Matches on keyName alone; the other fields of each passed entity are ignored.
    this.__deletionAdapterOfPreferencesInfo = new EntityDeletionOrUpdateAdapter<PreferencesInfo>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PREFERENCES` WHERE `keyName` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PreferencesInfo entity) {
        statement.bindString(1, entity.getKeyName());
      }
    };
  }

  @Override
  public long insertOne(final PreferencesInfo info) {
    // Room's check that this blocking call is not made inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replacing row.
      final long _result = __insertionAdapterOfPreferencesInfo.insertAndReturnId(info);
      // Marked successful only after the insert; if it throws, endTransaction in finally rolls
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(final List<PreferencesInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed: 0 for an empty list, and keys not in the table add
      // nothing.
      final int _total = __deletionAdapterOfPreferencesInfo.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PreferencesInfo queryOne(final String keyName) {
    // Statements come from Room's pool and must be released; queryRows does that in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PREFERENCES WHERE keyName = ?", 1);
    _statement.bindString(1, keyName);
    final List<PreferencesInfo> _rows = queryRows(_statement);
    // keyName is the primary key, so at most one row matches; no match gives null.
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public List<PreferencesInfo> queryAll() {
    // Returns an empty list, not null, when the table is empty.
    return queryRows(RoomSQLiteQuery.acquire("SELECT * FROM PREFERENCES", 0));
  }

  private List<PreferencesInfo> queryRows(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once; a missing column throws instead of reading a wrong
      // index.
      final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyName");
      final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "keyValue");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<PreferencesInfo> _result = new ArrayList<PreferencesInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new PreferencesInfo(
            _cursor.getString(_cursorIndexOfKeyName),
            _cursor.isNull(_cursorIndexOfKeyValue) ? null : _cursor.getString(_cursorIndexOfKeyValue),
            _cursor.isNull(_cursorIndexOfExtra) ? null : _cursor.getString(_cursorIndexOfExtra),
            _cursor.getLong(_cursorIndexOfTime)));
      }
      return _result;
    } finally {
      // Both run in finally, so the cursor and the pooled statement are freed even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
