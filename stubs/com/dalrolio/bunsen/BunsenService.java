/*
 * Stand-in for the Bunsen experiment service, the source of the user's cohort assignments.
 * The real service reads them through the experiment allocator, which binds (JNA) to the native
 * library "bunsen"; the project does not hold that library, so the allocator cannot run here.
 * This stand-in keeps assignments in memory: it holds none until some are given, so every
 * experiment that asks it falls back to its own default cohort.
 */
package com.dalrolio.bunsen;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BunsenService {

    private static final BunsenService INSTANCE = new BunsenService();

    private final Map<String, String> assignments = new ConcurrentHashMap<>();

    public static BunsenService getInstance() {
        return INSTANCE;
    }

    /** The cohort name assigned for the experiment, or null when there is none. */
    public String getAssignment(String experimentName) {
        return experimentName == null ? null : assignments.get(experimentName);
    }

    /** Takes the assignments the service hands out, experiment name to cohort name. */
    public void updateAssignments(Map<String, String> experimentToCohort) {
        assignments.clear();
        assignments.putAll(experimentToCohort);
    }

    /** Takes an event to log; the native library that sends them is not here, so it is dropped. */
    public void logEvent(Object event) {
    }
}
