// Stand-in for androidx.credentials (the Credential Manager's results; no release links against API 29's
// framework): the credentials a sign-in hands back. No credential provider stands behind it.
package androidx.credentials

import android.os.Bundle

abstract class Credential(val type: String, val data: Bundle)

class PasswordCredential(val id: String, val password: String) :
    Credential("android.credentials.TYPE_PASSWORD_CREDENTIAL", Bundle())

class CustomCredential(type: String, data: Bundle) : Credential(type, data)

class GetCredentialResponse(val credential: Credential)

open class GetCredentialException(val type: String, message: String?) : Exception(message)

class NoCredentialException(message: String? = "No credentials available") :
    GetCredentialException("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", message)

/**
 * The device's credential service, signed out: it holds no credential until one is put in with [signIn]
 * (what a test does for a user who picked an account).
 */
class CredentialManager private constructor() {
    fun getCredential(): GetCredentialResponse =
        signedIn?.let { GetCredentialResponse(it) } ?: throw NoCredentialException()

    companion object {
        @Volatile
        private var signedIn: Credential? = null

        @JvmStatic
        fun create(context: android.content.Context): CredentialManager = CredentialManager()

        @JvmStatic
        fun signIn(credential: Credential?) {
            signedIn = credential
        }
    }
}
