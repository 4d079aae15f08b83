/*
 * The concrete preferences database. It passes open-helper construction and table clearing to
 * DbHelpSupport with the PREFERENCES table, its create SQL and the identity hash. As that helper's
 * Host, it sets mDatabase, starts invalidation tracking on open, and exposes mCallbacks. getDao
 * builds a single DAO per database instance on first use.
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

/** Room implementation of PreferencesDbHelp, written in the style of WordDbHelp_Impl. */
public final class PreferencesDbHelp_Impl extends PreferencesDbHelp implements DbHelpSupport.Host {
  /**
   * Must agree with PreferencesInfo: keyName is the NOT NULL primary key, keyValue and extra are
   * nullable, and time is NOT NULL.
   */
  static final String CREATE_PREFERENCES = "CREATE TABLE IF NOT EXISTS `PREFERENCES` (`keyName` TEXT NOT NULL, `keyValue` TEXT, `extra` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`keyName`))";
  private static final String IDENTITY_HASH = "d2565585e23dd7d75ce7f7be0d527cd3";
  private volatile PreferencesDbApi _preferencesDbApi;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    return DbHelpSupport.openHelper(config, this, "PREFERENCES", CREATE_PREFERENCES, IDENTITY_HASH);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No view or shadow-table mappings; only PREFERENCES is tracked for changes.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "PREFERENCES");
  }

  @Override
  public void clearAllTables() {
    DbHelpSupport.clear(this, "PREFERENCES");
  }

  @Override
  public void opened(SupportSQLiteDatabase db) {
    // Set before tracker setup, which works on this database.
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public List<? extends RoomDatabase.Callback> callbacks() {
    return mCallbacks;
  }

  @Override
  public PreferencesDbApi getDao() {
    // Double-checked locking on a volatile field, so concurrent callers share one DAO.
    if (_preferencesDbApi == null) {
      synchronized (this) {
        if (_preferencesDbApi == null) {
          _preferencesDbApi = new PreferencesDbApi_Impl(this);
        }
      }
    }
    return _preferencesDbApi;
  }
}
