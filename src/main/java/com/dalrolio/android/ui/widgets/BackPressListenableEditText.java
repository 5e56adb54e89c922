package com.dalrolio.android.ui.widgets;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * EditText implementation that reports back button presses received while the IME is shown.
 */
public class BackPressListenableEditText extends AppCompatEditText {

    public interface OnEditTextImeBackListener {
        /**
         * Invoked when back button was pressed from an Edit Text view
         */
        public void onBackPressed(BackPressListenableEditText view, String currentEditTextContent);
    }

    private OnEditTextImeBackListener imeBackListener;

    public BackPressListenableEditText(Context context) {
        super(context);
    }

    public BackPressListenableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackPressListenableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Fires on ACTION_UP only, so one back press reports once rather than on both down and
            // up.
            if (event.getAction() ==  KeyEvent.ACTION_UP && imeBackListener != null) {
                // The listener gets a String copy of the current content.
                imeBackListener.onBackPressed(this, getText().toString());
            }
        }
        // The event goes on to the default pre-IME handling whatever the listener does, so the back
        // key still reaches the IME and the normal dispatch after it.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnEditTextImeBackListener(OnEditTextImeBackListener listener) {
        this.imeBackListener = listener;
    }
}
