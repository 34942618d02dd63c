/*
 * Base activity that applies the theme, inflates a data-bound layout and wires up ads and a
 * one-product in-app billing flow before handing control to subclasses. onCreate runs a fixed
 * sequence: theme, layout binding, ads start, subclass binding setup, billing setup, subclass UI
 * setup, then intent handling, which onNewIntent repeats for later intents. Billing callbacks
 * record premium status in PreferenceStore and call onProductUnlocked, and purchaseProduct only
 * starts a purchase once onBillingInitialized has set billingReady. Titles set through either
 * setTitle overload end up in the subclass's setToolbarTitle, and back presses pop fragment
 * back-stack entries before leaving the activity.
 */
package com.vellatro.callrecorder.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.utils.PreferenceStore;
import com.vellatro.callrecorder.utils.ThemeUtil;

import timber.log.Timber;

public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

    protected B binding;
    protected int themeId;
    private BillingProcessor billingProcessor;
    private boolean billingReady = false;

    /**
     * Binds specific layout to this activity
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and before the layout is inflated, or the
        // views would be styled with the manifest theme instead.
        themeId = ThemeUtil.getThemeId(this);
        setTheme(themeId);
        super.onCreate(savedInstanceState);
        // The binding is created here, so initBinding and initUi can rely on it being non-null.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initAds();
        initBinding(binding);
        initBilling();
        initUi();
        // Runs last so the intent can act on views and bindings already set up above.
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate failed before initBilling ran; releasing lets the billing library
        // unbind its service.
        if (billingProcessor != null) billingProcessor.release();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Handles all activity intents.
     * Any initializations related to the parameter passed into the activity
     * are initialized here.
     *
     * @param intent originating intent.
     */
    public void handleIntent(Intent intent) {

    }

    /**
     * Returns the layoutId of the layout associated with this Activity.
     *
     * @return layout associated with the activity
     */
    protected abstract int getLayoutId();

    /**
     * Handles initialization of the data binding variable
     */
    protected abstract void initBinding(B binding);

    /**
     * Handles initialization of the UI views.
     * eg. Binding of views
     * Initialization of listeners should be done here.
     */
    protected abstract void initUi();


    /**
     * Called once the ads SDK has finished initializing
     */
    protected abstract void onAdsReady();

    /**
     * Called when the in-app product is found owned or has been bought
     */
    protected abstract void onProductUnlocked();

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // Resolves the resource id to a string and passes it to the CharSequence overload, which
        // forwards it to setToolbarTitle.
        setTitle(getResources().getString(titleId));
    }

    // Shows the title passed to setTitle
    public abstract void setToolbarTitle(String title);

    public boolean isLightTheme() {
        return getResources().getBoolean(R.bool.light);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setToolbarTitle(title.toString());
    }

    /**
     * Returns true only when a fragment entry was on the back stack and a pop was requested;
     * onBackPressed relies on this to decide whether to fall back to the default behaviour.
     */
    public boolean popBackStack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    private String getProductId() {
        return getResources().getString(R.string.product_id);
    }

    private void initAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                onAdsReady();
            }
        });
    }

    private void initBilling() {
        String key = getString(R.string.license_key);
        String me = getString(R.string.merchant_id);
        billingProcessor = new BillingProcessor(this, key, me, new BillingProcessor.IBillingHandler() {
            @Override
            public void onPurchaseHistoryRestored() {
                // No owned products means the user is not premium, so the flag is cleared and ads
                // are initialized again, which calls onAdsReady again once the SDK reports
                // completion.
                if (billingProcessor.listOwnedProducts().size() == 0) {
                    PreferenceStore.setPremium(false);
                    initAds();
                } else {
                    for (String prod : billingProcessor.listOwnedProducts()) {
                        Timber.d("Owned Managed Product: %s", prod);
                        // Only the configured product id unlocks premium; other owned products are
                        // just logged.
                        if (prod.equals(getResources().getString(R.string.product_id))) {
                            PreferenceStore.setPremium(true);
                            onProductUnlocked();
                        }
                    }
                }
            }

            @Override
            public void onBillingInitialized() {
                // purchaseProduct refuses to start a purchase until this flag is set.
                BaseActivity.this.billingReady = true;;
            }

            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                Toast.makeText(BaseActivity.this, "onProductPurchased: " + productId, Toast.LENGTH_SHORT).show();
                PreferenceStore.setPremium(true);
                onProductUnlocked();
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                // Error codes that arrive without a Throwable are not shown to the user.
                if (error != null) {
                    Toast.makeText(BaseActivity.this, "onBillingError: " + Integer.toString(errorCode), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    protected void purchaseProduct() {
        if (!billingReady) return;
        // A purchase starts only when the billing service is reachable, one-time purchases are
        // supported and the user is not already premium, so tapping buy again after unlocking does
        // nothing.
        if (billingProcessor != null &&
                BillingProcessor.isIabServiceAvailable(BaseActivity.this) &&
                billingProcessor.isOneTimePurchaseSupported() &&
                !PreferenceStore.isPremium()) {

            billingProcessor.purchase(this, getProductId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The billing processor consumes results of its own purchase flow; any result it does not
        // recognize is passed to the default handling.
        if (
                billingProcessor != null
                        && !billingProcessor.handleActivityResult(requestCode, resultCode, data)
        ) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments on the back stack are popped one per press; the activity's default back
        // behaviour runs only when the stack is empty.
        if (!popBackStack())
            super.onBackPressed();
    }
}
