package com.dalrolio.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalrolio.android.backpress.BackPressTextHandler;

public class BackPressListenableEditText
        extends AppCompatEditText {
    public BackPressListener backPressListener;

    public BackPressListenableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackPressListenableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Hands the current text to the listener when the back key is released.
    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event
                .getAction() == KeyEvent.ACTION_UP)) {
            // The field is copied to a local so the null check and the call use the same listener
            // even if the field is reassigned meanwhile.
            BackPressListener localBackPressListener = backPressListener;
            if (localBackPressListener != null) {
                ((BackPressTextHandler) localBackPressListener).target.onBackPressed(getText().toString());
            }
        }
        // The event is always passed on to the default pre-IME handling, so the back key still reaches the IME
        // and the normal handling after the listener runs.
        return super.onKeyPreIme(keyCode, event);
    }

    public interface BackPressListener {
    }
}
