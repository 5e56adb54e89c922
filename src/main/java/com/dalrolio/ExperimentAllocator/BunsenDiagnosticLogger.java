package com.dalrolio.ExperimentAllocator;

import java.util.HashMap;

/**
 * Interface for receiving diagnostic and logging information from Bunsen
 */
public interface BunsenDiagnosticLogger {
    enum LogLevel { ERROR(0), WARN(1), INFO(2), DEBUG(3), TRACE(4);

        private final int value;
        /**
         * Filled once by the static block below from each constant's numeric value, so the lookup
         * holds every level from 0 to 4.
         */
        private static HashMap<Integer, LogLevel> map = new HashMap<Integer, LogLevel>();

        LogLevel(int value) {
            this.value = value;
        }
        
        int getValue() {
            return value;
        }

        static {
            for (LogLevel logLevel : LogLevel.values()) {
                map.put(logLevel.value, logLevel);
            }
        }

        /**
         * Maps a numeric level back to its constant and returns null for any number outside 0 to
         * 4.
         */
        static LogLevel valueOf(int value) {
            return map.get(value);
        }
    };

    /**
     * Called when the log receives a message
     *
     * @param level the level of the message
     * @param message the message text
     */
    void log(LogLevel level, String message);
}
