/*
 * Loads a user's following list page by page and turns results and taps into view states.
 * fetchFollowing runs on creation and on each LoadMore event. It asks the service for the next
 * page, using the number of entries already held as the offset. It appends the results to the
 * shared view model and posts loading, list and error states. The view model's following list and
 * totalCount carry state across calls, and fetchDisposable stops a new fetch while the last one is
 * still running.
 */
package com.dalrolio.android.profile.following

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.following.FollowersService
import com.dalrolio.android.following.FollowingResponse
import com.dalrolio.android.followingmodel.FollowingViewModel
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import androidx.lifecycle.LifecycleOwner

class FollowingPresenter(
    eventBusRx: EventBusRx,
    val state: FollowingViewModel
) : AutoMviPresenter<FollowingEvent, FollowingState>(eventBusRx),
    org.koin.core.component.KoinComponent {

    /**
     * Resolved from Koin on the first read of value, and SYNCHRONIZED makes concurrent first reads
     * share one lookup; it is only needed when the view model has no userId.
     */
    private val sessionProvider: Lazy<ConfigRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<Any>(ConfigRepository::class, null, null) as ConfigRepository
        }
    private val followingRepository: Lazy<FollowersService> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<Any>(FollowersService::class, null, null) as FollowersService
        }
    /**
     * Observer of the latest request, kept so fetchFollowing can tell whether it is still running;
     * ConsumerSingleObserver marks itself disposed once its success or error callback runs.
     */
    private var fetchDisposable: ConsumerSingleObserver<FollowingResponse>? = null

    @EventHandler(eventClass = FollowingEvent.ViewEvent.LoadMore::class)
    private fun fetchFollowing() {
        if (fetchDisposable?.isDisposed == false) return
        // totalCount is -1 until a page arrives; after that, 40 held of 40 returns early, while 20
        // held of 40 fetches the next page.
        if (state.totalCount != -1 && state.following.size >= state.totalCount) {
            return
        }

        // Falls back to the logged-in user when the view model names none; with neither, the call
        // below throws before any request is made.
        val userId: String? = state.userId ?: sessionProvider.value.currentUserId()
        // The current list size is the offset, so each call asks only for items after those
        // already held.
        val single = followingRepository.value.getFollowing(
            state.following.size,
            userId ?: throw IllegalStateException("A user session is required!")
        )
        // Loading(true) is posted when the subscription starts, not when the source is built.
        val source = io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe(single) {
            postState(FollowingState.Content.Loading(true))
        }
        val observer = ConsumerSingleObserver<FollowingResponse>(
            { (resultFollowingList, itemCount) ->
                val newList = state.following.toMutableList()
                // A new list replaces the old one instead of mutating it, and the new total feeds
                // the completeness check above.
                newList.addAll(resultFollowingList)
                state.following = newList
                state.totalCount = itemCount
                postState(FollowingState.Content.Loading(false))
                postState(FollowingState.Content.FollowingList(state.following))
            },
            { throwable ->
                postState(FollowingState.Content.Loading(false))
                // On failure, the list already held is posted again so the view keeps it alongside
                // the error.
                postState(FollowingState.Content.FollowingList(state.following))
                postState(FollowingState.Error(throwable))
            }
        )
        source.a(observer)
        // Stored after subscribing; the in-flight check at the top reads it on the next LoadMore.
        fetchDisposable = observer
        autoDispose(observer)
    }

    @EventHandler(eventClass = FollowingEvent.ViewEvent.FollowingClicked::class)
    private fun onFollowingClicked(fcv: FollowingEvent.ViewEvent.FollowingClicked) {
        val business = fcv.following
        val id: String = business.id
        postState(FollowingState.OpenUserProfile(id))
    }

    override fun onCreate(owner: LifecycleOwner) {
        fetchFollowing()
    }
}
