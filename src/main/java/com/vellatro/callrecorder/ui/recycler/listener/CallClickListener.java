/*
 * Callback the drawer rows use to report which item was tapped, and at what position.
 */
package com.vellatro.callrecorder.ui.recycler.listener;

import android.view.View;

import com.vellatro.callrecorder.model.items.CallRecord;

public interface CallClickListener {
    void onCallClick(View view, CallRecord item, int position);
}
