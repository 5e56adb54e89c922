package com.dalrolio.android.credentialresult

import androidx.credentials.GetCredentialResponse

/** Given the credential the user picked in the Credential Manager (a saved password or a Google account). */
interface CredentialResultListener {
    fun onCredentialResult(result: GetCredentialResponse)
}
