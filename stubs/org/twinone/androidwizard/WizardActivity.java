/*
 * Stand-in for the wizard library (org.twinone.androidwizard), which no registry serves: an
 * activity that pages through the WizardPage fragments added to it, in order, passing over each
 * page that says it is not needed, with a Next button the pages enable.
 */
package org.twinone.androidwizard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class WizardActivity extends AppCompatActivity {

    private final List<WizardPage> pages = new ArrayList<>();
    private int current = -1;
    private boolean backEnabled = true;
    private FrameLayout container;
    private Button nextButton;

    /**
     * Called when the last needed page is passed.
     */
    protected abstract void onWizardFinished();

    /**
     * Called when the user leaves the wizard with Back.
     */
    protected abstract void onWizardCancelled();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        nextButton = new Button(this);
        nextButton.setText("Next");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        root.addView(nextButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (current == -1) {
            showFrom(0);
        }
    }

    void addPage(WizardPage page) {
        pages.add(page);
    }

    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    /**
     * With Back enabled, Back returns to the previous page; otherwise it cancels the wizard.
     */
    public void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
    }

    /**
     * Leaves the current page forward, to the next page that is still needed.
     */
    void next() {
        if (current >= 0) {
            pages.get(current).onNext();
        }
        showFrom(current + 1);
    }

    private void showFrom(int index) {
        while (index < pages.size() && !pages.get(index).isRequired(this)) {
            index++;
        }
        if (index >= pages.size()) {
            onWizardFinished();
            return;
        }
        current = index;
        setNextEnabled(false);
        getSupportFragmentManager().beginTransaction().replace(container.getId(), pages.get(index)).commit();
    }

    boolean isCurrent(WizardPage page) {
        return current >= 0 && pages.get(current) == page;
    }

    /**
     * Permission results are handed to the page on show, which asked for them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment page = getSupportFragmentManager().findFragmentById(container.getId());
        if (page != null) {
            page.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        if (backEnabled && current > 0) {
            int previous = current - 1;
            current = -1;
            showFrom(previous);
        } else {
            onWizardCancelled();
            super.onBackPressed();
        }
    }
}
