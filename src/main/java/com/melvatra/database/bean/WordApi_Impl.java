/*
 * Runs the WordApi lookups against the WORD_DICT table through the RoomDatabase given at
 * construction. Each query method builds or takes its SQL, binds its arguments to a
 * RoomSQLiteQuery obtained from acquire, runs it with DBUtil.query, and turns every cursor row
 * into a WordInfo from eleven text columns. Column positions are found by name once per call,
 * before the row loop. Both methods close the cursor and release the statement in a finally block,
 * so the statement goes back to Room even when mapping throws. Both also call
 * assertNotSuspendingTransaction before they query.
 */
package com.melvatra.database.bean;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WordApi_Impl implements WordApi {
  // Database that every query in this class runs against; set once in the constructor and never
  // reassigned.
  private final RoomDatabase __db;

  public WordApi_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // No type converters are needed because every mapped column is read as a plain String;
  // WordDbHelp_Impl registers this empty list under WordApi.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns each WORD_DICT row whose word_name equals one of the given strings, with one bound
  // placeholder per list element, so the SQL text changes with the list size.
  @Override
  public List<WordInfo> queryWord(final List<String> word) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM WORD_DICT WHERE word_name IN (");
    final int _inputSize = word.size();
    // Writes one question mark per element, separated by commas; for a list of three words the
    // statement becomes SELECT * FROM WORD_DICT WHERE word_name IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders, because acquire sizes the
    // statement's bind slots from it.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1, so the first word binds to slot 1 and the third to slot 3.
    int _argIndex = 1;
    for (String _item : word) {
      // A null element is bound as SQL NULL; word_name IN (NULL) is never true, so that element
      // matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the result into a separate in-memory cursor, and
    // null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result lacks the named column, so a table missing any of these eleven
      // columns fails here, before a single row is read.
      final int _cursorIndexOfWordName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word_name");
      final int _cursorIndexOfPhonetic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phonetic");
      final int _cursorIndexOfMemorySkill = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "memorySkill");
      final int _cursorIndexOfSpeech = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speech");
      final int _cursorIndexOfSimpleSpeech = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "simple_speech");
      final int _cursorIndexOfPhrases = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phrases");
      final int _cursorIndexOfDerivations = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "derivations");
      final int _cursorIndexOfVariant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfSynonyms = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "synonyms");
      final int _cursorIndexOfAntonyms = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "antonyms");
      final int _cursorIndexOfSimilar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "similar");
      // Presized to the cursor's row count so the list does not grow while rows are added.
      final List<WordInfo> _result = new ArrayList<WordInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WordInfo _item_1;
        final String _tmpWordName;
        // Each column is checked for SQL NULL first, so a NULL cell becomes a Java null field
        // instead of going through getString.
        if (_cursor.isNull(_cursorIndexOfWordName)) {
          _tmpWordName = null;
        } else {
          _tmpWordName = _cursor.getString(_cursorIndexOfWordName);
        }
        final String _tmpPhonetic;
        if (_cursor.isNull(_cursorIndexOfPhonetic)) {
          _tmpPhonetic = null;
        } else {
          _tmpPhonetic = _cursor.getString(_cursorIndexOfPhonetic);
        }
        final String _tmpMemorySkill;
        if (_cursor.isNull(_cursorIndexOfMemorySkill)) {
          _tmpMemorySkill = null;
        } else {
          _tmpMemorySkill = _cursor.getString(_cursorIndexOfMemorySkill);
        }
        final String _tmpSpeech;
        if (_cursor.isNull(_cursorIndexOfSpeech)) {
          _tmpSpeech = null;
        } else {
          _tmpSpeech = _cursor.getString(_cursorIndexOfSpeech);
        }
        final String _tmpSimple_speech;
        if (_cursor.isNull(_cursorIndexOfSimpleSpeech)) {
          _tmpSimple_speech = null;
        } else {
          _tmpSimple_speech = _cursor.getString(_cursorIndexOfSimpleSpeech);
        }
        final String _tmpPhrases;
        if (_cursor.isNull(_cursorIndexOfPhrases)) {
          _tmpPhrases = null;
        } else {
          _tmpPhrases = _cursor.getString(_cursorIndexOfPhrases);
        }
        final String _tmpDerivations;
        if (_cursor.isNull(_cursorIndexOfDerivations)) {
          _tmpDerivations = null;
        } else {
          _tmpDerivations = _cursor.getString(_cursorIndexOfDerivations);
        }
        final String _tmpVariant;
        if (_cursor.isNull(_cursorIndexOfVariant)) {
          _tmpVariant = null;
        } else {
          _tmpVariant = _cursor.getString(_cursorIndexOfVariant);
        }
        final String _tmpSynonyms;
        if (_cursor.isNull(_cursorIndexOfSynonyms)) {
          _tmpSynonyms = null;
        } else {
          _tmpSynonyms = _cursor.getString(_cursorIndexOfSynonyms);
        }
        final String _tmpAntonyms;
        if (_cursor.isNull(_cursorIndexOfAntonyms)) {
          _tmpAntonyms = null;
        } else {
          _tmpAntonyms = _cursor.getString(_cursorIndexOfAntonyms);
        }
        final String _tmpSimilar;
        if (_cursor.isNull(_cursorIndexOfSimilar)) {
          _tmpSimilar = null;
        } else {
          _tmpSimilar = _cursor.getString(_cursorIndexOfSimilar);
        }
        // Arguments are all Strings, so their order must match WordInfo's constructor order
        // exactly; a swap would still compile but put values in the wrong fields.
        _item_1 = new WordInfo(_tmpWordName,_tmpPhonetic,_tmpMemorySkill,_tmpSpeech,_tmpSimple_speech,_tmpPhrases,_tmpDerivations,_tmpVariant,_tmpSynonyms,_tmpAntonyms,_tmpSimilar);
        _result.add(_item_1);
      }
      // An empty list, never null, comes back when no word matches.
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on success and on any exception
      // thrown while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  // Matches simple_speech with the caller's string as a LIKE pattern and returns at most five
  // rows; the caller supplies any wildcards, so "abc" matches only that exact value (ASCII letters
  // compared without case) while "%abc%" matches any value that contains abc.
  @Override
  public List<WordInfo> queryWord(final String simple_speech) {
    // SQLite resolves column names without regard to case, so Simple_speech refers to the
    // simple_speech column; with no ORDER BY, the query does not fix which five rows LIMIT keeps.
    final String _sql = "SELECT * FROM WORD_DICT WHERE Simple_speech LIKE ? LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the LIKE test NULL for every row, so a null argument returns an empty
    // list.
    if (simple_speech == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, simple_speech);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping below follow the list overload column for column; a schema
      // change must be applied to both methods.
      final int _cursorIndexOfWordName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word_name");
      final int _cursorIndexOfPhonetic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phonetic");
      final int _cursorIndexOfMemorySkill = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "memorySkill");
      final int _cursorIndexOfSpeech = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speech");
      final int _cursorIndexOfSimpleSpeech = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "simple_speech");
      final int _cursorIndexOfPhrases = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phrases");
      final int _cursorIndexOfDerivations = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "derivations");
      final int _cursorIndexOfVariant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfSynonyms = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "synonyms");
      final int _cursorIndexOfAntonyms = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "antonyms");
      final int _cursorIndexOfSimilar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "similar");
      final List<WordInfo> _result = new ArrayList<WordInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WordInfo _item;
        final String _tmpWordName;
        if (_cursor.isNull(_cursorIndexOfWordName)) {
          _tmpWordName = null;
        } else {
          _tmpWordName = _cursor.getString(_cursorIndexOfWordName);
        }
        final String _tmpPhonetic;
        if (_cursor.isNull(_cursorIndexOfPhonetic)) {
          _tmpPhonetic = null;
        } else {
          _tmpPhonetic = _cursor.getString(_cursorIndexOfPhonetic);
        }
        final String _tmpMemorySkill;
        if (_cursor.isNull(_cursorIndexOfMemorySkill)) {
          _tmpMemorySkill = null;
        } else {
          _tmpMemorySkill = _cursor.getString(_cursorIndexOfMemorySkill);
        }
        final String _tmpSpeech;
        if (_cursor.isNull(_cursorIndexOfSpeech)) {
          _tmpSpeech = null;
        } else {
          _tmpSpeech = _cursor.getString(_cursorIndexOfSpeech);
        }
        final String _tmpSimple_speech;
        if (_cursor.isNull(_cursorIndexOfSimpleSpeech)) {
          _tmpSimple_speech = null;
        } else {
          _tmpSimple_speech = _cursor.getString(_cursorIndexOfSimpleSpeech);
        }
        final String _tmpPhrases;
        if (_cursor.isNull(_cursorIndexOfPhrases)) {
          _tmpPhrases = null;
        } else {
          _tmpPhrases = _cursor.getString(_cursorIndexOfPhrases);
        }
        final String _tmpDerivations;
        if (_cursor.isNull(_cursorIndexOfDerivations)) {
          _tmpDerivations = null;
        } else {
          _tmpDerivations = _cursor.getString(_cursorIndexOfDerivations);
        }
        final String _tmpVariant;
        if (_cursor.isNull(_cursorIndexOfVariant)) {
          _tmpVariant = null;
        } else {
          _tmpVariant = _cursor.getString(_cursorIndexOfVariant);
        }
        final String _tmpSynonyms;
        if (_cursor.isNull(_cursorIndexOfSynonyms)) {
          _tmpSynonyms = null;
        } else {
          _tmpSynonyms = _cursor.getString(_cursorIndexOfSynonyms);
        }
        final String _tmpAntonyms;
        if (_cursor.isNull(_cursorIndexOfAntonyms)) {
          _tmpAntonyms = null;
        } else {
          _tmpAntonyms = _cursor.getString(_cursorIndexOfAntonyms);
        }
        final String _tmpSimilar;
        if (_cursor.isNull(_cursorIndexOfSimilar)) {
          _tmpSimilar = null;
        } else {
          _tmpSimilar = _cursor.getString(_cursorIndexOfSimilar);
        }
        // Same constructor argument order as in the list overload.
        _item = new WordInfo(_tmpWordName,_tmpPhonetic,_tmpMemorySkill,_tmpSpeech,_tmpSimple_speech,_tmpPhrases,_tmpDerivations,_tmpVariant,_tmpSynonyms,_tmpAntonyms,_tmpSimilar);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the statement after the cursor closes returns it to Room for reuse.
      _statement.release();
    }
  }
}
