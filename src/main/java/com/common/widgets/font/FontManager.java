/*
 * Lists the bundled font faces with their asset paths and loads them into Typeface objects. A
 * lazily created singleton holds a process-wide map from asset path to Typeface. The widgets call
 * getInstance, then getTypeface, so a given face is normally read from the assets once and reused
 * by every view.
 */
package com.common.widgets.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.concurrent.ConcurrentHashMap;

public class FontManager {

    /**
     * Each constant carries the asset path under the app's assets folder that createFromAsset
     * opens.
     */
    public enum FontFace {
        Roboto_Bold("fonts/Roboto-Bold.ttf")
        , Roboto_Italic("fonts/Roboto-Italic.ttf")
        , Roboto_Light("fonts/Roboto-Light.ttf")
        , Roboto_Medium("fonts/Roboto-Medium.ttf")
        , Roboto_Regular("fonts/Roboto-Regular.ttf")
        , Roboto_Thin("fonts/Roboto-Thin.ttf")
        , ios_regular("fonts/pn-regular.ttf")
        , ios_bold("fonts/pn-bold.ttf");

        public final String path;

        FontFace(String path) {
            this.path = path;
        }

        /**
         * The indexes match the declaration order, so index equals ordinal. Because the switch is
         * explicit, reordering the constants would not change the mapping. Any other index,
         * including -1, returns Roboto_Regular, so the result is never null.
         */
        public static FontFace fromIndex(int index) {
            switch (index) {
                case 0:
                    return Roboto_Bold;
                case 1:
                    return Roboto_Italic;
                case 2:
                    return Roboto_Light;
                case 3:
                    return Roboto_Medium;
                case 4:
                    return Roboto_Regular;
                case 5:
                    return Roboto_Thin;
                case 6:
                    return ios_regular;
                case 7:
                    return ios_bold;
                default:
                    return Roboto_Regular;
            }
        }
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile FontManager instance = null;
    /**
     * Although static, the map is created in the private constructor. It therefore exists only
     * once getInstance has run, which getTypeface relies on.
     */
    private static ConcurrentHashMap<String, Typeface> typefaces;

    private FontManager() {
        typefaces = new ConcurrentHashMap<>();
    }

    public static FontManager getInstance() {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager();
                }
            }
        }
        return instance;
    }

    // Typefaces are loaded from the assets once and cached by their path
    public Typeface getTypeface(Context context, FontFace fontFace) {
        // The key is the asset path. A miss loads the font through the assets of the passed
        // context, and later calls reuse that entry whatever context they pass.
        if (!typefaces.containsKey(fontFace.path)) {
            typefaces.put(fontFace.path, Typeface.createFromAsset(context.getAssets(), fontFace.path));
        }
        return typefaces.get(fontFace.path);
    }
}
