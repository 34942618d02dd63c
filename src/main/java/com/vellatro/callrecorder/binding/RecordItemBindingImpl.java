/*
 * Fills a recording list item from one RecordEntity. setCallRecord stores the record and marks bit
 * 0x1, invalidateAll marks bit 0x2, and either bit makes executeBindings read the record and push
 * its direction icon, play/stop visibility, number, duration and date into the views. The record
 * and the flags are shared between callers and the rebind pass, so the flags are read and cleared
 * under the object lock.
 */
package com.vellatro.callrecorder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.common.widgets.AppTextView;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;
import com.vellatro.callrecorder.ui.fragments.records.RecordTextFormatter;
import com.vellatro.callrecorder.ui.widgets.MarkerSeekBar;
import com.vellatro.callrecorder.utils.FormatUtils;

public class RecordItemBindingImpl extends ItemRecordingOutgoingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These ids cover views that are only referenced, in slots 7 to 13. Slots 1 to 6 are
        // filled from view tags and slot 0 is the CardView root, which makes 14 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 7);
        sViewsWithIds.put(R.id.playContainer, 8);
        sViewsWithIds.put(R.id.iv_source, 9);
        sViewsWithIds.put(R.id.seek_container, 10);
        sViewsWithIds.put(R.id.tv_running_time, 11);
        sViewsWithIds.put(R.id.sk_progress, 12);
        sViewsWithIds.put(R.id.iv_fav, 13);
    }
    // views
    private final CardView cardRoot;
    // variables
    private long mDirtyFlags = -1L;

    public RecordItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RecordItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[13]
                , (AppCompatImageButton) bindings[2]
                , (AppCompatImageButton) bindings[1]
                , (AppCompatImageView) bindings[9]
                , (RelativeLayout) bindings[8]
                , (ConstraintLayout) bindings[7]
                , (RelativeLayout) bindings[10]
                , (MarkerSeekBar) bindings[12]
                , (AppTextView) bindings[6]
                , (AppTextView) bindings[11]
                , (AppTextView) bindings[3]
                , (AppTextView) bindings[4]
        );
        // These six views were found by binding tags, so each tag is cleared here.
        this.iconIncoming.setTag(null);
        this.iconPlay.setTag(null);
        this.iconStop.setTag(null);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTotalTime.setTag(null);
        this.tvWhen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCallRecord(RecordEntity callRecord) {
        // The record is stored before the flag is set, so the rebind that follows reads this
        // record; null is accepted and falls back to the defaults in executeBindings.
        this.mCallRecord = callRecord;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // property id of the call record variable
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The snapshot and the clear happen together under the lock, so a setCallRecord that
        // arrives during this pass sets the flag again and causes another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.vellatro.callrecorder.repository.db.entity.RecordEntity callRecord
        RecordEntity callRecord = this.mCallRecord;
        boolean isIncoming = false;
        String phoneNumber = null;
        java.util.Date callDate = null;
        int playbackState = 0;
        long duration = 0;
        // Resolved below from iconIncoming's context through AppCompatResources, which also loads
        // vector drawables on older platform versions.
        android.graphics.drawable.Drawable directionIcon = null;
        int iconPlayVisibility = 0;
        int iconStopVisibility = 0;

        // Mask 0x3 covers both the record bit and the invalidateAll bit; with neither set, nothing
        // is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null record the defaults apply: no peer number, total time 0, no date, type 0.
            // That gives the ic_out_going icon, iconPlay GONE and iconStop VISIBLE.
            if (callRecord != null) {
                // read callRecord.isIncoming
                isIncoming = callRecord.isIncoming();
                // read callRecord.peerNumber
                phoneNumber = callRecord.getPhoneNumber();
                // read callRecord.callDate
                callDate = callRecord.getDate();
                // read callRecord.totalTime
                duration = callRecord.getDuration();
                // read callRecord.type
                playbackState = callRecord.getPlaybackState();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isIncoming) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read callRecord.isIncoming ? @drawable/ic_in_coming : @drawable/ic_out_going
            directionIcon = AppCompatResources.getDrawable(this.iconIncoming.getContext(),
                    isIncoming ? R.drawable.ic_in_coming : R.drawable.ic_out_going);

            // read callRecord.type == 1
            boolean isPlaying = playbackState == 1;
            // Only playbackState 1 counts as playing. With 1, iconPlay becomes VISIBLE and
            // iconStop INVISIBLE, so iconStop keeps its layout space; any other value, such as 2,
            // gives iconPlay GONE and iconStop VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(isPlaying) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


            // read callRecord.type == 1 ? View.VISIBLE : View.GONE
            iconPlayVisibility = isPlaying ? View.VISIBLE : View.GONE;
            // read callRecord.type == 1 ? View.INVISIBLE : View.VISIBLE
            iconStopVisibility = isPlaying ? View.INVISIBLE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Views are written only in this second block, after every value is computed, and only
            // when a mask bit was set. For example, an incoming record with playbackState 1 gets
            // ic_in_coming, iconPlay VISIBLE and iconStop INVISIBLE.
            ImageViewBindingAdapter.setImageDrawable(this.iconIncoming, directionIcon);
            this.iconPlay.setVisibility(iconPlayVisibility);
            this.iconStop.setVisibility(iconStopVisibility);
            // Formatting of duration and date is left to RecordTextFormatter;
            // callDate may be null here.
            FormatUtils.setText(phoneNumber, this.tvTitle);
            RecordTextFormatter.setDuration(this.tvTotalTime, duration);
            RecordTextFormatter.setTime(this.tvWhen, callDate);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses bit 0x2, distinct from setCallRecord's 0x1, and replaces rather than ORs the
            // flags; both bits fall under the 0x3 mask, so either way the whole item is redrawn.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
