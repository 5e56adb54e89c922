package com.dalrolio.android.ui.activities.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Shows an error once focus leaves a non-empty field that fails its validator.
 */
public class ValidateOnRemoveFocus implements View.OnFocusChangeListener {

    private int mErrorResource;
    private FormElementValidator mFormValidator;

    public ValidateOnRemoveFocus(FormElementValidator formValidator, int errorResource) {
        mFormValidator = formValidator;
        mErrorResource = errorResource;
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        if (view instanceof TextView) {
            final TextView text = (TextView)view;
            // Empty text clears the error whether focus is arriving or leaving, so an empty field
            // never shows an error here.
            if (TextUtils.isEmpty(text.getText())) {
                text.setError(null);

            } else if (isFocused == false && mFormValidator.validate(text) == false) {
                text.setError(view.getContext().getText(mErrorResource));
            }
        }
    }

}
