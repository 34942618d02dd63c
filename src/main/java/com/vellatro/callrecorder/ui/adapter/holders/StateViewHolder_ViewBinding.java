/*
 * Binds and releases the txtDate field of a StateViewHolder. The constructor requires a TextView
 * with id R.id.txtDate in source, and unbind clears the field.
 */
package com.vellatro.callrecorder.ui.adapter.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.vellatro.callrecorder.oneplus.R;

public class StateViewHolder_ViewBinding implements Unbinder {
  private StateViewHolder target;
  
  public StateViewHolder_ViewBinding(StateViewHolder target, View source) {
    this.target = target;
    target.txtDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
  }
  
  @Override
  public void unbind() {
    StateViewHolder target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtDate = null;
  }
}
