/*
 * Connects a layout with no bound variables to AboutIntroBinding: mapBindings finds the root and
 * four views by id, the constructor casts them into the superclass fields, and the dirty flags
 * only record whether a pass is pending. executeBindings writes to no view.
 */
package com.vellatro.callrecorder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;
import com.vellatro.callrecorder.oneplus.R;

public class EmptyIntroBindingImpl extends AboutIntroBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so ids start at 1 and mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.intro_title, 2);
        sViewsWithIds.put(R.id.intro_description, 3);
        sViewsWithIds.put(R.id.intro_img, 4);
    }
    // views
    private final ConstraintLayout root;
    // variables
    private long mDirtyFlags = -1L;

    public EmptyIntroBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EmptyIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the description (slot
        // 3) comes before the image (slot 4), and the title (slot 2) comes last.
        super(bindingComponent, root, 0
            , (Guideline) bindings[1]
            , (AppTextView) bindings[3]
            , (ImageView) bindings[4]
            , (AppTextView) bindings[2]
        );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root; setRootTag then stores this
        // binding on the root view.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
