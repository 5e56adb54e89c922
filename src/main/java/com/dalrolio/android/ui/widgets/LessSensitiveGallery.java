/*
 * Gallery that caps fling speed at the view's width in pixels per second. A fling faster than that
 * in either direction moves by a single item, the way a directional-pad key press does, while
 * slower flings scroll as usual.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class LessSensitiveGallery extends Gallery {

    private float mMaxSpeed;

    public LessSensitiveGallery(Context context) {
        super(context);
    }

    public LessSensitiveGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LessSensitiveGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l , t, r, b);
        // Width is known only after layout, so before the first layout the cap is 0 and any
        // nonzero fling is treated as too fast.
        mMaxSpeed = ((float) getWidth());
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        boolean keyHandled = false;
        if (this.mMaxSpeed < velocityX) {
            keyHandled = true;
            velocityX = this.mMaxSpeed;
        } else if (velocityX < -this.mMaxSpeed) {
            keyHandled = true;
            velocityX = -this.mMaxSpeed;
        }

        // Too fast a fling moves by a single item instead
        if (keyHandled) {
            // A positive velocity means a rightward swipe, which maps to the left key; e.g. width
            // 480 and velocity 900 gives KEYCODE_DPAD_LEFT.
            int code = velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, code);
            return super.onKeyDown(event.getKeyCode(), event);
        } else {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
}
