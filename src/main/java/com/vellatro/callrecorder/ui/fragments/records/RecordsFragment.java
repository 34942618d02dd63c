/*
 * Shows every recording that shares one call identifier as a list with date headers and, for
 * non-premium users, native ad slots, and lets the user play, seek, favorite, delete, share and
 * annotate them. bindViews sets up the toolbar, the note field and the RecyclerView, then observes
 * the database. Each emission goes to RecordsPresenter.onRecordsLoaded, which groups the rows by
 * day and calls back showRecords. showRecords requests ads, rebuilds items with ad slots and
 * resets the adapter, and fillNativeAds later places the loaded ads into empty slots. Playback
 * commands go to the presenter, and its start and end events come back here to be forwarded to the
 * adapter.
 */
package com.vellatro.callrecorder.ui.fragments.records;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.vellatro.callrecorder.binding.FragmentRecordsBinding;
import com.vellatro.callrecorder.model.items.NativeAdItem;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;
import com.vellatro.callrecorder.service.recorders.Recorder;
import com.vellatro.callrecorder.ui.recycler.PlainRecordsAdapter;
import com.vellatro.callrecorder.ui.recycler.listener.ItemListener;
import com.vellatro.callrecorder.ui.recycler.listener.PlaybackStateHost;
import com.vellatro.callrecorder.utils.FormatUtils;
import com.vellatro.callrecorder.utils.PreferenceStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RecordsFragment extends BaseFragment<RecordsPresenter, FragmentRecordsBinding> implements RecordsView,
        ItemListener<RecordEntity>, PlaybackStateHost {

    /**
     * Rows handed to the adapter: record entities, date header items from the presenter and
     * NativeAdItem slots. The list is cleared and rebuilt on every showRecords.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Ads that have loaded but have not yet been placed into a slot; fillNativeAds removes the
     * ones it assigns.
     */
    private ArrayList<UnifiedNativeAd> nativeAds = new ArrayList<>();
    /**
     * Entry passed through newInstance. Its call identifier picks which recordings are listed, and
     * its name, package and note fill the toolbar and the note field.
     */
    private RecordEntity record;
    private PlainRecordsAdapter adapter;
    private LinearLayoutManager layoutManager;
    // The AdLoader used to load ads.
    private AdLoader adLoader;
    /**
     * Set in onDestroyView and read by the ad load callback.
     */
    private boolean destroyed = false;
    private FragmentRecordsBinding recordsBinding;
    /**
     * First recorder from App.getRecorders() whose handles() accepts the record's package, or null
     * when none does.
     */
    private Recorder recorder;

    /**
     * Walks items in order and gives each NativeAdItem that has no ad the next waiting ad,
     * notifying the adapter for that row.
     */
    private void fillNativeAds() {
        if (PreferenceStore.isPremium()) return;
        if (nativeAds.size() <= 0) return;
        // nAds counts every empty slot seen, even slots left empty because the ads ran out, so the
        // min() bounds the removal. Example: 3 empty slots and 2 waiting ads fill the first two
        // slots, nAds ends at 3, and both ads are removed.
        int nAds = 0;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof NativeAdItem) {
                NativeAdItem nativeAdItem = (NativeAdItem) item;
                if (nativeAdItem.getNativeAd() == null) {
                    if (nAds < nativeAds.size()) {
                        nativeAdItem.setNativeAd(nativeAds.get(nAds));
                        adapter.notifyItemChanged(i);
                    }
                    nAds++;
                }
            }
        }
        // Placed ads leave the waiting list, so a later pass does not place them again.
        nativeAds.subList(0, Math.min(nAds, nativeAds.size())).clear();

    }

    /**
     * Requests nAds native ads in one AdLoader call. Each loaded ad is queued in nativeAds, and
     * slots are filled only once the loader reports that it is no longer loading, whether the last
     * result was an ad or a failure. Both callbacks read the adLoader field, so they check
     * whichever loader was built most recently.
     */
    private void loadNativeAds(int nAds) {
        if (PreferenceStore.isPremium()) return;
        String adId = getString(R.string.admob_native_id);
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), adId);
        adLoader = builder.forUnifiedNativeAd(
                unifiedNativeAd -> {
                    // A native ad loaded successfully, check if the ad loader has finished loading
                    // and if so, insert the ads into the list.
                    nativeAds.add(unifiedNativeAd);
                    if (!adLoader.isLoading()) {
                        fillNativeAds();
                    } else {
                        // After onDestroyView, an ad that arrives while the loader is still
                        // loading is destroyed.
                        if (destroyed) unifiedNativeAd.destroy();
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Timber.d("The previous native ad failed to load. Attempting to"
                                + " load another.");
                        // A failed request still places any ads that did arrive, once loading has
                        // ended.
                        if (!adLoader.isLoading()) {
                            fillNativeAds();
                        }
                    }
                }).build();
        adLoader.loadAds(new AdRequest.Builder().build(), nAds);
    }

    /**
     * Stores the entity under the key that readArguments reads back.
     */
    public static RecordsFragment newInstance(RecordEntity entity) {
        RecordsFragment fragment = new RecordsFragment();

        Bundle args = new Bundle();
        args.putParcelable("ARG_RECORDING_ITEM", entity);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Replaces the adapter's contents with items and redraws everything. Clearing the recycled
     * view pool discards the cached row views, so none from the previous list is reused.
     * notifyDataSetChanged also runs the empty-state observer.
     */
    private void refreshAdapter() {
        adapter.items.clear();
        adapter.setItems(items);

        recordsBinding.recyclerView.getRecycledViewPool().clear();

        adapter.notifyDataSetChanged();
    }

    /**
     * Appends list to items, inserting an ad slot after every fourth entry unless the user is
     * premium, and date headers count as entries. Example: 9 entries get slots after the 4th and
     * the 8th, 11 rows in all. With 3 entries no slot fits, so one is appended at the end, and an
     * empty list yields a single slot.
     */
    private void buildItems(List<Object> list) {
        if (PreferenceStore.isPremium()) {
            for (int i = 0; i < list.size(); i++) {
                items.add(list.get(i));
            }
            return;
        }

        boolean adAdded = false;
        // Starts at 1 and reaches 5 after four entries; at that point a slot is added and the
        // count starts again.
        int adCounter = 1;

        // A native ad slot after every fourth item
        for (int i = 0; i < list.size(); i++) {
            items.add(list.get(i));
            adCounter++;

            if (adCounter == 5) {
                items.add(new NativeAdItem());
                adAdded = true;
                adCounter = 1;
            }
        }

        if (!adAdded) {
            items.add(new NativeAdItem());
        }

    }

    public void logPlayback(String msg) {
        Timber.tag("RecordsLog_FR").d(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_records;
    }

    /**
     * Needs record to be set by readArguments first, because the toolbar, the recorder lookup, the
     * note field and the database query all read it.
     */
    @Override
    protected void bindViews(final FragmentRecordsBinding binding) {

        this.recordsBinding = binding;
        binding.toolbar.setContentInsetStartWithNavigation(0);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().onBackPressed();
            }
        });
        binding.toolbarContent.tvTitle.setText(record.getUserName());
        binding.toolbarContent.tvSubTitle.setVisibility(View.GONE);
        String applicationPackage = record.getApplicationPackage();
        for (Recorder recorder : App.getRecorders()) {
            if (recorder.handles(applicationPackage)) {
                this.recorder = recorder;
                break;
            }
        }
        // Date and time go into the toolbar only for a known recorder that is not editable; with
        // no matching recorder they stay as the layout sets them.
        if (recorder != null && !recorder.isEditable()) {
            FormatUtils.setText(String.valueOf(DateFormat.format("yyyy-MM-dd", record.getDate())), binding.toolbarContent.tvDate);
            FormatUtils.setText(String.valueOf(DateFormat.format("hh:mm:ss a", record.getDate())), binding.toolbarContent.tvTime);
        }

        int drawable = Recorder.getIconRes(applicationPackage);
        binding.toolbarContent.ivImage.setImageResource(drawable);
        // The note field shows only for editable recorders; with no matching recorder its
        // visibility is left unchanged.
        if (recorder != null) {
            binding.etNote.setVisibility(recorder.isEditable() ? View.VISIBLE : View.GONE);
        }

        // The text is set before the watcher is added, so loading the stored note does not write
        // it back.
        binding.etNote.setText(record.getNote());
        binding.etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change is saved at once, but only while the field is not empty, so erasing
                // the whole note leaves the last non-empty text stored.
                if (!TextUtils.isEmpty(binding.etNote.getText())) {
                    record.setNote(binding.etNote.getText().toString());
                    App.getRecordDao().update(record);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new PlainRecordsAdapter(getActivity(), this, this);

        // Register a observer to handle visibilities between RecyclerView and NoResultView
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Only onChanged is overridden, so this check runs after notifyDataSetChanged, as
            // called in refreshAdapter, and not after item range notifications.
            @Override
            public void onChanged() {
                super.onChanged();
                boolean shouldShowNoResult;
                boolean shouldShowList;
                // With 0 rows only the empty view shows. With 1 row that is an ad slot, both the
                // empty view and the list show so the ad stays visible; a single record shows only
                // the list. With 2 or more rows only the list shows.
                if (adapter.getItemCount() == 0) {
                    shouldShowNoResult = true;
                    shouldShowList = false;
                } else if (adapter.getItemCount() == 1) {
                    shouldShowNoResult = adapter.getItem(0) instanceof NativeAdItem;
                    shouldShowList = true;
                } else {
                    shouldShowNoResult = false;
                    shouldShowList = false;
                }
                if (shouldShowNoResult) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(shouldShowList ? View.VISIBLE : View.GONE);
                } else {
                    binding.emptyContainer.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }

            }
        });

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty; rows arrive with the first database emission.
        adapter.setItems(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);


        // Observed with the fragment's view as owner. Every emission regroups the records and
        // rebuilds the whole list.
        App.getDatabase().recordDao().getRecordingsByCallIdentifier(record.getCallIdentifier())
                .observe(getViewLifecycleOwner(), new Observer<List<RecordEntity>>() {
                    @Override
                    public void onChanged(List<RecordEntity> recordEntities) {
                        presenter.onRecordsLoaded(recordEntities);
                    }
                });
    }

    /**
     * The presenter is attached to this fragment as soon as it is created, so its callbacks have a
     * view.
     */
    @Override
    public RecordsPresenter createPresenter() {
        RecordsPresenter presenter = new RecordsPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onViewReady() {

    }

    /**
     * Asks for one ad per five entries, with at least one, then rebuilds items and the adapter
     * right away while the ads arrive later. Example: 12 entries request 2 ads while buildItems
     * makes 3 slots, and a slot without an ad stays empty. Ads already placed in the old rows go
     * away with those rows.
     */
    @Override
    public void showRecords(List<Object> recordEntities) {
        int nAds = recordEntities.size() / 5;
        if (nAds == 0) nAds = 1;
        loadNativeAds(nAds);
        this.items.clear();
        buildItems(recordEntities);
        refreshAdapter();
    }

    /**
     * Stores the seek target so that a later resume in the presenter seeks there.
     */
    @Override
    public void onSeek(RecordEntity record, int playPosition) {
        getPresenter().setResumePosition(record, playPosition);
    }

    /**
     * Forwards the presenter's event to the adapter for the row at position.
     */
    @Override
    public void onPlaybackEnded(int position) {
        logPlayback("onPlaybackEnded " + position);
        adapter.onPlaybackEnded(position);
    }

    /**
     * Forwards the presenter's event to the adapter for the row at position.
     */
    @Override
    public void onPlaybackStarted(int position) {
        logPlayback("onPlaybackStarted " + position);
        adapter.onPlaybackStarted(position);
    }


    /**
     * Flips the favorite flag and saves it; a null value is ignored.
     */
    @Override
    public void onItemFavoriteClick(View view, RecordEntity value, int position) {
        if (value != null) {
            value.setFavorite(!value.isFavorite());
            App.getRecordDao().update(value);
        }
    }

    /**
     * The presenter chooses from the record's playback state whether to start or stop it.
     */
    @Override
    public void onItemClick(View view, RecordEntity value, int position) {

        getPresenter().onItemClick(value, position);
    }

    /**
     * Acts on the row the adapter marked as selected. Whatever the choice, the result of super is
     * returned.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        int position = adapter.getSelectedPosition();
        RecordEntity recordingItem = adapter.getSelectedRecord();
        if (item.getItemId() == R.id.context_menu_item_delete) {

            if (recordingItem != null) {
                // mark as deleted

                recordingItem.setDelete(true);

                // The delete flag is saved only when the record has a path. Without one, nothing
                // is deleted or stored and the flag stays on this object only. groupByDate skips
                // deleted records, so later emissions leave a saved deletion out.
                if (!TextUtils.isEmpty(recordingItem.getAbsolutePath())) {
                    // remove from filesystem
                    File file = new File(recordingItem.getAbsolutePath());
                    if (file.exists()) {
                        file.delete();
                    }
                    // A result of -1 from update leaves the row in the list.
                    long id = App.getRecordDao().update(recordingItem);
                    if (id != -1) {
                        adapter.removeItem(position);
                    }

                }
            }
        } else if (item.getItemId() == R.id.context_menu_item_favorite) {
            if (recordingItem != null) {
                recordingItem.setFavorite(!recordingItem.isFavorite());
                App.getRecordDao().update(recordingItem);
            }
        } else if (item.getItemId() == R.id.context_menu_item_share) {
            if (recordingItem != null) {
                // Shares the record's stored URI as AAC audio through the system chooser.
                Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                Uri uri = Uri.parse(recordingItem.getUri());
                intentShareFile.setType("audio/x-aac");
                intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intentShareFile, "Share audio using"));
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // Set before super, so ad callbacks that arrive during teardown see it.
        destroyed = true;
        super.onDestroyView();
    }

    @Override
    public void onSeekTracking(RecordEntity item, boolean tracking) {
        // tracking is passed as the pause flag: true pauses and false resumes.
        getPresenter().togglePlayback(item, tracking);
    }

    @Override
    public void readArguments(Bundle arguments) {
        // The key must match the one used in newInstance.
        record = arguments.getParcelable("ARG_RECORDING_ITEM");
    }

}
