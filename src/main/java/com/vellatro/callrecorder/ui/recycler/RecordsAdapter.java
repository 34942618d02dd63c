/*
 * Shows recordings as a mixed list of state headers, native ad slots and records, where each
 * record appears either as a compact call row or, in playback mode, as a full incoming or outgoing
 * record row. The playbackMode flag is read by both getViewType and onBindItemViewHolder, so it
 * decides which holder is created and how it is bound. Selection through the MenuListener,
 * playback-state updates and removal all work on the shared item list.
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
import com.vellatro.callrecorder.ui.adapter.holders.CallItemViewHolder;
import com.vellatro.callrecorder.ui.adapter.holders.NativeAdViewHolder;
import com.vellatro.callrecorder.ui.adapter.holders.RecordAltViewHolder;
import com.vellatro.callrecorder.ui.adapter.holders.RecordViewHolder;
import com.vellatro.callrecorder.ui.adapter.holders.StateViewHolder;

import timber.log.Timber;

public class RecordsAdapter extends BaseRecordsAdapter implements MenuListener {

    /**
     * Stays null until setRecordListener is called; holders bound before that receive null.
     */
    ItemListener<RecordEntity> recordListener;
    private PlaybackStateHost playbackState;
    /**
     * When false, each record is shown as a type-1 call row; when true, records split into
     * incoming (2) and outgoing (3) rows.
     */
    private boolean playbackMode = false;
    private int selectedPosition = -1;

    public RecordsAdapter(FragmentActivity activity, PlaybackStateHost playbackState) {
        super(activity, false);
        this.playbackState = playbackState;
    }

    private void bindCallItem(CallItemViewHolder holder, Object item, int position) {
        // The call row only gets the record and the item listener; it has no menu or seek wiring.
        holder.bind((RecordEntity) item, position);
        holder.setItemListener(recordListener);
    }

    private void bindIncomingRecord(RecordViewHolder holder, Object item, int position) {
        // Mode, listeners and seek host are set before bindRecord, so the holder already has them
        // when it fills in the record.
        holder.setMenuListener(this);
        holder.setPlaybackMode(isPlaybackMode());
        holder.setItemListener(recordListener);
        holder.setSeekListener(playbackState);
        holder.bindRecord((RecordEntity) item, position);
    }

    private void bindOutgoingRecord(RecordAltViewHolder holder, Object item, int position) {
        // Same order as bindIncomingRecord, for the outgoing-record holder.
        holder.setMenuListener(this);
        holder.setPlaybackMode(isPlaybackMode());
        holder.setItemListener(recordListener);
        holder.setSeekListener(playbackState);
        holder.bindRecord((RecordEntity) item, position);
    }

    private void bindNativeAd(NativeAdViewHolder holder, NativeAdItem item) {
        UnifiedNativeAd nativeAd = item.getNativeAd();
        // A slot whose ad is null is set invisible instead of being bound, so the row stays in the
        // list.
        if (nativeAd != null) {
            holder.setAdVisible(true);
            holder.bindAd(nativeAd);
        } else {
            holder.setAdVisible(false);
        }
    }

    public void removeItem(int position) {
        // Removal is reported for this one position so RecyclerView can animate it; later rows
        // shift down by one, and selectedPosition is not adjusted here.
        items.get(position);
        items.remove(position);
        notifyItemRemoved(position);
    }

    public RecordEntity getSelectedRecord(){
        // Returns null when nothing is selected (-1), when the index is past the end, or when the
        // selected row is a header or ad.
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

    public boolean isPlaybackMode() {
        return playbackMode;
    }

    public void logDebug(String text) {
        Timber.tag("RecordsLogH_RA").d(text);
    }

    public void onPlaybackEnded(int position) {
        Object obj = getItem(position);
        if (obj instanceof RecordEntity) {
            // Only record rows are touched: state goes to 0 and the playback offset to 0, then
            // just this row is rebound.
            RecordEntity entity = (RecordEntity) obj;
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
            // Like onPlaybackEnded, but the state becomes 1; the offset still starts at 0.
            entity.setPlaybackState(1);
            entity.setPlaybackPosition(0L);
            logDebug("# onPlaybackStarted " + position);
            notifyItemChanged(position);
        }
    }

    public void setRecordListener(ItemListener<RecordEntity> recordListener) {
        this.recordListener = recordListener;
    }

    public void setPlaybackMode(boolean playbackMode) {
        // Only stores the flag; the RecyclerView is not notified here, so rows already created
        // keep their old view type until they are rebound.
        this.playbackMode = playbackMode;
    }

    @Override
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    // 0 header, 1 call, 2 incoming record, 3 outgoing record, 4 native ad
    @Override
    public int getViewType(int position) {
        // Example: an incoming record is type 1 while playbackMode is false and type 2 once it is
        // true; any item that is neither a header nor an ad is cast to RecordEntity.
        Object item = items.get(position);
        if (item instanceof StateItem) {
            return 0;
        }
        if(item instanceof NativeAdItem){
            return 4;
        }
        if (playbackMode) {
            if (((RecordEntity) item).isIncoming()) {
                return 2;
            }
            return 3;
        }
        return 1;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof StateItem) {
            bindStateHeader((StateViewHolder) holder, item, position);
        } else if(item instanceof NativeAdItem){
            NativeAdItem nativeAdItem = (NativeAdItem) getItem(position);
            bindNativeAd((NativeAdViewHolder)holder,nativeAdItem);
        }else if (playbackMode) {
            if (holder instanceof RecordViewHolder) {
                bindIncomingRecord((RecordViewHolder) holder, item, position);
            } else if (holder instanceof RecordAltViewHolder) {
                bindOutgoingRecord((RecordAltViewHolder) holder, item, position);
            }
        } else {
            bindCallItem((CallItemViewHolder) holder, item, position);
        }

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Uses the adapter's stored context rather than the parent's; any view type not listed
        // returns null.
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0:
                View headerView = inflater.inflate(R.layout.item_header, parent, false);
                return new StateViewHolder(headerView);
            case 1:
                View v = inflater.inflate(R.layout.item_call, parent, false);
                return new CallItemViewHolder(v);
            case 2: {
                ItemRecordingOutgoingBinding binding = DataBindingUtil.inflate(
                        inflater, R.layout.item_recording_incoming, parent, false);
                return new RecordViewHolder(binding);
            }case 3:{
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
