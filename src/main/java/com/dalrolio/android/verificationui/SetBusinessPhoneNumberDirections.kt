package com.dalrolio.android.verificationui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalrolio.android.R

/** The picker's way to the business phone step, with which of the step's forms opens. */
class SetBusinessPhoneNumberDirections(
    private val businessId: String,
    private val isInvalidPhoneNumber: Boolean,
    private val isInvalidPhoneExtension: Boolean,
    private val isUpdate: Boolean,
    private val isPhoneNumberEditable: Boolean,
    private val isEditPhone: Boolean,
) : NavDirections {
    override fun getActionId(): Int = R.id.toSetBusinessPhoneNumberV2

    override fun getArguments(): Bundle = Bundle().apply {
        putString("businessId", businessId)
        putBoolean("isInvalidPhoneNumber", isInvalidPhoneNumber)
        putBoolean("isInvalidPhoneExtension", isInvalidPhoneExtension)
        putBoolean("isUpdate", isUpdate)
        putBoolean("isPhoneNumberEditable", isPhoneNumberEditable)
        putBoolean("isEditPhone", isEditPhone)
    }
}
