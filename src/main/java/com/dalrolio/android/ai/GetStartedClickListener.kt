package com.dalrolio.android.ai

import android.view.View
import com.dalrolio.android.bizonboard.searchbusiness.ui.LookUpBusinessFragment

/** The look-up step's "Get started" button: searches the name and ZIP code typed. */
internal class GetStartedClickListener(private val fragment: LookUpBusinessFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.submitSearch()
    }
}
