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
    ERROR
}
