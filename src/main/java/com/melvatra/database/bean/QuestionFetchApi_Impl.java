/*
 * Implements QuestionFetchApi over a RoomDatabase for the QUESTION_FETCH table, keyed by localKey.
 * Writes use three Room adapters: INSERT OR REPLACE, DELETE by localKey, and UPDATE OR ABORT by
 * localKey. The insert and update adapters share bindEntity for the nine column values, and each
 * write runs in its own transaction. Fixed queries go through queryRows, which releases its pooled
 * statement; runQuery takes a caller-built query and closes only the cursor. Both paths turn rows
 * into QuestionFetchInfo objects through readRows.
 */
package com.melvatra.database.bean;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/** Room implementation of QuestionFetchApi, written in the style of WordApi_Impl. */
public final class QuestionFetchApi_Impl implements QuestionFetchApi {
  private final RoomDatabase __db;
  /**
   * Saving an entity whose localKey already exists replaces that row.
   */
  private final EntityInsertionAdapter<QuestionFetchInfo> __insertionAdapterOfQuestionFetchInfo;
  /**
   * Deletes use only the entity's localKey.
   */
  private final EntityDeletionOrUpdateAdapter<QuestionFetchInfo> __deletionAdapterOfQuestionFetchInfo;
  /**
   * With OR ABORT, a constraint conflict fails the statement; the exception leaves the transaction
   * unmarked, so the batch rolls back.
   */
  private final EntityDeletionOrUpdateAdapter<QuestionFetchInfo> __updateAdapterOfQuestionFetchInfo;

