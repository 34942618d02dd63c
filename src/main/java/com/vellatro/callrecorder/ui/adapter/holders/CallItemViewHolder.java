/*
 * Binds one RecordEntity to a compact list row and passes taps on to an ItemListener. The base
 * holder stores the bound item and position and routes the row click to onClick, while this
 * constructor adds the long-press handler. Both handlers do nothing until setItemListener has been
 * called and bind has set an item.
 */
package com.vellatro.callrecorder.ui.adapter.holders;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;
import com.vellatro.callrecorder.service.recorders.Recorder;
import com.vellatro.callrecorder.ui.recycler.base.BaseViewHolder;
import com.vellatro.callrecorder.ui.recycler.listener.ItemListener;
import com.vellatro.callrecorder.utils.FormatUtils;

/**
 * Compact row for one caller: a click opens it, a long press toggles its favourite flag.
 */
public class CallItemViewHolder extends BaseViewHolder<RecordEntity> {
  @BindView(R.id.tv_name)
  TextView nameContact;
  @BindView(R.id.tv_time)
  TextView timeCall;
  @BindView(R.id.tv_duration)
  TextView txtDuration;
  @BindView(R.id.tv_size)
  TextView size;
  @BindView(R.id.iv_direction)
  ImageView ivCall;
  @BindView(R.id.iv_icon)
  ImageView ivContact;

  private ItemListener<RecordEntity> itemListener;

  public CallItemViewHolder(View itemView) {
    super(itemView);
    itemView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        if (itemListener != null && item != null) {
          itemListener.onItemFavoriteClick(view, item, position);
        }
        // Returning true consumes the long press, so releasing the finger does not also fire the
        // click.
        return true;
      }
    });
  }

  public void setItemListener(ItemListener<RecordEntity> listener) {
    this.itemListener = listener;
  }

  @Override
  public void bind(RecordEntity record, int position) {
    super.bind(record, position);
    // When no contact name is stored, the phone number is shown instead.
    nameContact.setText(record.getUserName() != null ? record.getUserName() : record.getPhoneNumber());
    // A null date shows nothing; otherwise the time is in 12-hour form, so 14:05 shows as 02:05
    // PM.
    timeCall.setText(record.getDate() == null ? "" : DateFormat.format("hh:mm a", record.getDate()));
    txtDuration.setText(FormatUtils.formatDuration(record.getDuration()));
    // The stored kilobyte count is shown as is, with no rounding or change of unit.
    size.setText(record.getAudioSizeInKb() + " KB");
    ivCall.setImageResource(record.isIncoming() ? R.drawable.ic_in_coming : R.drawable.ic_out_going);
    // The recording's package picks the icon; a package that no recorder handles gets the phone
    // icon.
    ivContact.setImageResource(Recorder.getIconRes(record.getApplicationPackage()));
  }

  @Override
  public void onClick(View view) {
    if (itemListener != null && item != null) {
      itemListener.onItemClick(view, item, position);
    }
  }
}
