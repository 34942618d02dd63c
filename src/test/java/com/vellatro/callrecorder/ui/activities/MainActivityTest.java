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

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TestRule roomOnMainLooper = AppState.architectureTasksOnMainLooper();

    private MainActivity activity;

    @Before
    public void start() {
        AppState.introDone();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppState.idle();
    }

    private View drawerRow(int position) {
        RecyclerView drawer = activity.findViewById(R.id.drawer_list);
        return drawer.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void drawerHeaderSwitchesAreStored() {
        CompoundButton recording = drawerRow(0).findViewById(R.id.recording_switch);
        CompoundButton setting = drawerRow(0).findViewById(R.id.setting_switch);
        TextView label = drawerRow(0).findViewById(R.id.setting_label);
        assertTrue(recording.isChecked());
        assertEquals(activity.getString(R.string.disabled), label.getText().toString());

        recording.performClick();
        setting.performClick();
        assertFalse(PreferenceStore.isRecordingEnabled());
        assertTrue(PreferenceStore.isSettingEnabled());
        assertEquals(activity.getString(R.string.enabled), label.getText().toString());

        CompoundButton sendLogs = drawerRow(5).findViewById(R.id.toggle);
        assertEquals(activity.getString(R.string.send_logs),
                ((TextView) drawerRow(5).findViewById(R.id.title)).getText().toString());
        sendLogs.performClick();
        assertTrue(App.isVisible());
    }

    @Test
    public void drawerItemsLeadToFavoritesSettingsAndBack() throws Exception {
        RecordEntity starred = AppState.storeRecording("111", 1_700_000_000_000L, true);
        AppState.storeRecording("222", 1_700_000_060_000L, false);
        assertEquals(activity.getString(R.string.favorites),
                ((TextView) drawerRow(2).findViewById(R.id.txtTitle)).getText().toString());
        drawerRow(2).performClick();
        AppState.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FavoritesFragment);
        AppState.idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(starred.getId(), ((RecordEntity) ((PlainRecordsAdapter) list.getAdapter()).items.get(0)).getId());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
        // unstarred while the screen is open: none is left, the empty view shows
        starred.setFavorite(false);
        App.getRecordDao().update(starred);
        AppState.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
        assertEquals("Favorites", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        drawerRow(1).performClick();
        AppState.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);

        drawerRow(3).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(DetailActivity.DETAIL_SCREEN, settings.getIntExtra("key_screen", 0));
    }
}
