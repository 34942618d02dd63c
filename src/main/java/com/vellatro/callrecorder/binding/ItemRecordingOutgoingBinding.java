/*
 * Typed fields for every view in a recording row, plus the record as the row's one variable. The
 * abstract class only stores view references and declares setCallRecord. Storing the record and
 * refreshing the views are left to the generated implementation.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;
import com.vellatro.callrecorder.ui.widgets.MarkerSeekBar;

/**
 * A recording row, incoming and outgoing alike: play state icons, direction, title, date, duration,
 * favourite and selection icons and the seek bar. The record is its one variable.
 */
public abstract class ItemRecordingOutgoingBinding extends ViewDataBinding {
  /**
   * The direction icon, shown as a separate view from the title and date texts.
   */
  @NonNull
  public final AppCompatImageView iconIncoming;

  @NonNull
  public final AppCompatImageView favoriteIcon;

  /**
   * Play and stop are separate buttons, so a row can show one and hide the other instead of
   * swapping a single icon.
   */
  @NonNull
  public final AppCompatImageButton iconPlay;

  @NonNull
  public final AppCompatImageButton iconStop;

  @NonNull
  public final AppCompatImageView selectionIcon;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final ConstraintLayout itemInfo;

  @NonNull
  public final RelativeLayout seekContainer;

  @NonNull
  public final MarkerSeekBar seekBar;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvRunningTime;

  @NonNull
  public final AppTextView tvTotalTime;

  @NonNull
  public final AppTextView tvWhen;

  /**
   * Protected so the implementation can read the record while binding; it is null until
   * setCallRecord has stored one.
   */
  @Nullable
  protected RecordEntity mCallRecord;

  /**
   * Accepts null, so a row can be bound with no record at all.
   */
  public abstract void setCallRecord(@Nullable RecordEntity callRecord);

  /**
   * Thirteen views in a fixed order. Several share a type, such as four AppTextViews, so a swapped
   * argument still compiles and silently wires the wrong view.
   */
  protected ItemRecordingOutgoingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconIncoming,
      AppCompatImageView favoriteIcon,
      AppCompatImageButton iconPlay,
      AppCompatImageButton iconStop,
      AppCompatImageView selectionIcon,
      RelativeLayout itemContainer,
      ConstraintLayout itemInfo,
      RelativeLayout seekContainer,
      MarkerSeekBar seekBar,
      AppTextView tvTitle,
      AppTextView tvRunningTime,
      AppTextView tvTotalTime,
      AppTextView tvWhen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIncoming = iconIncoming;
    this.favoriteIcon = favoriteIcon;
    this.iconPlay = iconPlay;
    this.iconStop = iconStop;
    this.selectionIcon = selectionIcon;
    this.itemContainer = itemContainer;
    this.itemInfo = itemInfo;
    this.seekContainer = seekContainer;
    this.seekBar = seekBar;
    this.tvTitle = tvTitle;
    this.tvRunningTime = tvRunningTime;
    this.tvTotalTime = tvTotalTime;
    this.tvWhen = tvWhen;
  }
}
