package com.dalrolio.android.ui.activities.elite;

/**
 * Elite program state for one locale, handed out by BaseAppData.getEliteManager.
 */
public class EliteManager {
}
