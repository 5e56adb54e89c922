/*
 * Handles the invite screen. Each EliteAcceptEvent from the bus reaches one annotated handler,
 * which posts a state or a one-time view effect and, for every handler except TryAgain, publishes
 * an analytics event carrying the invite id. Accept and decline are the only handlers that call
 * the server. Both show loading, subscribe to a repository Single, and on either outcome hide
 * loading before posting Accepted, Declined or Error. The other handlers only move the screen
 * between states such as LearnMore, Loading and Retry.
 */
package com.dalrolio.android.elite.ui.accept

import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.apis.mobileapi.models.EmptyResponse
import com.dalrolio.android.apis.mobileapi.models.PutEliteInviteInviteIdAcceptV1RequestData
import com.dalrolio.android.apis.mobileapi.models.PutEliteInviteInviteIdDeclineV1RequestData
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import io.reactivex.rxjava3.functions.Consumer
import com.dalrolio.android.eliteaccept.EliteAcceptArgs
import com.dalrolio.android.eliteanalytics.EliteInviteAcceptClicked
import com.dalrolio.android.eliteanalytics.EliteInviteCloseClicked
import com.dalrolio.android.eliteanalytics.EliteInviteContinueClicked
import com.dalrolio.android.eliteanalytics.EliteInviteDeclineClicked
import com.dalrolio.android.eliteanalytics.EliteInviteLearnMoreClicked
import com.dalrolio.android.eliteanalytics.EliteInviteTermsClicked
import com.dalrolio.android.eliteanalytics.EliteInviteTermsDismissed
import com.dalrolio.android.eliteanalytics.EliteInviteViewed
import com.dalrolio.android.elitedata.EliteRepository
import com.dalrolio.android.events.EventHandler
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.viewstate.ViewEffect
import androidx.lifecycle.LifecycleOwner
import kotlin.LazyThreadSafetyMode

class EliteInvitePresenter(
    eventBus: EventBusRx,
    args: EliteAcceptArgs,
) : AutoMviPresenter<EliteAcceptEvent, EliteAcceptState>(eventBus), org.koin.core.component.KoinComponent {

    /**
     * This dependency is public, unlike the repository. It is still resolved from Koin only on
     * first access, and the synchronized lazy resolves it once even if two threads reach it first
     * together.
     */
    val eventPublisher: EventPublisher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<EventPublisher>()
    }
    private val eliteRepository: EliteRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<EliteRepository>()
    }
    /**
     * When the id is absent this falls back to an empty string. Requests and analytics therefore
     * still run, rather than being skipped as on the congrats screen.
     */
    private val inviteId: String = (args.state.get("extra_invite_id") as String?) ?: ""

    @EventHandler(eventClass = EliteAcceptEvent.Accept::class)
    private fun acceptInvite() {
        // Loading is shown before subscribing. Each callback hides it before posting its outcome,
        // so success and failure both clear the indicator.
        postStateChange(ViewEffect.ShowLoading)
        // The same fixed value is sent in the request body for both accept and decline.
        val single = eliteRepository.acceptInvite(inviteId, PutEliteInviteInviteIdAcceptV1RequestData("splash"))
        val onSuccess = Consumer<EmptyResponse> {
            postStateChange(ViewEffect.HideLoading)
            // Only the accepted outcome carries data: the invite id is attached to the effect.
            postStateChange(ViewEffect.OneTimeWithData(EliteAcceptState.Accepted, inviteId))
        }
        val onError = Consumer<Throwable> {
            postStateChange(ViewEffect.HideLoading)
            postStateChange(ViewEffect.OneTime(EliteAcceptState.Error))
        }
        val observer = ConsumerSingleObserver(onSuccess, onError)
        single.subscribe(observer)
        addDisposable(observer)
        // This is published after subscribing. If the Single emits synchronously, its effects are
        // posted before this click event.
        eventPublisher.publish(EliteInviteAcceptClicked(inviteId))
    }

    @EventHandler(eventClass = EliteAcceptEvent.CloseClick::class)
    private fun closeClick() {
        postStateChange(ViewEffect.OneTime(EliteAcceptState.Close))
        eventPublisher.publish(EliteInviteCloseClicked(inviteId))
    }

    @EventHandler(eventClass = EliteAcceptEvent.TermsDismissed::class)
    private fun termsDismissed() {
        // This only publishes analytics and leaves the screen state unchanged.
        eventPublisher.publish(EliteInviteTermsDismissed(inviteId))
    }

    @EventHandler(eventClass = EliteAcceptEvent.LearnMoreClick::class)
    private fun learnMoreClick() {
        postState(EliteAcceptState.LearnMore)
        eventPublisher.publish(EliteInviteLearnMoreClicked(inviteId))
    }

    @EventHandler(eventClass = EliteAcceptEvent.ContinueClick::class)
    private fun continueClick() {
        postState(EliteAcceptState.Loading)
        eventPublisher.publish(EliteInviteContinueClicked(inviteId))
    }

    @EventHandler(eventClass = EliteAcceptEvent.TryAgain::class)
    private fun tryAgain() {
        // This handler posts state only. It makes no request and publishes no analytics event.
        postState(EliteAcceptState.Retry)
    }

    @EventHandler(eventClass = EliteAcceptEvent.TermsOfMembershipClicked::class)
    private fun termsOfMembershipClicked() {
        postStateChange(ViewEffect.OneTime(EliteAcceptState.Terms))
        eventPublisher.publish(EliteInviteTermsClicked(inviteId))
    }

    @EventHandler(eventClass = EliteAcceptEvent.Decline::class)
    private fun declineInvite() {
        postStateChange(ViewEffect.ShowLoading)
        val single = eliteRepository.declineInvite(inviteId, PutEliteInviteInviteIdDeclineV1RequestData("splash"))
        val onSuccess = Consumer<EmptyResponse> {
            postStateChange(ViewEffect.HideLoading)
            postStateChange(ViewEffect.OneTime(EliteAcceptState.Declined))
        }
        val onError = Consumer<Throwable> {
            postStateChange(ViewEffect.HideLoading)
            postStateChange(ViewEffect.OneTime(EliteAcceptState.Error))
        }
        val observer = ConsumerSingleObserver(onSuccess, onError)
        single.subscribe(observer)
        addDisposable(observer)
        // As in accept, the click event follows the subscription, so a synchronous failure posts
        // Error first.
        eventPublisher.publish(EliteInviteDeclineClicked(inviteId))
    }

    override fun onStart(lifecycleOwner: LifecycleOwner) {
        // A view event is published on each onStart call, not once per presenter.
        eventPublisher.publish(EliteInviteViewed(inviteId))
    }
}
