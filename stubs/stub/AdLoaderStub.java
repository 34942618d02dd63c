/*
 * Stand-in for Google Mobile Ads, which no registry serves: the native ad loader the records
 * screen asks. With no ad network a load ends at once with no ad, so none is ever pending.
 */
package stub;

public class AdLoaderStub {

    public static boolean isLoading() {
        return false;
    }

    public static void loadAd() {
    }
}
