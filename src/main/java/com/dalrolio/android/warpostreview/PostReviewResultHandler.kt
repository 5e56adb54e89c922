package com.dalrolio.android.warpostreview

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampState
import com.dalrolio.android.reviewpost.ReviewPostMessage
import com.dalrolio.android.reviewresult.ReviewPostActionResult
import com.dalrolio.android.warcontext.WarRevampContext
import com.dalrolio.android.warstate.WarStateStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Tells the revamped write-a-review screen what became of its post, and opens the screen after it. */
object PostReviewResultHandler : KoinComponent {
    val analytics: Lazy<WarStateStore> = inject()

    /**
     * The review [request] sent was posted: the post stops loading (the button stays off) and the
     * screen is told the result, with the stars given and those of the review it replaced.
     */
    fun onReviewPosted(
        eventBus: EventBusRx,
        result: ReviewPostActionResult,
        draftState: WarRevampContext,
        request: ReviewPostMessage,
    ) {
        eventBus.postState(WarRevampState.PostReviewLoading(false, true))
        eventBus.postState(WarRevampState.ReviewPosted(result, request.rating, request.review?.rating))
    }

    fun openPostSuccessScreen(eventBus: EventBusRx, args: PostSuccessScreenArgs) {
        eventBus.postState(WarRevampState.OpenPostSuccessScreen(args))
    }
}
