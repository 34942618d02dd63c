package com.vellatro.callrecorder.model.items;

/**
 * A day header in a list of recordings, holding the formatted day.
 */
public class StateItem {

    private final String date;

    public StateItem(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