  public QuestionFetchApi_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionFetchInfo = new EntityInsertionAdapter<QuestionFetchInfo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `QUESTION_FETCH` (`localKey`,`questionId`,`unitId`,`questionIndex`,`priority`,`ai`,`isMostStudied`,`standardStatus`,`isDelete`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, QuestionFetchInfo entity) {
        // Parameters 1 to 9 follow the column order in createQuery.
        bindEntity(statement, entity);
      }
    };
    this.__deletionAdapterOfQuestionFetchInfo = new EntityDeletionOrUpdateAdapter<QuestionFetchInfo>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `QUESTION_FETCH` WHERE `localKey` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, QuestionFetchInfo entity) {
        statement.bindString(1, entity.getLocalKey());
      }
    };
    this.__updateAdapterOfQuestionFetchInfo = new EntityDeletionOrUpdateAdapter<QuestionFetchInfo>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `QUESTION_FETCH` SET `localKey` = ?,`questionId` = ?,`unitId` = ?,`questionIndex` = ?,`priority` = ?,`ai` = ?,`isMostStudied` = ?,`standardStatus` = ?,`isDelete` = ? WHERE `localKey` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, QuestionFetchInfo entity) {
        bindEntity(statement, entity);
        // The WHERE parameter repeats the localKey from parameter 1, so an update rewrites the
        // other columns of that row and never moves it to another key.
        statement.bindString(10, entity.getLocalKey());
      }
    };
  }

  /**
   * Index map: 1 localKey, 2 questionId, 3 unitId, 4 questionIndex, 5 priority, 6 ai, 7
   * isMostStudied, 8 standardStatus, 9 isDelete.
   */
  private static void bindEntity(SupportSQLiteStatement statement, QuestionFetchInfo entity) {
    statement.bindString(1, entity.getLocalKey());
    statement.bindString(2, entity.getQuestionId());
    statement.bindString(3, entity.getUnitId());
    statement.bindLong(4, entity.getQuestionIndex());
    statement.bindLong(5, entity.getPriority());
    // ai is stored as a floating-point value.
    statement.bindDouble(6, entity.getAi());
    // isMostStudied is an int stored as is, unlike isDelete, which is a boolean.
    statement.bindLong(7, entity.isMostStudied());
    // A null standardStatus becomes SQL NULL, and readRows turns NULL back into null.
    if (entity.getStandardStatus() == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, entity.getStandardStatus());
    }
    // true is stored as 1 and false as 0; queryList binds the same encoding, and readRows reads
    // any non-zero value as true.
    statement.bindLong(9, entity.isDelete() ? 1 : 0);
  }

  @Override
  public Integer updateList(final List<QuestionFetchInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Counts only the rows that matched: for three entities, one with an unknown localKey, the
      // result is 2, and nothing is inserted.
      final int _total = __updateAdapterOfQuestionFetchInfo.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<QuestionFetchInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row ids come back in list order; one transaction means either every row is written or none
      // is.
      final List<Long> _result = __insertionAdapterOfQuestionFetchInfo.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertOne(final QuestionFetchInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The primitive id is boxed to Long on return.
      final long _result = __insertionAdapterOfQuestionFetchInfo.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer deleteList(final List<QuestionFetchInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns how many of the given keys were found and deleted.
      final int _total = __deletionAdapterOfQuestionFetchInfo.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer deleteOne(final QuestionFetchInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // 1 when a row with this localKey existed, otherwise 0.
      final int _total = __deletionAdapterOfQuestionFetchInfo.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<QuestionFetchInfo> queryList(final String unitId, final boolean isDelete) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM QUESTION_FETCH WHERE unitId = ? AND isDelete = ?", 2);
    _statement.bindString(1, unitId);
    // Uses the same 1/0 encoding as bindEntity, so isDelete = true matches rows stored with 1.
    _statement.bindLong(2, isDelete ? 1 : 0);
    return queryRows(_statement);
  }

  @Override
  public List<QuestionFetchInfo> testQueryList(final String unitId, final int priority) {
    // Matches only rows with exactly this priority value within the unit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM QUESTION_FETCH WHERE unitId = ? AND priority = ?", 2);
    _statement.bindString(1, unitId);
    _statement.bindLong(2, priority);
    return queryRows(_statement);
  }

  @Override
  public QuestionFetchInfo queryOne(final String questionId) {
    // questionId is not the primary key, so several rows can match; the first row the cursor
    // returns is used, and null when there is none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM QUESTION_FETCH WHERE questionId = ?", 1);
    _statement.bindString(1, questionId);
    final List<QuestionFetchInfo> _rows = queryRows(_statement);
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public List<QuestionFetchInfo> queryAll() {
    return queryRows(RoomSQLiteQuery.acquire("SELECT * FROM QUESTION_FETCH", 0));
  }

  @Override
  public List<QuestionFetchInfo> runQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      return readRows(_cursor);
    } finally {
      _cursor.close();
    }
  }

  private List<QuestionFetchInfo> queryRows(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readRows(_cursor);
    } finally {
      _cursor.close();
      // Released after the cursor is closed, which returns the statement to Room's pool.
      _statement.release();
    }
  }

  /**
   * Indexes are looked up by name, so the SELECT's column order does not matter; any missing
   * column throws.
   */
  private static List<QuestionFetchInfo> readRows(final Cursor _cursor) {
    final int _cursorIndexOfLocalKey = CursorUtil.getColumnIndexOrThrow(_cursor, "localKey");
    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
    final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
    final int _cursorIndexOfQuestionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "questionIndex");
    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
    final int _cursorIndexOfAi = CursorUtil.getColumnIndexOrThrow(_cursor, "ai");
    final int _cursorIndexOfIsMostStudied = CursorUtil.getColumnIndexOrThrow(_cursor, "isMostStudied");
    final int _cursorIndexOfStandardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "standardStatus");
    final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
    // Sized from the row count to avoid regrowing the list.
    final List<QuestionFetchInfo> _result = new ArrayList<QuestionFetchInfo>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new QuestionFetchInfo(
          _cursor.getString(_cursorIndexOfLocalKey),
          _cursor.getString(_cursorIndexOfQuestionId),
          _cursor.getString(_cursorIndexOfUnitId),
          _cursor.getInt(_cursorIndexOfQuestionIndex),
          _cursor.getInt(_cursorIndexOfPriority),
          _cursor.getDouble(_cursorIndexOfAi),
          _cursor.getInt(_cursorIndexOfIsMostStudied),
          _cursor.isNull(_cursorIndexOfStandardStatus) ? null : _cursor.getInt(_cursorIndexOfStandardStatus),
          _cursor.getInt(_cursorIndexOfIsDelete) != 0));
    }
    return _result;
  }
}
