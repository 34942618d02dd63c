package com.vellatro.callrecorder.ui.fragments;

import com.vellatro.callrecorder.oneplus.R;

/**
 * Shows the terms the Dropbox backup is offered under.
 */
public class AgreementFragment extends PrivacyPolicyFragment {

    @Override
    protected int getPageRes() {
        return R.raw.agreement;
    }
}
