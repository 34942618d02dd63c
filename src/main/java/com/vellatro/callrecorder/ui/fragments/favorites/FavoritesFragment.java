/*
 * Lists the starred recordings and lets their rows play in place. createPresenter attaches the
 * presenter at once, and the presenter's favourites observer sends each new list to showFavorites,
 * which refills items and hands it to the adapter. The adapter reports taps, star toggles and
 * seek-bar changes through the ItemListener methods, which pass playback work to the presenter.
 * The presenter then calls onPlaybackStarted and onPlaybackEnded to redraw the affected row.
 */
package com.vellatro.callrecorder.ui.fragments.favorites;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellatro.callrecorder.App;
import com.vellatro.callrecorder.base.BaseFragment;
import com.vellatro.callrecorder.binding.FragmentFavoritesBinding;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;
import com.vellatro.callrecorder.ui.recycler.PlainRecordsAdapter;
import com.vellatro.callrecorder.ui.recycler.listener.ItemListener;
import com.vellatro.callrecorder.ui.recycler.listener.PlaybackStateHost;
import com.vellatro.callrecorder.utils.PlayerManager;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FavoritesFragment extends BaseFragment<FavoritesPresenter, FragmentFavoritesBinding> implements FavoritesView, ItemListener<RecordEntity>, PlaybackStateHost {

    LinearLayoutManager layoutManager;

    PlainRecordsAdapter adapter;
    /**
     * The starred recordings, as the presenter last delivered them.
     */
    private List<Object> items = new ArrayList<>();

    public static FavoritesFragment newInstance(){

        return new FavoritesFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorites;
    }

    @Override
    protected void bindViews(FragmentFavoritesBinding binding) {
        setActivityTitle("Favorites");

        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new PlainRecordsAdapter(getActivity(), this, this);
        // Keeps exactly one of the empty view and the list visible. RecyclerView sends only
        // whole-list changes (notifyDataSetChanged) to onChanged. Ranged insert or remove
        // notifications go to the observer's other methods and leave these views as they are.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.getItemCount() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                } else {
                    binding.emptyView.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
            }

        });

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given the fragment's own list object, the same one showFavorites later
        // clears, refills and passes again.
        adapter.setItems(items);
        binding.recyclerView.setAdapter(adapter);
        // When a row's view is attached, the tag on its play button is checked against the shared
        // PlayerManager, and if that tag is the one playing, the player is released and cleared.
        // Rows that have an iv_play view must carry a non-null tag, because getTag() is
        // dereferenced.
        binding.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                View v = view.findViewById(R.id.iv_play);
                if (v != null) {
                    String tag = v.getTag().toString();
                    Timber.tag("SingleContact").d("Tag = %s", tag);
                    if (PlayerManager.getInstance().isPlayingTag(tag)) {
                        Timber.tag("SingleContact").d("Releasing player");
                        PlayerManager.getInstance().release();
                        PlayerManager.getInstance().clear();
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public FavoritesPresenter createPresenter() {
        FavoritesPresenter presenter = new FavoritesPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onViewReady() {
        presenter.clearPresenter();
    }

    @Override
    public void showFavorites(List<RecordEntity> records) {
        // Clears and refills the same list object rather than replacing it, then passes it to the
        // adapter again.
        items.clear();
        items.addAll(records);
        adapter.setItems(items);
    }

    @Override
    public void showItems(List<RecordEntity> models) {
        // Only the starred recordings are shown here.
    }

    @Override
    public void onPlaybackStarted(int position) {
        adapter.onPlaybackStarted(position);
    }

    @Override
    public void onPlaybackEnded(int position) {
        adapter.onPlaybackEnded(position);
    }

    /**
     * Stores the dragged position in the presenter. togglePlayback uses it when tracking ends, so
     * this call must arrive before onSeekTracking(false).
     */
    @Override
    public void onSeek(RecordEntity item, int position) {
        getPresenter().setResumePosition(item, position);
    }

    @Override
    public void onItemFavoriteClick(View view, RecordEntity item, int position) {
        // The list is not edited here; any change on screen comes from the next list the
        // presenter's favourites observer delivers.
        item.setFavorite(!item.isFavorite());
        App.getRecordDao().update(item);
    }

    @Override
    public void onItemClick(View view, RecordEntity item, int position) {
        // A tap starts or stops inline playback through the presenter rather than opening a detail
        // screen.
        getPresenter().onItemClick(item, position);
    }

    @Override
    public void onSeekTracking(RecordEntity item, boolean tracking) {
        getPresenter().togglePlayback(item, tracking);
    }
}
