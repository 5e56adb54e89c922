package com.dalrolio.android.sq0;

import android.view.View;
import android.view.ViewGroup;

/**
 * Moves a view into another parent.
 */
public final class AddViewRunnable implements Runnable {
    private final ViewGroup parent;
    private final View view;

    public AddViewRunnable(ViewGroup parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void run() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view);
    }
}
