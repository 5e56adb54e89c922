package com.dalrolio.android.verification.model

/** How asking the API to call the business went ([error] is the API's error code, [message] its text). */
sealed class CallAction {
    /** The owner is verified for the business already. */
    object Verified : CallAction()
    /** The call needs the phone permission first. */
    object PermissionRequired : CallAction()
    /** The phone permission was refused for good. */
    object PermissionBlocked : CallAction()
    object Retry : CallAction()
    data class Failed(val error: String?, val message: String?) : CallAction()
    /** The business's [phoneNumber] is being called; [message] is the code the owner keys in when it rings. */
    data class CallPlaced(val message: String, val phoneNumber: String) : CallAction()
}
