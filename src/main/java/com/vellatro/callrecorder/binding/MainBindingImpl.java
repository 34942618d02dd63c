/*
 * Builds a MainBinding from an inflated main layout. mapBindings puts the root DrawerLayout in
 * slot 0 and the ten ids in sViewsWithIds in slots 1 to 10. The private constructor then casts the
 * slots in MainBinding's parameter order, which differs from slot order. No variables are bound,
 * so invalidateAll only sets the dirty flag and schedules a rebind, and executeBindings clears it.
 */
package com.vellatro.callrecorder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.common.widgets.AppGradientTextView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.vellatro.callrecorder.oneplus.R;

public class MainBindingImpl extends MainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // As an example of the reordering, adView is the first constructor argument but comes from
    // slot 8; title comes from tv_title in slot 3 and subtitle from tv_sub_title in slot 4.
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_sub_title, 4);
    sViewsWithIds.put(R.id.toolbar_favorites, 5);
    sViewsWithIds.put(R.id.toolbar_search_button, 6);
    sViewsWithIds.put(R.id.container, 7);
    sViewsWithIds.put(R.id.adView, 8);
    sViewsWithIds.put(R.id.tabLayout, 9);
    sViewsWithIds.put(R.id.fullscreen_container, 10);
  }

  private long mDirtyFlags = -1L;

  public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root plus ten ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AdView) bindings[8], (AppBarLayout) bindings[1],
        (FrameLayout) bindings[7], (DrawerLayout) bindings[0], (FrameLayout) bindings[10],
        (TabLayout) bindings[9], (Toolbar) bindings[2], (AppCompatImageView) bindings[5],
        (AppCompatImageButton) bindings[6], (AppGradientTextView) bindings[4],
        (AppGradientTextView) bindings[3]);
    // The root is the DrawerLayout, so its plain tag is cleared here before setRootTag attaches
    // the binding.
    this.drawerLayout.setTag(null);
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
