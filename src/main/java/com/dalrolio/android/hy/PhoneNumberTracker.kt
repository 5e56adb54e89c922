package com.dalrolio.android.hy

import android.util.Log

/** The business phone step's taps for the business [businessId], in the app's log. */
class PhoneNumberTracker(private val businessId: String) {
    fun viewAppeared() = log("view")
    fun editSetBusinessPhoneNumberClick() = log("phone_click")
    fun editSetBusinessPhoneNumberExtensionClick() = log("extension_click")
    fun editSetBusinessPhoneNumberContactUsClick() = log("contact_us_click")
    fun editSetBusinessPhoneNumberSaveClick() = log("save_click")

    private fun log(what: String) {
        Log.d("SetBusinessPhone", "$what business_id=$businessId")
    }
}
