package com.dalrolio.android.cta

import android.content.Intent
import android.view.View
import com.dalrolio.android.ui.activities.media.ActivityMediaContributionDelegate
import com.dalrolio.android.ui.activities.reviews.PhotoPromptFragment

/** The photo prompt's frame: opens the media picker, whose pick the prompt uploads (request 1105). */
class CtaClickListener(private val fragment: PhotoPromptFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.startActivityForResult(Intent(view.context, ActivityMediaContributionDelegate::class.java), 1105)
    }
}
