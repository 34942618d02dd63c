/*
 * Tests the recordings DAO against an in-memory Room database. It covers insert, update, find and
 * delete; the live lists grouped by caller, filtered by call identifier and filtered by favourite;
 * exclusion by ids; and rows with state 0 and no date. The rule sends Room's work to the main
 * looper, so each live list is observed into a collecting list, and AppState.idle() makes the
 * pending queries and deliveries run.
 */
package com.vellatro.callrecorder.repository.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.vellatro.callrecorder.AppState;
import com.vellatro.callrecorder.repository.db.dao.RecordingDao;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordingDaoTest {

    /**
     * Without this rule, Room's live queries would run on the library's default executors instead
     * of during AppState.idle().
     */
    @Rule
    public final TestRule roomOnMainLooper = AppState.architectureTasksOnMainLooper();

    private AppDatabase db;
    private RecordingDao dao;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        dao = db.recordDao();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Every row gets state 1 and the same fixed date, with a path taken from the caller; for
     * example, 555 gives /rec/555.aac.
     */
    static RecordEntity recording(String caller, boolean favorite) {
        RecordEntity r = new RecordEntity();
        r.setCallIdentifier(caller);
        r.setPhoneNumber(caller);
        r.setFavorite(favorite);
        r.setState(1);
        r.setDate(new Date(1_700_000_000_000L));
        r.setAbsolutePath("/rec/" + caller + ".aac");
        return r;
    }

    /**
     * Observes forever and idles once, so the first delivery (the state before any later insert)
     * is already captured. Later deliveries are appended, so the last entry is always the newest
     * list.
     */
    private static <T> List<List<T>> record(LiveData<List<T>> live) {
        List<List<T>> seen = new ArrayList<>();
        live.observeForever(seen::add);
        AppState.idle();
        return seen;
    }

    private static List<Long> ids(List<RecordEntity> list) {
        List<Long> ids = new ArrayList<>();
        for (RecordEntity r : list) ids.add(r.getId());
        return ids;
    }

    @Test
    public void insertUpdateFindAndDelete() {
        RecordEntity r = recording("555", false);
        long id = dao.insert(r);
        // insert returns the new row id, which the entity needs so that update can match its row;
        // update then reports the one row changed.
        r.setId(id);
        r.setNote("call back");
        assertEquals(1, dao.update(r));

        RecordEntity found = dao.findRecording(id, 1);
        assertEquals("call back", found.getNote());
        assertEquals(new Date(1_700_000_000_000L), found.getDate());
        assertEquals("/rec/555.aac", found.getAbsolutePath());
        // The same id with state 0 finds nothing, because findRecording matches on both id and
        // state.
        assertNull(dao.findRecording(id, 0));

        dao.delete(r);
        assertNull(dao.findRecording(id, 1));
    }

    @Test
    public void listsAreDeliveredLiveAfterAnInsert() {
        // All three lists are observed before any insert, so the inserts must trigger fresh
        // deliveries.
        List<List<RecordEntity>> grouped = record(dao.getGroupedRecordings());
        List<List<RecordEntity>> caller = record(dao.getRecordingsByCallIdentifier("555"));
        List<List<RecordEntity>> favorites = record(dao.getFavoriteRecordings(true));

        long a = dao.insert(recording("555", false));
        long b = dao.insert(recording("555", true));
        long c = dao.insert(recording("777", true));
        // A single idle after all three inserts runs the requeries the inserts caused and delivers
        // their results.
        AppState.idle();

        // one row per caller, newest first
        assertEquals(2, grouped.get(grouped.size() - 1).size());
        // b was inserted after a and comes first; c belongs to caller 777 and is outside this
        // query.
        assertEquals(Arrays.asList(b, a), ids(caller.get(caller.size() - 1)));
        // The favourites list spans callers: c and b, but not the non-favourite a.
        assertEquals(Arrays.asList(c, b), ids(favorites.get(favorites.size() - 1)));
    }

    @Test
    public void excludingIdsAndExistingIdInsert() {
        long a = dao.insert(recording("1", false));
        long b = dao.insert(recording("2", false));
        // Excluding a leaves only b.
        assertEquals(Collections.singletonList(b), ids(dao.getRecordingsExcluding(Collections.singletonList(a))));
        // An empty exclusion list returns both rows, not none.
        assertEquals(2, dao.getRecordingsExcluding(Collections.emptyList()).size());

        RecordEntity again = recording("3", false);
        again.setId(a);
        // An insert with an id that already exists returns -1: the conflict is ignored instead of
        // throwing or replacing the row.
        assertEquals(-1, dao.insert(again));
    }

    @Test
    public void nullDateAndOtherStateAreKeptApart() {
        RecordEntity r = recording("9", false);
        r.setDate(null);
        r.setState(0);
        long id = dao.insert(r);
        // A null date survives the round trip as null.
        assertNull(dao.findRecording(id, 0).getDate());
        List<List<RecordEntity>> grouped = record(dao.getGroupedRecordings());
        assertFalse(grouped.isEmpty());
        // The first delivery arrives but holds no rows, so the grouped query leaves out this row
        // with state 0 and no date.
        assertEquals(0, grouped.get(0).size());
    }
}
