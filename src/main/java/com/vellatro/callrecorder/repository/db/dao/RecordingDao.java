/*
 * Declares the Recording table operations that RecordingDaoImpl implements. Three queries hand
 * back LiveData lists for observers, while findRecording and getRecordingsExcluding return their
 * results directly to the caller.
 */
package com.vellatro.callrecorder.repository.db.dao;

import androidx.lifecycle.LiveData;

import com.vellatro.callrecorder.repository.db.entity.RecordEntity;

import java.util.List;

/**
 * Access to the Recording table, with the SQL held in RecordingDaoImpl.
 */
public interface RecordingDao {

    long insert(RecordEntity recordEntity);

    int update(RecordEntity recordEntity);

    void delete(RecordEntity recordEntity);

    RecordEntity findRecording(long mediaId, int state);

    LiveData<List<RecordEntity>> getGroupedRecordings();

    LiveData<List<RecordEntity>> getRecordingsByCallIdentifier(String callIdentifier);

    LiveData<List<RecordEntity>> getFavoriteRecordings(boolean isFavorite);

    List<RecordEntity> getRecordingsExcluding(List<Long> excludedIds);
}
