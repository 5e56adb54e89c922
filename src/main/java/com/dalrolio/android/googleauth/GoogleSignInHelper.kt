package com.dalrolio.android.googleauth

import android.content.Context
import android.content.Intent
import com.dalrolio.android.appdata.AppData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task

/** The Google sign-in a business owner signs up with: the account's e-mail and ID token for the app's server. */
class GoogleSignInHelper(context: Context = AppData.instance()) {
    val client: GoogleSignInClient = GoogleSignIn.getClient(
        context,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(SERVER_CLIENT_ID).requestEmail().build()
    )

    val signInIntent: Intent get() = client.signInIntent

    fun getSignedInAccountFromIntent(data: Intent): Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)

    private companion object {
        /** The app's server client, as `auth/GoogleSignInManager` names it. */
        const val SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
    }
}
