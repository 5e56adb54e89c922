/*
 * Expands the dialog's Material bottom sheet fully once the dialog is shown.
 */
package com.dalrolio.android.messaging.addtoproject

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrolio.android.R

class BottomSheetShowListener(private val dialog: Dialog) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // Looks the sheet up in the constructor's dialog, not the onShow argument; if no such view
        // exists, the sheet's state is left unchanged.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
