/*
 * Checks question text against four rules: at least three words, 10 to 250 characters, and a "?"
 * somewhere. Every rule that fails is added to an EnumSet, and the returned result is valid only
 * when that set is empty. Null text fails all four rules. The failed reasons can be joined into
 * one comma-separated alias string for analytics.
 */
package com.dalrolio.android.ui.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.EnumSet;

public final class QuestionContentValidator {
    private static int minWordCount = 3;
    private static int minCharCount = 10;
    private static int maxCharCount = 250;

    public enum ValidationFailureReason {
        QUESTION_MARK_VIOLATION("question_mark_violation"),
        MIN_WORD_COUNT_VIOLATION("min_word_count_violation"),
        MIN_CHAR_COUNT_VIOLATION("min_character_count_violation"),
        MAX_CHAR_COUNT_VIOLATION("max_character_count_violation");

        private String mAnalyticsAlias;

        ValidationFailureReason(String aliasStr) {
            this.mAnalyticsAlias = aliasStr;
        }

        /**
         * Aliases follow the EnumSet's declaration order, not insertion order, so
         * {MAX_CHAR_COUNT_VIOLATION, QUESTION_MARK_VIOLATION} yields
         * "question_mark_violation,max_character_count_violation".
         */
        public static String getAnalyticsAlias(EnumSet<ValidationFailureReason> failings) {
            ArrayList<String> aliases = new ArrayList<String>();
            for (ValidationFailureReason failure : failings) {
                aliases.add(failure.getAnalyticsAlias());
            }
            return TextUtils.join(",", aliases);
        }

        public final String getAnalyticsAlias() {
            return mAnalyticsAlias;
        }
    }

    public interface ValidationResult {
        boolean isValid();

        EnumSet<ValidationFailureReason> getFailureReasons();
    }

    /**
     * Every check runs even after one fails, so "hi" gets three reasons: too few words, too few
     * characters and no question mark.
     */
    public final ValidationResult validate(String body) {
        final EnumSet<ValidationFailureReason> failures = EnumSet.noneOf(ValidationFailureReason.class);
        if (!hasMinWords(body)) {
            failures.add(ValidationFailureReason.MIN_WORD_COUNT_VIOLATION);
        }
        if (!hasMinChars(body)) {
            failures.add(ValidationFailureReason.MIN_CHAR_COUNT_VIOLATION);
        }
        if (!hasMaxChars(body)) {
            failures.add(ValidationFailureReason.MAX_CHAR_COUNT_VIOLATION);
        }
        if (!hasQuestionMark(body)) {
            failures.add(ValidationFailureReason.QUESTION_MARK_VIOLATION);
        }
        // The result returns the same set built above, not a copy, so a caller who edits
        // getFailureReasons also changes what isValid reports.
        return new ValidationResult() {
            @Override
            public final boolean isValid() {
                return failures.isEmpty();
            }

            @Override
            public final EnumSet<ValidationFailureReason> getFailureReasons() {
                return failures;
            }
        };
    }

    private static boolean hasQuestionMark(String body) {
        return body != null && body.contains("?");
    }

    private static boolean hasMinWords(String body) {
        if (body == null) {
            return false;
        }
        // Surrounding whitespace is trimmed first, so " a b" splits into two parts and fails the
        // three-word minimum.
        return body.trim().split("\\s+").length >= minWordCount;
    }

    /**
     * Length is taken without trimming, so leading and trailing spaces count toward both the
     * 10-character minimum and the 250-character maximum.
     */
    private static boolean hasMinChars(String body) {
        return body != null && body.length() >= minCharCount;
    }

    private static boolean hasMaxChars(String body) {
        return body != null && body.length() <= maxCharCount;
    }
}
