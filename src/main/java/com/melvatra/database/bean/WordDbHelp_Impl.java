/*
 * Supplies the Room database behind WORD_DICT. createOpenHelper builds the SQLite open helper
 * whose callbacks create, drop, open and validate a version 1 schema. createInvalidationTracker
 * registers that one table for change tracking. getDao lazily creates a single WordApi_Impl bound
 * to this database. On open, the delegate stores the database in mDatabase and starts invalidation
 * tracking before any user callback runs. Validation compares the live WORD_DICT layout with
 * eleven expected TEXT columns and reports both layouts when they differ, and clearAllTables
 * empties the table, checkpoints the log and vacuums when it can.
 */
package com.melvatra.database.bean;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WordDbHelp_Impl extends WordDbHelp {
  // Volatile so that the unlocked read in getDao sees a fully constructed instance once another
  // thread has assigned it.
  private volatile WordApi _wordApi;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version; the identity hash given after the delegate
    // must equal the one that createAllTables stores in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // word_name is the NOT NULL primary key, so each word appears at most once; all other
        // columns accept NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WORD_DICT` (`word_name` TEXT NOT NULL, `phonetic` TEXT, `memorySkill` TEXT, `speech` TEXT, `simple_speech` TEXT, `phrases` TEXT, `derivations` TEXT, `variant` TEXT, `synonyms` TEXT, `antonyms` TEXT, `similar` TEXT, PRIMARY KEY(`word_name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row holding the schema identity
        // hash, even if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e604d6db69f7d1d76d68326d0ac412d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `WORD_DICT`");
        // The callback list is null-checked because it may be absent when none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase and invalidation tracking are set up before the callbacks run, so callbacks
        // already see an initialized database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before any migration runs, even though this schema defines no
        // FTS table.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected columns: only word_name is NOT NULL and holds primary key position 1, and the 0
        // given for every other column keeps it out of the key.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsWORD_DICT = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
        _columnsWORD_DICT.put("word_name", new androidx.room.util.TableInfo.Column("word_name", "TEXT", true, 1, null, 1));
        _columnsWORD_DICT.put("phonetic", new androidx.room.util.TableInfo.Column("phonetic", "TEXT", false, 0, null, 1));
        _columnsWORD_DICT.put("memorySkill", new androidx.room.util.TableInfo.Column("memorySkill", "TEXT", false, 0, null, 1));
        _columnsWORD_DICT.put("speech", new androidx.room.util.TableInfo.Column("speech", "TEXT", false, 0, null, 1));
        _columnsWORD_DICT.put("simple_speech", new androidx.room.util.TableInfo.Column("simple_speech", "TEXT", false, 0, null, 1));
        _columnsWORD_DICT.put("phrases", new androidx.room.util.TableInfo.Column("phrases", "TEXT", false, 0, null, 1));
        _columnsWORD_DICT.put("derivations", new androidx.room.util.TableInfo.Column("derivations", "TEXT", false, 0, null, 1));
        _columnsWORD_DICT.put("variant", new androidx.room.util.TableInfo.Column("variant", "TEXT", false, 0, null, 1));
        _columnsWORD_DICT.put("synonyms", new androidx.room.util.TableInfo.Column("synonyms", "TEXT", false, 0, null, 1));
        _columnsWORD_DICT.put("antonyms", new androidx.room.util.TableInfo.Column("antonyms", "TEXT", false, 0, null, 1));
        _columnsWORD_DICT.put("similar", new androidx.room.util.TableInfo.Column("similar", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysWORD_DICT = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesWORD_DICT = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoWORD_DICT = new androidx.room.util.TableInfo("WORD_DICT", _columnsWORD_DICT, _foreignKeysWORD_DICT, _indicesWORD_DICT);
        // Reads the live table's columns, foreign keys and indices so they can be compared with
        // the expected description above.
        final androidx.room.util.TableInfo _existingWORD_DICT = androidx.room.util.TableInfo.read(db, "WORD_DICT");
        // Any difference, such as a missing column or a changed nullability, makes validation fail
        // with the expected and found layouts in the message.
        if (!_infoWORD_DICT.equals(_existingWORD_DICT)) {
          return new RoomOpenHelper.ValidationResult(false, "WORD_DICT(com.melvatra.database.bean.WordInfo).\n"
                  + " Expected:\n" + _infoWORD_DICT + "\n"
                  + " Found:\n" + _existingWORD_DICT);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3e604d6db69f7d1d76d68326d0ac412d", "128a3c316f197c48d753411d0105b617");
    // The helper opens the file named in the Room configuration and routes its lifecycle events to
    // the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so the tracker watches only WORD_DICT.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WORD_DICT");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction that is marked successful only after the statement
      // finishes without throwing.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WORD_DICT`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when the delete throws; the FULL checkpoint then moves logged
      // changes into the main database file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only outside a transaction, since SQLite rejects VACUUM inside one; a caller's
      // outer transaction therefore skips it.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // No automatic migrations exist, so an empty list is returned and no spec classes are required.
  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps the DAO interface to the converters its implementation needs, which is an empty list
  // here.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WordApi.class, WordApi_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked locking: the unlocked check serves later calls quickly, and the second check
  // inside the lock stops two threads from each building an instance.
  @Override
  public WordApi getDao() {
    if (_wordApi != null) {
      return _wordApi;
    } else {
      synchronized(this) {
        if(_wordApi == null) {
          _wordApi = new WordApi_Impl(this);
        }
        return _wordApi;
      }
    }
  }
}
