package com.dalrolio.android.uiutil;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Touching the list hides the keyboard of the text field typed in; the touch goes on to the list. */
public class KeyboardDismissTouchListener implements View.OnTouchListener {
    private final View textField;
    private final View list;

    public KeyboardDismissTouchListener(View textField, View list) {
        this.textField = textField;
        this.list = list;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        InputMethodManager keyboard = (InputMethodManager) list.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.hideSoftInputFromWindow(textField.getWindowToken(), 0);
        }
        textField.clearFocus();
        return false;
    }
}
