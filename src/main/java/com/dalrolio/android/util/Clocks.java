package com.dalrolio.android.util;

/** The clocks the app reads the time from. */
public final class Clocks {
    /** A source of the current time, in milliseconds since the epoch. */
    public interface Clock {
        long currentTimeMillis();
    }

    private static final Clock SYSTEM = System::currentTimeMillis;

    private Clocks() {
    }

    public static Clock systemClock() {
        return SYSTEM;
    }
}
