package ads;

import com.vellatro.callrecorder.utils.PreferenceStore;

import timber.log.Timber;

/**
 * Ads are off for premium users; ad requests go to the log.
 */
public class AdHelper {

    public static boolean isAdsDisabled() {
        return PreferenceStore.isPremium();
    }

    public static void recordAdRequest() {
        Timber.d("native ads requested");
    }
}
