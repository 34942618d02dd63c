/*
 * Shows call recordings grouped under day headers with native ad slots, in one of two modes, all
 * recordings or favourites, chosen by setFavoritesMode. Each new database list reaches showItems
 * or showFavorites. These request ads sized to the list, rebuild the rows with groupByDate and
 * call refreshList, which gives the adapter the list for the current mode. Ads arrive
 * asynchronously in nativeAds, and fillNativeAds moves them into empty NativeAdItem rows. Playback
 * goes through the presenter, which calls back onPlaybackStarted and onPlaybackEnded.
 */
package com.vellatro.callrecorder.ui.fragments.home;

import ads.AdHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.vellatro.callrecorder.App;
import com.vellatro.callrecorder.base.BaseFragment;
import com.vellatro.callrecorder.binding.FragmentHomeBinding;
import com.vellatro.callrecorder.model.items.NativeAdItem;
import com.vellatro.callrecorder.model.items.StateItem;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;
import com.vellatro.callrecorder.ui.activities.DetailActivity;
import com.vellatro.callrecorder.ui.activities.MainActivity;
import com.vellatro.callrecorder.ui.recycler.RecordsAdapter;
import com.vellatro.callrecorder.ui.recycler.listener.ItemListener;
import com.vellatro.callrecorder.ui.recycler.listener.PlaybackStateHost;
import com.vellatro.callrecorder.utils.DateUtils;
import com.vellatro.callrecorder.utils.PreferenceStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class HomeFragment extends BaseFragment<HomePresenter, FragmentHomeBinding> implements HomeView, ItemListener<RecordEntity>, PlaybackStateHost {
    private RecordsAdapter adapter;
    private LinearLayoutManager layoutManager;
    private FragmentHomeBinding homeBinding;
    private AdLoader adLoader;
    /**
     * Grouped rows for all recordings, as built by groupByDate: StateItem day headers,
     * RecordEntity rows and NativeAdItem slots.
     */
    List<Object> items = new ArrayList<>();
    /**
     * The same kind of rows for the starred recordings, shown while showingFavorites is set.
     */
    List<Object> favoriteItems = new ArrayList<>();
    private List<Object> placeholderItems = new ArrayList<>();
    /**
     * Loaded ads not yet placed in a slot; fillNativeAds takes them from the front and removes
     * those it placed.
     */
    private ArrayList<UnifiedNativeAd> nativeAds = new ArrayList<>();
    /**
     * Set in onDestroyView and cleared in onResume; the ad callback reads it when ads are
     * disabled.
     */
    private boolean destroyed = false;
    /**
     * Chooses which list fillNativeAds walks and what onItemClick does. refreshList instead
     * chooses by the adapter's playback mode, which setFavoritesMode sets to the same value.
     */
    boolean showingFavorites = false;

    public static HomeFragment newInstance(){

        return new HomeFragment();
    }

    /**
     * Returns early for premium users or when no ads are waiting. Otherwise it walks the list for
     * the current mode and gives each NativeAdItem that still has no ad the next waiting ad,
     * notifying just that row.
     */
    private void fillNativeAds() {
        if (PreferenceStore.isPremium()) {
            return;
        }
        if (nativeAds.size() <= 0) {
            return;
        }
        // adPointer counts every empty slot seen, even past the last waiting ad, so the clear
        // below is clamped. With 2 ads waiting and 3 empty slots, the first two slots are filled,
        // adPointer ends at 3, and min(3, 2) removes both ads.
        int adPointer = 0;
        if (showingFavorites) {
            for (int i = 0; i < favoriteItems.size(); i++) {
                Object o = favoriteItems.get(i);
                if (o instanceof NativeAdItem) {
                    NativeAdItem nativeAdItem = (NativeAdItem) o;
                    if (nativeAdItem.getNativeAd() == null) {
                        if (adPointer < nativeAds.size()) {
                            nativeAdItem.setNativeAd(nativeAds.get(adPointer));
                            adapter.notifyItemChanged(i);
                        }
                        adPointer += 1;
                    }
                }
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                Object o = items.get(i);
                if (o instanceof NativeAdItem) {
                    NativeAdItem nativeAdItem = (NativeAdItem) o;
                    if (nativeAdItem.getNativeAd() == null) {
                        if (adPointer < nativeAds.size()) {
                            nativeAdItem.setNativeAd(nativeAds.get(adPointer));
                            adapter.notifyItemChanged(i);
                        }
                        adPointer += 1;
                    }
                }
            }
        }
        // Placed ads leave the waiting list, so a later pass does not place them again.
        nativeAds.subList(0, Math.min(adPointer, nativeAds.size())).clear();
    }

    /**
     * Asks the ads library for up to count native ads in one loadAds call, and each ad arrives
     * later through the loaded listener. Premium users send no request.
     */
    private void requestNativeAds(int count) {
        if (PreferenceStore.isPremium()) {
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.admob_native_id));
        adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Each arriving ad joins nativeAds first, and is placed at once when ads are not
                // disabled. When ads are disabled nothing is placed, and if the view has been
                // destroyed the ad is also destroyed.
                nativeAds.add(unifiedNativeAd);
                if (!AdHelper.isAdsDisabled()) {
                    fillNativeAds();
                } else if (destroyed) {
                    unifiedNativeAd.destroy();
                }
            }
        }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A failed load only retries placing ads that are already waiting; no new
                        // request is made here.
                        Timber.d("The previous native ad failed to load. Attempting to load another.");
                        if (!AdHelper.isAdsDisabled()) {
                            fillNativeAds();
                        }
                    }
                }).build();

        adLoader.loadAds(new AdRequest.Builder().build(), count);

        AdHelper.recordAdRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void bindViews(FragmentHomeBinding binding) {
        // Kept for setFavoritesMode and refreshList, which change the empty-state texts and clear
        // the view pool outside bindViews.
        homeBinding = binding;
        setActivityTitle(getResources().getString(R.string.call_recorder));
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new RecordsAdapter(getActivity(), this);
        // Shows the placeholder when the adapter is empty, or when its single row is an ad slot.
        // For a non-premium user with no recordings, groupByDate returns one NativeAdItem, so the
        // placeholder shows with that ad row visible in the list. With no rows the list is hidden,
        // and with two or more rows the placeholder is hidden.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                super.onChanged();
                int state = 0;
                boolean placeholder = true;
                if (adapter.getItemCount() == 0) {
                    state = 0;
                } else if (adapter.getItemCount() == 1) {
                    placeholder = adapter.getItem(0) instanceof NativeAdItem;
                    state = 1;
                } else {
                    placeholder = false;
                }
                if (placeholder) {
                    binding.placeholderView.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
                } else {
                    binding.placeholderView.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setItems(placeholderItems);
        binding.recyclerView.setAdapter(adapter);
        adapter.setRecordListener(this);

        // Both database observers are bound to this fragment's view and send each delivery through
        // the presenter back to showItems or showFavorites.
        App.getDatabase().recordDao().getGroupedRecordings().observe(getViewLifecycleOwner(), new Observer<List<RecordEntity>>() {
            @Override
            public void onChanged(List<RecordEntity> recordEntities) {
                presenter.showItems(recordEntities);
            }
        });
        App.getDatabase().recordDao().getFavoriteRecordings(true).observe(getViewLifecycleOwner(), new Observer<List<RecordEntity>>() {
            @Override
            public void onChanged(List<RecordEntity> recordEntities) {
                presenter.showFavorites(recordEntities);
            }
        });
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    public HomePresenter createPresenter() {
        HomePresenter presenter = new HomePresenter();
        presenter.attachView(this);
        return presenter;
    }

    /**
     * homeBinding is used without a check, so this needs bindViews to have run. Ads are requested
     * for the size of the list being switched to. setPlaybackMode must come before refreshList,
     * because refreshList picks its list from the adapter's playback mode.
     */
    public void setFavoritesMode(boolean enabled) {
        showingFavorites = enabled;
        if (showingFavorites) {
            homeBinding.titleView.setText(R.string.no_favorites);
            homeBinding.subtitleView.setText("");

            refreshNativeAds(favoriteItems.size());

        } else {
            homeBinding.titleView.setText(getResources().getString(R.string.no_call_records));
            homeBinding.subtitleView.setText(getResources().getString(R.string.records_info));

            refreshNativeAds(items.size());
        }
        setActivityTitle(getResources().getString(showingFavorites ? R.string.favorites : R.string.call_recorder));
        if (adapter != null) {
            adapter.setPlaybackMode(enabled);
        }
        refreshList();
    }

    @Override
    public void onSeek(RecordEntity item, int position) {
        getPresenter().setResumePosition(item, position);
    }


    public void logEvent(String message){
        Timber.tag("HomeFragment").d(message);
    }

    @Override
    public void onPlaybackEnded(int position) {
        logEvent("onPlaybackEnded "+position);
        adapter.onPlaybackEnded(position);
    }

    @Override
    public void onPlaybackStarted(int position) {
        logEvent("onPlaybackStarted "+position);
        adapter.onPlaybackStarted(position);
    }

    @Override
    public void onItemFavoriteClick(View view, RecordEntity item, int position) {
        // A null item is ignored. Otherwise the star is flipped and saved, and any change on
        // screen comes from the next deliveries of the database observers.
        if (item != null) {
            item.setFavorite(!item.isFavorite());
            App.getRecordDao().update(item);
        }
    }

    @Override
    public void onItemClick(View view, RecordEntity item, int position) {

        // Within a MainActivity host, favourites mode plays the row inline through the presenter;
        // otherwise DetailActivity opens with the record passed as an extra.
        if (getBaseActivity() instanceof MainActivity) {

            if (showingFavorites) {
                getPresenter().onItemClick(item, position);
            } else {
                final Intent intent = new Intent(getBaseActivity(), DetailActivity.class);
                intent.putExtra("key_screen", DetailActivity.SCREEN_RECORD);
                intent.putExtra(DetailActivity.EXTRA_RECORD, item);
                startActivity(intent);
            }

        } else {
            Bundle b = new Bundle();
            b.putParcelable("key_item", item);
        }


    }

    @Override
    public void showItems(List<RecordEntity> models) {
        // The old list object is emptied, then replaced by a newly grouped one. Ads are requested
        // from the raw count, deleted records included.
        items.clear();
        refreshNativeAds(models.size());
        items = groupByDate(models);
        refreshList();
    }

    public void refreshList() {
        // Hands the adapter the list for its current mode. Clearing the recycled view pool drops
        // cached row views so each row is created again. notifyDataSetChanged is the whole-list
        // notification that updates the placeholder.
        if (!adapter.isPlaybackMode()) {
            adapter.items.clear();
            adapter.setItems(items);
        } else {
            adapter.items.clear();
            adapter.setItems(favoriteItems);
        }
        homeBinding.recyclerView.getRecycledViewPool().clear();
        adapter.notifyDataSetChanged();
    }

    private void refreshNativeAds(int size) {
        // One ad per five records, with at least one: 12 records request 2 ads and 3 records
        // request 1. nativeAds is cleared after the request is sent, so ads still waiting from
        // earlier loads are dropped, while this request's ads arrive later through the listener.
        int adCount = size / 5;
        if (adCount == 0) {
            adCount = 1;
        }
        requestNativeAds(adCount);
        nativeAds.clear();
    }

    @Override
    public void showFavorites(List<RecordEntity> models) {
        favoriteItems.clear();
        refreshNativeAds(models.size());
        favoriteItems = groupByDate(models);
        refreshList();
    }

    @Override
    public void onSeekTracking(RecordEntity item, boolean tracking) {
        getPresenter().togglePlayback(item, tracking);
    }


    @SuppressLint("DefaultLocale")
    protected ArrayList<Object> groupByDate(List<RecordEntity> models) {
        // Builds the adapter rows. Deleted records are skipped, a StateItem header goes before a
        // record whose day differs from the last header's, and for non-premium users an ad slot
        // follows every fourth kept record. With 9 kept records, adCounter goes 2, 3, 4, 5, an ad
        // is added and the counter resets to 1; this repeats after the eighth, and the ninth adds
        // none. If no slot was added, as with 3 records or none, one goes at the end.
        ArrayList<Object> list = new ArrayList<>();
        Calendar lastHeaderDay = null;
        int adCounter = 1;
        boolean adAdded = false;
        for (int i = 0; i < models.size(); i++) {
            RecordEntity item = models.get(i);
            if (models.get(i).isDelete()) {
                continue;
            }
            Calendar date = Calendar.getInstance();
            date.setTime(item.getDate());
            // lastHeaderDay changes only when a header is added, so headers follow the input
            // order: a day that returns after a different day gets a second header.
            if (!DateUtils.isSameDay(date, lastHeaderDay)) {
                String header = DateFormat.format("MMM d ,yyyy", date).toString();
                StateItem heading = new StateItem(header);
                list.add(heading);
                list.add(models.get(i));
                lastHeaderDay = date;
            } else {
                list.add(models.get(i));
            }
            adCounter++;
            if (!PreferenceStore.isPremium() && adCounter == 5) {
                list.add(new NativeAdItem());
                adAdded = true;
                adCounter = 1;
            }
        }
        if (!PreferenceStore.isPremium() && !adAdded) {
            list.add(new NativeAdItem());
        }
        return list;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // With no selected record, both actions do nothing. Delete only flags the record: it stays
        // in the database with isDelete set, its file is removed if present, and the row is
        // removed only when update does not return -1. groupByDate skips flagged records in later
        // deliveries.
        int selectedPosition = adapter.getSelectedPosition();
        RecordEntity selectedRecord = adapter.getSelectedRecord();
        int id = item.getItemId();
        if (id == R.id.context_menu_item_delete) {
            if (selectedRecord != null) {

                selectedRecord.setDelete(true);
                File file = new File(selectedRecord.getAbsolutePath());
                if (file.exists()) {
                    file.delete();
                }
                if (App.getRecordDao().update(selectedRecord) != -1) {
                    adapter.removeItem(selectedPosition);
                }
            }
        } else if (id == R.id.context_menu_item_favorite) {
            if (selectedRecord != null) {
                selectedRecord.setFavorite(!selectedRecord.isFavorite());
                App.getRecordDao().update(selectedRecord);
            }
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        destroyed = true;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        destroyed = false;

        // Hands the current activity to the presenter each time the fragment resumes.
        presenter.onActivityAttached(getActivity());
    }
}
