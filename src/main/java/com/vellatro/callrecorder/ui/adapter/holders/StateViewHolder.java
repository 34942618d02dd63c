/*
 * Shows a StateItem's date as formatted time in txtDate, which view binding fills through
 * R.id.txtDate.
 */
package com.vellatro.callrecorder.ui.adapter.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vellatro.callrecorder.model.items.StateItem;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.ui.recycler.base.BaseViewHolder;
import com.vellatro.callrecorder.utils.RawResourceReader;

public class StateViewHolder extends BaseViewHolder<Object> {
  @BindView(R.id.txtDate)
  TextView txtDate;

  public StateViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * RawResourceReader.setFormattedTime writes the formatted date straight into txtDate.
   */
  public void bindState(StateItem stateItem, int position) {
    super.bind(stateItem, position);
    RawResourceReader.setFormattedTime(stateItem.getDate(), txtDate);
  }
}
