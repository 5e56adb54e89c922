/*
 * Loads review drafts page by page from a stored offset and deletes drafts one at a time,
 * reporting results only as UserDraftListState values. Its repositories, scheduler provider and
 * analytics tracker are resolved lazily from Koin on first use. The offset is changed only by
 * SetOffset, so that event must come before LoadNextPage for any page other than offset 0. Each
 * request's observer is registered with SubscriptionHelper, and the last load's observer is also
 * kept to block overlapping loads.
 */
package com.dalrolio.android.ui.activities.profile.userdraft

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import io.reactivex.rxjava3.functions.Consumer
import com.dalrolio.android.util.ListUtils as ListFactory
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.disposables.DisposableStatus
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.subscriptions.SubscriptionOwner.SubscriptionHelper
import com.dalrolio.android.userprofile.UserProfileProvider
import com.dalrolio.android.appdata.webrequests.YelpException

import io.reactivex.rxjava3.internal.functions.Functions

class UserDraftListMviPresenter(eventBusRx: EventBusRx) :
    AutoMviPresenter<UserDraftListEvent, UserDraftListState>(eventBusRx), org.koin.core.component.KoinComponent {

    /**
     * Each dependency is looked up from Koin once, on first access, under a synchronized lazy, and
     * cast to its type.
     */
    private val dataRepo: BizPageRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Any>(BizPageRepository::class, null, null) as BizPageRepository
    }
    private val schedulerConfig: SchedulerProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Any>(SchedulerProvider::class, null, null) as SchedulerProvider
    }
    private val metricsManager: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Any>(AnalyticsTracker::class, null, null) as AnalyticsTracker
    }
    private val draftRepo: UserProfileProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Any>(UserProfileProvider::class, null, null) as UserProfileProvider
    }

    /**
     * Offset sent with each draft request; it starts at 0 and is changed only by SetOffset.
     */
    private var offset: Int = 0
    /**
     * Observer of the most recent draft load, null before the first one; its status decides
     * whether LoadNextPage starts another request.
     */
    private var loadDisposable: com.dalrolio.android.kj1.b<*>? = null

    @EventHandler(eventClass = UserDraftListEvent.SetOffset::class)
    private fun setOffset(event: UserDraftListEvent.SetOffset) {
        offset = event.offset
    }

    @EventHandler(eventClass = UserDraftListEvent.LoadNextPage::class)
    private fun loadNextPage() {
        // While DisposableStatus reports the previous load as active, a repeated LoadNextPage does
        // nothing.
        if (!DisposableStatus.isActive(loadDisposable)) {
            postState(UserDraftListState.ShowLoading)
            val request = dataRepo.getReviewDrafts(offset)
                .g(schedulerConfig.subscribeScheduler())
                .e(schedulerConfig.observeScheduler())
            val observer = com.dalrolio.android.kj1.b(
                Consumer<List<*>> { drafts ->
                    postState(UserDraftListState.DraftsLoaded(drafts))
                    postState(UserDraftListState.HideLoading)
                    // A page shorter than 20 is taken as the last: 20 drafts leave paging open,
                    // while 7 drafts post AllDraftsLoaded after the list.
                    if (drafts.size < 20) {
                        postState(UserDraftListState.AllDraftsLoaded)
                    }
                },
                Consumer<Throwable> { error ->
                    if (error is YelpException) {
                        // A YelpException is passed on to the view as is; any other error shows a
                        // generic error.
                        postState(UserDraftListState.ShowYelpError(error))
                    } else {
                        postState(UserDraftListState.ShowGenericError)
                    }
                    // Loading is hidden after the error state, just as on success it is hidden
                    // after the drafts are posted.
                    postState(UserDraftListState.HideLoading)
                },
                Functions.EMPTY_ACTION,
            )
            request.a(observer)
            loadDisposable = observer
            SubscriptionHelper.add(this, observer)
        }
    }

    @EventHandler(eventClass = UserDraftListEvent.DeleteDraft::class)
    private fun deleteDraft(event: UserDraftListEvent.DeleteDraft) {
        // Deletes have no guard like loads do, so each DeleteDraft event starts its own request.
        postState(UserDraftListState.ShowLoading)
        // The single draft id is wrapped in a list for the batch delete call.
        val request = dataRepo.deleteReviewDrafts(ListFactory.of(event.draftId))
            .n(schedulerConfig.subscribeScheduler()).j(schedulerConfig.observeScheduler())
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(
            Consumer<ReviewState> { _ ->
                postState(UserDraftListState.DraftDeleted(event.draftId))
                metricsManager.sendEventWithParam(EventIri.ReviewDraftDelete, "source", "draft_list")
                // The current user's draft count is lowered by one only when a current user
                // exists; the repository is then told the drafts changed.
                draftRepo.currentUser()?.let { it.reviewDraftCount-- }
                dataRepo.notifyDraftsChanged()
                postState(UserDraftListState.HideLoading)
            },
            Consumer<Throwable> { _ ->
                postState(UserDraftListState.HideLoading)
                // On failure, loading is hidden before DeleteDraftFailed, the reverse of the
                // success path, where HideLoading comes last.
                postState(UserDraftListState.DeleteDraftFailed)
            },
        )
        request.a(observer)
        SubscriptionHelper.add(this, observer)
    }
}
