/*
 * Base text view whose font comes from an optional font_name layout attribute. Both constructors
 * call applyAttributes, which maps the attribute's index to a FontFace and applies the Typeface
 * from the shared FontManager cache. AppGradientTextView builds on this through the three-argument
 * constructor.
 */
package com.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.common.widgets.font.FontManager;
import com.common.widgets.font.FontManager.FontFace;

public class AppTextView extends AppCompatTextView {

    /**
     * Default face. It stays in use whenever attrs is null, the attribute is missing or the
     * TypedArray is null.
     */
    FontFace fontFace = FontFace.ios_regular;

    public AppTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    /**
     * This constructor is used by AppGradientTextView with defStyle 0. Like the two-argument form,
     * it applies the font straight after super.
     */
    public AppTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {

        if (attrs != null) {
            // The array must be recycled after the single read below. The index is copied out
            // first so it stays valid afterwards.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppTextView);
            int fontFaceIndex;
            if (a != null) {
                fontFaceIndex = a.getInt(R.styleable.AppTextView_font_name, -1);
                a.recycle();
            } else {
                fontFaceIndex = -1;
            }

            // For example, index 6 selects ios_regular and index 0 selects Roboto_Bold. An unknown
            // index such as 9 gives Roboto_Regular.
            if (fontFaceIndex != -1) {
                FontFace ff = FontFace.fromIndex(fontFaceIndex);
                if (ff != null) {
                    fontFace = ff;
                }
            }
        }

        applyTypeface(context, fontFace);

    }

    void applyTypeface(Context context, FontFace fontFace) {
        // The Typeface comes from FontManager's shared map, so views using the same face reuse one
        // loaded object.
        Typeface typeface = FontManager.getInstance().getTypeface(context, fontFace);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }


}
