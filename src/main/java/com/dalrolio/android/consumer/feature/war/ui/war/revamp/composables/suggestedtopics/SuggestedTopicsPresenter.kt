/*
 * Decides when to refetch suggested review topics as the user edits the review text, and mirrors
 * each result into the shared WarRevampContext. Each text-change event goes through a throttle
 * that compares the clock with the last fetch time, skips unchanged text, and requires the
 * UNINITIALIZED or ACTIVE state. fetchSuggestions then subscribes to the repository and at once
 * records the fetch time and text. A result either fills the shared suggestedTopics fields or
 * resets them to INACTIVE, and the companion helpers post a SuggestedTopicsUpdated snapshot built
 * from those fields.
 */
package com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.suggestedtopics

import com.dalrolio.android.clock.Clock
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampEvent
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampState
import com.dalrolio.android.consumer.feature.war.ui.war.suggestedtopics.SuggestedTopicsViewModel
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.disposables.PresenterDisposables
import com.dalrolio.android.topicsrepository.SuggestedTopicsRepository
import com.dalrolio.android.topicsresult.SuggestedTopicsResult
import com.dalrolio.android.warcontext.WarRevampContext

class SuggestedTopicsPresenter(
    eventBus: EventBusRx,
    val stateHolder: WarRevampContext,
) : AutoMviPresenter<WarRevampEvent, WarRevampState.SuggestedTopics>(eventBus), org.koin.core.component.KoinComponent {

    private val clock: Clock by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(Clock::class, null, null)
    }
    private val topicsRepository: SuggestedTopicsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(SuggestedTopicsRepository::class, null, null)
    }

    @EventHandler(eventClass = WarRevampEvent.ReviewText.Changed::class)
    fun onTextFieldChanged() {
        val now = clock.currentTimeMillis()
        val lastFetch = stateHolder.suggestedTopics.lastFetchMillis
        val interval = stateHolder.suggestedTopics.minIntervalMillis
        val curText = stateHolder.reviewText.value
        val oldText = stateHolder.suggestedTopics.prevSuggestionDraftText
        val curState = stateHolder.suggestedTopics.state

        // All three conditions must hold. For example, with now at 10,000, lastFetch at 8,000 and
        // an interval of 3,000, the elapsed 2,000 is not above 3,000, so nothing is fetched. The
        // comparison is strict, so an elapsed time exactly equal to the interval also skips the
        // fetch.
        if (now - lastFetch > interval && // Throttle the number of fetches
            curText != oldText // Don't fetch when the text hasn't changed
            && (curState == SuggestedTopicsViewModel.State.UNINITIALIZED || curState == SuggestedTopicsViewModel.State.ACTIVE)
        ) {
            fetchSuggestions()
        }
    }

    /**
     * Fetch time and text are recorded right after subscribing, not when the result arrives, so
     * the throttle counts from the start of the request.
     */
    fun fetchSuggestions() {
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<SuggestedTopicsResult>(
            {
                when (it) {
                    is SuggestedTopicsResult.Failure -> {
                        resetState(presenter = this)
                        publishState(presenter = this)
                    }

                    is SuggestedTopicsResult.Success -> {
                        val suggestionText = it.appModel.suggestionText
                        val suggestions = it.appModel.suggestions
                        // A Success that lacks either field changes nothing and posts no state;
                        // result types other than Success and Failure are ignored too.
                        if (suggestionText != null && suggestions != null) {
                            stateHolder.suggestedTopics.state = SuggestedTopicsViewModel.State.ACTIVE
                            // The interval from the result replaces the local one, which changes
                            // the throttle for later text edits.
                            stateHolder.suggestedTopics.minIntervalMillis = it.appModel.minIntervalMillis
                            stateHolder.suggestedTopics.suggestionText = suggestionText
                            stateHolder.suggestedTopics.suggestions = suggestions
                            stateHolder.suggestedTopics.isEnabled = it.appModel.isEnabled
                            publishState(presenter = this)
                        }
                    }

                    else -> {}
                }
            },
            {
                // Stream errors get the same reset-and-publish handling as a Failure result.
                resetState(presenter = this)
                publishState(presenter = this)
            },
        )
        topicsRepository
            .fetchSuggestedTopics(
                businessId = stateHolder.businessId,
                reviewDraftText = stateHolder.reviewText.value,
            )
            .subscribe(observer)
        // Registers the observer with PresenterDisposables under this presenter.
        PresenterDisposables.add(this, observer)

        // make sure we reset the interval time
        stateHolder.suggestedTopics.lastFetchMillis = clock.currentTimeMillis()
        stateHolder.suggestedTopics.prevSuggestionDraftText = stateHolder.reviewText.value
    }

    companion object {
        private fun resetState(presenter: SuggestedTopicsPresenter) {
            // INACTIVE also stops later fetches, because onTextFieldChanged fetches only from
            // UNINITIALIZED or ACTIVE.
            presenter.stateHolder.suggestedTopics.state = SuggestedTopicsViewModel.State.INACTIVE
            presenter.stateHolder.suggestedTopics.suggestionText = ""
            presenter.stateHolder.suggestedTopics.suggestions = emptyList()
            presenter.stateHolder.suggestedTopics.isEnabled = false
        }

        private fun publishState(presenter: SuggestedTopicsPresenter) {
            // Builds the posted state from the shared fields, so it reflects whatever the last
            // reset or success wrote there.
            val state = WarRevampState.SuggestedTopicsUpdated(
                state = presenter.stateHolder.suggestedTopics.state,
                suggestionText = presenter.stateHolder.suggestedTopics.suggestionText,
                suggestions = presenter.stateHolder.suggestedTopics.suggestions,
                isEnabaled = presenter.stateHolder.suggestedTopics.isEnabled,
            )
            presenter.eventBus.postState(state)
        }
    }
}
