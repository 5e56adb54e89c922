/*
 * Handles two choices of a business post's more-options menu, reporting it as offensive and seeing
 * less like it. Both need a user id first and silently do nothing without one. Each then submits
 * feedback tagged with its option type, makes its own follow-up call and posts ActionPerformed
 * with that type. The services come lazily from Koin on first use, each given source.id as its
 * parameter.
 */
package com.dalrolio.android.connect.ui.singlebusinesspostview.postmoreoptions

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.connectmodels.BusinessPostSource
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.postfeedback.FeedbackService
import com.dalrolio.android.postoptions.PostOptionsService
import com.dalrolio.android.postqualifiers.PostOptionsQualifier
import org.koin.core.parameter.parametersOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class BusinessPostMoreOptionsPresenter(
    eventBus: EventBusRx,
    private val businessId: String?,
    private val postId: String?,
    private val source: BusinessPostSource
) : AutoMviPresenter<BusinessPostMoreOptionsEvent, BusinessPostMoreOptionsState>(eventBus), KoinComponent {

    private val feedbackService by inject<FeedbackService> {
        parametersOf(source.id)
    }

    private val postOptionsService by inject<PostOptionsService>(PostOptionsQualifier) {
        parametersOf(source.id)
    }

    private val userIdProvider by inject<ConfigRepository>()

    @EventHandler(eventClass = BusinessPostMoreOptionsEvent.ReportThisPostTapped::class)
    private fun onReportThisPostTapped() {
        // A missing user id ends the handler before any feedback is sent or state is posted.
        val userId = userIdProvider.getUserId() ?: return
        PostMoreOptionsType.ReportThisPostAsOffensive.let {
            feedbackService.submitFeedback(userId, postId, it.feedbackAPITypeString)
            // A report sends two requests, the generic feedback above and this one with the
            // business id; postId and businessId are passed on even when null.
            feedbackService.reportPost(
                postId = postId,
                businessId = businessId
            )
            postState(BusinessPostMoreOptionsState.ActionPerformed(it))
        }
    }

    @EventHandler(eventClass = BusinessPostMoreOptionsEvent.SeeLessLikeThisTapped::class)
    private fun onSeeLessLikeThisTapped() {
        val userId = userIdProvider.getUserId() ?: return
        PostMoreOptionsType.SeeLessLikeThis.let {
            feedbackService.submitFeedback(userId, postId, it.feedbackAPITypeString)
            postOptionsService.hidePost(postId)
            // The state is posted only after both service calls return, so a call that throws
            // means no ActionPerformed is posted.
            postState(BusinessPostMoreOptionsState.ActionPerformed(it))
        }
    }
}
