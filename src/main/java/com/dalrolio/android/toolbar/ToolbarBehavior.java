package com.dalrolio.android.toolbar;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * How a screen's toolbar sits over its content.
 */
public interface ToolbarBehavior {

    /** The dimension resource of the toolbar's height. */
    int getToolbarHeightRes();

    void attach(Toolbar toolbar, View content);

    void bindActivity(Activity activity);
}
