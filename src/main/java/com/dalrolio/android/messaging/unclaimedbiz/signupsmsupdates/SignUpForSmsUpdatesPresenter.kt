/*
 * Handles the two events of the SMS-updates sign-up screen by logging each to the SMS analytics
 * logger with the business id. On the confirm click it rejects an empty phone number with an error
 * state. Otherwise it turns the typed number into a plus-prefixed US number and calls the
 * messaging repository. The result comes back as a Success or Error view state. The repository and
 * logger are fetched from Koin on first use.
 */
package com.dalrolio.android.messaging.unclaimedbiz.signupsmsupdates

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import org.koin.core.component.KoinComponent
import com.dalrolio.android.messaging.unclaimedbiz.log.RaqSmsUserAction
import com.dalrolio.android.messagingdata.MessagingRepository as MessagingDataRepository
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.raqsms.RaqSmsLogger
import com.dalrolio.android.signupsms.SignUpSmsUpdatesParams
import java.io.IOException
import kotlin.LazyThreadSafetyMode

class SignUpForSmsUpdatesPresenter(
    eventBusRx: EventBusRx,
    private val params: SignUpSmsUpdatesParams
) : AutoMviPresenter<SignUpSmsUpdatesEvent, SignUpSmsUpdatesState>(eventBusRx), KoinComponent {

    /**
     * NONE mode does no locking, so first access to either dependency should come from one thread.
     */
    private val service: MessagingDataRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<MessagingDataRepository>() }
    private val analytics: RaqSmsLogger by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<RaqSmsLogger>() }

    @EventHandler(eventClass = SignUpSmsUpdatesEvent.PrimaryButtonClicked::class)
    @Throws(IOException::class)
    private fun onPrimaryButtonClicked(event: SignUpSmsUpdatesEvent.PrimaryButtonClicked) {
        analytics.log(RaqSmsUserAction.SIGNUP_SMS_PROJECT_UPDATES_CONFIRM_SIGNUP_CLICK, params.businessId)
        // Only a truly empty string takes this path; input with no digits at all still goes on and
        // is sent as "+1".
        if (event.phoneNumber.isEmpty()) {
            presentState(SignUpSmsUpdatesState.NoPhoneNumberError)
        } else {
            // Keep only the digits of the formatted input and prefix the US country code.
            val digits = event.phoneNumber.filter { it.isDigit() }
            // Example: "(555) 123-4567" gives 10 digits and becomes "+15551234567"; "1
            // 555-123-4567" gives 11 digits starting with 1 and becomes the same "+15551234567".
            val number = if (digits.length == 11 && digits.startsWith("1")) "+$digits" else "+1$digits"
            // The subscription is handed to the presenter base via addDisposable; a failure's
            // message, which may be null, goes into the Error state.
            addDisposable(
                service.signUpForSmsUpdates(params.projectId, number)
                    .subscribe(
                        { presentState(SignUpSmsUpdatesState.Success) },
                        { presentState(SignUpSmsUpdatesState.Error(it.message)) }
                    )
            )
        }
    }

    @EventHandler(eventClass = SignUpSmsUpdatesEvent.ScreenDisplayed::class)
    private fun onScreenDisplayed() {
        analytics.log(RaqSmsUserAction.SIGNUP_SMS_PROJECT_UPDATES_VIEW, params.businessId)
    }

}
