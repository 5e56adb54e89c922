package com.dalrolio.android.measurement;

/**
 * The moments of a screen's loading that its performance measurements time: the first content
 * drawn (a loading view, an error) and the first meaningful content drawn (the screen's data).
 */
public enum MeasurementType {
    FirstContentfulPaint,
    FirstMeaningfulPaint
}
