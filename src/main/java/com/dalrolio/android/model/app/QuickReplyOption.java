/*
 * Quick-reply choices, each pairing a message string resource, a choice string resource and an
 * emoji string; the getters return the three values unchanged.
 */
package com.dalrolio.android.model.app;

import com.dalrolio.android.resources.R;

public enum QuickReplyOption {
    /**
     * Shares its emoji escape with AVAILABLE_ANOTHER_TIME, so the emoji alone doesn't identify an
     * option.
     */
    NEXT_AVAILABILITY(
            R.string.quick_reply_option_next_availability,
            R.string.response_option_next_available,
            "\ud83d\udcc6"
    ),
    IS_NEGOTIABLE(
            R.string.quick_reply_option_is_negotiable,
            R.string.response_option_is_negotiable,
            "\ud83d\ude4f"
    ),
    NO_LONGER_NEEDED(
            R.string.quick_reply_option_job_no_longer_needed,
            R.string.response_option_job_no_longer_needed,
            "\ud83d\udc4b"
    ),
    PROVIDE_AN_ESTIMATE(
            R.string.quick_reply_option_estimate_required,
            R.string.response_option_estimate_required,
            "\ud83d\udcb0"
    ),
    /**
     * This and the two options below use client_option resources, while the four above use
     * quick_reply_option and response_option ones.
     */
    AVAILABLE_ANOTHER_TIME(
            R.string.client_option_available_another_time,
            R.string.client_option_react_availability_another_time,
            "\ud83d\udcc6"
    ),
    LETTING_ME_KNOW(
            R.string.client_option_letting_me_know,
            R.string.client_option_react_letting_me_know,
            "\ud83d\udc4c"
    ),
    NEED_MORE_INFO(
            R.string.client_option_more_info_needed,
            R.string.client_option_react_need_more_info,
            "\u270f\ufe0f"
    );

    /**
     * Assigned only by the constructor; no shown method changes these three fields.
     */
    private int mMessageId;
    private int mChoiceId;
    private String mEmoji;

    /**
     * Arguments in order are message id, choice id, emoji; swapping the two ints still compiles
     * but shows the wrong text.
     */
    QuickReplyOption(int messageId, int choiceId, String emoji) {
        mMessageId = messageId;
        mChoiceId = choiceId;
        mEmoji = emoji;
    }

    public int getMessageId() {
        return mMessageId;
    }

    public int getChoiceId() {
        return mChoiceId;
    }

    public String getEmoji() {
        return mEmoji;
    }
}
