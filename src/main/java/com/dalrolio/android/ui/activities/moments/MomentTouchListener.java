package com.dalrolio.android.ui.activities.moments;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Moves a part of the moment with one finger and resizes it with two (pinch); a touch that does
 * not move is the view's click. The background never shrinks below the frame it fills.
 */
public class MomentTouchListener implements View.OnTouchListener {
    private final View view;
    private final boolean isBackground;
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;
    private boolean moved;

    public MomentTouchListener(Context context, View view) {
        this(context, view, false);
    }

    public MomentTouchListener(Context context, final View view, boolean isBackground) {
        this.view = view;
        this.isBackground = isBackground;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = view.getScaleX() * detector.getScaleFactor();
                scale = MomentTouchListener.this.isBackground ? Math.max(1f, scale) : scale;
                view.setScaleX(scale);
                view.setScaleY(scale);
                moved = true;
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    moved |= event.getRawX() != lastX || event.getRawY() != lastY;
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    view.performClick();
                }
                break;
        }
        return true;
    }
}
