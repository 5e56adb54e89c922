/*
 * Presenter for a dialog that asks how the user relates to the business being claimed. On start it
 * requests the value proposition for `businessId` and discards the result. A close event and a
 * continue event each log an analytics action tagged with `businessId` and `sourceTag`. Continue
 * also posts the state of the chosen user type and then `Dismiss`.
 */
package com.dalrolio.android.ui.activities.mutatebiz.claim

import com.dalrolio.android.analytics.bizaction.BizActionLogger
import com.dalrolio.android.analytics.bizaction.BizActions
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizclaim.BizClaimRepository
import com.dalrolio.android.bizclaim.DefaultBizClaimRepository
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.subscriptions.SubscriptionHelper
import androidx.lifecycle.LifecycleOwner
import kotlin.LazyThreadSafetyMode

class BizClaimUserIdentityPresenter(
    eventBus: EventBusRx,
    private val businessId: String,
    private val sourceTag: String,
    repository: DefaultBizClaimRepository
) : AutoMviPresenter<BizClaimUserIdentityEvent, BizClaimUserIdentityState>(eventBus), org.koin.core.component.KoinComponent {

    /**
     * The injected default repository is kept only through the `BizClaimRepository` interface, so
     * the rest of the class depends on the interface alone.
     */
    private val repository: BizClaimRepository = repository

    /**
     * The logger is resolved from Koin on first use; synchronized lazy runs the lookup once, even
     * if two threads touch it together.
     */
    private val analytics: BizActionLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(BizActionLogger::class, null, null)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Starts loading the value proposition; the result is not used here.
        val messageObserver = repository.getValueProposition(businessId).subscribe({ }, { })
        // The subscription is handed to `autoDispose` with this presenter, so it is not left as a
        // loose disposable.
        SubscriptionHelper.autoDispose(this, messageObserver)
    }

    @EventHandler(eventClass = BizClaimUserIdentityEvent.Close::class)
    private fun onClose() {
        val action = BizActions.EDIT_BIZ_INFO_BUSINESS_RELATIONSHIP_DIALOG_CLOSE_CLICK
        // Logs namespace, action, business id and source tag, with a null final argument.
        analytics.log(action.namespace, action.action, businessId, sourceTag, null)
    }

    @EventHandler(eventClass = BizClaimUserIdentityEvent.ContinueClicked::class)
    private fun onContinue(event: BizClaimUserIdentityEvent.ContinueClicked) {
        analytics.log(
            event.userType.bizAction.namespace,
            event.userType.bizAction.action,
            businessId,
            sourceTag,
            null
        )
        // The user type's own state is posted before `Dismiss`. For a user type `X`, the sequence
        // is: log `X.bizAction`, post `X.mviState`, then post `Dismiss`.
        postState(event.userType.mviState)
        postState(BizClaimUserIdentityState.Dismiss)
    }
}
