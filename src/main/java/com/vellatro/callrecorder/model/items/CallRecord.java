package com.vellatro.callrecorder.model.items;

/**
 * One row of the navigation drawer: its view type (0 header, 1 item, 2 switch), its icon and its
 * label.
 */
public class CallRecord {

    private final int viewType;
    private final int iconRes;
    private final String title;

    public CallRecord(int viewType, int iconRes, String title) {
        this.viewType = viewType;
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getViewType() {
        return viewType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
