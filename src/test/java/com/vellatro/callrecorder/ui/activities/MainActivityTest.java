/*
 * Covers the main screen once the intro is done. The drawer's switches and toggle store their
 * preferences, and its rows switch between home and favourites or open settings. The favourites
 * list plays rows, unstars them and empties while it is open. Each test starts from a set-up
 * MainActivity with the main looper idled. Recordings are added through AppState.storeRecording,
 * so the app's live queries pick them up on the next idle. The later tests count adapter change
 * notifications after a return from favourites and check that an activity recreated over
 * favourites still closes.
 */
package com.vellatro.callrecorder.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellatro.callrecorder.App;
import com.vellatro.callrecorder.AppState;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;
import com.vellatro.callrecorder.ui.fragments.favorites.FavoritesFragment;
import com.vellatro.callrecorder.ui.fragments.home.HomeFragment;
import com.vellatro.callrecorder.ui.recycler.PlainRecordsAdapter;
import com.vellatro.callrecorder.utils.PreferenceStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TestRule roomOnMainLooper = AppState.architectureTasksOnMainLooper();

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        AppState.introDone();
        // setup() runs the activity through resume; the controller is kept for recreate and
        // teardown.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        AppState.idle();
    }

    /**
     * Rows are found by adapter position, and only rows the RecyclerView has laid out have a
     * holder. Here 0 is the header, 1 home, 2 favourites, 3 settings and 5 the send-logs toggle.
     */
    private View drawerRow(int position) {
        RecyclerView drawer = activity.findViewById(R.id.drawer_list);
        return drawer.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void drawerHeaderSwitchesAreStored() {
        CompoundButton recording = drawerRow(0).findViewById(R.id.recording_switch);
        CompoundButton setting = drawerRow(0).findViewById(R.id.setting_switch);
        TextView label = drawerRow(0).findViewById(R.id.setting_label);
        // Fresh preferences start with recording on and the setting off, labelled disabled.
        assertTrue(recording.isChecked());
        assertEquals(activity.getString(R.string.disabled), label.getText().toString());

        recording.performClick();
        setting.performClick();
        // One click on each switch flips both stored values, and the label follows the setting
        // switch.
        assertFalse(PreferenceStore.isRecordingEnabled());
        assertTrue(PreferenceStore.isSettingEnabled());
        assertEquals(activity.getString(R.string.enabled), label.getText().toString());

        CompoundButton sendLogs = drawerRow(5).findViewById(R.id.toggle);
        assertEquals(activity.getString(R.string.send_logs),
                ((TextView) drawerRow(5).findViewById(R.id.title)).getText().toString());
        sendLogs.performClick();
        // The send-logs toggle is read back through App.
        assertTrue(App.isSendLogsEnabled());
    }

    private static int playbackState(PlainRecordsAdapter adapter, int position) {
        return ((RecordEntity) adapter.items.get(position)).getPlaybackState();
    }

    @Test
    public void drawerItemsLeadToFavoritesSettingsAndBack() throws Exception {
        // Three recordings a minute apart; only 111 and 333 are favourites, and 333 is the newest.
        RecordEntity older = AppState.storeRecording("111", 1_700_000_000_000L, true);
        AppState.storeRecording("222", 1_700_000_060_000L, false);
        RecordEntity newer = AppState.storeRecording("333", 1_700_000_120_000L, true);
        for (RecordEntity r : new RecordEntity[]{older, newer}) {
            // Registers a 60000 ms duration with the media player shadow for each favourite's
            // path, so that playing these files can go ahead.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(r.getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
        assertEquals(activity.getString(R.string.favorites),
                ((TextView) drawerRow(2).findViewById(R.id.txtTitle)).getText().toString());
        drawerRow(2).performClick();
        AppState.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FavoritesFragment);
        // Idle again after the fragment check, so the favourites list has been delivered before
        // the adapter is read.
        AppState.idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        PlainRecordsAdapter adapter = (PlainRecordsAdapter) list.getAdapter();
        // Only the two favourites are listed, newest first.
        assertEquals(2, adapter.getItemCount());
        assertEquals(newer.getId(), ((RecordEntity) adapter.items.get(0)).getId());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
        // the toolbar star switches only the home list, so the title stays with this screen
        activity.findViewById(R.id.toolbar_favorites).performClick();
        activity.findViewById(R.id.toolbar_favorites).performClick();
        AppState.idle();
        // The title still reads Favorites after the star has been toggled twice.
        assertEquals("Favorites", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // one row plays at a time
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.playContainer).performClick();
        AppState.idle();
        // Playback state 1 marks the playing row.
        assertEquals(1, playbackState(adapter, 0));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.playContainer).performClick();
        AppState.idle();
        // Starting row 1 sets row 0 back to 0.
        assertEquals(0, playbackState(adapter, 0));
        assertEquals(1, playbackState(adapter, 1));

        // its star unstars it, stored, and the row goes
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_fav).performClick();
        AppState.idle();
        // The unstar is stored in the database, and the row leaves the list.
        assertFalse(App.getRecordDao().findRecording(older.getId(), 1).isFavorite());
        assertEquals(1, adapter.getItemCount());
        assertEquals(newer.getId(), ((RecordEntity) adapter.items.get(0)).getId());

        // unstarred while the screen is open: none is left, the empty view shows
        newer.setFavorite(false);
        // An update made away from the UI still reaches the open list through the live query.
        App.getRecordDao().update(newer);
        AppState.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
        assertEquals("Favorites", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        drawerRow(1).performClick();
        AppState.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);

        drawerRow(3).performClick();
        // The settings row starts DetailActivity with the settings screen key.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(DetailActivity.DETAIL_SCREEN, settings.getIntExtra("key_screen", 0));
    }

    @Test
    public void backFromFavoritesEachDeliveryRebuildsTheHomeListOnce() throws Exception {
        // Goes to favourites and back to home before counting, so what is measured is the home
        // list after a visit to favourites.
        drawerRow(2).performClick();
        AppState.idle();
        drawerRow(1).performClick();
        AppState.idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        final int[] rebuilds = {0};
        // From here on, counts full-change notifications on the home adapter.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rebuilds[0]++;
            }
        });
        AppState.storeRecording("111", 1_700_000_000_000L, false);
        AppState.idle();
        // one delivery of the home list and one of the favourites, each sets the list and redraws it
        assertEquals(4, rebuilds[0]);
        // Only one recording is stored, so the three items include rows other than the recording.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void recreatedOverTheFavoritesScreenItStillCloses() {
        drawerRow(2).performClick();
        AppState.idle();
        // recreate() rebuilds the activity while favourites is showing; the controller then holds
        // the new instance.
        controller.recreate();
        AppState.idle();
        // Full teardown of the recreated instance must reach the destroyed state.
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }
}
