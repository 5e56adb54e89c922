/*
 * Loads a user's followers page by page, filters them by a search query, and handles follow and
 * unfollow taps. The shared FollowersState holds the loaded list, the total count and the query.
 * The fetch path reads that state, requests the next offset, and appends the result. A search
 * change clears the state and starts over. Follow taps are logged, then sent to the service, and
 * the matching row's flag is set on success. Services are looked up from Koin on first use.
 */
package com.dalrolio.android.profile.followers

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.followers.FollowTapHandler
import com.dalrolio.android.followers.FollowersState
import com.dalrolio.android.followersapi.FollowersPage
import com.dalrolio.android.followersapi.FollowersService
import com.dalrolio.android.subscriptions.SubscriptionOwner.SubscriptionHelper
import com.dalrolio.android.metrics.AnalyticsTracker
import androidx.lifecycle.LifecycleOwner

internal class FollowersPresenter(
    eventBusRx: EventBusRx,
    private val state: FollowersState
) : AutoMviPresenter<FollowersEvent, FollowersViewState>(eventBusRx),
    org.koin.core.component.KoinComponent {

    /**
     * Observer of the page fetch in progress. The guard in fetchFollowers reads it, and a search
     * change disposes it.
     */
    private var fetchDisposable: io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*>? = null

    /**
     * Each dependency is resolved from Koin on first access, under a lock, and then reused.
     */
    private val eventLogger: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AnalyticsTracker::class, null, null)
    }
    private val session: Lazy<ConfigRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ConfigRepository::class, null, null)
    }
    private val followersService: Lazy<FollowersService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(FollowersService::class, null, null)
    }

    @EventHandler(eventClass = FollowersEvent.Ui.LoadPage::class)
    private fun fetchFollowers() {
        // A null observer, or one that has already finished, lets a new page load. A
        // ConsumerSingleObserver reports itself disposed after success or error.
        if (fetchDisposable?.isDisposed == false) {
            // A fetch is already in flight
            return
        }
        val resultsReturned = state.followers.size
        val totalResults = state.totalCount
        // A total of -1 means no page has arrived yet, so a load is always allowed. For example,
        // 20 of 45 loaded lets the next page load, while 45 of 45 stops here.
        val hasMoreResults = totalResults == -1 || resultsReturned < totalResults

        if (!hasMoreResults) {
            // All results have been fetched
            return
        }

        val observer = with(followersService.value) {
            // With no user id, this throws an IllegalStateException carrying the message below,
            // and no request is made.
            val userId = checkNotNull(session.value.userId) {
                "A user session is required!"
            }
            // Loading(true) is posted on subscription, so the spinner appears only once the
            // request actually starts.
            val followersSingle = io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe(
                getFollowers(userId, resultsReturned, state.searchQuery)
            ) {
                postState(FollowersViewState.Update.Loading(true))
            }
            val pageObserver = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<FollowersPage>(
                {
                    // The new page is appended to a fresh copy, and the copy replaces
                    // state.followers. The earlier list object is never changed in place.
                    state.followers = state.followers.toMutableList().apply {
                        addAll(it.items)
                    }
                    // The server total replaces -1, so later calls can tell when every follower
                    // has been fetched.
                    state.totalCount = it.totalCount
                    postState(FollowersViewState.Update.Loading(false))
                    postState(FollowersViewState.Update.Loaded(state.followers))
                },
                {
                    // On failure the spinner is cleared and the items already loaded are re-posted
                    // before the error, so the list stays on screen.
                    postState(FollowersViewState.Update.Loading(false))
                    postState(FollowersViewState.Update.Loaded(state.followers))
                    postState(FollowersViewState.Error(it))
                }
            )
            followersSingle.a(pageObserver)
            pageObserver
        }
        // The observer is stored so the in-flight guard and the search reset can see and cancel
        // it.
        fetchDisposable = observer

        SubscriptionHelper.addSubscription(this, observer)
    }

    @EventHandler(eventClass = FollowersEvent.Ui.FollowTapped::class)
    private fun onFollowButtonTapped(event: FollowersEvent.Ui.FollowTapped) {

        val followerId = event.follower.id
        val follower = event.follower
        // This is the state after the tap, the opposite of the current one, and it is logged as
        // the string "true" or "false".
        val isFollowing = !follower.followingStatus.isFollowing

        val params = mapOf(
            "user_id" to session.value.userId,
            "follower_id" to followerId,
            "is_following" to if (isFollowing) "true" else "false"
        )
        with(eventLogger.value) {
            trackEvent(
                EventIri.FollowersFollowTap,
                null,
                params
            )
        }

        followersService.value.onFollowTapped()

        with(followersService.value) {
            // Only an explicit true status leads to an unfollow. A false or null status takes the
            // follow branch.
            if (follower.followingStatus?.isFollowing == true) {
                // Unfollow user, no tasks
                val unfollow = unfollowUser(follower.id)
                val unfollowObserver = io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver(
                    FollowTapHandler(
                        presenter = this@FollowersPresenter,
                        event = event
                    ),
                    {
                        postState(FollowersViewState.Error(it))
                    }
                )
                unfollow.a(unfollowObserver)
                SubscriptionHelper.addSubscription(this@FollowersPresenter, unfollowObserver)
            } else {
                // Follow user, tasks possible
                val follow = followUser(follower.id)
                val followObserver = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<List<*>>(
                    { tasks ->
                        setFollowingState(event.follower.id, true)
                        // The follow is marked in the local list before any tasks are shown. An
                        // empty task list posts nothing further.
                        if (tasks.isNotEmpty()) {
                            postState(FollowersViewState.Tasks(tasks))
                        }
                    },
                    {
                        postState(FollowersViewState.Error(it))
                    }
                )
                follow.a(followObserver)
                SubscriptionHelper.addSubscription(this@FollowersPresenter, followObserver)
            }
        }
    }

    @EventHandler(eventClass = FollowersEvent.Ui.FollowerClicked::class)
    private fun onFollowerClicked(event: FollowersEvent.Ui.FollowerClicked) {
        postState(FollowersViewState.FollowerSelected(event.follower.id))
    }

    @EventHandler(eventClass = FollowersEvent.Search.TextChanged::class)
    private fun onSearchTextChanged(event: FollowersEvent.Search.TextChanged) {
        // The running fetch is cancelled and the state is reset to an empty list with total -1.
        // This lets fetchFollowers pass both of its guards and load the first page for the new
        // query.
        fetchDisposable?.dispose()
        state.searchQuery = event.text
        state.followers = emptyList()
        state.totalCount = -1
        fetchFollowers()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The first page loads when the owner's lifecycle reaches created.
        fetchFollowers()
    }

    fun setFollowingState(id: String, isFollowing: Boolean) {
        // Only the first follower with this id is changed, and it is changed in place. Nothing
        // happens if the id is absent or its status is null, and no new view state is posted.
        state.followers.firstOrNull { it.id == id }
            ?.followingStatus
            ?.isFollowing = isFollowing
    }
}
