package com.dalrolio.android.text;

import android.content.Context;

import com.dalrolio.android.R;
import com.dalrolio.android.util.StringUtils;

/** Texts of the flag-review screens. */
public final class FlagReviewText {
    private FlagReviewText() {
    }

    /** The note above the reasons, a link to the content guidelines. */
    public static CharSequence readBeforeFlagging(Context context) {
        return StringUtils.makeLinkSpannable(context, R.string.read_before_flagging, R.string.content_guidelines_url);
    }
}
