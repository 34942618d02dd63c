/*
 * Checks how the main screen follows the premium flag. The free app shows the banner view and
 * native ad rows in the recordings list. A purchase, or a restored history that holds the product,
 * turns both off; a history without the product clears premium. Each test completes the intro and
 * stores one recording, then starts MainActivity and idles. Purchase results arrive either through
 * the billing library's handler, reached by reflection, or as an activity result, and
 * PreferenceStore.isPremium() and the views are checked afterwards.
 */
package com.vellatro.callrecorder.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.vellatro.callrecorder.AppState;
import com.vellatro.callrecorder.base.BaseActivity;
import com.vellatro.callrecorder.model.items.NativeAdItem;
import com.vellatro.callrecorder.oneplus.R;
import com.vellatro.callrecorder.ui.recycler.RecordsAdapter;
import com.vellatro.callrecorder.utils.PreferenceStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Rule
    public final TestRule roomOnMainLooper = AppState.architectureTasksOnMainLooper();

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // With the intro done, MainActivity stays open rather than handing over to the intro, as
        // the intro tests show.
        AppState.introDone();
        // The stored recording gives the list a row to show next to any ad slots.
        AppState.storeRecording("111", 1_700_000_000_000L, false);
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the queued work from startup, including the list delivery, run before the
        // asserts.
        AppState.idle();
    }

    private boolean listHasAdSlots() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Reads the adapter's items field directly; any NativeAdItem among the rows counts as an
        // ad slot.
        for (Object row : ((RecordsAdapter) list.getAdapter()).items) {
            if (row instanceof NativeAdItem) {
                return true;
            }
        }
        return false;
    }

    /** The handler the billing library reports to, as the activity gave it. */
    private BillingProcessor.IBillingHandler billingHandler() throws Exception {
        // Both fields are private: the processor is declared on BaseActivity, and the library
        // keeps its handler in eventHandler.
        Field processor = BaseActivity.class.getDeclaredField("billingProcessor");
        processor.setAccessible(true);
        Field handler = BillingProcessor.class.getDeclaredField("eventHandler");
        handler.setAccessible(true);
        return (BillingProcessor.IBillingHandler) handler.get(processor.get(activity));
    }

    @Test
    public void theFreeAppShowsAdSlotsAndRequestsTheBanner() {
        start();
        assertFalse(PreferenceStore.isPremium());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertTrue(listHasAdSlots());
    }

    @Test
    public void aPurchaseMakesThePremiumListsAdFree() throws Exception {
        start();
        assertTrue(listHasAdSlots());
        // Calls the purchase callback directly with the app's product id and null details, as the
        // library would after a confirmed purchase.
        billingHandler().onProductPurchased(activity.getString(R.string.product_id), null);
        // Idle before checking, so any work queued by the callback has run.
        AppState.idle();
        assertTrue(PreferenceStore.isPremium());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertFalse(listHasAdSlots());
    }

    @Test
    public void aPurchaseResultWithoutAValidSignatureLeavesTheAppUnpaid() throws Exception {
        start();
        // A result that names the product with response code 0, but whose signature value does not
        // verify.
        Intent result = new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", new JSONObject()
                        .put("productId", activity.getString(R.string.product_id))
                        .put("purchaseToken", "token").toString())
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
        // the billing library's purchase flow answers to its own request code
        shadowOf(activity).callOnActivityResult(32459, Activity.RESULT_OK, result);
        // The purchase is not accepted: premium stays off and the ad rows remain.
        assertFalse(PreferenceStore.isPremium());
        assertTrue(listHasAdSlots());
    }

    @Test
    public void restoredHistoryWithTheProductMakesTheUserPremium() {
        // the billing library's cache of owned products holds product_id; Robolectric's service
        // connection makes the library restore the history from it as the activity starts
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The entry must be committed before start(), because the library reads its cache while
        // the activity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(pkg + "_preferences.products.cache.v2_6",
                        RuntimeEnvironment.getApplication().getString(R.string.product_id) + ">>>>>{}>>>>>signature")
                .commit();
        start();
        assertTrue(PreferenceStore.isPremium());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertFalse(listHasAdSlots());
    }

    @Test
    public void restoredHistoryWithoutProductsClearsPremium() {
        // Premium is set beforehand, so the test shows that restoring an empty history actively
        // clears it.
        PreferenceStore.setPremium(true);
        start();
        assertFalse(PreferenceStore.isPremium());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertTrue(listHasAdSlots());
    }

    @Test
    public void noPurchaseStartsWithoutABillingService() throws Exception {
        start();
        RecyclerView drawer = activity.findViewById(R.id.drawer_list);
        // billing is ready once the library has connected, but no billing service can sell here
        drawer.findViewHolderForAdapterPosition(4).itemView.performClick();
        // No activity is started and the flag stays off, so the click fails quietly.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PreferenceStore.isPremium());
    }
}
