/*
 * Sets a button's font from an optional layout attribute. The constructor reads the attribute,
 * then hands the chosen FontFace to the shared FontManager cache and applies the Typeface it
 * returns.
 */
package com.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.common.widgets.font.FontManager;
import com.common.widgets.font.FontManager.FontFace;

public class AppButton extends AppCompatButton {

    /**
     * Default face. It is kept when attrs is null or lacks the font attribute, and is replaced
     * only when a font index is read.
     */
    FontFace fontFace = FontFace.ios_regular;

    public AppButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {

        if (attrs != null) {
            // This reads the AppTextView styleable and its font_name attribute, so the button
            // accepts the same attribute as the text view.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppTextView);
            int fontFaceIndex;
            if (a != null) {
                // -1 stands for an unset attribute. recycle must follow the read, because the
                // TypedArray is unusable afterwards.
                fontFaceIndex = a.getInt(R.styleable.AppTextView_font_name, -1);
                a.recycle();
            } else {
                fontFaceIndex = -1;
            }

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
            // A null Typeface leaves the widget's current font in place.
            setTypeface(typeface);
        }
    }
}
