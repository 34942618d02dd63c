/*
 * Builds a PermissionGrantBinding from an inflated permission layout. mapBindings puts the root
 * ConstraintLayout in slot 0 and the twelve ids of sViewsWithIds in slots 1 to 12. The private
 * constructor then casts each slot in the parent's parameter order. No variables are bound, so the
 * single dirty flag only tracks a requested rebind.
 */
package com.vellatro.callrecorder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppButton;
import com.common.widgets.AppTextView;
import com.vellatro.callrecorder.oneplus.R;

public class PermissionGrantBindingImpl extends PermissionGrantBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The constructor reads the state images from slots 9, 3, 7 and 5 and the icons from slots 8,
    // 6, 2 and 4. For example, networkState is im_state_permission_network at slot 3 and
    // networkIcon is iv_nw at slot 2.
    sViewsWithIds.put(R.id.guideline, 1);
    sViewsWithIds.put(R.id.iv_nw, 2);
    sViewsWithIds.put(R.id.im_state_permission_network, 3);
    sViewsWithIds.put(R.id.iv_sg, 4);
    sViewsWithIds.put(R.id.im_state_permission_write, 5);
    sViewsWithIds.put(R.id.iv_mic, 6);
    sViewsWithIds.put(R.id.im_state_permission_record_audio, 7);
    sViewsWithIds.put(R.id.iv_call_log, 8);
    sViewsWithIds.put(R.id.im_state_permission_call_logs, 9);
    sViewsWithIds.put(R.id.intro_title, 10);
    sViewsWithIds.put(R.id.intro_description, 11);
    sViewsWithIds.put(R.id.bt_grant, 12);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public PermissionGrantBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots: the root plus twelve ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private PermissionGrantBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (AppButton) bindings[12], (Guideline) bindings[1],
        (ImageView) bindings[9], (ImageView) bindings[3], (ImageView) bindings[7],
        (ImageView) bindings[5], (AppTextView) bindings[11], (AppTextView) bindings[10],
        (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[6],
        (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[4]);
    // initialize
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules the first executeBindings pass.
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
    // Returns false only after executeBindings has cleared the flag.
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
