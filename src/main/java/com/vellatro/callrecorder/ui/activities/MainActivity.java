/*
 * Builds the main screen: the home list in the container, a star that switches that list into
 * favourites mode, and a drawer whose rows report back through onCallClick. Before any of this,
 * initUi may hand over to the intro and finish, or start the PIN screen on top. Drawer taps open
 * the settings, put the favourites fragment on the back stack, return home or start a purchase.
 * Ads load only for non-premium users, and an unlock hides the banner and rebuilds the home
 * fragment.
 */
package com.vellatro.callrecorder.ui.activities;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amirarcane.lockscreen.activity.EnterPinActivity;
import com.google.android.gms.ads.AdRequest;
import com.vellatro.callrecorder.base.BaseActivity;
import com.vellatro.callrecorder.binding.MainBinding;
import com.vellatro.callrecorder.model.items.CallRecord;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.ui.fragments.favorites.FavoritesFragment;
import com.vellatro.callrecorder.ui.fragments.home.HomeFragment;
import com.vellatro.callrecorder.ui.recycler.DrawerAdapter;
import com.vellatro.callrecorder.ui.recycler.listener.CallClickListener;
import com.vellatro.callrecorder.utils.PreferenceStore;

import java.util.Arrays;

/**
 * The launcher: the recordings list, its favourites toggle and the drawer. It hands over to the
 * intro while the intro is needed, and while the PIN lock is on it stays only once the PIN is given.
 */
public class MainActivity extends BaseActivity<MainBinding> implements CallClickListener {

    /**
     * Request code that ties the PIN screen's answer to onActivityResult.
     */
    private static final int REQUEST_PIN = 140;

    private HomeFragment homeFragment;
    /**
     * onCallClick compares the clicked item with these fields by reference (==), so these same
     * objects must be the ones handed to the drawer adapter.
     */
    private CallRecord homeItem;
    private CallRecord favoritesItem;
    private CallRecord settingsItem;
    private CallRecord premiumItem;

    @Override
    protected int getLayoutId() {
        return R.layout.main;
    }

    @Override
    protected void initBinding(MainBinding binding) {
    }

    @Override
    protected void initUi() {
        // While the intro is still needed, the launcher passes its intent extras on and finishes,
        // so none of the setup below runs.
        if (IntroActivity.shouldShowIntro(this)) {
            startActivity(new Intent(this, IntroActivity.class).putExtras(getIntent()));
            finish();
            return;
        }
        // The home list is still built beneath the PIN screen; a key that was never stored reads
        // as off.
        if (PreferenceStore.getBoolean("cr_pin_lock", false)) {
            startActivityForResult(EnterPinActivity.getIntent(this, false, false), REQUEST_PIN);
        }
        showHome();

        binding.favoritesIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the star switches the home list only while that list is shown
                if (!homeFragment.isAdded()) {
                    return;
                }
                // The icon's selected state is the toggle itself: a tap while it is unselected
                // selects it, shows the filled star and turns favourites mode on.
                boolean favorites = !binding.favoritesIcon.isSelected();
                binding.favoritesIcon.setSelected(favorites);
                binding.favoritesIcon.setImageResource(
                        favorites ? R.drawable.ic_favorite_star_selected : R.drawable.ic_favorite_star);
                homeFragment.setFavoritesMode(favorites);
            }
        });

        // All four entries are built with type 1. The header is built with 0, and the send-logs
        // row with 2 matches no branch in onCallClick, so tapping it only closes the drawer.
        homeItem = new CallRecord(1, R.drawable.ic_nav_home, getString(R.string.call_recorder));
        favoritesItem = new CallRecord(1, R.drawable.ic_nav_favorites, getString(R.string.favorites));
        settingsItem = new CallRecord(1, R.drawable.ic_nav_settings, getString(R.string.settings));
        premiumItem = new CallRecord(1, R.drawable.ic_nav_premium, getString(R.string.remove_ads));
        // The activity is both the context and the click listener, so every row tap ends in
        // onCallClick.
        DrawerAdapter drawerAdapter = new DrawerAdapter(this, this);
        // position 0 is the header
        drawerAdapter.setItems(Arrays.asList(new CallRecord(0, 0, null), homeItem, favoritesItem, settingsItem,
                premiumItem, new CallRecord(2, 0, getString(R.string.send_logs))));
        RecyclerView drawerList = findViewById(R.id.drawer_list);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        drawerList.setAdapter(drawerAdapter);
    }

    private void showHome() {
        // A new fragment is made on each call, and replace drops whatever was in the container;
        // the state-loss variant lets onProductUnlocked run this after the state is saved without
        // throwing.
        homeFragment = HomeFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, homeFragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onCallClick(View view, CallRecord item, int position) {
        // The drawer closes for every tap, including on rows that match no branch below.
        binding.drawerLayout.closeDrawer(Gravity.START);
        if (item == settingsItem) {
            startActivity(new Intent(this, DetailActivity.class).putExtra("key_screen", DetailActivity.DETAIL_SCREEN));
        } else if (item == favoritesItem) {
            // Favourites goes on the back stack, so pressing back returns to the home fragment
            // beneath it.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FavoritesFragment.newInstance())
                    .addToBackStack(null)
                    .commit();
        } else if (item == homeItem) {
            popBackStack();
        } else if (item == premiumItem) {
            purchaseProduct();
        }
    }

    /**
     * Any answer of the PIN screen but RESULT_OK closes the app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PIN && resultCode != RESULT_OK) {
            finish();
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        binding.title.setText(title);
    }

    @Override
    protected void onAdsReady() {
        // Premium is read from preferences each time ads become ready, so a purchase stored before
        // this call keeps the banner hidden.
        if (PreferenceStore.isPremium()) {
            binding.adView.setVisibility(View.GONE);
            return;
        }
        binding.adView.setVisibility(View.VISIBLE);
        binding.adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Hides the banner and rebuilds the list, now without ad rows.
     */
    @Override
    protected void onProductUnlocked() {
        binding.adView.setVisibility(View.GONE);
        // homeFragment is null only when initUi left early for the intro; nothing is rebuilt then.
        if (homeFragment != null) {
            showHome();
        }
    }
}
