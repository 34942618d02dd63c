package com.vellatro.callrecorder.base;

/**
 * Base interface for views that are attached to a BasePresenter.
 */
public interface BaseView {
}
