package com.dalrolio.android.bizonboard.auth.domain

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.mobile.consent.ConsentManager
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.px.AuthEvent
import com.dalrolio.android.px.AuthRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.states.MviState
import com.dalrolio.android.qx.AuthArgs
import com.dalrolio.android.qx.AuthResult

/**
 * Generic MVI Presenter for triggering auth.
 *
 * This class can be extended.
 */
open class AuthPresenter<Event : MviEvent, State : MviState>(
    eventBus: EventBusRx,
    private val repository: AuthRepository,
    private val schedulerConfig: SchedulerProvider,
    private val authArgs: AuthArgs
) : AutoMviPresenter<Event, State>(eventBus), KoinComponent {

    private val consentManager: ConsentManager by inject()

    /**
     * Authenticates with the stored form values, or posts the already provided session when there are none.
     *
     * @param isSignup true if differentiating between Sign-up and Log-in actions.
     */
    fun authenticate(isSignup: Boolean = false) {
        // Marked before either branch runs, so it is set even when an existing session is reused.
        consentManager.authRequested = true
        val authEmail = authArgs.signupEmail
        if (authEmail != null) {
            // The subscription is tied to this presenter through autoDispose, so no result is
            // posted after disposal.
            repository.authenticate(authEmail, authArgs.password)
                .subscribeOn(schedulerConfig.subscribeScheduler())
                .observeOn(schedulerConfig.observeScheduler())
                .subscribe { result ->
                    when (result) {
                        is AuthResult.Success -> postStateChange(AuthEvent.AuthSuccess(isSignup, result.yelpSession))
                        is AuthResult.Failure -> postStateChange(AuthEvent.AuthFailure(result.code))
                        is AuthResult.Error -> postStateChange(AuthEvent.ShowError())
                        is AuthResult.Incomplete -> postStateChange(
                            AuthEvent.ResumeSignup(authArgs.signupEmail, authArgs.password)
                        )
                    }
                }
                .also { autoDispose(it) }
        } else {
            // No need to login, Yelp session is already provided
            postStateChange(AuthEvent.AuthSuccess(isSignup, authArgs.yelpSession))
        }
    }
}
