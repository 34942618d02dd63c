/*
 * Shows the drawer header with two switches backed by PreferenceStore. The constructor reads both
 * stored flags, shows them, and then attaches listeners that write each change back. The setting
 * switch also rewrites the label beside it to an enabled or disabled string.
 */
package com.vellatro.callrecorder.ui.adapter.holders;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.vellatro.callrecorder.binding.ItemDrawerHeaderBinding;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.utils.PreferenceStore;
import com.vellatro.callrecorder.utils.ResourceUtil;

public class SettingsViewHolder extends RecyclerView.ViewHolder {
  ItemDrawerHeaderBinding binding;

  public SettingsViewHolder(ItemDrawerHeaderBinding binding) {
    super(binding.getRoot());

    this.binding = binding;

    boolean isCallRecordingEnabled = PreferenceStore.isRecordingEnabled();
    boolean isSettingEnabled = PreferenceStore.isSettingEnabled();
    
    updateLabel(isSettingEnabled);

    // Each switch is checked before its listener is attached, so showing the stored state does not
    // write it back.
    binding.recordingSwitch.setChecked(isCallRecordingEnabled);
    binding.recordingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        PreferenceStore.setRecordingEnabled(checked);
      }
    });
    
    binding.settingSwitch.setChecked(isSettingEnabled);
    binding.settingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        PreferenceStore.setSettingEnabled(checked);
        updateLabel(checked);
      }
    });
    
  }

  /**
   * Maps true to R.string.enabled and false to R.string.disabled, and shows the resolved text.
   */
  void updateLabel(boolean settingEnabled){
    int labelStringId = settingEnabled ? R.string.enabled : R.string.disabled;
    String labelString = ResourceUtil.getString(labelStringId);
    binding.settingLabel.setText(labelString);
  }
}
