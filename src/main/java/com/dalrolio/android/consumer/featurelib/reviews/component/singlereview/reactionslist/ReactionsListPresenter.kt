/*
 * Loads the reaction types available for a review, then the users who reacted, and turns each user
 * into a UserWithReaction item that pairs their reactions with those available types. Work is
 * chained through the event bus: a successful available-reactions response posts
 * FetchUsersWithReactions with a null cursor, so the list of types is stored before the first
 * users page is built. Items from every page accumulate in one shared list, and each request's
 * observer is added to the subscription manager. Failures become Error events, which logError
 * writes to the log.
 */
package com.dalrolio.android.consumer.featurelib.reviews.component.singlereview.reactionslist

import io.reactivex.rxjava3.core.Single
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.cd0.AvailableReactionsError
import com.dalrolio.android.cd0.AvailableReactionsResult
import com.dalrolio.android.cd0.AvailableReactionsSuccess
import com.dalrolio.android.cd0.ReactionsListError
import com.dalrolio.android.cd0.ReactionsListResult
import com.dalrolio.android.cd0.ReactionsListSuccess
import com.dalrolio.android.cd0.ReactionsRepository
import io.reactivex.rxjava3.functions.Consumer
import com.dalrolio.android.consumer.featurelib.reviews.data.reviewpage.ReactionsHelper
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.lc0.AvailableReactionsQuery
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import com.dalrolio.android.uc0.UserWithReaction
import com.dalrolio.android.util.YelpLog

internal class ReactionsListPresenter(
    eventBus: EventBusRx,
    private val reactionsDataSource: SubscriptionManager,
    private val reviewEncId: String
) : AutoMviPresenter<ReactionsListEvent, ReactionsListState>(eventBus), KoinComponent {

    /**
     * Starts empty, so users built before a successful types response, or after a success with
     * null data, carry an empty list of available reactions.
     */
    private lateinit var availableReactions: List<AvailableReactionsQuery.Reaction>
    /**
     * Resolved from Koin on first use, which is the first fetch handler call.
     */
    private val reactionsRepository: ReactionsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ReactionsRepository::class, null, null)
    }
    /**
     * Nothing here clears this list, so a repeated first-page fetch appends duplicates of items
     * already held.
     */
    private val reactionItems = ArrayList<UserWithReaction>()

    init {
        availableReactions = emptyList()
    }

    @EventHandler(eventClass = ReactionsListEvent.FetchReactionsUiFormatData::class)
    @Suppress("unused")
    fun fetchReactionsUiFormatData() {
        postState(ReactionsListState.Loading)
        val reactionsDataSingle: Single<AvailableReactionsResult> = reactionsRepository.fetchAvailableReactions(
            ReactionsHelper.ReactionSource.BIZ_PAGE_REVIEW_SOURCE,
            reviewEncId
        )

        val disposable: ConsumerSingleObserver<AvailableReactionsResult> = ConsumerSingleObserver<AvailableReactionsResult>(
            Consumer<AvailableReactionsResult> { response ->
                postState(ReactionsListState.NotLoading)
                // Returning early means no users fetch is triggered after an error response.
                if (response is AvailableReactionsError) {
                    val errorTitle = "Error while fetching Reactions Ui Format"
                    eventBus.post(ReactionsListEvent.Error(errorTitle, response.errorMessage))
                    return@Consumer
                }

                if (response is AvailableReactionsSuccess) {
                    // Null data keeps the previously stored types but still goes on to request
                    // users.
                    response.data?.let { availableReactions = it.reactions }
                    // The null cursor is passed unchanged to fetchReactionsList as the page
                    // cursor.
                    eventBus.post(ReactionsListEvent.FetchUsersWithReactions(null))
                }
            },
            Consumer<Throwable> { throwable ->
                postState(ReactionsListState.NotLoading)
                val errorTitle = "Error while fetching Reactions Ui Format"
                eventBus.post(ReactionsListEvent.Error(errorTitle, throwable.message))
            }
        )
        reactionsDataSingle.a(disposable)
        // The observer is also a Disposable, which is what lets it be held by the subscription
        // manager.
        reactionsDataSource.add(disposable)
    }

    @EventHandler(eventClass = ReactionsListEvent.FetchUsersWithReactions::class)
    @Suppress("unused")
    fun fetchUsersWithReactionsPageData(event: ReactionsListEvent.FetchUsersWithReactions) {
        postState(ReactionsListState.Loading)
        val usersWithReactionsSingle: Single<ReactionsListResult> = reactionsRepository.fetchReactionsList(
            ReactionsHelper.ReactionSource.BIZ_PAGE_REVIEW_SOURCE,
            reviewEncId, event.cursor
        )

        val disposable: ConsumerSingleObserver<ReactionsListResult> = ConsumerSingleObserver<ReactionsListResult>(
            Consumer<ReactionsListResult> { response ->
                postState(ReactionsListState.NotLoading)
                // Unlike the types handler, there is no early return here, so Finished is still
                // posted after an error response.
                if (response is ReactionsListError) {
                    val errorTitle = "Error while fetching Reactions List"
                    eventBus.post(ReactionsListEvent.Error(errorTitle, response.errorMessage))
                }

                if (response is ReactionsListSuccess) {
                    // Items of every fetched page are kept together in one list.
                    response.data?.reactionsList?.let { reactionsListData ->
                        reactionsListData.items?.forEach { listItem ->
                            val itemData = listItem?.node ?: return@forEach
                            // Every item on a page gets the same page-level metadata and the same
                            // available types.
                            val userWithReaction = UserWithReaction(
                                itemData.user,
                                itemData.reactions,
                                availableReactions,
                                reactionsListData.metadata
                            )
                            reactionItems.add(userWithReaction)
                        }
                    }
                    // The state always carries the whole accumulated list, not just this page: a
                    // first page of 3 items and a second page of 2 yield an Items state of 5.
                    postState(ReactionsListState.Items(reactionItems = reactionItems))
                }
                // Posted after any non-throwing response, but not on the Throwable path below.
                postState(ReactionsListState.Finished())
            },
            Consumer<Throwable> { throwable ->
                postState(ReactionsListState.NotLoading)
                val errorTitle = "Error while fetching Reactions List"
                eventBus.post(ReactionsListEvent.Error(errorTitle, throwable.message))
            }
        )
        usersWithReactionsSingle.a(disposable)
        reactionsDataSource.add(disposable)
    }

    @EventHandler(eventClass = ReactionsListEvent.Error::class)
    @Suppress("unused")
    fun logError(event: ReactionsListEvent.Error) {
        YelpLog.w(event.message, event.details)
    }

    @EventHandler(eventClass = ReactionsListEvent.ReactionItemTapped::class)
    @Suppress("unused")
    fun onReactionListItemTapped(event: ReactionsListEvent.ReactionItemTapped) {
        // The tapped reaction is passed on unchanged as a ReactionTapped state.
        eventBus.postState(ReactionsListState.ReactionTapped(event.reaction))
    }

}
