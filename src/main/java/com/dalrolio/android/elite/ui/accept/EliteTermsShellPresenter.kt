/*
 * Runs the terms-consent screen in one of two modes read from the args. In ACCEPT_TERMS mode,
 * onStart sends consent at once. In any other mode, it shows the Loading state and records that
 * the terms screen was shown, leaving accept and decline to user events. Accept and decline both
 * send the year and source with a true or false consent flag and show loading while the request
 * runs. TryAgain picks its retry state by mode.
 */
package com.dalrolio.android.elite.ui.accept

import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import io.reactivex.rxjava3.functions.Consumer
import com.dalrolio.android.elite.EliteAcceptRouterBase.Companion.EliteAcceptMode
import com.dalrolio.android.eliteaccept.EliteAcceptArgs
import com.dalrolio.android.eliteconsent.ConsentResult
import com.dalrolio.android.elitedata.EliteRepository
import com.dalrolio.android.eliteterms.EliteTermsEvent
import com.dalrolio.android.events.EventHandler
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.viewstate.ViewEffect
import androidx.lifecycle.LifecycleOwner
import kotlin.LazyThreadSafetyMode

class EliteTermsShellPresenter(
    eventBus: EventBusRx,
    args: EliteAcceptArgs,
) : AutoMviPresenter<EliteAcceptEvent, EliteAcceptState>(eventBus), org.koin.core.component.KoinComponent {

    private val eventPublisher: EventPublisher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<EventPublisher>()
    }
    private val eliteRepository: EliteRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<EliteRepository>()
    }
    /**
     * The mode defaults to SHOW_TERMS when absent. Any mode other than ACCEPT_TERMS takes the else
     * branches of tryAgain and onStart.
     */
    private val acceptMode: EliteAcceptMode =
        (args.state.get("extra_elite_accept_mode") as EliteAcceptMode?) ?: EliteAcceptMode.SHOW_TERMS
    /**
     * Year and source fall back to empty strings. Both go into every consent request, and source
     * also tags every analytics event.
     */
    private val year: String = (args.state.get("extra_year") as String?) ?: ""
    private val source: String = (args.state.get("extra_source") as String?) ?: ""

    @EventHandler(eventClass = EliteAcceptEvent.Accept::class)
    private fun acceptTerms() {
        postStateChange(ViewEffect.ShowLoading)
        val single = eliteRepository.putEliteTermsConsent(year, source, true)
        // A response counts as accepted only when it is ConsentResult.Success. Any other
        // ConsentResult goes to postError, just as a thrown error does.
        val onSuccess = Consumer<ConsentResult> { response ->
            when (response) {
                is ConsentResult.Success -> {
                    postStateChange(ViewEffect.HideLoading)
                    postStateChange(ViewEffect.OneTime(EliteAcceptState.Accepted))
                }
                else -> postError()
            }
        }
        val onError = Consumer<Throwable> {
            postError()
        }
        val observer = ConsumerSingleObserver(onSuccess, onError)
        single.subscribe(observer)
        addDisposable(observer)
        // This also runs from onStart in ACCEPT_TERMS mode, so the accept click event is published
        // there too without a button press.
        eventPublisher.publish(EliteTermsEvent(source, "accept_cta_clicked"))
    }

    @EventHandler(eventClass = EliteAcceptEvent.Decline::class)
    private fun declineTerms() {
        postStateChange(ViewEffect.ShowLoading)
        // This mirrors acceptTerms, with the consent flag set to false and Declined as the success
        // effect.
        val single = eliteRepository.putEliteTermsConsent(year, source, false)
        val onSuccess = Consumer<ConsentResult> { response ->
            when (response) {
                is ConsentResult.Success -> {
                    postStateChange(ViewEffect.HideLoading)
                    postStateChange(ViewEffect.OneTime(EliteAcceptState.Declined))
                }
                else -> postError()
            }
        }
        val onError = Consumer<Throwable> {
            postError()
        }
        val observer = ConsumerSingleObserver(onSuccess, onError)
        single.subscribe(observer)
        addDisposable(observer)
        eventPublisher.publish(EliteTermsEvent(source, "decline_cta_clicked"))
    }

    @EventHandler(eventClass = EliteAcceptEvent.TryAgain::class)
    private fun tryAgain() {
        // For example, a failed consent in ACCEPT_TERMS mode posts Error, and TryAgain then posts
        // AcceptRetry. In SHOW_TERMS mode it posts Retry instead.
        when (acceptMode) {
            EliteAcceptMode.ACCEPT_TERMS -> postState(EliteAcceptState.AcceptRetry)
            else -> postState(EliteAcceptState.Retry)
        }
    }

    @EventHandler(eventClass = EliteAcceptEvent.TermsOfMembershipClicked::class)
    private fun termsOfMembershipClicked() {
        postStateChange(ViewEffect.OneTime(EliteAcceptState.Terms))
    }

    /**
     * This is the shared failure path for both consent calls. It hides loading before posting
     * Error, so the indicator is not left showing.
     */
    private fun postError() {
        postStateChange(ViewEffect.HideLoading)
        postStateChange(ViewEffect.OneTime(EliteAcceptState.Error))
    }

    override fun onStart(lifecycleOwner: LifecycleOwner) {
        when (acceptMode) {
            // Each onStart call in this mode sends another consent request with true.
            EliteAcceptMode.ACCEPT_TERMS -> acceptTerms()
            else -> {
                postState(EliteAcceptState.Loading)
                eventPublisher.publish(EliteTermsEvent(source, "terms_screen_shown"))
            }
        }
    }
}
