package com.vellatro.callrecorder.model.items;

/**
 * One row of the navigation drawer: its view type (0 header, 1 item, 2 switch), its icon and its
 * label.
 */
public class CallRecord {

    private final int viewType;
    private final int type;
    private final String date;

    public CallRecord(int viewType, int type, String date) {
        this.viewType = viewType;
        this.type = type;
        this.date = date;
    }

    public int getViewType() {
        return viewType;
    }

    public int getType() {
        return type;
    }

    public String getDate() {
        return date;
    }
}
