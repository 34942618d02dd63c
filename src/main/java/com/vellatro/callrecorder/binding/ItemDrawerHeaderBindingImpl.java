/*
 * Builds the drawer header binding by mapping the inflated tree into a four-slot array, with the
 * LinearLayout root in slot 0. No variables are bound, so the dirty flag only tracks whether a
 * rebind was requested, and executeBindings just clears it.
 */
package com.vellatro.callrecorder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;
import com.vellatro.callrecorder.oneplus.R;

public class ItemDrawerHeaderBindingImpl extends ItemDrawerHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The slot order differs from the parent constructor's order: the recording switch is 1, the
    // setting switch 2 and the label 3.
    sViewsWithIds.put(R.id.recording_switch, 1);
    sViewsWithIds.put(R.id.setting_switch, 2);
    sViewsWithIds.put(R.id.setting_label, 3);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit set until the constructor's invalidateAll narrows the flag to 1, so the binding is
   * pending from creation.
   */
  private long mDirtyFlags = -1L;

  public ItemDrawerHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemDrawerHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reorders the slots to fit the parent's parameters: 1 goes to recordingSwitch, 3 to
    // settingLabel and 2 to settingSwitch.
    super(bindingComponent, root, 0, (SwitchCompat) bindings[1], (AppTextView) bindings[3], (SwitchCompat) bindings[2]);
    // initialize
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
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
