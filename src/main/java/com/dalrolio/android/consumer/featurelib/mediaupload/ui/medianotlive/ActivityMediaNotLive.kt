package com.dalrolio.android.consumer.featurelib.mediaupload.ui.medianotlive

import android.os.Bundle
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.support.YelpActivity

/** Tells the user that the photos and videos of their review aren't live yet. */
class ActivityMediaNotLive : YelpActivity() {
    override fun getIri(): Iri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.your_media_is_not_live_yet) })
    }
}
