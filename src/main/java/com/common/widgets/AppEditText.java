/*
 * Sets an edit field's font from the AppTextView font_name attribute. The index read from the
 * layout selects a FontFace, and FontManager loads and caches the Typeface that is applied in the
 * constructor.
 */
package com.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.common.widgets.font.FontManager;
import com.common.widgets.font.FontManager.FontFace;

public class AppEditText extends AppCompatEditText {
    /**
     * Holds ios_regular unless the layout gives a font index, and is later passed to
     * applyTypeface.
     */
    FontFace fontFace = FontFace.ios_regular;

    public AppEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {

        if (attrs != null) {
            // The attribute lookup happens only when attrs is non-null. A view built without
            // attributes goes straight to the default face.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppTextView);
            int fontFaceIndex;
            if (a != null) {
                fontFaceIndex = a.getInt(R.styleable.AppTextView_font_name, -1);
                a.recycle();
            } else {
                fontFaceIndex = -1;
            }

            if (fontFaceIndex != -1) {
                // For example, font_name index 3 gives Roboto_Medium. Any unknown index falls to
                // Roboto_Regular inside fromIndex.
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
            // The Typeface is applied only if one was found; otherwise the inherited font remains.
            setTypeface(typeface);
        }
    }
}
