package com.dalrolio.android.loginconfig

import com.dalrolio.android.loginpresenter.LoginPresenter
import com.hcaptcha.sdk.HCaptcha
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Takes the login config fetched before the first sign-in and goes on with the credentials the
 * user entered: a magic link for a passwordless login, otherwise a sign-in with the password,
 * checked with hCaptcha first where the config asks for it.
 */
class LoginConfigObserver(
    private val hCaptcha: HCaptcha,
    private val presenter: LoginPresenter,
    private val username: String,
    private val password: String,
) : SingleObserver<LoginConfig> {

    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(config: LoginConfig) {
        presenter.needsLoginConfig = false
        presenter.hCaptcha = hCaptcha
        if (presenter.viewModel.isPasswordless) {
            presenter.sendLoginLink(username, null)
        } else {
            presenter.view.setLoginButtonLoading(true)
            presenter.logIn(username, password, null, config.isHCaptchaRequired)
        }
    }

    override fun onError(e: Throwable) {
        presenter.onLoginError(e)
    }
}
