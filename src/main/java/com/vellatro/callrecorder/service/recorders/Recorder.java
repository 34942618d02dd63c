package com.vellatro.callrecorder.service.recorders;

import com.vellatro.callrecorder.App;
import com.vellatro.callrecorder.oneplus.R;

/**
 * A source of recordings: the app whose calls it records, its icon, and whether its recordings
 * take a note.
 */
public class Recorder {

    private final String type;
    private final int iconRes;
    private final boolean editable;

    public Recorder(String type, int iconRes, boolean editable) {
        this.type = type;
        this.iconRes = iconRes;
        this.editable = editable;
    }

    public boolean handles(String type) {
        return this.type.equals(type);
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * The icon of the recorder for a type, or the phone's icon when none handles it.
     */
    public static int getIconRes(String type) {
        for (Recorder recorder : App.getRecorders()) {
            if (recorder.handles(type)) {
                return recorder.iconRes;
            }
        }
        return R.drawable.ic_type_phone;
    }
}
