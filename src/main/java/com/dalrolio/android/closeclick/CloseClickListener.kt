package com.dalrolio.android.closeclick

import android.view.View
import com.dalrolio.android.ui.activities.reviews.firstreview.FirstReviewFragment

/** Opens the page about the elite program (the first-review screen's learn more). */
class CloseClickListener(private val fragment: FirstReviewFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openEliteLearnMore()
    }
}
