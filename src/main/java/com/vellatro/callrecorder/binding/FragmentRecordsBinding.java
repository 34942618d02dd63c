/*
 * Exposes the records screen's views, including an empty-state container with its own title,
 * description and icon, and the nested binding for the toolbar's included content. The constructor
 * stores every reference and then links the nested binding as a child of this one.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widgets.AppTextView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds references to the records screen's views and to the binding of the included toolbar content
 * layout.
 */
public abstract class FragmentRecordsBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final AppCompatImageView appIcon;

  public final ConstraintLayout emptyContainer;

  public final AppCompatEditText etNote;

  public final Guideline guideline;

  public final Guideline guidelineIcon;

  public final AppTextView introDescription;

  public final AppTextView introTitle;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  /**
   * This is a whole binding, not a view; its own fields give access to the views inside the
   * included toolbar layout.
   */
  public final ToolbarContentBinding toolbarContent;

  protected FragmentRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AppCompatImageView appIcon, ConstraintLayout emptyContainer,
      AppCompatEditText etNote, Guideline guideline, Guideline guidelineIcon,
      AppTextView introDescription, AppTextView introTitle, RecyclerView recyclerView,
      Toolbar toolbar, ToolbarContentBinding toolbarContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.appIcon = appIcon;
    this.emptyContainer = emptyContainer;
    this.etNote = etNote;
    this.guideline = guideline;
    this.guidelineIcon = guidelineIcon;
    this.introDescription = introDescription;
    this.introTitle = introTitle;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    // Registers toolbarContent as contained in this binding, so its rebind requests are routed up
    // through this binding instead of being scheduled alone; it runs last, after the field is set.
    setContainedBinding(this.toolbarContent);
  }
}
