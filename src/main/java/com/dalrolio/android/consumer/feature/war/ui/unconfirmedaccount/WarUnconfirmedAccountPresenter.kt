/*
 * Drives the unconfirmed-account screen from the arguments it is given, logging analytics and
 * posting states on the event bus. Creation logs an impression, and the ViewCreated event posts a
 * SetUp state carrying the arguments' type. A resend-email click is logged, then mapped by that
 * same type to a state built from values in the saved state handle; other types post nothing.
 */
package com.dalrolio.android.consumer.feature.war.ui.unconfirmedaccount

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.consumer.feature.war.ui.unconfirmedaccount.logging.WarUnconfirmedAccountEvents10
import com.dalrolio.android.analytics.EventPublisher
import org.koin.core.component.KoinComponent
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.unconfirmed.WarUnconfirmedAccountArgs
import androidx.lifecycle.LifecycleOwner
import kotlin.LazyThreadSafetyMode

internal class WarUnconfirmedAccountPresenter(
    eventBusRx: EventBusRx,
    private val args: WarUnconfirmedAccountArgs,
) : AutoMviPresenter<WarUnconfirmedAccountEvent, WarUnconfirmedAccountState>(eventBusRx), KoinComponent {

    /**
     * Resolved from Koin on first use under a lock, so constructing the presenter needs no
     * EventPublisher binding yet.
     */
    private val logger: EventPublisher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<EventPublisher>() }

    override fun onCreate(owner: LifecycleOwner) {
        logger.publish(
            WarUnconfirmedAccountEvents10(
                WarUnconfirmedAccountEvents10.EventType.UNCONFIRMED_REVIEW_PAGE_IMPRESSION
            )
        )
    }

    @EventHandler(eventClass = WarUnconfirmedAccountEvent.ViewCreated::class)
    private fun onViewCreated() {
        postState(WarUnconfirmedAccountState.SetUp(args.getType()))
    }

    @EventHandler(eventClass = WarUnconfirmedAccountEvent.ResendEmailClicked::class)
    private fun onResendEmailClick() {
        logger.publish(
            WarUnconfirmedAccountEvents10(
                WarUnconfirmedAccountEvents10.EventType.SEND_CONFIRMATION_EMAIL_CTA_CLICK
            )
        )

        // The click is logged for every type, but only POST_REVIEW and EDIT_REVIEW post a
        // follow-up state.
        when (args.getType()) {
            WarUnconfirmedAccountType.POST_REVIEW -> {
                // The review id stays nullable, a missing business id becomes an empty string and
                // a missing first-review flag becomes false.
                postState(
                    WarUnconfirmedAccountState.PostReviewEmailResent(
                        args.savedStateHandle.b<String?>("review_id"),
                        args.savedStateHandle.b<String?>("yelp:return_to_biz_id").orEmpty(),
                        args.savedStateHandle.b<Boolean?>("shouldShowFirstReview") ?: false,
                    )
                )
            }
            WarUnconfirmedAccountType.EDIT_REVIEW -> {
                val businessId = args.savedStateHandle.b<String?>("yelp:return_to_biz_id").orEmpty()
                val reviewSource = args.savedStateHandle.b<String?>("reviewSource").orEmpty()

                postState(
                    WarUnconfirmedAccountState.EditReviewEmailResent(
                        businessId,
                        reviewSource,
                    )
                )
            }
            else -> {}
        }
    }
}
