/*
 * Turns bus events into widget states for the project-list screen. When the list is committed, the
 * project count decides between two paths: one removes the widget state component and shows the
 * FAB, the other posts the landing-top state and adds the component. Scroll deltas become up or
 * down events, and quote requests are logged for analytics before the requester is called.
 * Dependencies come lazily from Koin, and component changes run on the repository's dispatcher
 * inside completables registered through SubscriptionHelper.
 */
package com.dalrolio.android.projectsworkspace.raq

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.projectlist.ProjectListCommittedEvent
import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints
import com.dalrolio.android.raq.RaqRequester
import com.dalrolio.android.raq.RaqSource
import com.dalrolio.android.raqfab.RaqFabEvent
import com.dalrolio.android.raqwidgets.LandingTopEvent
import com.dalrolio.android.raqwidgets.ProjectListScrolledEvent
import com.dalrolio.android.raqwidgets.QuotesRequestedEvent
import com.dalrolio.android.raqwidgets.RaqWidgetsState
import com.dalrolio.android.raqwidgets.RequestQuotesEvent
import com.dalrolio.android.raqwidgets.ScrollDownEvent
import com.dalrolio.android.raqwidgets.ScrollUpEvent
import com.dalrolio.android.raqwidgets.ShowRaqFabEvent
import com.dalrolio.android.repository.RaqRepository
import com.dalrolio.android.subscriptions.SubscriptionHelper
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.rx3.rxCompletable

class RaqWidgetsPresenter(
    eventBusRx: EventBusRx,
) : AutoMviPresenter<Any, Any>(eventBusRx), org.koin.core.component.KoinComponent {

    private val raqRequester: RaqRequester by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<RaqRequester>(RaqRequester::class, null, null)
    }

    // The widget state is resolved with this presenter's event bus as its parameter.
    private val state: RaqWidgetsState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<RaqWidgetsState>(RaqWidgetsState::class, null, { parametersOf(eventBus) })
    }

    private val repository: RaqRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<RaqRepository>(RaqRepository::class, null, null)
    }

    @EventHandler(eventClass = ProjectListCommittedEvent::class)
    fun onProjectListCommitted(event: ProjectListCommittedEvent) {
        val projectList = event.projectList
        when {
            // Three or more projects take this branch. A count of 0, 1 or 2 goes to the else
            // branch, so a count of 2 adds the component rather than removing it.
            event.projectCount > 2 -> {
                // The removal is suspending work wrapped as an Rx completable on the repository
                // dispatcher, and its subscription is handed to SubscriptionHelper with this
                // presenter.
                SubscriptionHelper.bind(
                    this,
                    rxCompletable(repository.dispatcher()) {
                        projectList.removeComponent(state)
                    }.subscribe(),
                )

                ShowRaqFabEvent.postState()
            }

            else -> {
                LandingTopEvent.postState()

                // The lookup keys on the state instance itself, so committing the list again while
                // the component is present does not add it a second time.
                if (!projectList.components.containsKey(state)) {
                    SubscriptionHelper.bind(
                        this,
                        rxCompletable(repository.dispatcher()) {
                            projectList.addComponent(state)
                        }.subscribe(),
                    )
                }
            }
        }
    }

    @EventHandler(eventClass = ProjectListScrolledEvent::class)
    fun onProjectListScrolled(event: ProjectListScrolledEvent) {
        when {
            // A delta of exactly zero matches neither branch and posts nothing.
            event.delta < 0 -> ScrollUpEvent.postState()
            event.delta > 0 -> ScrollDownEvent.postState()
        }
    }

    @EventHandler(eventClass = RaqFabEvent::class)
    fun onShowRaqFab() {
        ShowRaqFabEvent.postState()
    }

    @EventHandler(eventClass = RequestQuotesEvent::class)
    fun requestQuotes(event: RequestQuotesEvent) {
        // Only the two landing sources get their own entry point, and every other source is
        // recorded as Untracked.
        val entryPoint = when (event.source) {
            is RaqSource.LandingEmpty -> EntryPoints.LandingEmptyScreen
            is RaqSource.LandingBottom -> EntryPoints.LandingBottomRaQ
            else -> EntryPoints.Untracked
        }

        // The analytics state is posted before the requester runs, so the request is logged even
        // if it fails.
        QuotesRequestedEvent(entryPoint = entryPoint).postState()

        raqRequester.request(source = event.source)
    }
}
