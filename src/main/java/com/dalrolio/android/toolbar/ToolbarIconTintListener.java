package com.dalrolio.android.toolbar;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.Toolbar;

/**
 * Tints a toolbar's icons (navigation, overflow, menu items) in one colour each time the toolbar
 * lays out, so icons added after the screen was made take the colour too.
 */
public class ToolbarIconTintListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Toolbar toolbar;
    private final int color;

    public ToolbarIconTintListener(Toolbar toolbar, int color) {
        this.toolbar = toolbar;
        this.color = color;
    }

    @Override
    public void onGlobalLayout() {
        tint(toolbar.getNavigationIcon());
        tint(toolbar.getOverflowIcon());
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            tint(menu.getItem(i).getIcon());
        }
    }

    private void tint(Drawable icon) {
        if (icon != null) {
            icon.setTint(color);
        }
    }
}
