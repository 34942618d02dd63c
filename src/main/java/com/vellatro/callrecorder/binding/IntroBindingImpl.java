/*
 * Finds the intro screen's views in an inflated tree and hands them to IntroBinding. mapBindings
 * puts the root ConstraintLayout in slot 0 and the six ids from sViewsWithIds in slots 1 to 6. The
 * private constructor then casts each slot in the parent's parameter order. The dirty flag carries
 * no variables and only tracks whether a rebind was requested.
 */
package com.vellatro.callrecorder.binding;

import android.util.SparseIntArray;
import android.view.View;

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

public class IntroBindingImpl extends IntroBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These slot numbers are not in the parent's parameter order: the constructor passes
    // bindings[3] (appIcon) first, and it takes title from slot 4 and description from slot 5.
    sViewsWithIds.put(R.id.guideline, 1);
    sViewsWithIds.put(R.id.guideline_icon, 2);
    sViewsWithIds.put(R.id.appIcon, 3);
    sViewsWithIds.put(R.id.intro_title, 4);
    sViewsWithIds.put(R.id.intro_description, 5);
    sViewsWithIds.put(R.id.bt_grant, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public IntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root plus six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private IntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppButton) bindings[6],
        (Guideline) bindings[1], (Guideline) bindings[2], (AppTextView) bindings[5],
        (AppTextView) bindings[4]);
    // initialize
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings pass.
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
