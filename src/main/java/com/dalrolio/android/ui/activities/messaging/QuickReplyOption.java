/*
 * Lists the quick replies offered in messaging. Each one pairs a string resource for the sent
 * message, a string resource for the choice label, and an emoji string. NEXT_AVAILABILITY and
 * AVAILABLE_ANOTHER_TIME share the same emoji string.
 */
package com.dalrolio.android.ui.activities.messaging;

import com.dalrolio.android.resources.R;

public enum QuickReplyOption {
    NEXT_AVAILABILITY(R.string.quick_reply_next_availability_message, R.string.quick_reply_next_availability_choice,"\uD83D\uDCC6"),
    IS_NEGOTIABLE(R.string.quick_reply_is_negotiable_message, R.string.quick_reply_is_negotiable_choice, "\uD83D\uDE4F"),
    NO_LONGER_NEEDED(R.string.quick_reply_no_longer_needed_message, R.string.quick_reply_no_longer_needed_choice, "\uD83D\uDC4B"),
    PROVIDE_AN_ESTIMATE(R.string.quick_reply_provide_an_estimate_message, R.string.quick_reply_provide_an_estimate_choice, "\uD83D\uDCB0"),
    AVAILABLE_ANOTHER_TIME(R.string.quick_reply_available_another_time_message, R.string.quick_reply_available_another_time_choice, "\uD83D\uDCC6"),
    LETTING_ME_KNOW(R.string.quick_reply_letting_me_know_message, R.string.quick_reply_letting_me_know_choice, "\uD83D\uDC4C"),
    NEED_MORE_INFO(R.string.quick_reply_need_more_info_message, R.string.quick_reply_need_more_info_choice, "\u270f\ufe0f");

    /**
     * These hold Android string resource ids, not text; callers resolve them through a Context.
     */
    private int mMessageId;
    private int mChoiceId;
    private String mEmoji;

    QuickReplyOption(int messageId, int choiceId, String emoji) {
        mMessageId = messageId;
        mChoiceId = choiceId;
        mEmoji = emoji;
    }

    public final int getMessageId() {
        return mMessageId;
    }

    public final int getChoiceId() {
        return mChoiceId;
    }

    public final String getEmoji() {
        return mEmoji;
    }

}
