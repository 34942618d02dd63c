package com.vellatro.callrecorder.utils;

import com.vellatro.callrecorder.events.AudioPlayer;

/**
 * Holds the one player that is playing, with the tag of the row it plays for.
 */
public class PlayerManager {

    private static final PlayerManager instance = new PlayerManager();

    private AudioPlayer player;
    private String tag;

    public static PlayerManager getInstance() {
        return instance;
    }

    public void setPlayer(AudioPlayer player, String tag) {
        this.player = player;
        this.tag = tag;
    }

    public boolean isPlayingTag(String tag) {
        return player != null && tag.equals(this.tag);
    }

    public void release() {
        if (player != null) {
            player.release();
        }
    }

    public void clear() {
        player = null;
        tag = null;
    }
}
