/*
 * Shared base for record adapters whose list holds mixed Object items, such as headers, ads and
 * records.
 */
package com.vellatro.callrecorder.ui.recycler;

import androidx.fragment.app.FragmentActivity;

import com.vellatro.callrecorder.ui.recycler.base.BaseListAdapter;

public abstract class BaseRecordsAdapter extends BaseListAdapter<Object> {
    public BaseRecordsAdapter(FragmentActivity activity, boolean hasHeader) {
        super(activity, hasHeader);
    }

}
