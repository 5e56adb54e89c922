/*
 * A clickable span that ActivityUserProfileLoggedOut places over the terms text inside its sign-up
 * link.
 */
package com.dalrolio.android.ui.activities.profile.loggedout;

import android.text.style.ClickableSpan;
import android.view.View;

final class TermsClickableSpan extends ClickableSpan {
    /**
     * The activity that created this span.
     */
    final ActivityUserProfileLoggedOut activity;

    TermsClickableSpan(ActivityUserProfileLoggedOut activityUserProfileLoggedOut) {
        this.activity = activityUserProfileLoggedOut;
    }

    @Override
    public final void onClick(View v) {
    }
}
