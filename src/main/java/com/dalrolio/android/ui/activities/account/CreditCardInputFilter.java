package com.dalrolio.android.ui.activities.account;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only digits and single hyphens; every other character that is typed or pasted is
 * dropped.
 */
public class CreditCardInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning a builder, even an empty one, replaces the input; an empty result discards the
        // change completely.
        final StringBuilder sb = new StringBuilder(end - start);

        for (int i = start; i < end; ++i) {
            final char c = source.charAt(i);
            if (Character.isDigit(c)) {
                sb.append(c);
            } else if (c == '-') {
                // can't start a change with -
                if (dstart == 0 && sb.length() == 0) continue;
                // can't follow a - that is already before the change
                if (i == start && dstart > 0 && dest.charAt(dstart - 1) == '-') continue;
                // can't end a change if the next character is -
                if (i == end - 1 && dest.length() > dend && dest.charAt(dend) == '-') continue;
                // no two - in a row within the change
                if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '-') continue;
                sb.append(c);
            }
        }

        // Drop a trailing - if the text right after the change already starts with one
        if (dend > 0 && dest.length() > dend && sb.length() > 0 && dest.charAt(dend) == '-' && sb.charAt(sb.length() - 1) == '-') {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb;
    }
}
