/*
 * Robolectric tests for the home list in MainActivity, which shows stored recordings as day
 * headers (StateItem), one row per caller and NativeAdItem slots. setUp calls AppState.introDone
 * before each test. start builds the activity, idles and takes the HomeFragment from
 * R.id.container, and shown reads the RecordsAdapter's items directly so rows are checked in
 * adapter order. The tests cover clicking, long-pressing, the favorites toggle, context-menu
 * delete and playback from stored recordings, and call groupByDate and showItems directly to check
 * header and ad placement and the placeholder.
 */
package com.vellatro.callrecorder.ui.fragments.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vellatro.callrecorder.App;
import com.vellatro.callrecorder.AppState;
import com.vellatro.callrecorder.binding.ItemRecordingOutgoingBinding;
import com.vellatro.callrecorder.model.items.NativeAdItem;
import com.vellatro.callrecorder.model.items.StateItem;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;
import com.vellatro.callrecorder.ui.activities.DetailActivity;
import com.vellatro.callrecorder.ui.activities.MainActivity;
import com.vellatro.callrecorder.ui.adapter.holders.CallItemViewHolder;
import com.vellatro.callrecorder.ui.recycler.RecordsAdapter;
import com.vellatro.callrecorder.utils.PreferenceStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public final TestRule roomOnMainLooper = AppState.architectureTasksOnMainLooper();

    /**
     * 86,400,000 ms; NOON + DAY therefore falls on a different calendar day from NOON in any time
     * zone.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Fixed instant, so the recordings' dates and day grouping come out the same on every run.
     */
    private static final long NOON = 1_700_000_000_000L;

    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() {
        AppState.introDone();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppState.idle();
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private List<Object> shown() {
        // The adapter's items list is read directly, with no copy, so it reflects whatever the
        // fragment last displayed.
        return ((RecordsAdapter) list().getAdapter()).items;
    }

    @Test
    public void storedRecordingsAreListedOnePerCallerUnderTheirDay() throws Exception {
        // Two recordings by "111" on the same day, 60 s apart, and one by "222" a day later.
        RecordEntity older = AppState.storeRecording("111", NOON, false);
        AppState.storeRecording("111", NOON + 60_000, false);
        RecordEntity newer = AppState.storeRecording("222", NOON + DAY, false);
        start();

        List<Object> rows = shown();
        // Five rows, newest day first: header, the "222" row, header, a single "111" row for both
        // of that caller's recordings, then an ad slot.
        assertEquals(5, rows.size());
        assertTrue(rows.get(0) instanceof StateItem);
        assertEquals(newer.getId(), ((RecordEntity) rows.get(1)).getId());
        assertTrue(rows.get(2) instanceof StateItem);
        assertEquals("111", ((RecordEntity) rows.get(3)).getCallIdentifier());
        assertTrue(rows.get(4) instanceof NativeAdItem);
        assertEquals(View.GONE, activity.findViewById(R.id.placeholderView).getVisibility());
        assertEquals("Caller 222", ((android.widget.TextView) list().findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(activity.getString(R.string.call_recorder),
                ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // A positive id shows the first stored recording was given one, even though it does not
        // appear as its own row.
        assertTrue(older.getId() > 0);
    }

    @Test
    public void clickOpensTheCallersRecordsScreen() throws Exception {
        RecordEntity r = AppState.storeRecording("111", NOON, false);
        start();
        // Position 1 is the first record row, below the day header at position 0.
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(DetailActivity.SCREEN_RECORD, detail.getIntExtra("key_screen", 0));
        assertEquals(r.getId(), ((RecordEntity) detail.getParcelableExtra(DetailActivity.EXTRA_RECORD)).getId());
    }

    @Test
    public void longPressStoresTheFavorite() throws Exception {
        RecordEntity r = AppState.storeRecording("111", NOON, false);
        start();
        assertTrue(list().findViewHolderForAdapterPosition(1) instanceof CallItemViewHolder);
        // A long press alone must mark the recording as favorite in the database.
        list().findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertTrue(App.getRecordDao().findRecording(r.getId(), 1).isFavorite());
    }

    @Test
    public void favoritesIconSwitchesTheListToFavorites() throws Exception {
        AppState.storeRecording("111", NOON, false);
        RecordEntity favorite = AppState.storeRecording("222", NOON, true);
        start();
        // After the favorites toggle, the list and title are rebuilt, so the test idles before
        // checking them.
        activity.findViewById(R.id.toolbar_favorites).performClick();
        AppState.idle();

        assertTrue(home.showingFavorites);
        List<Object> rows = shown();
        // Only the favorite remains: header, favorite, ad slot = 3 rows. Toggling back gives
        // header, two caller rows and an ad slot = 4.
        assertEquals(3, rows.size());
        assertEquals(favorite.getId(), ((RecordEntity) rows.get(1)).getId());
        assertEquals(activity.getString(R.string.favorites),
                ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.toolbar_favorites).performClick();
        AppState.idle();
        assertFalse(home.showingFavorites);
        assertEquals(4, shown().size());
    }

    @Test
    public void contextMenuDeleteRemovesTheFileAndTheRow() throws Exception {
        RecordEntity favorite = AppState.storeRecording("222", NOON, true);
        start();
        activity.findViewById(R.id.toolbar_favorites).performClick();
        AppState.idle();
        // Favorites mode is entered first, so position 1 holds the favorite recording.
        View row = list().findViewHolderForAdapterPosition(1).itemView;
        row.performLongClick();
        home.onContextItemSelected(new RoboMenuItem(R.id.context_menu_item_delete));
        AppState.idle();

        // Delete removes the audio file but keeps the database row, marked as deleted, and the
        // list then holds no record rows.
        assertFalse(new File(favorite.getAbsolutePath()).exists());
        assertTrue(App.getRecordDao().findRecording(favorite.getId(), 1).isDelete());
        for (Object o : shown()) {
            assertFalse(o instanceof RecordEntity);
        }
    }

    @Test
    public void clickInFavoritesModePlaysTheRecording() throws Exception {
        RecordEntity favorite = AppState.storeRecording("222", NOON, true);
        // Robolectric's media player needs media info registered for a path before it can play it;
        // here that is 60,000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(favorite.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        start();
        activity.findViewById(R.id.toolbar_favorites).performClick();
        AppState.idle();

        // In favorites mode, a click on the play area plays in place (state 1, play icon shown,
        // seek bar enabled) instead of opening a screen. A click on the row container then stops
        // it (state 0, play icon gone, seek bar disabled).
        list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.playContainer).performClick();
        AppState.idle();
        assertEquals(1, ((RecordEntity) shown().get(1)).getPlaybackState());
        ItemRecordingOutgoingBinding row = (ItemRecordingOutgoingBinding) list().findViewHolderForAdapterPosition(1).itemView.getTag();
        assertEquals(View.VISIBLE, row.iconPlay.getVisibility());
        assertEquals(View.INVISIBLE, row.iconStop.getVisibility());
        assertTrue(row.seekBar.isEnabled());

        row.itemContainer.performClick();
        AppState.idle();
        assertEquals(0, ((RecordEntity) shown().get(1)).getPlaybackState());
        row = (ItemRecordingOutgoingBinding) list().findViewHolderForAdapterPosition(1).itemView.getTag();
        assertEquals(View.GONE, row.iconPlay.getVisibility());
        assertFalse(row.seekBar.isEnabled());
    }

    @Test
    public void groupByDateHeadsEachDayAndSlotsAdsUnlessPremium() throws Exception {
        start();
        List<RecordEntity> models = new ArrayList<>();
        // i / 5 puts models 0–4 on NOON and models 5–8 on the previous day, which gives two
        // headers.
        for (int i = 0; i < 9; i++) {
            RecordEntity r = new RecordEntity();
            r.setDate(new java.util.Date(NOON - (i / 5) * DAY));
            models.add(r);
        }
        List<Object> rows = home.groupByDate(models);
        int headers = 0;
        int ads = 0;
        for (Object o : rows) {
            if (o instanceof StateItem) headers++;
            if (o instanceof NativeAdItem) ads++;
        }
        assertEquals(2, headers);
        assertEquals(2, ads);
        // Header at 0, first four records at 1–4, then the first ad slot at 5.
        assertTrue(rows.get(5) instanceof NativeAdItem);

        // Two records still get an ad slot: header, two records, ad at index 3.
        assertTrue(home.groupByDate(models.subList(0, 2)).get(3) instanceof NativeAdItem);
        models.get(0).setDelete(true);
        // The deleted model is dropped: 8 records + 2 headers + 2 ads = 12 rows.
        assertEquals(9 - 1 + 2 + 2, home.groupByDate(models).size());

        // With premium set, groupByDate adds no ad slots at all.
        PreferenceStore.setPremium(true);
        for (Object o : home.groupByDate(models)) {
            assertFalse(o instanceof NativeAdItem);
        }
    }

    @Test
    public void placeholderShowsWhileNothingIsRecorded() {
        start();
        // no recordings: only the ad slot is in the list, with the placeholder above it
        assertEquals(View.VISIBLE, activity.findViewById(R.id.placeholderView).getVisibility());
        assertEquals(View.VISIBLE, list().getVisibility());

        // With premium set, an empty list has no ad slot either, so the list itself is hidden
        // behind the placeholder and nothing is selected.
        PreferenceStore.setPremium(true);
        home.showItems(new ArrayList<>());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.placeholderView).getVisibility());
        assertEquals(View.GONE, list().getVisibility());
        assertNull(((RecordsAdapter) list().getAdapter()).getSelectedRecord());
    }
}
