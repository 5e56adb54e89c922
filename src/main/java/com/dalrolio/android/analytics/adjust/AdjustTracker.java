package com.dalrolio.android.analytics.adjust;

/**
 * The attribution tracker, handed out by BaseAppData.getAdjustTracker.
 */
public class AdjustTracker {
}
