/*
 * Fills the six view fields of a CallItemViewHolder from a row view and clears them again. The
 * constructor looks up each view by id in source and casts it to the field's type. unbind drops
 * the holder and nulls those same fields, so the holder no longer references the views.
 */
package com.vellatro.callrecorder.ui.adapter.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.vellatro.callrecorder.oneplus.R;

public class CallItemViewHolder_ViewBinding implements Unbinder {
  private CallItemViewHolder target;
  
  /**
   * Each lookup throws an exception naming the field if the id is missing or the view has another
   * type, so the row layout must contain all six views.
   */
  public CallItemViewHolder_ViewBinding(CallItemViewHolder target, View source) {
    this.target = target;
    target.nameContact = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameContact'", TextView.class);
    target.timeCall = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeCall'", TextView.class);
    target.txtDuration = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'txtDuration'", TextView.class);
    target.size = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'size'", TextView.class);
    target.ivCall = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_direction, "field 'ivCall'", ImageView.class);
    target.ivContact = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivContact'", ImageView.class);
  }
  
  @Override
  public void unbind() {
    CallItemViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.nameContact = null;
    target.timeCall = null;
    target.txtDuration = null;
    target.size = null;
    target.ivCall = null;
    target.ivContact = null;
  }
}
