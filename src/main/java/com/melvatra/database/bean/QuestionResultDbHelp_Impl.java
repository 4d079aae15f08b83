/*
 * Builds the Room database for QUESTION_RESULT alone. The schema and identity hash go to
 * DbHelpSupport.openHelper, clearAllTables delegates to DbHelpSupport.clear, and getDao gives all
 * callers one QuestionResultApi_Impl bound to this database.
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

/** Room implementation of QuestionResultDbHelp, written in the style of WordDbHelp_Impl. */
public final class QuestionResultDbHelp_Impl extends QuestionResultDbHelp implements DbHelpSupport.Host {
  /**
   * Must match QuestionResultInfo and the INSERT in QuestionResultApi_Impl: localKey is the
   * primary key and the Boolean result sits in an INTEGER column.
   */
  static final String CREATE_QUESTION_RESULT = "CREATE TABLE IF NOT EXISTS `QUESTION_RESULT` (`localKey` TEXT NOT NULL, `questionId` TEXT NOT NULL, `unitId` TEXT NOT NULL, `result` INTEGER NOT NULL, PRIMARY KEY(`localKey`))";
  private static final String IDENTITY_HASH = "5d33e6eaced0664d091c11e87e69ab4f";
  private volatile QuestionResultApi _questionResultApi;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    return DbHelpSupport.openHelper(config, this, "QUESTION_RESULT", CREATE_QUESTION_RESULT, IDENTITY_HASH);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty, so only writes to QUESTION_RESULT itself
    // invalidate observers.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "QUESTION_RESULT");
  }

  @Override
  public void clearAllTables() {
    DbHelpSupport.clear(this, "QUESTION_RESULT");
  }

  @Override
  public void opened(SupportSQLiteDatabase db) {
    // The connection is kept before the tracker is set up on it.
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public List<? extends RoomDatabase.Callback> callbacks() {
    return mCallbacks;
  }

  @Override
  public QuestionResultApi getDao() {
    if (_questionResultApi == null) {
      synchronized (this) {
        // Checked again under the lock, so concurrent first calls still build one DAO.
        if (_questionResultApi == null) {
          _questionResultApi = new QuestionResultApi_Impl(this);
        }
      }
    }
    return _questionResultApi;
  }
}
