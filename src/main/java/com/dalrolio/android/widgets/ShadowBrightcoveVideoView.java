/*
 * Video view that, after each draw of its children, reports the width and height of the video's
 * render view to an optional ShadowView through setContentSize.
 */
package com.dalrolio.android.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.brightcove.player.view.BrightcoveVideoView;

public class ShadowBrightcoveVideoView extends BrightcoveVideoView {

    public ShadowView shadowView;

    public ShadowBrightcoveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowBrightcoveVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int w = getVideoDisplay().getRenderView().getWidth();
        int h = getVideoDisplay().getRenderView().getHeight();
        // The sizes are read on every draw, but they are passed on only when a ShadowView is
        // attached.
        if (shadowView != null) {
            shadowView.setContentSize(w, h);
        }
    }
}
