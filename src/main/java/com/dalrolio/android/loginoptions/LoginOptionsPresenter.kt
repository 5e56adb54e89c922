package com.dalrolio.android.loginoptions

import com.dalrolio.android.googlelogin.GoogleLoginListener
import com.dalrolio.android.support.YelpActivity

/** Starts the sign-in of the option the user tapped over the screen it belongs to. */
class LoginOptionsPresenter(private val activity: YelpActivity, private val listener: GoogleLoginListener) {

    fun onGoogleLoginClicked(viewModel: LoginOptionsViewModel) {
        listener.showGoogleLoginView(viewModel.screen, System.currentTimeMillis(), viewModel.registrationType)
    }
}
