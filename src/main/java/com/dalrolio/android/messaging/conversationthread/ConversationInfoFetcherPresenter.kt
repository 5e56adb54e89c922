/*
 * Resolves the project id behind a conversation id and reports it on the bus, either as
 * ProjectIdLoaded or as NoProjectId when the id is empty or the lookup fails. The lookup runs as a
 * coroutine in the repository's scope and is exposed as an Rx Completable. Its subscription is
 * registered with this presenter through SubscriptionHelper.
 */
package com.dalrolio.android.messaging.conversationthread

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.conversationinfo.ConversationInfoService
import com.dalrolio.android.dispatchers.ProjectRepository
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.projectidevents.FetchProjectId
import com.dalrolio.android.projectidevents.NoProjectId
import com.dalrolio.android.projectidevents.ProjectIdLoaded
import com.dalrolio.android.subscriptions.SubscriptionHelper
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxCompletable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Responsible for fetching the projectID for a given conversation
 */
class ConversationInfoFetcherPresenter(eventBus: EventBusRx) :
    AutoMviPresenter<Any, Any>(eventBus),
    KoinComponent {
    private val conversationInfoService: ConversationInfoService by inject()
    private val projectRepository: ProjectRepository by inject()

    @EventHandler(eventClass = FetchProjectId::class)
    fun onFetchProjectId(event: FetchProjectId) {
        // An empty id is answered at once, without calling the service.
        if (event.conversationId.isEmpty())
            postState(NoProjectId)
        else {
            rxCompletable(projectRepository.coroutineScope) {
                // await suspends the coroutine until the service's Rx result arrives, so the state
                // is posted only after the response is in hand.
                val response = conversationInfoService.fetchConversationInfo(event.conversationId).await()
                postState(ProjectIdLoaded(response.projectId))
            }.subscribe(
                {},
                {
                    // Any error from the fetch or the await lands here and is reported as
                    // NoProjectId, so the caller still receives an answer on failure.
                    postState(NoProjectId)
                }
            ).also { SubscriptionHelper.addTo(this, it) }
        }
    }
}
