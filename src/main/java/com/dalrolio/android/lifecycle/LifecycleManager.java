package com.dalrolio.android.lifecycle;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes a screen's lifecycle on to the parts of the screen that follow it (its presenter and
 * components): the screen calls each step, the listeners added hear it in the order they were added.
 */
public class LifecycleManager {

    /** A part of the screen that follows its lifecycle; it overrides the steps it needs. */
    public interface Listener {
        default void onStart() {
        }

        default void onResume() {
        }

        default void onPause() {
        }

        default void onSaveInstanceState(Bundle outState) {
        }

        default void onStop() {
        }

        default void onDestroy() {
        }

        default void onLowMemory() {
        }
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void onStart() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStart();
        }
    }

    public void onResume() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onResume();
        }
    }

    public void onPause() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPause();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onSaveInstanceState(outState);
        }
    }

    public void onStop() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStop();
        }
    }

    /** The screen is gone: the listeners hear it for the last time. */
    public void onDestroy() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onDestroy();
        }
        listeners.clear();
    }

    public void onLowMemory() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onLowMemory();
        }
    }
}
