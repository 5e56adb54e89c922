/*
 * A FrameLayout that, once a back-navigation key listener is set, handles the back key itself and
 * calls onBackPressed when the key is released. Other keys, and every key when no listener is set,
 * go through normal FrameLayout dispatch.
 */
package com.dalrolio.android.styleguide.inner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.dalrolio.android.backnavigation.BackNavigationHandler;

@Deprecated
public final class KeyInterceptingFrameLayout extends FrameLayout {
    public BackNavigationHandler.KeyListener keyListener;

    public KeyInterceptingFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        BackNavigationHandler.KeyListener listener = this.keyListener;
        // The back key goes to the listener instead of the view hierarchy.
        if (listener != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Both the down and up events are reported as handled, so the back press fires once,
            // on ACTION_UP.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                listener.onBackPressed();
            }
        } else if (!super.dispatchKeyEvent(keyEvent)) {
            return false;
        }
        return true;
    }

    public KeyInterceptingFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
