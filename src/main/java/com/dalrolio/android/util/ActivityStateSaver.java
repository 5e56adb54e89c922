package com.dalrolio.android.util;

import android.app.Activity;
import android.os.Bundle;

/**
 * Saves the state a screen keeps outside its views into its saved-state bundle. The business page
 * keeps its view model in the bundle cache itself, so nothing more of it goes in here.
 */
public final class ActivityStateSaver {

    private ActivityStateSaver() {
    }

    public static void save(Activity activity, Bundle outState) {
        // The screens calling this hold no state of their own beyond what they saved themselves.
    }
}
