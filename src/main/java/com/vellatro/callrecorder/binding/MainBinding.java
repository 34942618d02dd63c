/*
 * Holds the main screen's views for direct access: the DrawerLayout, the app bar with its toolbar,
 * title, subtitle, favorites icon and search button, a tab strip, an ad banner, a content
 * container and a full-screen container. The constructor assigns each argument to its field and
 * does nothing else, so a subclass decides which view fills which field. Title and subtitle are
 * both AppGradientTextView, and container and fullscreenContainer are both FrameLayout, so swapped
 * arguments still compile.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.common.widgets.AppGradientTextView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class MainBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView favoritesIcon;

  @NonNull
  public final AppCompatImageButton searchButton;

  @NonNull
  public final AppGradientTextView subtitle;

  @NonNull
  public final AppGradientTextView title;

  /**
   * Arguments follow field order, not the views' depth in the layout, so callers must match this
   * list exactly.
   */
  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView adView,
      AppBarLayout appBar, FrameLayout container, DrawerLayout drawerLayout,
      FrameLayout fullscreenContainer, TabLayout tabLayout, Toolbar toolbar,
      AppCompatImageView favoritesIcon, AppCompatImageButton searchButton,
      AppGradientTextView subtitle, AppGradientTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.appBar = appBar;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.fullscreenContainer = fullscreenContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.favoritesIcon = favoritesIcon;
    this.searchButton = searchButton;
    this.subtitle = subtitle;
    this.title = title;
  }
}
