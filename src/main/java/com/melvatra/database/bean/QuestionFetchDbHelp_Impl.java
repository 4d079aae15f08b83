/*
 * Builds the Room database for the QUESTION_FETCH table. createOpenHelper passes the schema SQL
 * and identity hash to DbHelpSupport.openHelper, clearAllTables delegates to DbHelpSupport.clear,
 * and opened records the connection for Room and its invalidation tracker. getDao hands every
 * caller the same QuestionFetchApi_Impl, built on first use.
 */
package com.melvatra.database.bean;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/** Room implementation of QuestionFetchDbHelp, written in the style of WordDbHelp_Impl. */
public final class QuestionFetchDbHelp_Impl extends QuestionFetchDbHelp implements DbHelpSupport.Host {
  /**
   * Must match QuestionFetchInfo field by field: standardStatus alone lacks NOT NULL, mirroring
   * its Int? type, and localKey is the primary key.
   */
  static final String CREATE_QUESTION_FETCH = "CREATE TABLE IF NOT EXISTS `QUESTION_FETCH` (`localKey` TEXT NOT NULL, `questionId` TEXT NOT NULL, `unitId` TEXT NOT NULL, `questionIndex` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `ai` REAL NOT NULL, `isMostStudied` INTEGER NOT NULL, `standardStatus` INTEGER, `isDelete` INTEGER NOT NULL, PRIMARY KEY(`localKey`))";
  private static final String IDENTITY_HASH = "82822948b64e7d509531fa56ff79c81b";
  private volatile QuestionFetchApi _questionFetchApi;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    return DbHelpSupport.openHelper(config, this, "QUESTION_FETCH", CREATE_QUESTION_FETCH, IDENTITY_HASH);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "QUESTION_FETCH");
  }

  @Override
  public void clearAllTables() {
    DbHelpSupport.clear(this, "QUESTION_FETCH");
  }

  @Override
  public void opened(SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public List<? extends RoomDatabase.Callback> callbacks() {
    return mCallbacks;
  }

  @Override
  public QuestionFetchApi getDao() {
    // Double-checked locking on the volatile field: the unlocked read skips the lock once the DAO
    // exists, and the second check stops two first callers from each building one.
    if (_questionFetchApi == null) {
      synchronized (this) {
        if (_questionFetchApi == null) {
          _questionFetchApi = new QuestionFetchApi_Impl(this);
        }
      }
    }
    return _questionFetchApi;
  }
}
