package com.dalrolio.android.navigation;

/**
 * Moves a presenter's screen on to other screens; handed to each presenter through its base.
 */
public class ActivityNavigator {
}
