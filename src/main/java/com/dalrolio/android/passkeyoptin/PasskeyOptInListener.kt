package com.dalrolio.android.passkeyoptin

/** Told whether the user, offered to add a passkey after signing in, turned it down or added one. */
interface PasskeyOptInListener {
    fun onPasskeyOptInDismiss()
    fun onPasskeyOptInSuccess()
}
