package com.dalrolio.android.ui.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows in a text view how many characters are left of a text field's limit as it is edited.
 */
public class TextCountUpdater implements TextWatcher {
    private final int mMaxLength;
    private final TextView mCountView;

    public TextCountUpdater(int maxLength, TextView countView) {
        mMaxLength = maxLength;
        mCountView = countView;
        mCountView.setText(String.valueOf(maxLength));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mCountView.setText(String.valueOf(mMaxLength - s.length()));
    }
}
