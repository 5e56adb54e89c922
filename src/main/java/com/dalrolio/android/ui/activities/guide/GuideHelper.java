package com.dalrolio.android.ui.activities.guide;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

/**
 * The first-run guide of the nearby screen: once, a short note on how to use the list, and the
 * guide is marked seen.
 */
public final class GuideHelper {

    private GuideHelper() {
    }

    public static void showGuide(Activity activity, View list) {
        Toast.makeText(activity, R.string.nearby_guide, Toast.LENGTH_LONG).show();
        AppData.instance().getPreferences().setSeenGuide(true);
    }
}
