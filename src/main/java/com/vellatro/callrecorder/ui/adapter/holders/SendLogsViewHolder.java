package com.vellatro.callrecorder.ui.adapter.holders;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.vellatro.callrecorder.App;
import com.vellatro.callrecorder.binding.ItemDrawerSwitchBinding;
import com.vellatro.callrecorder.model.items.CallRecord;
import com.vellatro.callrecorder.oneplus.R;

public class SendLogsViewHolder extends RecyclerView.ViewHolder {

  public SendLogsViewHolder(ItemDrawerSwitchBinding binding) {
    super(binding.getRoot());

    binding.title.setText(App.getAppResources().getString(R.string.send_logs));

    // The toggle is set before the listener exists, so showing the initial state does not call
    // setSendLogsEnabled.
    binding.toggle.setChecked(App.isSendLogsEnabled());
    binding.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Every user toggle calls setSendLogsEnabled with the new checked state.
        App.setSendLogsEnabled(App.getAppContext(), checked);
      }
    });
  }

  public void bind(final CallRecord item, final int position) {
  }
}
