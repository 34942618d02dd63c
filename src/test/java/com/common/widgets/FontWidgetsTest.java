/*
 * Checks on a Robolectric activity that the app's text widgets take their typeface from a font
 * attribute, and that the gradient text view gets its shader only after layout. Each widget is
 * built from a hand-made AttributeSet. The expected typeface comes from the same shared
 * FontManager instance, so object identity can be compared. Without the attribute, the ios_regular
 * face is expected.
 */
package com.common.widgets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.LinearGradient;
import android.util.AttributeSet;
import android.view.View;

import com.common.widgets.font.FontManager;
import com.common.widgets.font.FontManager.FontFace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontWidgetsTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds an attribute set that holds only the given attribute, with the face name as its
     * string value.
     */
    private AttributeSet font(int attr, String face) {
        return Robolectric.buildAttributeSet().addAttribute(attr, face).build();
    }

    private android.graphics.Typeface typeface(FontFace face) {
        return FontManager.getInstance().getTypeface(activity, face);
    }

    @Test
    public void fontNamePicksTheTypefaceOfEachWidget() {
        assertNotNull(typeface(FontFace.ios_bold));
        // assertSame rather than assertEquals: each widget must hold the very Typeface object the
        // manager returns for that face.
        assertSame(typeface(FontFace.ios_bold),
                new AppTextView(activity, font(R.attr.font_name, "ios_bold")).getTypeface());
        assertSame(typeface(FontFace.Roboto_Light),
                new AppButton(activity, font(R.attr.font_name, "Roboto_Light")).getTypeface());
        assertSame(typeface(FontFace.Roboto_Medium),
                new AppEditText(activity, font(R.attr.font_name, "Roboto_Medium")).getTypeface());
        // The check box reads chk_font_name, not font_name.
        assertSame(typeface(FontFace.Roboto_Italic),
                new AppCheckBox(activity, font(R.attr.chk_font_name, "Roboto_Italic")).getTypeface());
    }

    @Test
    public void withoutAttributeTheDefaultFaceApplies() {
        AttributeSet none = Robolectric.buildAttributeSet().build();
        assertSame(typeface(FontFace.ios_regular), new AppButton(activity, none).getTypeface());
        // A null attribute set is accepted as well and gives the default face.
        assertSame(typeface(FontFace.ios_regular), new AppCheckBox(activity, null).getTypeface());
        // the check box reads only its own attribute
        assertSame(typeface(FontFace.ios_regular),
                new AppCheckBox(activity, font(R.attr.font_name, "ios_bold")).getTypeface());
    }

    @Test
    public void gradientIsPaintedOnceLaidOut() {
        AppGradientTextView view = new AppGradientTextView(activity, Robolectric.buildAttributeSet().build());
        view.setText("Call Recorder");
        // Before measure and layout the paint has no shader, so the gradient waits for the view to
        // have a size.
        assertNull(view.getPaint().getShader());
        // Exact specs of 400 by 80 give the view a known size for the layout call that follows.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 80);
        assertTrue(view.getPaint().getShader() instanceof LinearGradient);
    }
}
