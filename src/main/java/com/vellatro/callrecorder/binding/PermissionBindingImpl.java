/*
 * Connects a six-view layout with no bound variables to AccessibilityIntroBinding: mapBindings
 * locates the root plus six views by id in 7 slots, the constructor casts them into the superclass
 * fields, and the flag methods only record whether the one pending pass has run. executeBindings
 * touches no view.
 */
package com.vellatro.callrecorder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppButton;
import com.common.widgets.AppTextView;
import com.vellatro.callrecorder.oneplus.R;

public class PermissionBindingImpl extends AccessibilityIntroBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 6; slot 0 is the root, which is why 7 slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.guideline_icon, 2);
        sViewsWithIds.put(R.id.appIcon, 3);
        sViewsWithIds.put(R.id.intro_title, 4);
        sViewsWithIds.put(R.id.intro_description, 5);
        sViewsWithIds.put(R.id.bt_grant, 6);
    }
    // views
    private final ConstraintLayout root;
    // variables
    private long mDirtyFlags = -1L;

    public PermissionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: appIcon is slot 3 but
        // comes first, and btGrant, slot 6, comes second.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AppButton) bindings[6]
            , (Guideline) bindings[1]
            , (Guideline) bindings[2]
            , (AppTextView) bindings[5]
            , (AppTextView) bindings[4]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Runs last, so the new binding starts with flag 0x1 set and a rebind requested;
        // hasPendingBindings stays true until that first pass clears it.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
