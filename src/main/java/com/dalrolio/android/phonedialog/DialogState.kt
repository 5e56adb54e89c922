package com.dalrolio.android.phonedialog

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dalrolio.android.bizonboard.verification.ui.UpdatePhoneNumberDialogType

/**
 * The phone number dialog's arguments (the graph's `updatePhoneNumberDialog`): which of its four
 * forms it takes and the business it is about ([dialogData], the business id its taps are logged with).
 */
internal data class DialogState(val dialogType: UpdatePhoneNumberDialogType, val dialogData: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DialogState(
            UpdatePhoneNumberDialogType.valueOf(requireNotNull(bundle.getString("dialogType")) { "dialogType is required" }),
            bundle.getString("dialogData"),
        )
    }
}
