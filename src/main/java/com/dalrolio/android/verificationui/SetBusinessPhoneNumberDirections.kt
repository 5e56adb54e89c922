package com.dalrolio.android.verificationui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalrolio.android.R
import com.dalrolio.android.bizonboard.verification.ui.UpdatePhoneNumberDialogType

/**
 * The picker's way to the phone number dialog (`updatePhoneNumberDialog`, about [businessId]), in the form its
 * flags name: a number or an extension refused, the extension alone (the number can't be edited), else the number.
 */
class SetBusinessPhoneNumberDirections(
    private val businessId: String,
    private val isInvalidPhoneNumber: Boolean,
    private val isInvalidPhoneExtension: Boolean,
    isUpdate: Boolean,
    private val isPhoneNumberEditable: Boolean,
    isEditPhone: Boolean,
) : NavDirections {
    override fun getActionId(): Int = R.id.updatePhoneNumberDialog

    override fun getArguments(): Bundle = Bundle().apply {
        putString("dialogType", when {
            isInvalidPhoneNumber -> UpdatePhoneNumberDialogType.INVALID_PHONE_NUMBER
            isInvalidPhoneExtension -> UpdatePhoneNumberDialogType.INVALID_EXTENSION
            !isPhoneNumberEditable -> UpdatePhoneNumberDialogType.UPDATE_EXTENSION
            else -> UpdatePhoneNumberDialogType.UPDATE_PHONE_NUMBER
        }.name)
        putString("dialogData", businessId)
    }
}
