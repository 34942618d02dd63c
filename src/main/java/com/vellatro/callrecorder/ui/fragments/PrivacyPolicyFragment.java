/*
 * Loads an HTML page from a raw resource into a web view, fills in the app's name and switches to
 * the dark stylesheet when the theme is not light. Subclasses override only getPageRes to show
 * another page with the same handling.
 */
package com.vellatro.callrecorder.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.vellatro.callrecorder.binding.WebViewBinding;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.utils.RawResourceReader;

/**
 * Shows the privacy policy page, with the app's name and the stylesheet of the theme.
 */
public class PrivacyPolicyFragment extends Fragment {

    protected int getPageRes() {
        return R.raw.privacy_policy;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebViewBinding binding = DataBindingUtil.inflate(inflater, R.layout.intro_webview, container, false);
        // Every #APPLICATION placeholder in the page is replaced with the app name.
        String html = RawResourceReader.readText(getPageRes())
                .replace("#APPLICATION", getString(R.string.app_name));
        if (!getResources().getBoolean(R.bool.light)) {
            // Each reference to the light stylesheet becomes the dark one, so the page must name
            // light_style.css for this to apply.
            html = html.replace("light_style.css", "dark_style.css");
        }
        // The asset base URL lets the page's relative stylesheet links load from the app's assets.
        binding.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", null, null);
        return binding.getRoot();
    }
}
