/*
 * Reads a raw resource fully into a UTF-8 string through a 4 KB buffer, and sets text on a view.
 */
package com.vellatro.callrecorder.utils;

import android.widget.TextView;

import com.vellatro.callrecorder.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class RawResourceReader {

    /**
     * Reads a raw resource as UTF-8 text.
     */
    public static String readText(int rawId) {
        try (InputStream in = App.getAppResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An I/O failure becomes an unchecked exception, so callers never get partial text.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shows an already formatted date or label.
     */
    public static void setFormattedTime(String time, TextView textView) {
        textView.setText(time);
    }
}
