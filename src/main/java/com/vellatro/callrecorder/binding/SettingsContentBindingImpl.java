/*
 * Connects the settings layout, which has no bound variables, to SettingsContentBinding:
 * mapBindings finds the root and nine views by id in 10 slots, and the constructor casts them into
 * the superclass fields. The flag methods only track whether the single pending pass has run;
 * executeBindings clears the flags and writes to no view.
 */
package com.vellatro.callrecorder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;
import com.vellatro.callrecorder.oneplus.R;

public class SettingsContentBindingImpl extends SettingsContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from the scroll view at 1 to tvAudioLocation at 9; slot 0 is left for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 1);
        sViewsWithIds.put(R.id.sw_pin, 2);
        sViewsWithIds.put(R.id.sw_notification, 3);
        sViewsWithIds.put(R.id.recyclerBin, 4);
        sViewsWithIds.put(R.id.sw_auto_delete, 5);
        sViewsWithIds.put(R.id.sw_manual_record, 6);
        sViewsWithIds.put(R.id.audioSource, 7);
        sViewsWithIds.put(R.id.tvAudioSource, 8);
        sViewsWithIds.put(R.id.tvAudioLocation, 9);
    }
    // views
    private final LinearLayout root;
    // variables
    private long mDirtyFlags = -1L;

    public SettingsContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SettingsContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so the slots arrive out
        // of order: audioSource comes first from slot 7, and tvAudioSource comes last from slot 8.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (NestedScrollView) bindings[1]
            , (LinearLayout) bindings[4]
            , (SwitchCompat) bindings[5]
            , (SwitchCompat) bindings[6]
            , (SwitchCompat) bindings[3]
            , (SwitchCompat) bindings[2]
            , (AppTextView) bindings[9]
            , (AppTextView) bindings[8]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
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
            // Setting 0x1 marks the one pass as pending and requestRebind schedules it; once
            // executeBindings runs, hasPendingBindings returns false.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
