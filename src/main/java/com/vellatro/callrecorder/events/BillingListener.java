package com.vellatro.callrecorder.events;

/**
 * Callbacks for a billing operation. onFailure receives an integer code, and onProgress receives a
 * percentage.
 */
public interface BillingListener {
    void onProgress(int percentProgress);
    void onStart();
    void onFailure(int errorCode);
    void onComplete();
}
