package com.dalrolio.android.claim

import android.view.View
import com.dalrolio.android.ui.activities.reviews.PhotoPromptFragment

/** The photo prompt's done button: the prompt ends and the screen after it opens. */
class ClaimClickListener(private val fragment: PhotoPromptFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.finishFlow()
    }
}
