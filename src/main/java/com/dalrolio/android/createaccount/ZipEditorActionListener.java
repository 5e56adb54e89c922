package com.dalrolio.android.createaccount;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;
import com.dalrolio.android.ui.util.KeyboardUtils;

/**
 * The keyboard's done key on the zip field closes the keyboard.
 */
public class ZipEditorActionListener implements TextView.OnEditorActionListener {
    private final ActivityCreateAccount mActivity;

    public ZipEditorActionListener(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        KeyboardUtils.hideKeyboard(view);
        mActivity.mZipText.clearFocus();
        return true;
    }
}
