package com.dalrolio.android.claimclick

import android.view.View
import com.dalrolio.android.ui.activities.reviews.firstreview.FirstReviewFragment

/** Closes the first-review screen (its close view). */
class ClaimClickListener(private val fragment: FirstReviewFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.close()
    }
}
