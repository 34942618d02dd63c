/*
 * Stores and loads call-recording rows of the Recording table through Room, converting between
 * table columns and RecordEntity objects. The constructor builds three statement adapters whose
 * bind methods copy an entity's 24 fields into positional parameters, and insert, update and
 * delete each run one adapter inside its own transaction. findRecording and getRecordingsExcluding
 * query at once on the calling thread. The three LiveData methods instead hand their query to the
 * invalidation tracker, which runs it again after writes to the recording table. Every reader maps
 * each row into a new RecordEntity, converting the date through DateConverter and the flag columns
 * into booleans.
 */
package com.vellatro.callrecorder.repository.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vellatro.callrecorder.repository.db.converter.DateConverter;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Both warning kinds are suppressed for the whole class. All four fields are final and set only in
 * the constructor, so every call on one instance shares the same adapters and the SQL they hold.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordingDaoImpl implements RecordingDao {
  // Supplies the transactions, the main-thread check, a cursor for every query and the
  // invalidation tracker behind the LiveData readers.
  private final RoomDatabase database;

  // Used only by insert. Its statement skips a conflicting row instead of failing, as explained at
  // its query.
  private final EntityInsertionAdapter<RecordEntity> insertionAdapter;

  // Used only by delete. It matches rows by id alone, so every other field of the passed entity is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<RecordEntity> deletionAdapter;

  // Used only by update. It overwrites all 24 columns of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<RecordEntity> updateAdapter;

  // Only builds the adapters; no SQL runs here. Each adapter pairs a SQL string from createQuery
  // with a bind method, and Room prepares the statement and calls bind with each entity handed to
  // it.
  public RecordingDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RecordEntity>(database) {
      @Override
      public String createQuery() {
        // The 24 column names and the 24 placeholders must stay in the same order as the bind
        // indices below. OR IGNORE makes SQLite skip a row that breaks a constraint, such as an id
        // already present, without raising an error, and insertAndReturnId then yields -1.
        // nullif(?, 0) sends an id of 0 as NULL, so an entity never given an id is inserted
        // without one, while an id of 5 is inserted as 5.
        return "INSERT OR IGNORE INTO `Recording` (`id`,`recordingSource`,`date`,`fileName`,`contactId`,`userName`,`callIdentifier`,`phoneNumber`,`applicationName`,`applicationPackage`,`uri`,`audioFormat`,`isIncoming`,`isFavorite`,`isDelete`,`note`,`duration`,`audioSizeInKb`,`state`,`recordingStartTime`,`recordingEndTime`,`audioSource`,`audioMode`,`absolutePath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordEntity value) {
        // Parameter 1 takes the id as it is. The nullif in the SQL, not this method, decides
        // whether 0 becomes NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordingSource());
        final Long _tmp;
        // DateConverter turns the Date into a Long. A null Long is bound as SQL NULL instead of
        // reaching bindLong, whose primitive parameter would make the unboxing throw a
        // NullPointerException.
        _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // Each string column is checked for null first because the platform's bindString rejects a
        // null value with an IllegalArgumentException. bindNull stores SQL NULL instead, and the
        // readers get it back as a null String.
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
        // Numeric getters such as this one are bound directly, with no null branch.
        stmt.bindLong(5, value.getContactId());
        if (value.getUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserName());
        }
        if (value.getCallIdentifier() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCallIdentifier());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhoneNumber());
        }
        if (value.getApplicationName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getApplicationName());
        }
        if (value.getApplicationPackage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getApplicationPackage());
        }
        if (value.getUri() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUri());
        }
        if (value.getAudioFormat() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAudioFormat());
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0. The readers turn any nonzero value back into true, so
        // true, false, true round-trips as 1, 0, 1 and back.
        _tmp_1 = value.isIncoming() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDelete() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        if (value.getNote() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNote());
        }
        // Duration, size, state and the two recording times are plain numbers, bound in order at
        // indices 17 to 21.
        stmt.bindLong(17, value.getDuration());
        stmt.bindLong(18, value.getAudioSizeInKb());
        stmt.bindLong(19, value.getState());
        stmt.bindLong(20, value.getRecordingStartTime());
        stmt.bindLong(21, value.getRecordingEndTime());
        if (value.getAudioSource() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAudioSource());
        }
        if (value.getAudioMode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAudioMode());
        }
        if (value.getAbsolutePath() == null) {
          // Index 24 is the last placeholder. A column added to the table needs a matching name
          // and placeholder in createQuery and a bind call here with the next index.
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAbsolutePath());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<RecordEntity>(database) {
      @Override
      public String createQuery() {
        // Only the id takes part in the match. Deleting an entity whose id is not in the table
        // changes nothing and raises no error.
        return "DELETE FROM `Recording` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordEntity value) {
        // The single placeholder gets the entity's id. The adapter's handle reports how many rows
        // were removed, but delete below does not pass that count on.
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<RecordEntity>(database) {
      @Override
      public String createQuery() {
        // If a constraint fails, OR ABORT stops this one statement and undoes its changes, and the
        // error propagates to update, whose transaction then rolls back. The 25th placeholder, the
        // id, picks the row, so a RecordEntity whose id matches no row changes nothing.
        return "UPDATE OR ABORT `Recording` SET `id` = ?,`recordingSource` = ?,`date` = ?,`fileName` = ?,`contactId` = ?,`userName` = ?,`callIdentifier` = ?,`phoneNumber` = ?,`applicationName` = ?,`applicationPackage` = ?,`uri` = ?,`audioFormat` = ?,`isIncoming` = ?,`isFavorite` = ?,`isDelete` = ?,`note` = ?,`duration` = ?,`audioSizeInKb` = ?,`state` = ?,`recordingStartTime` = ?,`recordingEndTime` = ?,`audioSource` = ?,`audioMode` = ?,`absolutePath` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordEntity value) {
        // Indices 1 to 24 follow the same order and null handling as the insert adapter's bind, so
        // both write identical column values for one entity.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordingSource());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
        stmt.bindLong(5, value.getContactId());
        if (value.getUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserName());
        }
        if (value.getCallIdentifier() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCallIdentifier());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhoneNumber());
        }
        if (value.getApplicationName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getApplicationName());
        }
        if (value.getApplicationPackage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getApplicationPackage());
        }
        if (value.getUri() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUri());
        }
        if (value.getAudioFormat() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAudioFormat());
        }
        final int _tmp_1;
        _tmp_1 = value.isIncoming() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDelete() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        if (value.getNote() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNote());
        }
        stmt.bindLong(17, value.getDuration());
        stmt.bindLong(18, value.getAudioSizeInKb());
        stmt.bindLong(19, value.getState());
        stmt.bindLong(20, value.getRecordingStartTime());
        stmt.bindLong(21, value.getRecordingEndTime());
        if (value.getAudioSource() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAudioSource());
        }
        if (value.getAudioMode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAudioMode());
        }
        if (value.getAbsolutePath() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAbsolutePath());
        }
        // The WHERE id takes the same value as SET id at index 1. An update can therefore rewrite
        // every other column but never moves a row to a different id.
        stmt.bindLong(25, value.getId());
      }
    };
  }

  @Override
  public int update(RecordEntity recordEntity) {
    int _total = 0;
    // Room throws an IllegalStateException here when this is called on the main thread, unless the
    // database was built to allow main-thread queries.
    database.assertNotMainThread();
    // This pairs with the finally block: endTransaction commits only if setTransactionSuccessful
    // ran first, so an exception from handle leaves the table unchanged.
    database.beginTransaction();
    try {
      // handle binds the entity through the update adapter's bind, executes the statement and
      // returns the rows it changed.
      _total +=updateAdapter.handle(recordEntity);
      // Success is marked only after handle returns. Reaching endTransaction without this mark
      // rolls the update back.
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<RecordEntity>> getGroupedRecordings() {
    // With SELECT * and GROUP BY but no aggregate, SQLite returns one row per distinct
    // callIdentifier and fills the other columns from one of that group's rows, without specifying
    // which. Rows with a NULL callIdentifier fall into a single group, and only rows with state 1
    // count. For example, state-1 rows with ids 3 and 5 under call A and id 4 under call B give
    // two rows, ordered highest first by the id each group yields.
    final String _sql = "SELECT * FROM recording WHERE state == 1 GROUP BY callIdentifier ORDER BY id DESC";
    // The statement takes no arguments and is acquired once for the whole life of the LiveData,
    // not once per run. finalize below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on Room's query executor when the LiveData becomes active. It runs again
    // each time the tracker sees the recording table change, so observers get a fresh list after
    // every insert, update or delete made here. The false flag means the query is not wrapped in a
    // transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"recording"}, false, new Callable<List<RecordEntity>>() {
      @Override
      public List<RecordEntity> call() throws Exception {
        // Each run opens a new cursor on the same statement. false asks for no in-memory copy of
        // the cursor, and null means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than once per row.
          // getColumnIndexOrThrow throws if a name is missing, so a renamed column surfaces when
          // the data is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRecordingSource = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingSource");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfCallIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "callIdentifier");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfApplicationName = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationName");
          final int _cursorIndexOfApplicationPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationPackage");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfAudioFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFormat");
          final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "isIncoming");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAudioSizeInKb = CursorUtil.getColumnIndexOrThrow(_cursor, "audioSizeInKb");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfRecordingStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingStartTime");
          final int _cursorIndexOfRecordingEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingEndTime");
          final int _cursorIndexOfAudioSource = CursorUtil.getColumnIndexOrThrow(_cursor, "audioSource");
          final int _cursorIndexOfAudioMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMode");
          final int _cursorIndexOfAbsolutePath = CursorUtil.getColumnIndexOrThrow(_cursor, "absolutePath");
          // getCount sizes the list to the row count, so adding rows never has to grow it.
          final List<RecordEntity> _result = new ArrayList<RecordEntity>(_cursor.getCount());
          // The cursor starts before the first row, so an empty result skips the loop and returns
          // an empty list, never null.
          while(_cursor.moveToNext()) {
            final RecordEntity _item;
            // Each row becomes a fresh RecordEntity filled through its setters. No entity is
            // reused between rows or between runs.
            _item = new RecordEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpRecordingSource;
            _tmpRecordingSource = _cursor.getInt(_cursorIndexOfRecordingSource);
            _item.setRecordingSource(_tmpRecordingSource);
            final Date _tmpDate;
            final Long _tmp;
            // The null check matters because getLong on a NULL column returns 0, which would
            // become a real date. A NULL is instead passed to DateConverter.fromTimestamp as null.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.fromTimestamp(_tmp);
            _item.setDate(_tmpDate);
            final String _tmpFileName;
            // getString returns null for a NULL column, so a null string written by the adapters
            // comes back as null.
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            _item.setFileName(_tmpFileName);
            final long _tmpContactId;
            // Numeric columns are read without a null check, so a NULL stored in one reads back as
            // 0.
            _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
            _item.setContactId(_tmpContactId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpCallIdentifier;
            _tmpCallIdentifier = _cursor.getString(_cursorIndexOfCallIdentifier);
            // Because of the GROUP BY, each identifier appears at most once in this reader's
            // result.
            _item.setCallIdentifier(_tmpCallIdentifier);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpApplicationName;
            _tmpApplicationName = _cursor.getString(_cursorIndexOfApplicationName);
            _item.setApplicationName(_tmpApplicationName);
            final String _tmpApplicationPackage;
            _tmpApplicationPackage = _cursor.getString(_cursorIndexOfApplicationPackage);
            _item.setApplicationPackage(_tmpApplicationPackage);
            final String _tmpUri;
            _tmpUri = _cursor.getString(_cursorIndexOfUri);
            _item.setUri(_tmpUri);
            final String _tmpAudioFormat;
            _tmpAudioFormat = _cursor.getString(_cursorIndexOfAudioFormat);
            _item.setAudioFormat(_tmpAudioFormat);
            final boolean _tmpIsIncoming;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsIncoming);
            // Any nonzero integer counts as true, which matches the 1 or 0 the adapters write.
            _tmpIsIncoming = _tmp_1 != 0;
            _item.setIncoming(_tmpIsIncoming);
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsDelete;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_3 != 0;
            _item.setDelete(_tmpIsDelete);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(_tmpNote);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final long _tmpAudioSizeInKb;
            _tmpAudioSizeInKb = _cursor.getLong(_cursorIndexOfAudioSizeInKb);
            _item.setAudioSizeInKb(_tmpAudioSizeInKb);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            // Every row here passed the state == 1 filter, so this reader only ever sets 1.
            _item.setState(_tmpState);
            final long _tmpRecordingStartTime;
            _tmpRecordingStartTime = _cursor.getLong(_cursorIndexOfRecordingStartTime);
            _item.setRecordingStartTime(_tmpRecordingStartTime);
            final long _tmpRecordingEndTime;
            _tmpRecordingEndTime = _cursor.getLong(_cursorIndexOfRecordingEndTime);
            _item.setRecordingEndTime(_tmpRecordingEndTime);
            final String _tmpAudioSource;
            _tmpAudioSource = _cursor.getString(_cursorIndexOfAudioSource);
            _item.setAudioSource(_tmpAudioSource);
            final String _tmpAudioMode;
            _tmpAudioMode = _cursor.getString(_cursorIndexOfAudioMode);
            _item.setAudioMode(_tmpAudioMode);
            final String _tmpAbsolutePath;
            _tmpAbsolutePath = _cursor.getString(_cursorIndexOfAbsolutePath);
            _item.setAbsolutePath(_tmpAbsolutePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after a run. The statement must stay open for the next run,
          // which is why its release sits in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the garbage collector reclaims the callable, returning the pooled statement
        // once the LiveData can no longer call it.
        _statement.release();
      }
    });
  }

  @Override
  public List<RecordEntity> getRecordingsExcluding(List<Long> excludedIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM Recording WHERE id NOT IN (");
    final int _inputSize = excludedIds.size();
    // SQLite accepts an empty list, so an empty excludedIds gives NOT IN (), which is true for
    // every row and returns the whole table. A list longer than SQLite's bound-parameter limit
    // makes the statement fail to prepare.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : excludedIds) {
      // A null element is bound as SQL NULL. Under SQL's three-valued logic, id NOT IN a list
      // holding NULL is never true, so a single null in excludedIds makes the query return an
      // empty list.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The check comes after binding but before the query touches the database, so a main-thread
    // call fails before any I/O.
    database.assertNotMainThread();
    // The query runs synchronously on the calling thread, and the method blocks until every row
    // has been read.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordingSource = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingSource");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfCallIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "callIdentifier");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfApplicationName = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationName");
      final int _cursorIndexOfApplicationPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationPackage");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfAudioFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFormat");
      final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "isIncoming");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAudioSizeInKb = CursorUtil.getColumnIndexOrThrow(_cursor, "audioSizeInKb");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfRecordingStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingStartTime");
      final int _cursorIndexOfRecordingEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingEndTime");
      final int _cursorIndexOfAudioSource = CursorUtil.getColumnIndexOrThrow(_cursor, "audioSource");
      final int _cursorIndexOfAudioMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMode");
      final int _cursorIndexOfAbsolutePath = CursorUtil.getColumnIndexOrThrow(_cursor, "absolutePath");
      final List<RecordEntity> _result = new ArrayList<RecordEntity>(_cursor.getCount());
      // The SQL has no ORDER BY, so rows come back in whatever order SQLite yields them.
      while(_cursor.moveToNext()) {
        final RecordEntity _item_1;
        _item_1 = new RecordEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // If the list holds no null, every id set here lies outside excludedIds.
        _item_1.setId(_tmpId);
        final int _tmpRecordingSource;
        _tmpRecordingSource = _cursor.getInt(_cursorIndexOfRecordingSource);
        _item_1.setRecordingSource(_tmpRecordingSource);
        final Date _tmpDate;
        final Long _tmp;
        // As in the LiveData readers, a NULL date is kept as null rather than read as 0 by
        // getLong.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.fromTimestamp(_tmp);
        _item_1.setDate(_tmpDate);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item_1.setFileName(_tmpFileName);
        final long _tmpContactId;
        _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
        _item_1.setContactId(_tmpContactId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item_1.setUserName(_tmpUserName);
        final String _tmpCallIdentifier;
        _tmpCallIdentifier = _cursor.getString(_cursorIndexOfCallIdentifier);
        _item_1.setCallIdentifier(_tmpCallIdentifier);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item_1.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpApplicationName;
        _tmpApplicationName = _cursor.getString(_cursorIndexOfApplicationName);
        _item_1.setApplicationName(_tmpApplicationName);
        final String _tmpApplicationPackage;
        _tmpApplicationPackage = _cursor.getString(_cursorIndexOfApplicationPackage);
        _item_1.setApplicationPackage(_tmpApplicationPackage);
        final String _tmpUri;
        _tmpUri = _cursor.getString(_cursorIndexOfUri);
        _item_1.setUri(_tmpUri);
        final String _tmpAudioFormat;
        _tmpAudioFormat = _cursor.getString(_cursorIndexOfAudioFormat);
        _item_1.setAudioFormat(_tmpAudioFormat);
        final boolean _tmpIsIncoming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsIncoming);
        _tmpIsIncoming = _tmp_1 != 0;
        _item_1.setIncoming(_tmpIsIncoming);
        final boolean _tmpIsFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_2 != 0;
        _item_1.setFavorite(_tmpIsFavorite);
        final boolean _tmpIsDelete;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_3 != 0;
        _item_1.setDelete(_tmpIsDelete);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item_1.setNote(_tmpNote);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item_1.setDuration(_tmpDuration);
        final long _tmpAudioSizeInKb;
        _tmpAudioSizeInKb = _cursor.getLong(_cursorIndexOfAudioSizeInKb);
        _item_1.setAudioSizeInKb(_tmpAudioSizeInKb);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item_1.setState(_tmpState);
        final long _tmpRecordingStartTime;
        _tmpRecordingStartTime = _cursor.getLong(_cursorIndexOfRecordingStartTime);
        _item_1.setRecordingStartTime(_tmpRecordingStartTime);
        final long _tmpRecordingEndTime;
        _tmpRecordingEndTime = _cursor.getLong(_cursorIndexOfRecordingEndTime);
        _item_1.setRecordingEndTime(_tmpRecordingEndTime);
        final String _tmpAudioSource;
        _tmpAudioSource = _cursor.getString(_cursorIndexOfAudioSource);
        _item_1.setAudioSource(_tmpAudioSource);
        final String _tmpAudioMode;
        _tmpAudioMode = _cursor.getString(_cursorIndexOfAudioMode);
        _item_1.setAudioMode(_tmpAudioMode);
        final String _tmpAbsolutePath;
        _tmpAbsolutePath = _cursor.getString(_cursorIndexOfAbsolutePath);
        _item_1.setAbsolutePath(_tmpAbsolutePath);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor closes before the statement goes back to the pool, and both happen even when
      // mapping throws. The statement is released at once because nothing runs it again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(RecordEntity recordEntity) {
    long _result = 0;
    database.assertNotMainThread();
    // The single-row insert runs in its own transaction. If insertAndReturnId throws,
    // endTransaction runs without the success mark and the insert is rolled back.
    database.beginTransaction();
    try {
      // insertAndReturnId binds the entity through the insertion adapter's bind and executes the
      // statement once.
      _result = insertionAdapter.insertAndReturnId(recordEntity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(RecordEntity recordEntity) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The count of removed rows that handle returns is discarded here.
      deletionAdapter.handle(recordEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<RecordEntity>> getRecordingsByCallIdentifier(String callIdentifier) {
    final String _sql = "SELECT * FROM recording WHERE state == 1 AND callIdentifier =? ORDER BY id DESC";
    // acquire reserves space for exactly one argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callIdentifier);
    }
    // Tracking works as in getGroupedRecordings: the list is rebuilt whenever the recording table
    // changes, even when the changed rows have other identifiers.
    return database.getInvalidationTracker().createLiveData(new String[]{"recording"}, false, new Callable<List<RecordEntity>>() {
      @Override
      public List<RecordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRecordingSource = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingSource");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfCallIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "callIdentifier");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfApplicationName = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationName");
          final int _cursorIndexOfApplicationPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationPackage");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfAudioFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFormat");
          final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "isIncoming");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAudioSizeInKb = CursorUtil.getColumnIndexOrThrow(_cursor, "audioSizeInKb");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfRecordingStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingStartTime");
          final int _cursorIndexOfRecordingEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingEndTime");
          final int _cursorIndexOfAudioSource = CursorUtil.getColumnIndexOrThrow(_cursor, "audioSource");
          final int _cursorIndexOfAudioMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMode");
          final int _cursorIndexOfAbsolutePath = CursorUtil.getColumnIndexOrThrow(_cursor, "absolutePath");
          final List<RecordEntity> _result = new ArrayList<RecordEntity>(_cursor.getCount());
          // An identifier with no state-1 rows gives an empty list, not null.
          while(_cursor.moveToNext()) {
            final RecordEntity _item;
            _item = new RecordEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpRecordingSource;
            _tmpRecordingSource = _cursor.getInt(_cursorIndexOfRecordingSource);
            _item.setRecordingSource(_tmpRecordingSource);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.fromTimestamp(_tmp);
            _item.setDate(_tmpDate);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            _item.setFileName(_tmpFileName);
            final long _tmpContactId;
            _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
            _item.setContactId(_tmpContactId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpCallIdentifier;
            _tmpCallIdentifier = _cursor.getString(_cursorIndexOfCallIdentifier);
            _item.setCallIdentifier(_tmpCallIdentifier);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpApplicationName;
            _tmpApplicationName = _cursor.getString(_cursorIndexOfApplicationName);
            _item.setApplicationName(_tmpApplicationName);
            final String _tmpApplicationPackage;
            _tmpApplicationPackage = _cursor.getString(_cursorIndexOfApplicationPackage);
            _item.setApplicationPackage(_tmpApplicationPackage);
            final String _tmpUri;
            _tmpUri = _cursor.getString(_cursorIndexOfUri);
            _item.setUri(_tmpUri);
            final String _tmpAudioFormat;
            _tmpAudioFormat = _cursor.getString(_cursorIndexOfAudioFormat);
            _item.setAudioFormat(_tmpAudioFormat);
            final boolean _tmpIsIncoming;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsIncoming);
            _tmpIsIncoming = _tmp_1 != 0;
            _item.setIncoming(_tmpIsIncoming);
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsDelete;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_3 != 0;
            _item.setDelete(_tmpIsDelete);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(_tmpNote);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final long _tmpAudioSizeInKb;
            _tmpAudioSizeInKb = _cursor.getLong(_cursorIndexOfAudioSizeInKb);
            _item.setAudioSizeInKb(_tmpAudioSizeInKb);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            // Every row here passed state == 1, so this always sets 1.
            _item.setState(_tmpState);
            final long _tmpRecordingStartTime;
            _tmpRecordingStartTime = _cursor.getLong(_cursorIndexOfRecordingStartTime);
            _item.setRecordingStartTime(_tmpRecordingStartTime);
            final long _tmpRecordingEndTime;
            _tmpRecordingEndTime = _cursor.getLong(_cursorIndexOfRecordingEndTime);
            _item.setRecordingEndTime(_tmpRecordingEndTime);
            final String _tmpAudioSource;
            _tmpAudioSource = _cursor.getString(_cursorIndexOfAudioSource);
            _item.setAudioSource(_tmpAudioSource);
            final String _tmpAudioMode;
            _tmpAudioMode = _cursor.getString(_cursorIndexOfAudioMode);
            _item.setAudioMode(_tmpAudioMode);
            final String _tmpAbsolutePath;
            _tmpAbsolutePath = _cursor.getString(_cursorIndexOfAbsolutePath);
            _item.setAbsolutePath(_tmpAbsolutePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the bound statement is kept for the next
          // one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing only in finalize keeps the bound identifier in place for every run until the
        // callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RecordEntity>> getFavoriteRecordings(boolean isFavorite) {
    final String _sql = "SELECT * FROM recording WHERE state == 1 AND isFavorite =? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isFavorite ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return database.getInvalidationTracker().createLiveData(new String[]{"recording"}, false, new Callable<List<RecordEntity>>() {
      @Override
      public List<RecordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRecordingSource = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingSource");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfCallIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "callIdentifier");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfApplicationName = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationName");
          final int _cursorIndexOfApplicationPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationPackage");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfAudioFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFormat");
          final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "isIncoming");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAudioSizeInKb = CursorUtil.getColumnIndexOrThrow(_cursor, "audioSizeInKb");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfRecordingStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingStartTime");
          final int _cursorIndexOfRecordingEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingEndTime");
          final int _cursorIndexOfAudioSource = CursorUtil.getColumnIndexOrThrow(_cursor, "audioSource");
          final int _cursorIndexOfAudioMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMode");
          final int _cursorIndexOfAbsolutePath = CursorUtil.getColumnIndexOrThrow(_cursor, "absolutePath");
          final List<RecordEntity> _result = new ArrayList<RecordEntity>(_cursor.getCount());
          // When no state-1 row has the requested flag, the loop is skipped and the LiveData
          // delivers an empty list.
          while(_cursor.moveToNext()) {
            final RecordEntity _item;
            _item = new RecordEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpRecordingSource;
            _tmpRecordingSource = _cursor.getInt(_cursorIndexOfRecordingSource);
            _item.setRecordingSource(_tmpRecordingSource);
            final Date _tmpDate;
            // _tmp already names the bound flag in the enclosing method, so the date and flag
            // temporaries here run from _tmp_1 to _tmp_4. The logic matches the other readers.
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.fromTimestamp(_tmp_1);
            _item.setDate(_tmpDate);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            _item.setFileName(_tmpFileName);
            final long _tmpContactId;
            _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
            _item.setContactId(_tmpContactId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpCallIdentifier;
            _tmpCallIdentifier = _cursor.getString(_cursorIndexOfCallIdentifier);
            _item.setCallIdentifier(_tmpCallIdentifier);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpApplicationName;
            _tmpApplicationName = _cursor.getString(_cursorIndexOfApplicationName);
            _item.setApplicationName(_tmpApplicationName);
            final String _tmpApplicationPackage;
            _tmpApplicationPackage = _cursor.getString(_cursorIndexOfApplicationPackage);
            _item.setApplicationPackage(_tmpApplicationPackage);
            final String _tmpUri;
            _tmpUri = _cursor.getString(_cursorIndexOfUri);
            _item.setUri(_tmpUri);
            final String _tmpAudioFormat;
            _tmpAudioFormat = _cursor.getString(_cursorIndexOfAudioFormat);
            _item.setAudioFormat(_tmpAudioFormat);
            final boolean _tmpIsIncoming;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsIncoming);
            _tmpIsIncoming = _tmp_2 != 0;
            _item.setIncoming(_tmpIsIncoming);
            final boolean _tmpIsFavorite;
            final int _tmp_3;
            // isFavorite is read back from the row rather than copied from the argument, so the
            // entity shows the stored value.
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsDelete;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_4 != 0;
            _item.setDelete(_tmpIsDelete);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(_tmpNote);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final long _tmpAudioSizeInKb;
            _tmpAudioSizeInKb = _cursor.getLong(_cursorIndexOfAudioSizeInKb);
            _item.setAudioSizeInKb(_tmpAudioSizeInKb);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _item.setState(_tmpState);
            final long _tmpRecordingStartTime;
            _tmpRecordingStartTime = _cursor.getLong(_cursorIndexOfRecordingStartTime);
            _item.setRecordingStartTime(_tmpRecordingStartTime);
            final long _tmpRecordingEndTime;
            _tmpRecordingEndTime = _cursor.getLong(_cursorIndexOfRecordingEndTime);
            _item.setRecordingEndTime(_tmpRecordingEndTime);
            final String _tmpAudioSource;
            _tmpAudioSource = _cursor.getString(_cursorIndexOfAudioSource);
            _item.setAudioSource(_tmpAudioSource);
            final String _tmpAudioMode;
            _tmpAudioMode = _cursor.getString(_cursorIndexOfAudioMode);
            _item.setAudioMode(_tmpAudioMode);
            final String _tmpAbsolutePath;
            _tmpAbsolutePath = _cursor.getString(_cursorIndexOfAbsolutePath);
            _item.setAbsolutePath(_tmpAbsolutePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public RecordEntity findRecording(long mediaId, int state) {
    final String _sql = "SELECT * FROM recording WHERE state == ? AND id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The bind order follows the SQL: state fills the first placeholder and mediaId the second.
    // Swapping them would compare id with the state value.
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mediaId);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordingSource = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingSource");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfCallIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "callIdentifier");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfApplicationName = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationName");
      final int _cursorIndexOfApplicationPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationPackage");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfAudioFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFormat");
      final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "isIncoming");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAudioSizeInKb = CursorUtil.getColumnIndexOrThrow(_cursor, "audioSizeInKb");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfRecordingStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingStartTime");
      final int _cursorIndexOfRecordingEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingEndTime");
      final int _cursorIndexOfAudioSource = CursorUtil.getColumnIndexOrThrow(_cursor, "audioSource");
      final int _cursorIndexOfAudioMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMode");
      final int _cursorIndexOfAbsolutePath = CursorUtil.getColumnIndexOrThrow(_cursor, "absolutePath");
      final RecordEntity _result;
      // Only the first row is mapped, and any further rows the query returns are skipped.
      if(_cursor.moveToFirst()) {
        _result = new RecordEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Equals mediaId, since the WHERE clause matched on it.
        _result.setId(_tmpId);
        final int _tmpRecordingSource;
        _tmpRecordingSource = _cursor.getInt(_cursorIndexOfRecordingSource);
        _result.setRecordingSource(_tmpRecordingSource);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.fromTimestamp(_tmp);
        _result.setDate(_tmpDate);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.setFileName(_tmpFileName);
        final long _tmpContactId;
        _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
        _result.setContactId(_tmpContactId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpCallIdentifier;
        _tmpCallIdentifier = _cursor.getString(_cursorIndexOfCallIdentifier);
        _result.setCallIdentifier(_tmpCallIdentifier);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpApplicationName;
        _tmpApplicationName = _cursor.getString(_cursorIndexOfApplicationName);
        _result.setApplicationName(_tmpApplicationName);
        final String _tmpApplicationPackage;
        _tmpApplicationPackage = _cursor.getString(_cursorIndexOfApplicationPackage);
        _result.setApplicationPackage(_tmpApplicationPackage);
        final String _tmpUri;
        _tmpUri = _cursor.getString(_cursorIndexOfUri);
        _result.setUri(_tmpUri);
        final String _tmpAudioFormat;
        _tmpAudioFormat = _cursor.getString(_cursorIndexOfAudioFormat);
        _result.setAudioFormat(_tmpAudioFormat);
        final boolean _tmpIsIncoming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsIncoming);
        _tmpIsIncoming = _tmp_1 != 0;
        _result.setIncoming(_tmpIsIncoming);
        final boolean _tmpIsFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_2 != 0;
        _result.setFavorite(_tmpIsFavorite);
        final boolean _tmpIsDelete;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_3 != 0;
        _result.setDelete(_tmpIsDelete);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpAudioSizeInKb;
        _tmpAudioSizeInKb = _cursor.getLong(_cursorIndexOfAudioSizeInKb);
        _result.setAudioSizeInKb(_tmpAudioSizeInKb);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        // Equals the state argument, since the WHERE clause required it.
        _result.setState(_tmpState);
        final long _tmpRecordingStartTime;
        _tmpRecordingStartTime = _cursor.getLong(_cursorIndexOfRecordingStartTime);
        _result.setRecordingStartTime(_tmpRecordingStartTime);
        final long _tmpRecordingEndTime;
        _tmpRecordingEndTime = _cursor.getLong(_cursorIndexOfRecordingEndTime);
        _result.setRecordingEndTime(_tmpRecordingEndTime);
        final String _tmpAudioSource;
        _tmpAudioSource = _cursor.getString(_cursorIndexOfAudioSource);
        _result.setAudioSource(_tmpAudioSource);
        final String _tmpAudioMode;
        _tmpAudioMode = _cursor.getString(_cursorIndexOfAudioMode);
        _result.setAudioMode(_tmpAudioMode);
        final String _tmpAbsolutePath;
        _tmpAbsolutePath = _cursor.getString(_cursorIndexOfAbsolutePath);
        _result.setAbsolutePath(_tmpAbsolutePath);
      } else {
        // When no row matches, the method returns null rather than an empty entity, so callers
        // must check before use.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the one-shot statement are released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
