package com.dalrolio.android.doneclick

import android.view.View
import com.dalrolio.android.ui.activities.reviews.firstreview.FirstReviewFragment

/** Closes the first-review screen (its done button). */
class DoneClickListener(private val fragment: FirstReviewFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.close()
    }
}
