/*
 * Builds the home binding by mapping the inflated tree into a five-slot array: the root goes to
 * slot 0 and each view with an id goes to the slot set below. No variables are bound, so the dirty
 * flag only tracks requested rebinds, and executeBindings clears it without touching a view.
 */
package com.vellatro.callrecorder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widgets.AppTextView;
import com.vellatro.callrecorder.oneplus.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers follow layout order, not field order. The constructor reorders them: slot 2
    // becomes placeholderView, 1 recyclerView, 4 subtitleView and 3 titleView.
    sViewsWithIds.put(R.id.recyclerView, 1);
    sViewsWithIds.put(R.id.placeholderView, 2);
    sViewsWithIds.put(R.id.titleView, 3);
    sViewsWithIds.put(R.id.subtitleView, 4);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * All bits set, so the binding counts as pending until the constructor's invalidateAll narrows
   * the flag to 1.
   */
  private long mDirtyFlags = -1L;

  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root plus the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[2], (RecyclerView) bindings[1], (AppTextView) bindings[4], (AppTextView) bindings[3]);
    // initialize
    mboundView0 = (FrameLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass; without it, hasPendingBindings would still report true but
    // no pass would run.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }


}
