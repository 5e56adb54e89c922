package com.dalrolio.android.analytics;

/**
 * The category an IRI is reported under: a tap or action (EVENT), a page view (VIEW), one the app
 * logs by itself (AUTO), the system's, or an error.
 */
public enum AnalyticCategory {
    EVENT,
    VIEW,
    AUTO,
    SYSTEM,
    ERROR;

    /** The category's name as the analytics payload carries it: the constant's name in lower case. */
    public String getCategoryName() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
