// Stands in for the Velmenix video SDK's player (the SDK is served by no registry). It plays
// nothing: it keeps the state and playhead a player has and tells its observers of each change
// with the SDK's notification names ("stateChanged", "playCompleted").
package com.velmenix.android;

import java.util.Observable;

public class VelmenixPlayer extends Observable {

    public enum State {
        INIT,
        LOADING,
        READY,
        PLAYING,
        PAUSED,
        COMPLETED,
        SUSPENDED
    }

    private final String providerCode;
    private final String domain;
    private final VelmenixPlayerLayout layout;
    private State state = State.INIT;
    private String embedCode;
    private int playheadTime;

    public VelmenixPlayer(String providerCode, String domain, VelmenixPlayerLayout layout) {
        this.providerCode = providerCode;
        this.domain = domain;
        this.layout = layout;
    }

    /** Loads the video of the embed code; the player is then ready to play it from its start. */
    public boolean setEmbedCode(String embedCode) {
        this.embedCode = embedCode;
        playheadTime = 0;
        setState(embedCode == null ? State.INIT : State.READY);
        return embedCode != null;
    }

    public void play() {
        if (embedCode != null) {
            setState(State.PLAYING);
        }
    }

    public void pause() {
        if (state == State.PLAYING) {
            setState(State.PAUSED);
        }
    }

    public void seek(int timeMillis) {
        playheadTime = timeMillis;
    }

    public void suspend() {
        setState(State.SUSPENDED);
    }

    public boolean isPlaying() {
        return state == State.PLAYING;
    }

    public int getPlayheadTime() {
        return playheadTime;
    }

    /** No media is fetched here, so no duration is known. */
    public int getDuration() {
        return 0;
    }

    public State getState() {
        return state;
    }

    private void setState(State newState) {
        state = newState;
        setChanged();
        notifyObservers("stateChanged");
    }
}
