package com.dalrolio.android.onboardingcallbacks

import com.dalrolio.android.onboarding.presenters.PasswordlessConfirmPresenter
import com.dalrolio.android.onboarding.presenters.PasswordlessConfirmState
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Hears how sending a sign-in link went: the first sending shows the link as sent, a resending says
 * it was sent again; a failure says so and is logged.
 */
class LoginCallback(
    private val presenter: PasswordlessConfirmPresenter,
    private val method: String,
    private val token: String,
    private val isResend: Boolean,
    private val loginViaEmailLink: Boolean,
) : SingleObserver<Unit> {

    override fun onSubscribe(d: Disposable) {
        presenter.autoDispose(d)
    }

    override fun onSuccess(t: Unit) {
        presenter.postState(if (isResend) PasswordlessConfirmState.ResendLinkSuccess else PasswordlessConfirmState.LoginSuccess)
    }

    override fun onError(e: Throwable) {
        presenter.logLoginError(if (isResend) "resend_link_failed" else "send_link_failed", false)
        presenter.postState(if (isResend) PasswordlessConfirmState.ResendLinkFailed else PasswordlessConfirmState.NetworkError)
    }
}
