/*
 * Robolectric tests for one caller's recordings screen: DetailActivity opened with SCREEN_RECORD
 * and a record, holding a RecordsFragment whose list uses PlainRecordsAdapter. open builds that
 * screen for a given record. shown, row and recordIds read the adapter's items and bound row
 * views. tap sends real touch events so hit-testing decides which view responds. playable
 * registers media info so Robolectric's player can play stored files. The tests cover the header,
 * the day grouping with ad slots, notes, context-menu actions, one-at-a-time playback with its
 * seek bar, holder reuse, back navigation and the grouping and stopping logic of RecordsPresenter.
 */
package com.vellatro.callrecorder.ui.fragments.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.vellatro.callrecorder.App;
import com.vellatro.callrecorder.AppState;
import com.vellatro.callrecorder.binding.ItemRecordingOutgoingBinding;
import com.vellatro.callrecorder.model.items.NativeAdItem;
import com.vellatro.callrecorder.model.items.StateItem;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;
import com.vellatro.callrecorder.ui.activities.DetailActivity;
import com.vellatro.callrecorder.ui.recycler.PlainRecordsAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecordsFragmentTest {

    @Rule
    public final TestRule roomOnMainLooper = AppState.architectureTasksOnMainLooper();

    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final long NOON = 1_700_000_000_000L;

    private DetailActivity activity;
    private RecordsFragment fragment;

    private void open(RecordEntity record) {
        Intent intent = new Intent().putExtra("key_screen", DetailActivity.SCREEN_RECORD)
                .putExtra(DetailActivity.EXTRA_RECORD, record);
        activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        AppState.idle();
        // This screen's fragment sits in the same R.id.settings_container as the settings screen;
        // the cast fails if another fragment is there.
        fragment = (RecordsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private List<Object> shown() {
        return ((PlainRecordsAdapter) list().getAdapter()).items;
    }

    private ItemRecordingOutgoingBinding row(int position) {
        // The row's binding is kept as its item view's tag. A position that is not laid out gives
        // a null holder and a NullPointerException.
        return (ItemRecordingOutgoingBinding) list().findViewHolderForAdapterPosition(position).itemView.getTag();
    }

    /** A finger's tap on the screen where the view is. */
    private void tap(View view) {
        // Window location plus half the size gives the view's centre: a 48×48 view at (100, 200)
        // is tapped at (124, 224). DOWN and UP are sent 50 ms apart through the decor view, so the
        // touch reaches whatever view is on top at that point, unlike performClick.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void playable(RecordEntity... records) {
        for (RecordEntity r : records) {
            // Each file is given a 60,000 ms duration, which the seek-bar checks below depend on.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(r.getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
    }

    @Test
    public void showsTheCallersRecordingsUnderTheirDays() throws Exception {
        // Three "111" recordings on two days plus one "222" recording, which must not appear on
        // this caller's screen.
        RecordEntity first = AppState.storeRecording("111", NOON, false);
        AppState.storeRecording("111", NOON + 60_000, false);
        RecordEntity latest = AppState.storeRecording("111", NOON + DAY, false);
        AppState.storeRecording("222", NOON, false);
        open(first);

        assertEquals("Caller 111", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // For an ordinary call the note field is hidden and a date is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.et_note).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.tv_date)).getText().length() > 0);
        List<Object> rows = shown();
        // Header, latest, header, record, ad slot, record: the ad comes after the fourth row,
        // counting headers.
        assertEquals(6, rows.size());
        assertTrue(rows.get(0) instanceof StateItem);
        assertEquals(latest.getId(), ((RecordEntity) rows.get(1)).getId());
        assertTrue(rows.get(2) instanceof StateItem);
        assertTrue(rows.get(4) instanceof NativeAdItem);
        assertEquals("111", ((RecordEntity) rows.get(5)).getCallIdentifier());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyContainer).getVisibility());
    }

    @Test
    public void aTypedNoteIsStored() throws Exception {
        // A recording with an application package set shows the note field and an empty date.
        RecordEntity voip = AppState.storeRecording("333", NOON, false);
        voip.setApplicationPackage("com.whatsapp");
        App.getRecordDao().update(voip);
        open(voip);

        EditText note = activity.findViewById(R.id.et_note);
        assertEquals(View.VISIBLE, note.getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        // Typing stores the note immediately; clearing the field leaves the stored note unchanged.
        note.setText("call back on Monday");
        assertEquals("call back on Monday", App.getRecordDao().findRecording(voip.getId(), 1).getNote());
        note.setText("");
        assertEquals("call back on Monday", App.getRecordDao().findRecording(voip.getId(), 1).getNote());
    }

    @Test
    public void contextMenuDeletesFavoritesAndShares() throws Exception {
        RecordEntity a = AppState.storeRecording("111", NOON, false);
        RecordEntity b = AppState.storeRecording("111", NOON + 60_000, false);
        open(a);

        // Newest first, so position 1 holds b.
        list().findViewHolderForAdapterPosition(1).itemView.performLongClick();
        fragment.onContextItemSelected(new RoboMenuItem(R.id.context_menu_item_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share starts a chooser wrapping an audio/x-aac send intent whose stream is b's uri.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/x-aac", share.getType());
        assertEquals(b.getUri(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        fragment.onContextItemSelected(new RoboMenuItem(R.id.context_menu_item_favorite));
        assertTrue(App.getRecordDao().findRecording(b.getId(), 1).isFavorite());

        // Delete removes b's file, marks its row deleted in the database and leaves only a in the
        // list.
        fragment.onContextItemSelected(new RoboMenuItem(R.id.context_menu_item_delete));
        AppState.idle();
        assertFalse(new File(b.getAbsolutePath()).exists());
        assertTrue(App.getRecordDao().findRecording(b.getId(), 1).isDelete());
        assertEquals(Arrays.asList(a.getId()), recordIds());
    }

    private List<Long> recordIds() {
        List<Long> ids = new ArrayList<>();
        for (Object o : shown()) {
            if (o instanceof RecordEntity) ids.add(((RecordEntity) o).getId());
        }
        return ids;
    }

    @Test
    public void playsOneRecordingAtATimeWithItsSeekBar() throws Exception {
        RecordEntity a = AppState.storeRecording("111", NOON, false);
        RecordEntity b = AppState.storeRecording("111", NOON + 60_000, false);
        playable(a, b);
        open(a);

        // a tap on the stopped row's round icon reaches the row
        assertEquals(View.VISIBLE, row(1).iconStop.getVisibility());
        // The stop icon is visible on a stopped row, and a real tap on it must start playback
        // (state 1, play icon shown).
        tap(row(1).iconStop);
        AppState.idle();
        assertEquals(1, ((RecordEntity) shown().get(1)).getPlaybackState());
        assertEquals(View.VISIBLE, row(1).iconPlay.getVisibility());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // After 6 s of a 60,000 ms recording, the bar reads 6,000 / 60,000 = 10 percent.
        assertEquals(10, row(1).seekBar.getProgress());

        // dragging pauses, and letting go resumes where the bar was left
        SeekBar seekBar = row(1).seekBar;
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        // Touching the bar pauses playback (state 2), and letting go resumes it (state 1) from the
        // dragged position.
        drag.onStartTrackingTouch(seekBar);
        assertEquals(2, ((RecordEntity) shown().get(1)).getPlaybackState());
        drag.onProgressChanged(seekBar, 50, true);
        drag.onStopTrackingTouch(seekBar);
        assertEquals(1, ((RecordEntity) shown().get(1)).getPlaybackState());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Playback resumes from 50 percent, and after 500 ms the bar still reads 50.
        assertEquals(50, row(1).seekBar.getProgress());

        // Starting row 2 stops row 1, so only one recording plays; a second click on row 2 stops
        // it.
        row(2).itemContainer.performClick();
        AppState.idle();
        assertEquals(0, ((RecordEntity) shown().get(1)).getPlaybackState());
        assertEquals(1, ((RecordEntity) shown().get(2)).getPlaybackState());

        row(2).itemContainer.performClick();
        AppState.idle();
        assertEquals(0, ((RecordEntity) shown().get(2)).getPlaybackState());
    }

    @Test
    public void aRowBoundToAnotherRecordingNoLongerShowsThePlayingOnesProgress() throws Exception {
        RecordEntity a = AppState.storeRecording("111", NOON, false);
        RecordEntity b = AppState.storeRecording("111", NOON + 60_000, false);
        playable(a, b);
        open(a);
        row(1).itemContainer.performClick();
        AppState.idle();

        // the list reuses the playing row's holder for the other recording
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(1);
        // Rebinding position 1's holder with position 2's recording simulates recycling. Recording
        // 1 keeps playing, but the rebound holder's bar must stay at 0, so progress only goes to
        // the holder bound to the playing recording.
        list().getAdapter().onBindViewHolder(holder, 2);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1, ((RecordEntity) shown().get(1)).getPlaybackState());
        assertEquals(0, ((ItemRecordingOutgoingBinding) holder.itemView.getTag()).seekBar.getProgress());
    }

    @Test
    public void toolbarNavigationGoesBack() throws Exception {
        open(AppState.storeRecording("111", NOON, false));
        // The toolbar is the app bar's first child, and clicking its ImageButton children (the
        // navigation button) must finish the activity.
        Toolbar toolbar = (Toolbar) ((ViewGroup) activity.findViewById(R.id.appBar)).getChildAt(0);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void groupingSkipsDeletedRowsAndHeadsEachDay() {
        RecordsPresenter presenter = new RecordsPresenter();
        RecordEntity today = new RecordEntity();
        today.setDate(new java.util.Date(NOON));
        RecordEntity deleted = new RecordEntity();
        deleted.setDate(new java.util.Date(NOON - DAY));
        deleted.setDelete(true);
        RecordEntity yesterday = new RecordEntity();
        yesterday.setDate(new java.util.Date(NOON - DAY));
        // The deleted record is skipped: header, today, header, yesterday = 4 items.
        List<Object> items = presenter.groupByDate(Arrays.asList(today, deleted, yesterday));
        assertEquals(4, items.size());
        assertTrue(items.get(2) instanceof StateItem);
        assertEquals(yesterday, items.get(3));

        // nothing plays: stopping changes nothing
        presenter.attachView(new RecordsView() {
            @Override
            public void showRecords(List<Object> list) {
            }

            @Override
            public void onPlaybackStarted(int position) {
                throw new AssertionError();
            }

            @Override
            public void onPlaybackEnded(int position) {
                throw new AssertionError();
            }
        });
        presenter.stopPlayback(-1, null);
        // Idling lets any callbacks the stop posted run, so one posted by mistake would still fail
        // here.
        AppState.idle();
    }

    @Test
    public void adSlotsFollowEveryFourthRowUnlessPremium() throws Exception {
        RecordEntity r = AppState.storeRecording("111", NOON, false);
        open(r);
        List<Object> nine = new ArrayList<>();
        // Nine plain items are enough to show the spacing: ads at 4 and 9, after every fourth
        // item, giving 9 + 2 = 11.
        for (int i = 0; i < 9; i++) nine.add(new StateItem("day " + i));
        fragment.showRecords(nine);
        assertEquals(11, shown().size());
        assertTrue(shown().get(4) instanceof NativeAdItem);
        assertTrue(shown().get(9) instanceof NativeAdItem);

        // With premium set the same nine items get no ad slots, and nothing is selected.
        com.vellatro.callrecorder.utils.PreferenceStore.setPremium(true);
        fragment.showRecords(nine);
        assertEquals(9, shown().size());
        assertNull(((PlainRecordsAdapter) list().getAdapter()).getSelectedRecord());
    }
}
