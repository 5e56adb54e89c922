package com.dalrolio.android.createaccount;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

/**
 * The password field: a touch on its end drawable (the eye) shows or hides the password; the
 * cursor stays at the end.
 */
public class PasswordTouchListener implements View.OnTouchListener {
    private final ActivityCreateAccount mActivity;

    public PasswordTouchListener(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Drawable end = mActivity.mPasswordText.getCompoundDrawables()[2];
        if (end == null || event.getAction() != MotionEvent.ACTION_UP
                || event.getX() < view.getWidth() - view.getPaddingRight() - end.getIntrinsicWidth()) {
            return false;
        }
        mActivity.mIsPasswordUnmasked = !mActivity.mIsPasswordUnmasked;
        mActivity.mPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | (mActivity.mIsPasswordUnmasked
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        mActivity.mPasswordText.setTypeface(android.graphics.Typeface.DEFAULT);
        mActivity.mPasswordText.setSelection(mActivity.mPasswordText.length());
        return true;
    }
}
