package com.dalrolio.android.consumer.feature.war.ui.unconfirmedaccount

import android.os.Bundle
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.support.YelpActivity

/**
 * Tells a user whose account isn't confirmed that the review ("warUnconfirmedAccountType":
 * POST_REVIEW or EDIT_REVIEW, of "yelp:return_to_biz_id") waits for the e-mail's confirmation.
 */
class ActivityWarUnconfirmedAccount : YelpActivity() {
    override fun getIri(): Iri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.confirm_email_to_post_review) })
    }
}
