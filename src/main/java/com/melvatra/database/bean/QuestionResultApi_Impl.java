/*
 * Reads and writes QUESTION_RESULT rows through Room. Inserts and deletes go through entity
 * adapters, each in its own transaction, while both queries share queryRows, which maps each
 * cursor row to a QuestionResultInfo. Every call blocks and asserts that it is not inside a
 * suspending transaction.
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

/** Room implementation of QuestionResultApi, written in the style of WordApi_Impl. */
public final class QuestionResultApi_Impl implements QuestionResultApi {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<QuestionResultInfo> __insertionAdapterOfQuestionResultInfo;
  private final EntityDeletionOrUpdateAdapter<QuestionResultInfo> __deletionAdapterOfQuestionResultInfo;

  public QuestionResultApi_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionResultInfo = new EntityInsertionAdapter<QuestionResultInfo>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT: inserting a localKey that already exists fails with a constraint error instead
        // of replacing the row.
        return "INSERT OR ABORT INTO `QUESTION_RESULT` (`localKey`,`questionId`,`unitId`,`result`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, QuestionResultInfo entity) {
        statement.bindString(1, entity.getLocalKey());
        statement.bindString(2, entity.getQuestionId());
        statement.bindString(3, entity.getUnitId());
        // result is written as 1 or 0; queryRows reads any nonzero value back as true.
        statement.bindLong(4, entity.getResult() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfQuestionResultInfo = new EntityDeletionOrUpdateAdapter<QuestionResultInfo>(__db) {
      @Override
      protected String createQuery() {
        // Matches on the primary key only, so every other field of a passed entity is ignored.
        return "DELETE FROM `QUESTION_RESULT` WHERE `localKey` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, QuestionResultInfo entity) {
        statement.bindString(1, entity.getLocalKey());
      }
    };
  }

  @Override
  public long insertOne(final QuestionResultInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's rowid. If the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the transaction back, so nothing is written.
      final long _result = __insertionAdapterOfQuestionResultInfo.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(final List<QuestionResultInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity and sums the changed rows. Three distinct
      // keys where one has no row return 2, and an empty list returns 0.
      final int _total = __deletionAdapterOfQuestionResultInfo.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<QuestionResultInfo> queryList(final String unitId, final boolean result) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM QUESTION_RESULT WHERE unitId = ? AND result = ?", 2);
    _statement.bindString(1, unitId);
    // So queryList(unitId, true) matches rows stored with result 1.
    _statement.bindLong(2, result ? 1 : 0);
    return queryRows(_statement);
  }

  @Override
  public List<QuestionResultInfo> queryAll() {
    return queryRows(RoomSQLiteQuery.acquire("SELECT * FROM QUESTION_RESULT", 0));
  }

  private List<QuestionResultInfo> queryRows(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // false: the cursor is not copied into memory, so it stays open until the finally block closes
    // it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalKey = CursorUtil.getColumnIndexOrThrow(_cursor, "localKey");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      // Sized from the row count; no matching rows give an empty list, never null.
      final List<QuestionResultInfo> _result = new ArrayList<QuestionResultInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new QuestionResultInfo(
            _cursor.getString(_cursorIndexOfLocalKey),
            _cursor.getString(_cursorIndexOfQuestionId),
            _cursor.getString(_cursorIndexOfUnitId),
            _cursor.getInt(_cursorIndexOfResult) != 0));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement run even if mapping throws; the
      // statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
