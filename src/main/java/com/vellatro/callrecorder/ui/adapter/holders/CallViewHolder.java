/*
 * Shows one CallRecord as a navigation row: an icon and a formatted title are written into the
 * bound layout, and taps on the row go to the CallClickListener given at construction.
 */
package com.vellatro.callrecorder.ui.adapter.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vellatro.callrecorder.binding.ItemNavBinding;
import com.vellatro.callrecorder.model.items.CallRecord;
import com.vellatro.callrecorder.ui.recycler.listener.CallClickListener;
import com.vellatro.callrecorder.utils.CallUtil;
import com.vellatro.callrecorder.utils.RawResourceReader;

public class CallViewHolder extends RecyclerView.ViewHolder {
  ItemNavBinding binding;
  CallClickListener callback;

  public CallViewHolder(ItemNavBinding binding, CallClickListener callback) {
    super(binding.getRoot());

    this.binding = binding;
    this.callback = callback;
  }

  public void bind(final CallRecord item, final int itemType, final int position){
    // set call icon to display 
    CallUtil.setCallIcon(itemView.getContext(), item.getIconRes(), binding.icon);
    RawResourceReader.setFormattedTime(item.getTitle(), binding.title);
    // The listener is replaced on every bind and reports the item and position passed to that
    // bind. With no callback, the tap is ignored.
    binding.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (callback != null) {
          callback.onCallClick(view, item, position);
        }
      }
    });
  }
}
