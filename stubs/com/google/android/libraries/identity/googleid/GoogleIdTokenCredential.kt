// Stand-in for Google ID (com.google.android.libraries.identity.googleid, not served): the Google credential read
// from a Credential Manager result. Nothing signs in to Google here, so no such result arrives.
package com.google.android.libraries.identity.googleid

import android.os.Bundle

class GoogleIdTokenParsingException(cause: Throwable?) : Exception(cause)

class GoogleIdTokenCredential(val idToken: String, val id: String, val displayName: String?) {
    companion object {
        @JvmStatic
        fun createFrom(data: Bundle): GoogleIdTokenCredential {
            val token = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")
                ?: throw GoogleIdTokenParsingException(null)
            return GoogleIdTokenCredential(
                token,
                data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID") ?: "",
                data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME")
            )
        }
    }
}
