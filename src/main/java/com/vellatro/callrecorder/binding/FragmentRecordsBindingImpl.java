/*
 * Builds the records screen binding from a layout whose Toolbar includes another layout:
 * mapBindings fills 12 slots, and slot 2 holds the included binding. invalidateAll,
 * executeBindings and hasPendingBindings each also reach that child, so marking, running and
 * querying pending work covers both bindings.
 */
package com.vellatro.callrecorder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widgets.AppTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.vellatro.callrecorder.oneplus.R;

/**
 * Records screen binding with no variables of its own; its only work is keeping the included toolbar
 * content binding in step.
 */
public class FragmentRecordsBindingImpl extends FragmentRecordsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the same 12 slots as mapBindings. setIncludes records that
        // the view in slot 1 (the Toolbar) holds one include tagged toolbar_content, whose binding
        // goes to slot 2 and is bound as R.layout.toolbar_content.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1
            , new String[] {"toolbar_content"}
            , new int[] {2}
            , new int[] {R.layout.toolbar_content});
        // Slots 0 to 2 are taken by the root, the Toolbar and the include, so the id-only views
        // start at 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.emptyContainer, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.guideline_icon, 6);
        sViewsWithIds.put(R.id.appIcon, 7);
        sViewsWithIds.put(R.id.intro_title, 8);
        sViewsWithIds.put(R.id.intro_description, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.et_note, 11);
    }
    // views
    private final RelativeLayout root;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentRecordsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentRecordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count where the other bindings here pass 0; slot 1 is the
        // Toolbar and slot 2 the toolbar content binding.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[3]
            , (AppCompatImageView) bindings[7]
            , (ConstraintLayout) bindings[4]
            , (AppCompatEditText) bindings[11]
            , (Guideline) bindings[5]
            , (Guideline) bindings[6]
            , (AppTextView) bindings[9]
            , (AppTextView) bindings[8]
            , (RecyclerView) bindings[10]
            , (Toolbar) bindings[1]
            , (ToolbarContentBinding) bindings[2]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // The Toolbar was found by its tag rather than by id (it is not in sViewsWithIds), so that
        // tag is cleared like the root's.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Executes the toolbar content's pending bindings as part of this same pass, so the child
        // is brought up to date whenever this binding runs.
        ViewDataBinding.executeBindingsOn(this.toolbarContent);
        // batch finished
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own flags are checked under the lock first, and the child is asked outside it, so
        // pending work in the child alone still makes this return true.
        if (toolbarContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so after invalidateAll both bindings report pending work
        // until the next executeBindings runs.
        toolbarContent.invalidateAll();
        requestRebind();
    }

}
