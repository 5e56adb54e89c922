package com.dalrolio.android.am

import android.content.DialogInterface
import com.dalrolio.android.bizonboard.searchbusiness.ui.BusinessSearchResultsFragment

/** "OK" on the dialog saying a business can't be claimed now: back to the results. */
class ClaimErrorOkClickListener(private val fragment: BusinessSearchResultsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/** "OK" on the dialog saying a business is claimed already: back to the results. */
class ReviewOkClickListener(private val fragment: BusinessSearchResultsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
