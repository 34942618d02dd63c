package com.vellatro.callrecorder.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds at most one view of type V; attachView replaces any earlier one.
 */
public class BasePresenter<V extends BaseView> {

    /**
     * Reference to the attached view
     */
    private V view;

    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Attaches the view to this presenter
     *
     * @param view the view to attach
     */
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Detaches the view from this presenter
     */
    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return this.view != null;
    }

    /**
     * Attachment is checked only at posting time. r runs later on the main thread and may find the
     * view already detached.
     */
    public void postIfAttached(Runnable r) {
        if (isViewAttached()) handler.post(r);
    }
}
