/*
 * Builds the state for the service-selection screen. On create it records a view event, then shows
 * a placeholder list and loads service categories in a coroutine, posting CategoriesLoaded when
 * they arrive. A QuotesRequested event reruns that load. Category taps and the
 * search-other-services action are tracked, then turned into navigation states.
 */
package com.dalrolio.android.projectsworkspace.raq

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvibento.BentoState.ClearSearchAction
import com.dalrolio.android.automvibento.BentoState.ContentAction
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.dispatchers.DispatcherProvider as CoroutineContextProvider
import com.dalrolio.android.disposables.PresenterDisposables as DisposableManager
import com.dalrolio.android.errorhandling.ErrorHandlerFactory
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.util.ListUtils as ListFactory
import com.dalrolio.android.rxactions.EmptyAction
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.events.EventState
import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints
import com.dalrolio.android.raqanalytics.SelectServiceEvent
import com.dalrolio.android.projectsanalytics.ProjectsTracker as SelectServiceTracker
import com.dalrolio.android.ui.bento.LoadingPanelComponent as LoadingFooter
import com.dalrolio.android.raqcomponents.ServiceCategory
import com.dalrolio.android.raqcontract.CategoriesLoaded
import com.dalrolio.android.raqcontract.CategorySelected
import com.dalrolio.android.raqcontract.OpenSearch
import com.dalrolio.android.raqcontract.QuotesRequested
import com.dalrolio.android.raqcontract.SearchOtherServicesEvent
import com.dalrolio.android.raqcontract.SearchServices
import com.dalrolio.android.raqdata.ServiceCategoriesRepository
import com.dalrolio.android.raqlist.Header
import com.dalrolio.android.raqlist.Spacer
import com.dalrolio.android.raqstate.LoadingAction
import com.dalrolio.android.raqtracking.RaqEventFactory
import com.dalrolio.android.util.ResourceProvider
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.rx3.rxCompletable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RaqSelectServicePresenter(
    eventBus: EventBusRx,
    val entryPoint: EntryPoints,
    val locale: Locale?
) : AutoMviPresenter<Any, Any>(eventBus), KoinComponent {

    /**
     * When true, a category tap posts CategorySelected with the whole category. When false, the
     * default, it posts SearchServices with the URL-encoded category name.
     */
    var useServiceFlow = false
    /**
     * These are injected lazily through Koin, so each dependency is resolved on first access
     * rather than at construction.
     */
    private val configProvider by inject<ServiceCategoriesRepository>()
    private val repository by inject<CoroutineContextProvider>()
    private val utilities by inject<ResourceProvider>()
    private val analytics by inject<SelectServiceTracker>()
    private val router by inject<EventPublisher>()
    /**
     * Error consumer for the category-load subscription in loadData.
     */
    private val scope = ErrorHandlerFactory.create(this)

    /**
     * Each view is recorded to both the tracker and the event publisher before the first load
     * starts.
     */
    override fun onCreate(owner: LifecycleOwner) {
        analytics.track(SelectServiceEvent.Viewed)
        router.publish(RaqEventFactory.selectServiceViewed(entryPoint))
        loadData()
    }

    @EventHandler(eventClass = QuotesRequested::class)
    fun loadData() {
        // Placeholder shown while loading: a header, a loading footer and a spacer that receives
        // the event bus.
        val data = ListFactory.of(arrayOf<Component>(Header(), LoadingFooter(), Spacer(eventBus)))
        // Clears any search and enters loading before posting the placeholder content. A
        // QuotesRequested event repeats the same reset.
        postStateChange(ClearSearchAction)
        postStateChange(LoadingAction)
        postStateChange(ContentAction(data))

        // Runs on the context from the injected provider. Completion goes to EmptyAction and
        // failures go to scope. The disposable is registered against this presenter.
        rxCompletable(repository.coroutineContext()) {
            val categories = loadServiceItems(this@RaqSelectServicePresenter)
            postStateChange(CategoriesLoaded(categories))
        }.subscribe(EmptyAction(), scope).also { DisposableManager.add(this, it) }
    }

    @EventHandler(eventClass = EventState::class)
    fun onCategoryTabClicked(event: EventState<ServiceCategory>) {
        analytics.track(SelectServiceEvent.CategoryClicked(event.data.id))
        router.publish(RaqEventFactory.categoryClicked(event.data.id))
        // On the search path, a category named "Roof & Gutter" becomes "Roof+%26+Gutter":
        // URLEncoder turns spaces into plus signs and escapes the ampersand.
        when {
            useServiceFlow -> postState(CategorySelected(event.data))
            else -> {
                URLEncoder.encode(
                    event.data.name, "UTF-8"
                ).let {
                    postState(SearchServices(it))
                }
            }
        }
    }

    @EventHandler(eventClass = SearchOtherServicesEvent::class)
    fun onSearchOtherServices() {
        analytics.track(SelectServiceEvent.SearchOtherServicesTapped)
        router.publish(RaqEventFactory.searchOtherServicesClicked())
        postState(OpenSearch)
    }

    /**
     * Keeps only the id and name of each repository item, in order. An empty result yields
     * CategoriesLoaded with no categories.
     */
    private suspend fun loadServiceItems(presenter: RaqSelectServicePresenter): List<ServiceCategory> {
        val items = presenter.configProvider.getServiceCategories()
        return items.map {
            ServiceCategory(
                it.id, it.name
            )
        }
    }
}
