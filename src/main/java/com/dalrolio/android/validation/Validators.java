package com.dalrolio.android.validation;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;

/**
 * The checks the app's forms run on what the user typed.
 */
public final class Validators {

    private Validators() {
    }

    /** A field that must not be left empty (blank counts as empty). */
    public static class RequiredFieldValidator {

        public boolean isValid(CharSequence text) {
            return text != null && !TextUtils.isEmpty(text.toString().trim());
        }

        public boolean isValid(TextView view) {
            return isValid(view.getText());
        }
    }

    /** An email address of the form name@domain.tld. */
    public static class EmailValidator {

        public boolean isValid(CharSequence text) {
            return text != null && Patterns.EMAIL_ADDRESS.matcher(text.toString().trim()).matches();
        }

        public boolean isValid(TextView view) {
            return isValid(view.getText());
        }
    }

    /** A password of at least six characters. */
    public static class PasswordValidator {

        public boolean isValid(CharSequence text) {
            return text != null && text.length() >= 6;
        }

        public boolean isValid(TextView view) {
            return isValid(view.getText());
        }
    }
}
