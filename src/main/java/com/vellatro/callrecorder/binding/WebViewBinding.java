/*
 * Holds a screen's WebView and an AppCheckBox; the constructor only stores the two views it is
 * given, checkbox first and web view second.
 */
package com.vellatro.callrecorder.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppCheckBox;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCheckBox checkBox;

  @NonNull
  public final WebView webView;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCheckBox checkBox, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.webView = webView;
  }
}
