/*
 * Shows recordings as a mixed list of state headers, native ad slots and record rows, with
 * incoming and outgoing records using different layouts. getViewType maps each item's class to a
 * type, onCreateItemViewHolder inflates the matching layout, and onBindItemViewHolder binds it.
 * The adapter itself serves as each record row's MenuListener and stores the selected row's
 * position, while the playback callbacks reset a row's stored playback state and redraw that row.
 */
package com.vellatro.callrecorder.ui.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.vellatro.callrecorder.binding.ItemRecordingOutgoingBinding;
import com.vellatro.callrecorder.model.items.NativeAdItem;
import com.vellatro.callrecorder.model.items.StateItem;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;
import com.vellatro.callrecorder.ui.recycler.listener.ItemListener;
import com.vellatro.callrecorder.ui.recycler.listener.MenuListener;
import com.vellatro.callrecorder.ui.recycler.listener.PlaybackStateHost;
import com.vellatro.callrecorder.ui.adapter.holders.NativeAdViewHolder;
import com.vellatro.callrecorder.ui.adapter.holders.RecordAltViewHolder;
import com.vellatro.callrecorder.ui.adapter.holders.RecordViewHolder;
import com.vellatro.callrecorder.ui.adapter.holders.StateViewHolder;

import timber.log.Timber;

public class PlainRecordsAdapter extends BaseRecordsAdapter implements MenuListener {

    private ItemListener<RecordEntity> recordListener;
    private PlaybackStateHost playbackState;
    /**
     * Index into items of the row last chosen through the menu listener; -1 means none.
     */
    private int selectedPosition = -1;

    public PlainRecordsAdapter(FragmentActivity activity,
                        PlaybackStateHost playbackState,
                        ItemListener<RecordEntity> recordListener) {
        super(activity, false);
        this.playbackState = playbackState;
        this.recordListener = recordListener;
    }

    /**
     * Gives the row this adapter as menu listener, the record itself, the item listener and the
     * playback host as seek listener; the item is cast, so it must be a RecordEntity.
     */
    private void bindIncomingRecord(RecordViewHolder holder, Object item, int position) {
        holder.setMenuListener(this);
        holder.bindRecord((RecordEntity) item, position);
        holder.setItemListener(recordListener);
        holder.setSeekListener(playbackState);
    }

    /**
     * Same wiring as bindIncomingRecord, for the outgoing-record holder.
     */
    private void bindOutgoingRecord(RecordAltViewHolder holder, Object item, int position) {
        holder.setMenuListener(this);
        holder.bindRecord((RecordEntity) item, position);
        holder.setItemListener(recordListener);
        holder.setSeekListener(playbackState);
    }

    private void bindNativeAd(NativeAdViewHolder holder, NativeAdItem item) {
        UnifiedNativeAd nativeAd = item.getNativeAd();
        // A slot whose ad is null is set invisible through setAdVisible(false) instead of being
        // bound, so the row stays in the list.
        if (nativeAd != null) {
            holder.setAdVisible(true);
            holder.bindAd(nativeAd);
        } else {
            holder.setAdVisible(false);
        }
    }

    public void removeItem(int position) {
        items.get(position);
        // Removal is reported for this one position so RecyclerView can animate it; later rows
        // shift down by one, and selectedPosition is not adjusted here.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public RecordEntity getSelectedRecord(){
        // Returns null when nothing is selected (-1), when the index is past the end, or when the
        // selected row is a header or ad; e.g. with 5 items and selectedPosition 5, the bounds
        // check fails.
        if(selectedPosition > -1 && selectedPosition < getItemCount()){
            Object obj  = items.get(selectedPosition);
            if(obj instanceof RecordEntity){
                return (RecordEntity) obj;
            }
        }
        return null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    protected void bindStateHeader(StateViewHolder viewHolder, Object item, int position) {
        viewHolder.bindState((StateItem) item, position);
    }


    public void logDebug(String text) {
        Timber.tag("RecordsLog_RA").d(text);
    }

    public void onPlaybackEnded(int position) {
        // getItem yields null for out-of-range positions, so a stale position makes this a no-op
        // rather than an exception.
        Object obj = getItem(position);
        if (obj instanceof RecordEntity) {
            RecordEntity entity = (RecordEntity) obj;
            // State goes to 0 and the playback offset back to 0, then notifyItemChanged rebinds
            // only this row with the new values.
            entity.setPlaybackState(0);
            entity.setPlaybackPosition(0L);
            logDebug("# onPlaybackEnded " + position);
            notifyItemChanged(position);
        }
    }

    public void onPlaybackStarted(int position) {
        Object obj = getItem(position);
        if (obj instanceof RecordEntity) {
            RecordEntity entity = (RecordEntity) obj;
            // Same as onPlaybackEnded but sets state 1; the offset still starts at 0.
            entity.setPlaybackState(1);
            entity.setPlaybackPosition(0L);
            logDebug("# onPlaybackStarted " + position);
            notifyItemChanged(position);
        }
    }

    @Override
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getViewType(int position) {
        // Headers map to 0 and ad slots to 4; every other item is cast to RecordEntity, an
        // incoming one giving 2 and an outgoing one 3. Type 1 is never produced here.
        Object item = items.get(position);
        if (item instanceof StateItem) {
            return 0;
        }
        if(item instanceof NativeAdItem){
            return 4;
        }
        if (((RecordEntity) item).isIncoming()) {
            return 2;
        }
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // Bounds-checked access: e.g. with 3 items, positions 0 to 2 return an item while -1 or 3
        // return null.
        if(position < getItemCount() && position > -1){
            return items.get(position);
        }
        return null;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers and ads are chosen by the item's class; record rows are chosen by the holder's
        // class, which getViewType fixed when the holder was created.
        Object item = items.get(position);
        if (item instanceof StateItem) {
            bindStateHeader((StateViewHolder) holder, item, position);
        } else if(item instanceof NativeAdItem){
            NativeAdItem nativeAdItem = (NativeAdItem) getItem(position);
            bindNativeAd((NativeAdViewHolder)holder,nativeAdItem);
        }else if (holder instanceof RecordViewHolder) {
            bindIncomingRecord((RecordViewHolder) holder, item, position);
        } else if (holder instanceof RecordAltViewHolder) {
            bindOutgoingRecord((RecordAltViewHolder) holder, item, position);
        }

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's; types 2 and 3 both
        // go through data binding with the incoming and outgoing layouts, and any type not listed
        // returns null.
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0:
                View headerView = inflater.inflate(R.layout.item_header, parent, false);
                return new StateViewHolder(headerView);
            case 2: {
                ItemRecordingOutgoingBinding binding = DataBindingUtil.inflate(
                        inflater, R.layout.item_recording_incoming, parent, false);
                return new RecordViewHolder(binding);
            }
            case 3:{
                ItemRecordingOutgoingBinding binding = DataBindingUtil.inflate(
                        inflater, R.layout.item_recording_outgoing, parent, false);
                return new RecordAltViewHolder(binding);
            }
            case 4: {
                View nativeAdView = inflater.inflate(R.layout.item_native_ad, parent, false);
                return new NativeAdViewHolder(nativeAdView);
            }
        }
        return null;
    }

}
