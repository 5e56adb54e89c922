/*
 * Drives the user check-ins screen: each UserCheckInsEvent handler loads data, sends analytics or
 * records a like, and results reach the view only as UserCheckInsState values posted in a fixed
 * order. The initial load fetches check-ins, plus the profile user when the view model has a
 * profile user id. onCheckInsLoaded then stores that user and may reset the paging offset kept in
 * viewModel.savedState. Next-page loads read that offset and are gated by isLoadingNextPage. They
 * also stop early once a loaded user reports zero check-ins. Every subscription is registered
 * through SubscriptionHelper.
 */
package com.dalrolio.android.ui.activities.profile.usercheckins

import io.reactivex.rxjava3.core.Single
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.checkinsdata.CheckInsDataRepository
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.network.YelpCheckIn
import com.dalrolio.android.model.network.User
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.subscriptions.SubscriptionOwner.SubscriptionHelper
import com.dalrolio.android.usercheckins.UserCheckInsViewModel

class UserCheckInsPresenter(
    eventBusRx: EventBusRx,
    private val viewModel: UserCheckInsViewModel,
    checkInsDataRepo: CheckInsDataRepository,
    private val dataRepo: BizPageRepository,
    private val metricsManager: AnalyticsTracker,
    private val schedulerConfig: SchedulerProvider,
) : AutoMviPresenter<UserCheckInsEvent, UserCheckInsState>(eventBusRx) {

    private val checkInsRepo: CheckInsDataRepository = checkInsDataRepo
    /**
     * Profile user from the last successful initial load; it is null until then, and also null
     * after a load made without a profile user id.
     */
    private var user: User? = null
    /**
     * True from the start of a next-page request until its completion callback runs; while true,
     * further LoadNextPage events start no request.
     */
    private var isLoadingNextPage = false

    @EventHandler(eventClass = UserCheckInsEvent.LoadInitialData::class)
    private fun onLoadInitialDataEvent() {
        loadCheckIns()
    }

    @EventHandler(eventClass = UserCheckInsEvent.LoadNextPage::class)
    private fun onLoadNextPageEvent() {
        // A loaded user with checkInCount 0 ends paging without a request; while user is still
        // null this check is skipped and a request is made.
        if (user != null && user?.checkInCount == 0) {
            postState(UserCheckInsState.NoMoreCheckIns)
            return
        }
        if (!isLoadingNextPage) {
            isLoadingNextPage = true
            // The full loading indicator is shown only for the first page, when the stored offset
            // is 0 or absent.
            if (offset == 0) {
                postState(UserCheckInsState.ShowLoading(true))
            }
            val page = checkInsRepo.getCheckInsPage(offset).n(schedulerConfig.subscribeScheduler())
                .j(schedulerConfig.observeScheduler())
            // Lets the next page be requested once this request is done.
            val pageRequest = com.dalrolio.android.nj1.g(page) { isLoadingNextPage = false }
            val observer = NextPageObserver(this)
            pageRequest.a(observer)
            SubscriptionHelper.add(this, observer)
        }
    }

    @EventHandler(eventClass = UserCheckInsEvent.ErrorButtonClicked::class)
    private fun onErrorButtonClickedEvent() {
        // A retry repeats the whole initial load, including the user request when a profile user
        // id exists.
        loadCheckIns()
    }

    @EventHandler(eventClass = UserCheckInsEvent.CommentBoxClicked::class)
    private fun onCommentBoxClickedEvent() {
        metricsManager.sendEvent(EventIri.CheckInCommentBubble)
    }

    @EventHandler(eventClass = UserCheckInsEvent.CommentButtonClicked::class)
    private fun onCommentButtonClickedEvent() {
        metricsManager.sendEvent(EventIri.CheckInComment)
    }

    @EventHandler(eventClass = UserCheckInsEvent.LikeButtonClicked::class)
    private fun onLikeButtonClickedEvent(event: UserCheckInsEvent.LikeButtonClicked) {
        val checkIn = event.checkIn
        val isLiked = event.isPositive
        val checkinId = checkIn.id
        // The like or unlike is applied to the check-in's feedback object locally, before
        // analytics and the server request.
        if (isLiked) {
            checkIn.feedback.like()
        } else {
            checkIn.feedback.unlike()
        }

        // Payload example: liking check-in c1 at business b1 sends business_id=b1, check_in_id=c1,
        // is_positive=true, source=users_check_ins.
        metricsManager.sendEventWithParams(
            EventIri.CheckInFeedback,
            null,
            hashMapOf<String, Any>(Pair("business_id", checkIn.businessId), Pair("check_in_id", checkinId), Pair("is_positive", isLiked), Pair("source", USERS_CHECK_INS)),
        )

        // The feedback request is registered with SubscriptionHelper, and its result is not
        // observed here.
        com.dalrolio.android.ij1.r(checkInsRepo.sendCheckInFeedback(checkinId, isLiked))
            .h()
            .also { SubscriptionHelper.add(this, it) }
    }

    private fun loadCheckIns() {
        // When the view model reports no check-ins, the screen is told the count is 0 and that
        // paging is over, and no request is made.
        if (viewModel.hasNoCheckIns()) {
            postState(UserCheckInsState.ShowCheckInCount(0))
            postState(UserCheckInsState.NoMoreCheckIns)
        } else {
            postState(UserCheckInsState.ShowLoading(true))
            // Either branch yields its observer as the disposable that is registered below.
            val disposable = if (viewModel.profileUserId() != null) {
                // The user and check-ins requests are given to Single.u with
                // UserCheckInsPairFunction, so onSuccess receives both as one Pair.
                val userAndCheckIns = Single.u(
                    dataRepo.getUser(viewModel.profileUserId()),
                    checkInsRepo.getCheckIns(
                        viewModel.checkInsUserId(),
                        viewModel.checkInsLimit(),
                    ),
                    UserCheckInsPairFunction,
                )
                    .n(schedulerConfig.subscribeScheduler())
                    .j(schedulerConfig.observeScheduler())
                val observer = object : com.dalrolio.android.tj1.d<Pair<User, List<YelpCheckIn>>>() {
                    override fun onSuccess(pair: Pair<User, List<YelpCheckIn>>) {
                        val checkIns = pair.second
                        val user = pair.first
                        onCheckInsLoaded(user, checkIns)
                    }

                    // On failure, loading is hidden and the page load marked finished before the
                    // error state; the other branch posts the same three states in the same order.
                    override fun onError(throwable: Throwable) {
                        postState(UserCheckInsState.ShowLoading(false))
                        postState(UserCheckInsState.PageLoadFinished)
                        postState(UserCheckInsState.ShowError(ErrorType.GENERIC_ERROR))
                    }
                }
                userAndCheckIns.a(observer)
                observer
            } else {
                val checkInsRequest = checkInsRepo.getCheckIns(
                    viewModel.checkInsUserId(),
                    viewModel.checkInsLimit(),
                )
                    .n(schedulerConfig.subscribeScheduler())
                    .j(schedulerConfig.observeScheduler())
                val observer = object : com.dalrolio.android.tj1.d<List<YelpCheckIn>>() {
                    override fun onSuccess(checkIns: List<YelpCheckIn>) {
                        // Without a profile user id no user is fetched, so null is passed on and
                        // stored as the current user.
                        onCheckInsLoaded(null, checkIns)
                    }

                    override fun onError(throwable: Throwable) {
                        postState(UserCheckInsState.ShowLoading(false))
                        postState(UserCheckInsState.PageLoadFinished)
                        postState(UserCheckInsState.ShowError(ErrorType.GENERIC_ERROR))
                    }
                }
                checkInsRequest.a(observer)
                observer
            }

            SubscriptionHelper.add(this, disposable)
        }
    }

    /**
     * Paging offset read from the view model's saved state under the key offset; a missing value
     * gives 0.
     */
    private val offset: Int
        get() = viewModel.savedState.get(
            "offset"
        ) as Int? ?: 0

    private fun onCheckInsLoaded(user: User?, checkIns: List<YelpCheckIn>) {
        this.user = user
        // An empty page resets the stored paging offset.
        if (checkIns.isEmpty()) viewModel.savedState.put(
            0,
            "offset",
        )
        // States are posted as hide loading, then page load finished, then the check-ins together
        // with the user, which may be null.
        postState(UserCheckInsState.ShowLoading(false))
        postState(UserCheckInsState.PageLoadFinished)
        postState(UserCheckInsState.ShowCheckIns(user, checkIns))
    }

    companion object {
        /**
         * Sent as the source parameter of check-in feedback analytics.
         */
        private const val USERS_CHECK_INS = "users_check_ins"
    }
}
