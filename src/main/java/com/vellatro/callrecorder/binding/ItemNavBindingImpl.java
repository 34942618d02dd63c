/*
 * Builds an ItemNavBinding from an inflated tree. mapBindings puts the root RelativeLayout in slot
 * 0 and the ids ivNavi and txtTitle in slots 1 and 2, which become icon and title. invalidateAll
 * sets the single dirty flag and schedules a rebind, and executeBindings clears it.
 */
package com.vellatro.callrecorder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;
import com.vellatro.callrecorder.oneplus.R;

public class ItemNavBindingImpl extends ItemNavBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivNavi, 1);
    sViewsWithIds.put(R.id.txtTitle, 2);
  }

  private long mDirtyFlags = -1L;

  public ItemNavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root plus two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (RelativeLayout) bindings[0],
        (AppTextView) bindings[2]);
    // this.root is the field filled from bindings[0], while the bare root on the next line is the
    // constructor's parameter; renaming either one changes which view is used.
    this.root.setTag(null);
    setRootTag(root);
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
