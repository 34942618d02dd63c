/*
 * Shows one RecordEntity as a recording row with a favourite star, an optional selection mark and
 * a seek bar, and passes its touches to listeners the adapter sets before binding. bindRecord
 * wires those listeners and connects the seek bar both ways: progress updates move the bar, and
 * user drags become seek requests to a PlaybackStateHost. A long press stores the adapter position
 * with the MenuListener, then Android builds the context menu from the record this row last bound.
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

public class RecordViewHolder extends BaseViewHolder<RecordEntity> implements View.OnCreateContextMenuListener {

  private MenuListener menuListener;
  
  ItemRecordingOutgoingBinding binding;
  /**
   * Set on each bindRecord. onCreateContextMenu reads its favourite flag, and the next bind uses
   * it to detach progressCallback.
   */
  RecordEntity record;
  /**
   * This row's callback on the progress of the record it shows.
   */
  Observable.OnPropertyChangedCallback progressCallback;

  public RecordViewHolder(ItemRecordingOutgoingBinding binding) {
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
   * Takes effect at the next bindRecord, where the selection icon's visibility is decided.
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
    
    // The position is stored when the press happens, using getAdapterPosition. Returning false
    // lets the view continue to its context menu, so the listener sees the position before the
    // menu is handled.
    binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        if (menuListener != null){
          menuListener.setSelectedPosition(getAdapterPosition());
        }
        
        return false;
      }
    });

    // A click on the container, the info area or the star is dropped unless both itemListener and
    // item are present.
    binding.itemContainer.setOnClickListener(new View.OnClickListener() {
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
    binding.itemInfo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (itemListener != null && item != null){
          itemListener.onItemClick(binding.getRoot(), item, position);
        }
      }
    });

    binding.selectionIcon.setVisibility(selectionEnabled ? View.VISIBLE : View.GONE);
    if (selectionEnabled){
      updateSelection(obj, binding.selectionIcon);
    }
    binding.favoriteIcon.setImageResource(obj.isFavorite() ? R.drawable.ic_favorite_star_selected : R.drawable.ic_favorite_star);

    // Seeking is possible only while getPlaybackState() returns 1; in every other state the bar is
    // not clickable, focusable or enabled.
    binding.seekBar.setClickable(obj.getPlaybackState() == 1);
    binding.seekBar.setFocusable(obj.getPlaybackState() == 1);
    binding.seekBar.setEnabled(obj.getPlaybackState() == 1);
    
    binding.setCallRecord(obj);
    
    final PlaybackProgress progress = obj.getPlaybackProgress();
    progress.reset();
    
    // Keeping the callback in progressCallback lets the next bind remove exactly this callback
    // from this record's progress.
    progress.setCallback(progressCallback = new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable observable, int i) {
        // With the maximum held at 100, the percent maps one to one onto the bar.
        binding.seekBar.setMax(100);
        binding.seekBar.setProgress((int) progress.getProgressPercent());
      }
    });

    binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // fromUser filters out the bar's own setProgress updates from the progress callback, so
        // only real drags produce a seek.
        if (seekListener != null && fromUser){
          Log.d("ProgressXX", "Duration " + progress.getDuration());
          Log.d("ProgressXX", "Progress " + i);

          // Scales the percent to the record's duration. For example, position 50 with duration
          // 60000 gives 50 * 60000 / 100 = 30000, which is passed to onSeek.
          int newProgress = (int) 
              ((i * progress.getDuration()) / 100L);
          
          seekListener.onSeek(obj, newProgress);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        // The host gets true when a drag starts and false when it ends, both for this record.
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
    // Requires a prior bindRecord, since record decides between the remove and add favourite
    // labels. The three ids tell the selection handler which action was chosen.
    menu.add(Menu.NONE, R.id.context_menu_item_delete, Menu.NONE, "Delete");

    if (record.isFavorite()){
      menu.add(Menu.NONE, R.id.context_menu_item_favorite, Menu.NONE, "Remove from favorite");
    } else {
      menu.add(Menu.NONE, R.id.context_menu_item_favorite, Menu.NONE, "Add to favorites");
    }
    
    menu.add(Menu.NONE, R.id.context_menu_item_share, Menu.NONE, "Share");
  }
}
