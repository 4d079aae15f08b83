/*
 * Builds the Room open helper for a database with a single table at schema version 1. It creates
 * that table plus room_master_table holding the identity hash, and on destructive migration it
 * drops only that table. Host lets the helper reach back into the database: opened receives the
 * SQLite handle, and callbacks supplies the registered Room callbacks, which run on create, open
 * and destructive migration. clear empties the table in a transaction, then checkpoints the WAL
 * and vacuums.
 */
package com.melvatra.database.bean;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

/**
 * The open helper and table clearing that room-compiler would generate into each *_Impl, shared by
 * the hand-written one-table databases (QuestionFetch, QuestionResult, Preferences).
 */
final class DbHelpSupport {
  /** The database side, since mDatabase, mCallbacks and the tracker init are protected members. */
  interface Host {
    /**
     * Called first in onOpen, so the database is set up before any callback's onOpen runs.
     */
    void opened(SupportSQLiteDatabase db);

    /**
     * May be null; every loop below checks for that.
     */
    List<? extends RoomDatabase.Callback> callbacks();
  }

  private DbHelpSupport() {
  }

  static SupportSQLiteOpenHelper openHelper(DatabaseConfiguration config, final Host host, final String table,
      final String createSql, final String identityHash) {
    // Delegate(1) is the schema version; the hash is passed as both identity and legacy hash, and
    // RoomOpenHelper compares it with the stored one on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL(createSql);
        // The row with id 42 holds the hash that RoomOpenHelper checks on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + identityHash + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        List<? extends RoomDatabase.Callback> callbacks = host.callbacks();
        if (callbacks != null) {
          for (RoomDatabase.Callback callback : callbacks) {
            callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = host.callbacks();
        if (callbacks != null) {
          for (RoomDatabase.Callback callback : callbacks) {
            callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        host.opened(db);
        List<? extends RoomDatabase.Callback> callbacks = host.callbacks();
        if (callbacks != null) {
          for (RoomDatabase.Callback callback : callbacks) {
            callback.onOpen(db);
          }
        }
      }
    }, identityHash, identityHash);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The configured factory creates the actual SQLite helper, with the Room delegate as its
    // callback.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  static void clear(RoomDatabase database, String table) {
    // Throws on the main thread unless the database allows main-thread queries.
    database.assertNotMainThread();
    final SupportSQLiteDatabase _db = database.getOpenHelper().getWritableDatabase();
    try {
      database.beginTransaction();
      _db.execSQL("DELETE FROM `" + table + "`");
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Runs in finally, so even after a failed delete the WAL is checkpointed into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
