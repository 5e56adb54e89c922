package com.dalrolio.android.toolbar;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dalrolio.android.R;

/**
 * A toolbar of the standard height drawn over the top of the content, showing the screen's title.
 */
public class DefaultToolbarBehavior implements ToolbarBehavior {
    private Toolbar toolbar;

    @Override
    public int getToolbarHeightRes() {
        return R.dimen.toolbar_height;
    }

    @Override
    public void attach(Toolbar toolbar, View content) {
        this.toolbar = toolbar;
        toolbar.bringToFront();
    }

    @Override
    public void bindActivity(Activity activity) {
        toolbar.setTitle(activity.getTitle());
    }
}
