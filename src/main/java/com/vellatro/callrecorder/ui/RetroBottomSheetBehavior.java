/*
 * Bottom sheet behavior that can be set to refuse touch interception, so touches reach the sheet's
 * children instead of starting a drag; otherwise it behaves as the stock Material behavior.
 */
package com.vellatro.callrecorder.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class RetroBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * When false, onInterceptTouchEvent returns false without asking the base behavior.
     */
    private boolean interceptEnabled = true;

    public RetroBottomSheetBehavior() {
        super();
    }

    public RetroBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // disable any interception
        if(!interceptEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }
}
