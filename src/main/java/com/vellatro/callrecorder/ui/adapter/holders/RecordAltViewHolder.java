/*
 * Shows one RecordEntity as a recording row with a favourite star, an optional selection mark and
 * a seek bar. Touches on the row become calls on listeners that the adapter sets before binding.
 * bindRecord wires every listener and ties the seek bar to the record's PlaybackProgress, after
 * unhooking the record shown before. A long press stores the row's adapter position with the
 * MenuListener, and Android then opens the menu built by onCreateContextMenu from the last bound
 * record.
 */
package com.vellatro.callrecorder.ui.adapter.holders;

import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.Observable;

import com.vellatro.callrecorder.binding.ItemRecordingOutgoingBinding;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;
import com.vellatro.callrecorder.ui.fragments.PlaybackProgress;
import com.vellatro.callrecorder.ui.recycler.base.BaseViewHolder;
import com.vellatro.callrecorder.ui.recycler.listener.ItemListener;
import com.vellatro.callrecorder.ui.recycler.listener.MenuListener;
import com.vellatro.callrecorder.ui.recycler.listener.PlaybackStateHost;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RecordAltViewHolder extends BaseViewHolder<RecordEntity> implements View.OnCreateContextMenuListener {

  private MenuListener menuListener;
  
  ItemRecordingOutgoingBinding binding;
  /**
   * The last record passed to bindRecord. It is read to build the context menu and to unhook
   * progress on the next bind.
   */
  RecordEntity record;
  /**
   * This row's callback on the progress of the record it shows.
   */
  Observable.OnPropertyChangedCallback progressCallback;

  public RecordAltViewHolder(ItemRecordingOutgoingBinding binding) {
    super(binding.getRoot());
    this.binding = binding;

    itemView.setOnCreateContextMenuListener(this);
  }

  public void setMenuListener(MenuListener listener) {
    this.menuListener = listener;
  }

  public void setItemListener(ItemListener<RecordEntity> listener){
    this.itemListener = listener;
  }

  public void setSeekListener(PlaybackStateHost listener){
    this.seekListener = listener;
  }

  /**
   * Read only inside bindRecord, so a change shows only after the row is bound again.
   */
  public void setSelectionEnabled(boolean selectable) {
    this.selectionEnabled = selectable;
  }

  /**
   * Set while the list shows playable rows.
   */
  public void setPlaybackMode(boolean playbackMode) {
    this.playbackMode = playbackMode;
  }

  SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
  ItemListener<RecordEntity> itemListener;
  PlaybackStateHost seekListener;

  boolean selectionEnabled = false;
  boolean playbackMode = false;

  public void bindRecord(final RecordEntity obj, final int position) {
    super.bind(obj, position);
    // The row stops following the progress of the record it showed before.
    if (record != null) record.getPlaybackProgress().removeOnPropertyChangedCallback(progressCallback);
    this.record = obj;

    // Returning false leaves the long press unconsumed, so the view goes on to show the context
    // menu. The position, taken from getAdapterPosition at press time, is stored first, so the
    // menu's handler knows which row is meant.
    binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        if (menuListener != null){
          menuListener.setSelectedPosition(getAdapterPosition());
        }

        return false;
      }
    });

    // The container and the info area both report a plain item click. Clicks are ignored while no
    // listener is set or item is null.
    binding.itemContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (itemListener != null && item != null){
          itemListener.onItemClick(binding.getRoot(), item, position);
        }
      }
    });
    binding.itemInfo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (itemListener != null && item != null){
          itemListener.onItemClick(binding.getRoot(), item, position);
        }
      }
    });
    binding.favoriteIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (itemListener != null && item != null){
          itemListener.onItemFavoriteClick(binding.getRoot(), item, position);
        }
      }
    });

    binding.selectionIcon.setVisibility(selectionEnabled ? View.VISIBLE : View.GONE);
    if (selectionEnabled){
      updateSelection(obj, binding.selectionIcon);
    }
    binding.favoriteIcon.setImageResource(obj.isFavorite() ? R.drawable.ic_favorite_star_selected : R.drawable.ic_favorite_star);

    // The seek bar takes touch only when getPlaybackState() returns 1; any other state disables
    // it.
    binding.seekBar.setClickable(obj.getPlaybackState() == 1);
    binding.seekBar.setFocusable(obj.getPlaybackState() == 1);
    binding.seekBar.setEnabled(obj.getPlaybackState() == 1);
    
    binding.setCallRecord(obj);

    final PlaybackProgress progress = obj.getPlaybackProgress();
    progress.reset();

    // The callback is kept in progressCallback so that the next bindRecord can remove it from this
    // record's progress.
    progress.setCallback(progressCallback = new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable observable, int i) {
        // The bar's scale is fixed at 0 to 100, so the percent value can be set on it directly.
        binding.seekBar.setMax(100);
        binding.seekBar.setProgress((int) progress.getProgressPercent());
      }
    });

    binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Only drags by the user are forwarded. setProgress calls from the progress callback also
        // reach this listener, with fromUser false, and are ignored.
        if (seekListener != null && fromUser){
          Log.d("ProgressXX", "Duration " + progress.getDuration());
          Log.d("ProgressXX", "Progress " + i);

          // Turns the bar's percent back into a position in the record. For example, at 25 with a
          // duration of 180000, the seek target is 25 * 180000 / 100 = 45000.
          int newProgress = (int) 
              ((i * progress.getDuration()) / 100L);

          seekListener.onSeek(obj, newProgress);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        // Start and stop mark each drag for this record with true and then false.
        if (seekListener != null) {
          seekListener.onSeekTracking(obj, true);
        }
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekListener != null) {
          seekListener.onSeekTracking(obj, false);
        }
      }
    });
  }

  @Override
  public void onClick(View view) {
    if (getItem() != null){
      getItem();
    }

    if (itemListener != null){
    }
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    // record must have been set by an earlier bindRecord, because its favourite flag picks the
    // label of the favourite item. The menu selection handler receives each item's id.
    menu.add(Menu.NONE, R.id.context_menu_item_delete, Menu.NONE, "Delete");

    if (record.isFavorite()){
      menu.add(Menu.NONE, R.id.context_menu_item_favorite, Menu.NONE, "Remove from favorite");
    } else {
      menu.add(Menu.NONE, R.id.context_menu_item_favorite, Menu.NONE, "Add to favorites");
    }

    menu.add(Menu.NONE, R.id.context_menu_item_share, Menu.NONE, "Share");
  }
}
