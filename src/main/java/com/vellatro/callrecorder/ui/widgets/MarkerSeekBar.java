package com.vellatro.callrecorder.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The seek bar of a recording row.
 */
public class MarkerSeekBar extends AppCompatSeekBar {

    public MarkerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
