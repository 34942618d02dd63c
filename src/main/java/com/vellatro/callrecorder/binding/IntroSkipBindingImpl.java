/*
 * Maps an intro layout that also has a skip button and a note text onto IntroSkipBinding.
 * mapBindings fills slot 0 with the root ConstraintLayout and slots 1 to 8 from sViewsWithIds. The
 * private constructor then casts the slots in the parent's parameter order. No variables are
 * bound, so the dirty flag only records a requested rebind.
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

public class IntroSkipBindingImpl extends IntroSkipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.guideline, 1);
    sViewsWithIds.put(R.id.guideline_icon, 2);
    sViewsWithIds.put(R.id.appIcon, 3);
    sViewsWithIds.put(R.id.intro_title, 4);
    sViewsWithIds.put(R.id.intro_description, 5);
    // Two views share AppButton and three share AppTextView, so a wrong slot here still compiles.
    // bt_grant must stay slot 7 and bt_skip slot 8 to match the constructor's bindings[7] and
    // bindings[8].
    sViewsWithIds.put(R.id.intro_description_note, 6);
    sViewsWithIds.put(R.id.bt_grant, 7);
    sViewsWithIds.put(R.id.bt_skip, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public IntroSkipBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: the root plus eight ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private IntroSkipBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppButton) bindings[7],
        (AppButton) bindings[8], (Guideline) bindings[1], (Guideline) bindings[2],
        (AppTextView) bindings[5], (AppTextView) bindings[6], (AppTextView) bindings[4]);
    // initialize
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so execution only clears the pending state.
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
