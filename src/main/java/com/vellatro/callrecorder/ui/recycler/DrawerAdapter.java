/*
 * Feeds the navigation drawer list from CallRecord items, turning each row into one of three
 * holders: a header at the top, a navigation entry that reports clicks to the given listener, or a
 * switch row. The view type chosen for each position picks the layout in onCreateItemViewHolder,
 * and the same type then picks the binding in onBindItemViewHolder.
 */
package com.vellatro.callrecorder.ui.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellatro.callrecorder.binding.ItemDrawerHeaderBinding;
import com.vellatro.callrecorder.binding.ItemDrawerSwitchBinding;
import com.vellatro.callrecorder.binding.ItemNavBinding;
import com.vellatro.callrecorder.model.items.CallRecord;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.ui.recycler.base.BaseListAdapter;
import com.vellatro.callrecorder.ui.recycler.listener.CallClickListener;
import com.vellatro.callrecorder.ui.adapter.holders.CallViewHolder;
import com.vellatro.callrecorder.ui.adapter.holders.SendLogsViewHolder;
import com.vellatro.callrecorder.ui.adapter.holders.SettingsViewHolder;

public class DrawerAdapter extends BaseListAdapter<CallRecord> {

    /**
     * Given to each navigation entry holder when it is created, so clicks go back to whoever built
     * the drawer.
     */
    CallClickListener drawerListener;

    public DrawerAdapter(FragmentActivity activity, CallClickListener listener) {
        super(activity, false);
        this.drawerListener = listener;
    }

    private void bindDrawerItem(CallViewHolder viewHolder, CallRecord callRecord, int position) {
        viewHolder.bind(callRecord, -1, position);
    }

    private void bindDrawerSwitch(SendLogsViewHolder holder, CallRecord item, int pos){
        holder.bind(item, pos);
    }

    @Override
    public int getViewType(int position) {
        // Position 0 is always the header, whatever item sits there; each later row takes its type
        // from its CallRecord, e.g. an item reporting 2 gets the switch layout.
        if(position == 0){
            return 0;
        }
        return getItem(position).getViewType();
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        // The header (type 0) is left unbound here; only types 1 and 2 read their item from the
        // list.
        switch (viewType){
            case 1:
                bindDrawerItem((CallViewHolder) holder, items.get(position), position);
                break;
            case 2:
                bindDrawerSwitch((SendLogsViewHolder)holder, items.get(position), position);
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0: {
                ItemDrawerHeaderBinding headerBinding = DataBindingUtil.inflate(
                        inflater, R.layout.item_drawer_header, parent, false);
                return new SettingsViewHolder(headerBinding);
            }
            case 1: {
                ItemNavBinding binding = DataBindingUtil.inflate(
                        inflater, R.layout.item_drawer, parent, false);
                return new CallViewHolder(binding, drawerListener);
            }
            case 2: {
                ItemDrawerSwitchBinding binding = DataBindingUtil.inflate(
                        inflater, R.layout.item_drawer_switch, parent, false);
                return new SendLogsViewHolder(binding);
            }
        }
        // View types other than 0, 1 and 2 produce no holder.
        return null;
    }
}
