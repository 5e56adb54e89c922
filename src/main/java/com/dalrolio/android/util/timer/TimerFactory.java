package com.dalrolio.android.util.timer;

/**
 * Makes the timers the screens measure their loading with.
 */
public class TimerFactory {

    public Timer createTimer() {
        return new Timer("page_load");
    }
}
