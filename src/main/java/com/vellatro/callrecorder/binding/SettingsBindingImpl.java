/*
 * Builds a SettingsBinding from an inflated tree. mapBindings puts the root CoordinatorLayout in
 * slot 0, setting_toolbar in slot 1 and settings_container in slot 2, and the constructor casts
 * them in that same order. The dirty flag only records a requested rebind, because no variables
 * are bound.
 */
package com.vellatro.callrecorder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellatro.callrecorder.oneplus.R;

public class SettingsBindingImpl extends SettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.setting_toolbar, 1);
    sViewsWithIds.put(R.id.settings_container, 2);
  }

  private long mDirtyFlags = -1L;

  public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root plus two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0], (Toolbar) bindings[1],
        (FrameLayout) bindings[2]);
    // The root is also the coordinator field, so clearing its plain tag here covers the root
    // before setRootTag attaches this binding.
    this.coordinator.setTag(null);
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
    // This call runs outside the lock, so scheduling never holds this binding's monitor.
    requestRebind();
  }


}
