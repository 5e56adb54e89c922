package com.dalrolio.android.passkeyoptin

import android.app.Activity
import android.content.Context

/**
 * The offer to add a passkey after a sign-in: it is made once; dismissing it or adding a passkey
 * both end it for this device.
 */
class PasskeyOptInHelper(private val activity: Activity) {
    private val preferences = activity.getSharedPreferences("passkey_opt_in", Context.MODE_PRIVATE)

    val isOptInPending: Boolean
        get() = !preferences.getBoolean(KEY_DONE, false)

    fun dismissOptIn() = end()

    fun completeOptIn() = end()

    private fun end() {
        preferences.edit().putBoolean(KEY_DONE, true).apply()
    }

    private companion object {
        const val KEY_DONE = "opt_in_done"
    }
}
