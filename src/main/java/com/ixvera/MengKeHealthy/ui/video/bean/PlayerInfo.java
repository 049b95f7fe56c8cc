/*
 * Mutable holder for one video row's player state, kept in VideoItemAdapter1's list. The adapter
 * uses the public fields directly; the getters and setters only copy values.
 */
package com.ixvera.MengKeHealthy.ui.video.bean;

import android.view.View;

import com.tencent.rtmp.TXVodPlayer;

public class PlayerInfo {
    public TXVodPlayer vodPlayer;
    /**
     * When true, binding the row shows its seek bar again.
     */
    public boolean isBegin;

    public String playURL;
    public View playerView;
    /**
     * Row position used as the lookup key for finding and destroying the player.
     */
    public int pos;

    public TXVodPlayer getVodPlayer() {
        return vodPlayer;
    }

    public void setVodPlayer(TXVodPlayer vodPlayer) {
        this.vodPlayer = vodPlayer;
    }

    public String getPlayURL() {
        return playURL;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }

    public boolean isBegin() {
        return isBegin;
    }

    public void setBegin(boolean begin) {
        isBegin = begin;
    }

    public View getPlayerView() {
        return playerView;
    }

    public void setPlayerView(View playerView) {
        this.playerView = playerView;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

}
