/*
 * Hosts one fragment in the settings container, chosen from the launching intent, and keeps the
 * toolbar in step with it. initUi builds the fragment only when the container is empty, so a
 * recreated activity keeps the fragment the fragment manager restored. The toolbar's navigation
 * arrow acts as back, and the base activity's ad and unlock hooks do nothing on this screen.
 */
package com.vellatro.callrecorder.ui.activities;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.vellatro.callrecorder.base.BaseActivity;
import com.vellatro.callrecorder.binding.SettingsBinding;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;
import com.vellatro.callrecorder.ui.fragments.records.RecordsFragment;

/**
 * Shows one screen, chosen by the "key_screen" extra: a caller's records (SCREEN_RECORD, with the
 * record in EXTRA_RECORD) or the settings (DETAIL_SCREEN).
 */
public class DetailActivity extends BaseActivity<SettingsBinding> {

    public static final int SCREEN_RECORD = 1;
    public static final int DETAIL_SCREEN = 2;
    public static final String EXTRA_RECORD = "extra_record";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initBinding(SettingsBinding binding) {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initUi() {
        // After a configuration change the restored fragment is already in place; replacing it
        // would build a new fragment and drop the old one's state.
        if (getSupportFragmentManager().findFragmentById(R.id.settings_container) != null) {
            return;
        }
        Fragment fragment;
        // A missing extra falls back to DETAIL_SCREEN, so any value but SCREEN_RECORD, such as 0
        // or 2, opens the settings.
        if (getIntent().getIntExtra("key_screen", DETAIL_SCREEN) == SCREEN_RECORD) {
            RecordEntity record = getIntent().getParcelableExtra(EXTRA_RECORD);
            fragment = RecordsFragment.newInstance(record);
            // the records screen has its own toolbar
            binding.toolbar.setVisibility(View.GONE);
        } else {
            fragment = new SettingsFragment();
            setTitle(R.string.settings);
        }
        // commitNow attaches the fragment before initUi returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, fragment).commitNow();
    }

    @Override
    public void setToolbarTitle(String title) {
        binding.toolbar.setTitle(title);
    }

    @Override
    protected void onAdsReady() {
    }

    @Override
    protected void onProductUnlocked() {
    }
}
