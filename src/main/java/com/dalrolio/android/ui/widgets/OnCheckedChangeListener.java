package com.dalrolio.android.ui.widgets;

import android.view.View;
import android.widget.Checkable;

/**
 * Listener for views that are both a View and Checkable, such as SpannedButton.
 */
public interface OnCheckedChangeListener {
    /**
     * Called when the checked state of a view has changed.
     *
     * @param checkableView The view whose state has changed.
     */
    public <CheckableView extends View & Checkable> void onCheckedChanged(CheckableView checkableView);
}
