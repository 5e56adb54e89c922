package com.dalrolio.android.ui.util;

import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.widget.TextView;

/**
 * Counts down to zero once a second, writing the time left into a text view as elapsed time
 * (MM:SS, or H:MM:SS past an hour).
 */
public class TextCountDownTimer extends CountDownTimer {

    private final TextView mTextView;

    public TextCountDownTimer(long millisInFuture, TextView textView) {
        super(millisInFuture, DateUtils.SECOND_IN_MILLIS);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setText(DateUtils.formatElapsedTime(millisUntilFinished / DateUtils.SECOND_IN_MILLIS));
    }

    @Override
    public void onFinish() {
        mTextView.setText(DateUtils.formatElapsedTime(0));
    }
}
