/*
 * Defines the interface through which native diagnostic messages reach Java, and the severity
 * levels, each tied to the integer code used on the native side.
 */
package com.dalrolio.experiment.allocator;

import java.util.HashMap;

/**
 * Receives diagnostic messages from the native Bunsen library.
 */
public interface BunsenDiagnosticLogger {
    public enum LogLevel {
        ERROR(0),

        WARN(1),

        INFO(2),

        DEBUG(3),

        TRACE(4);

        private static HashMap<Integer, LogLevel> map = new HashMap<Integer, LogLevel>();
        private final int value;

        LogLevel(int value) {
            this.value = value;
        }

        final int getValue() {
            return value;
        }

        /**
         * Looks a level up in a map filled once when the class loads, so code 3 gives DEBUG and
         * any code outside 0 to 4 gives null.
         */
        static LogLevel valueOf(int value) {
            return map.get(value);
        }

        static {
            for (LogLevel logLevel : LogLevel.values()) {
                map.put(logLevel.value, logLevel);
            }
        }
    }

    public void log(LogLevel logLevel, String message);
}
