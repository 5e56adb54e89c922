// Stand-in for the hCaptcha SDK (com.hcaptcha.sdk, not served): a client whose challenge can't be shown here, so
// it answers every verification with an error, as the SDK does when no challenge can be loaded.
package com.hcaptcha.sdk

import android.app.Activity

class HCaptchaException(message: String) : Exception(message)

class HCaptcha private constructor() {
    private var onFailure: ((HCaptchaException) -> Unit)? = null

    /** The token of a passed challenge; no challenge passes here. */
    fun addOnSuccessListener(listener: (String) -> Unit): HCaptcha = this

    fun verifyWithHCaptcha(): HCaptcha = this.also {
        onFailure?.invoke(HCaptchaException("hCaptcha is unavailable"))
    }

    fun addOnFailureListener(listener: (HCaptchaException) -> Unit): HCaptcha = this.also { onFailure = listener }

    companion object {
        @JvmStatic
        fun getClient(activity: Activity): HCaptcha = HCaptcha()
    }
}
