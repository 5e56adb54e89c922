package com.dalrolio.android.viewer;

import android.app.Activity;
import android.view.View;

/**
 * Closes the activity when its "done" button is tapped.
 */
public class DoneClickListener implements View.OnClickListener {
    private final Activity activity;

    public DoneClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
