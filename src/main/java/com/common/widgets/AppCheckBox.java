/*
 * Sets a check box's font from its own layout attribute. The constructor reads an optional font
 * index, maps it to a FontFace and applies the cached Typeface that FontManager returns, falling
 * back to ios_regular.
 */
package com.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.common.widgets.font.FontManager;
import com.common.widgets.font.FontManager.FontFace;

public class AppCheckBox extends AppCompatCheckBox {

    FontFace fontFace = FontFace.ios_regular;

    public AppCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {

        if (attrs != null) {
            // Unlike the text widgets, this reads the AppCheckBox styleable and its chk_font_name
            // attribute.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppCheckBox);
            int fontFaceIndex;
            if (a != null) {
                fontFaceIndex = a.getInt(R.styleable.AppCheckBox_chk_font_name, -1);
                a.recycle();
            } else {
                // A null array is treated the same as a missing attribute, so the default face
                // stays.
                fontFaceIndex = -1;
            }

            // For example, index 7 gives ios_bold. An index outside 0 to 7, such as 12, gives
            // Roboto_Regular from fromIndex rather than keeping the default.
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
        Typeface typeface = FontManager.getInstance().getTypeface(context, fontFace);
        if (typeface != null) {
            // The font is left unchanged when no Typeface comes back.
            setTypeface(typeface);
        }
    }
}
