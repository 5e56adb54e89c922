/*
 * Extends a player layout so that, each time it draws its children, it passes its current width
 * and height to an optional attached ShadowView.
 */
package com.dalrolio.android.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.velmenix.android.VelmenixPlayerLayout;

public class ShadowVelmenixPlayerLayout extends VelmenixPlayerLayout {

    /**
     * Stays null until setShadowView is called, and drawing then skips the size update.
     */
    public ShadowView shadowView;

    public ShadowVelmenixPlayerLayout(final Context context) {
        super(context);
    }

    public ShadowVelmenixPlayerLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowVelmenixPlayerLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setShadowView(final ShadowView shadowView) {
        this.shadowView = shadowView;
    }


    @Override
    public void dispatchDraw(final Canvas canvas) {
        // Children are drawn before the size is passed on.
        super.dispatchDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        if (shadowView != null) {
            // Runs on every draw, even when the size has not changed.
            shadowView.setSize(width, height);
        }
    }
}
