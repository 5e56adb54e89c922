package com.dalrolio.android.i5

import android.view.View
import com.dalrolio.android.bizonboard.searchbusiness.ui.BusinessSearchResultsFragment

/** "Add it now", under the results: the business searched is added as a new one. */
class AddNowClickListener(private val fragment: BusinessSearchResultsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.searchViewModel.onAddNowClicked()
    }
}
