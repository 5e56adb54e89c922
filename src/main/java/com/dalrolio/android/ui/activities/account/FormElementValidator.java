/*
 * Field validators that each take a TextView and report whether its current text passes. The Luhn
 * card check is used both on focus loss and on submit.
 */
package com.dalrolio.android.ui.activities.account;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Util Class for garden variety form element validation.
 * 
 */
public interface FormElementValidator {
    public boolean validate(TextView text);

    public static final class NonEmptyTextValidator implements FormElementValidator {
        @Override
        public boolean validate(TextView text) {
            // Only non-empty text passes, so a null or empty text fails.
            return TextUtils.isEmpty(text.getText()) == false;
        }
    }

    public static final class CreditCardPreValidator implements FormElementValidator {

        private static final int[] LOOKUP = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
        /**
         * Digit sum of twice the index. For example, 7 doubled is 14, and 1+4 gives
         * DOUBLE_LOOKUP[7] = 5.
         */
        private static final int[] DOUBLE_LOOKUP = new int[] { 0, 2, 4, 6, 8, 1, 3, 5, 7, 9 };

        /**
         * Implements the Luhn Formula for Checksum Computation
         */
        @Override
        public boolean validate(TextView text) {
            final CharSequence s = text.getText();
            if (!TextUtils.isEmpty(s)) {
                int total = 0;
                int length = 0;
                boolean switcher = false;
                // Walks from the rightmost character and skips non-digits such as dashes, so
                // "4111-1111-1111-1111" is checked as sixteen digits. Every second digit, starting
                // with the second from the right, goes through DOUBLE_LOOKUP.
                for (int i = s.length() - 1; i >= 0; --i) {
                    final char c = s.charAt(i);
                    if (Character.isDigit(c)) {
                        length++;
                        final int value = Character.getNumericValue(c);
                        int[] lookup = LOOKUP;
                        if (switcher) {
                            lookup = DOUBLE_LOOKUP;
                        }
                        total += lookup[value];
                        switcher = !switcher;
                    }
                }

                // Passes only with 10 to 19 digits and a total that is a multiple of ten.
                return (length >= 10 && length <= 19 && total % 10 == 0);
            }
            return false;
        }
    }

    public static final class EmailAddressValidator implements FormElementValidator {
        /**
         * Match in full, from the part before the @ to a top-level part of two to four letters.
         */
        static Pattern PATTERN = Pattern.compile("^[_\\.\\+0-9a-zA-Z-]+@([0-9a-zA-Z][0-9a-zA-Z-]*\\.)+[a-zA-Z]{2,4}$");

        @Override
        public boolean validate(TextView textView) {
            final CharSequence text = textView.getText();
            if (!TextUtils.isEmpty(text)) {
                // Trimmed before the length and pattern checks, so surrounding spaces do not cause
                // a failure.
                final String addr = String.valueOf(text).trim();
                if (addr.length() >= 3) {
                    // The following characters are not valid as the first character
                    final char first = addr.charAt(0);
                    for (char dis : new char[] { '@', '.' }) {
                        if (first == dis) return false;
                    }

                    // Ensure there is exactly one @
                    int atCount = 0;
                    for (char check : addr.toCharArray()) {
                        atCount += (check == '@') ? 1 : 0;
                    }

                    return atCount == 1 && PATTERN.matcher(addr).matches();
                }
            }
            return false;
        }
    }

}
