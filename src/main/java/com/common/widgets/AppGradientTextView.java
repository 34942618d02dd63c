/*
 * Draws text with a two-colour linear gradient on top of the font handling it inherits. The
 * constructor reads the start colour, end colour and direction from the layout. Each layout pass
 * that changes the bounds rebuilds a LinearGradient shader and sets it on the text paint.
 */
package com.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

public class AppGradientTextView extends AppTextView {

    private int startColor;
    private int endColor;
    private int gradientType;

    public AppGradientTextView(Context context, AttributeSet attrs) {
        // Goes through the three-argument AppTextView constructor with defStyle 0, which applies
        // the font before the colours are read.
        super(context, attrs, 0);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AppGradientTextView, 0, 0);
        // When the layout omits startColor or endColor, these opaque defaults are used.
        startColor = ta.getColor(R.styleable.AppGradientTextView_startColor, 0xFFBF020A);
        endColor = ta.getColor(R.styleable.AppGradientTextView_endColor, 0xFFFD2C3B);
        // 0 is the default, so the gradient runs horizontally unless the layout asks otherwise.
        gradientType = ta.getInt(R.styleable.AppGradientTextView_gradientType, 0);
        ta.recycle();
    }

    // Type 0 runs the gradient horizontally across the text width, any other type vertically over the view height
    private void applyGradient() {
        // The width is measured from the current text with the paint's current font. The
        // horizontal span therefore ends where the text ends, not at the view edge.
        float width = getPaint().measureText(getText().toString());
        float height;
        if (gradientType == 0) {
            height = 0.017453292f;
        } else {
            width = 0.017453292f;
            height = getHeight();
        }
        // With CLAMP, pixels beyond the end point keep endColor. For example, text measuring 120
        // px at type 0 blends from x near 0 to x 120, and anything past 120 is endColor.
        Shader textShader = new LinearGradient(0.017453292f, 0.017453292f,
                width, height,
                startColor, endColor,
                Shader.TileMode.CLAMP);
        getPaint().setShader(textShader);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader is rebuilt only when the bounds change, so it keeps the width and height
        // measured at that layout.
        if (changed) {
            applyGradient();
        }
    }
}
