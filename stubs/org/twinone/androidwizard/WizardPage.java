/*
 * Stand-in for the wizard library (org.twinone.androidwizard), which no registry serves: one page
 * of a WizardActivity, a fragment that says whether it is needed and when Next may be pressed.
 */
package org.twinone.androidwizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class WizardPage extends Fragment {

    private WizardActivity wizard;

    /**
     * Appends this page to the wizard's pages.
     */
    public void addTo(WizardActivity wizard) {
        this.wizard = wizard;
        wizard.addPage(this);
    }

    protected abstract View onCreatePageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Asked each time the wizard reaches this page; a page that is not needed is passed over.
     */
    public abstract boolean isRequired(WizardActivity wizard);

    /**
     * Called when the user goes on from this page.
     */
    public void onNext() {
    }

    /**
     * Called each time the page comes to the front, the first time and after returning from
     * another screen.
     */
    protected void onPageShown() {
    }

    public void setNextEnabled(boolean enabled) {
        wizard.setNextEnabled(enabled);
    }

    /**
     * Goes on to the next page that is needed, as the Next button does.
     */
    public void goNext() {
        wizard.next();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreatePageView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wizard != null && wizard.isCurrent(this)) {
            onPageShown();
        }
    }
}
