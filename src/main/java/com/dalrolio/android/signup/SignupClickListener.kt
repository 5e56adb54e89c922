package com.dalrolio.android.signup

import android.view.View
import com.dalrolio.android.ui.activities.reviews.firstreview.FirstToReviewBusinessFragment

/** Closes the screen of being a business's first reviewer (its done button). */
class SignupClickListener(private val fragment: FirstToReviewBusinessFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.close()
    }
}
