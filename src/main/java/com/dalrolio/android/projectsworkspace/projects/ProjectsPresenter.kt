/*
 * Runs a paginated projects screen. On create it registers the list and loading-footer components
 * on the event bus, starts collecting pager results on the IO dispatcher, triggers a reload and
 * publishes the pager state. Bus events for reload, retry, quote requests and project clicks are
 * routed to the annotated handlers. handleResult turns each pager result into a whole-screen error
 * or empty state while no projects are held, and otherwise forwards it to the footer and list on
 * the main dispatcher. Koin dependencies resolve lazily on first use, and every Rx subscription is
 * added to disposables.
 */
package com.dalrolio.android.projectsworkspace.projects

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.componentevents.ComponentsEvent
import com.dalrolio.android.dispatchers.DispatcherProvider
import com.dalrolio.android.errorstates.ErrorStates
import com.dalrolio.android.mvievents.ComponentClickEvent
import com.dalrolio.android.events.EventHandler as OnEvent
import com.dalrolio.android.pagination.PageResult
import com.dalrolio.android.pagination.Pager
import com.dalrolio.android.paginationui.PagingFooterComponent
import com.dalrolio.android.presentererrors.PresenterErrorHandler
import com.dalrolio.android.projectsdata.Project
import com.dalrolio.android.projectsanalytics.ProjectsTracker
import com.dalrolio.android.projectscomponents.LoadingFooterPresenter
import com.dalrolio.android.projectscomponents.LoadingFooterViewModel
import com.dalrolio.android.projectscomponents.ProjectsListComponent
import com.dalrolio.android.projectscontract.LoadListPageAgainEvent
import com.dalrolio.android.projectscontract.LoadPageAgainEvent
import com.dalrolio.android.projectscontract.OpenProjectState
import com.dalrolio.android.projectscontract.ProjectViewModel
import com.dalrolio.android.projectscontract.ProjectsArgs
import com.dalrolio.android.projectscontract.ProjectsEmptyState
import com.dalrolio.android.projectscontract.ProjectsPagerState
import com.dalrolio.android.projectscontract.RequestQuotesEvent
import com.dalrolio.android.projectscontract.RequestQuotesState
import com.dalrolio.android.projectsdata.ProjectsDataSource
import com.dalrolio.android.projectsevents.ProjectsEmptyShown
import com.dalrolio.android.projectsevents.ProjectsErrorShown
import com.dalrolio.android.projectselection.SelectedProjectHolder
import com.dalrolio.android.serviceslib.analytics.ProjectsWorkspaceIri
import com.dalrolio.android.util.ResourceProvider
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.rx3.rxCompletable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import kotlinx.coroutines.withContext

class ProjectsPresenter(
    eventBus: EventBusRx,
    private val args: ProjectsArgs
) : AutoMviPresenter<Any, Any>(eventBus), KoinComponent {

  /**
   * Every completable below reports its failure through this handler; completion itself is
   * ignored.
   */
  private val scope = PresenterErrorHandler(this)
  private var loaded = false

  /**
   * Despite its name, this supplies the io() and main() dispatchers used for all background work
   * and UI updates; NONE mode means first access is unsynchronized.
   */
  private val repository by kotlin.lazy(kotlin.LazyThreadSafetyMode.NONE) {
    getKoin().get<Any>(DispatcherProvider::class, null, null) as DispatcherProvider
  }
  private val dataSource by kotlin.lazy(kotlin.LazyThreadSafetyMode.NONE) {
    getKoin().get<Any>(ProjectsDataSource::class, null, null) as ProjectsDataSource
  }
  private val selector by kotlin.lazy(kotlin.LazyThreadSafetyMode.NONE) {
    getKoin().get<Any>(SelectedProjectHolder::class, null, null) as SelectedProjectHolder
  }
  private val store by kotlin.lazy(kotlin.LazyThreadSafetyMode.NONE) {
    // The qualifier selects the pager bound under that name; it holds Project items keyed by
    // String.
    getKoin().get<Any>(Pager::class, named("project_list_pager"), null) as Pager<String, Project>
  }
  /**
   * Resolved with this presenter's eventBus as a parameter, so the list component works on the
   * same bus.
   */
  private val interactor by kotlin.lazy(kotlin.LazyThreadSafetyMode.NONE) {
    getKoin().get<Any>(ProjectsListComponent::class, null) {
      parametersOf(eventBus)
    } as ProjectsListComponent
  }
  private val listSource by kotlin.lazy {
    LoadingFooterPresenter(eventBus)
  }
  /**
   * Footer wrapped around listSource; handleResult sets or clears its error through publishError.
   */
  private val listAdapter by kotlin.lazy {
    PagingFooterComponent(
        LoadingFooterViewModel(),
        listSource)
  }
  private val tracker by kotlin.lazy(kotlin.LazyThreadSafetyMode.NONE) {
    getKoin().get<Any>(ProjectsTracker::class, null, null) as ProjectsTracker
  }

  override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
    tracker.track(ProjectsWorkspaceIri.ProjectsScreenViewed(args.source))
    loaded = false
    // Both components are added to the bus before the result collection and first reload are
    // started below.
    eventBus.sendEvent(
        ComponentsEvent.Add(
            listOf<Component>(
                interactor,
                listAdapter)))
    // The collection runs until its flow ends or the observer is disposed, because rxCompletable
    // cancels the coroutine on dispose.
    val resultsCompletable = rxCompletable(repository.io()) {
      store.results().collect { handleResult(it) }
    }
    val resultsObserver = CallbackCompletableObserver({ scope.onError(it) }, { })
    resultsCompletable.subscribe(resultsObserver)
    disposables.add(resultsObserver)
    // Starts the first load; its results reach handleResult through the collection above.
    val loadCompletable = rxCompletable(repository.io()) { store.reload() }
    val loadObserver = CallbackCompletableObserver({ scope.onError(it) }, { })
    loadCompletable.subscribe(loadObserver)
    disposables.add(loadObserver)
    publish(ProjectsPagerState(store))
  }

  @OnEvent(eventClass = LoadListPageAgainEvent::class)
  fun onLoadListPageAgain() {
    // Calls reload() on the pager, unlike onLoadPageAgain, which calls retry().
    val completable = rxCompletable(repository.io()) { store.reload() }
    val observer = CallbackCompletableObserver({ scope.onError(it) }, { })
    completable.subscribe(observer)
    disposables.add(observer)
  }

  @OnEvent(eventClass = LoadPageAgainEvent::class)
  fun onLoadPageAgain() {
    val completable = rxCompletable(repository.io()) { store.retry() }
    val observer = CallbackCompletableObserver({ scope.onError(it) }, { })
    completable.subscribe(observer)
    disposables.add(observer)
  }

  @OnEvent(eventClass = RequestQuotesEvent::class)
  fun requestQuotes(event: RequestQuotesEvent) {
    publish(RequestQuotesState)
    tracker.track(event.iri)
  }

  @OnEvent(eventClass = ComponentClickEvent::class)
  fun onProjectClicked(event: ComponentClickEvent<ProjectViewModel>) {
    tracker.track(ProjectsWorkspaceIri.ProjectCardTapped)
    // Selection happens only if a loaded project has the clicked id, but OpenProjectState is
    // published either way.
    store.items().firstOrNull { it.id == event.item.id }?.let { selector.select(it) }
    publish(OpenProjectState(event.item))
  }

  // With no projects loaded yet the result drives the whole screen; otherwise the list is updated in place.
  private suspend fun handleResult(result: PageResult) {
    // Example: if the first request fails with no projects held, the screen shows a full error
    // state. If a later page fails with 40 projects held, the footer shows the error and the list
    // keeps its items.
    if (store.items().isEmpty()) {
      when (result) {
        is PageResult.Error -> {
          eventBus.sendEvent(ProjectsErrorShown)
          // The resource provider is looked up from Koin on each error rather than cached.
          publish(
              ErrorStates.fromThrowable(
                  result.throwable,
                  getKoin().get<Any>(ResourceProvider::class, null, null) as ResourceProvider))
        }
        PageResult.Empty -> {
          eventBus.sendEvent(ProjectsEmptyShown)
          publish(ProjectsEmptyState)
        }
        is PageResult.Loading -> Unit
      }
    } else {
      // A non-error result passes null, which clears any footer error set by an earlier failed
      // page.
      withContext(repository.main()) {
        listAdapter.publishError(
            if (result is PageResult.Error) {
              result.throwable
            } else {
              null
            })
      }
      // The list component receives every result, including errors, after the footer has been
      // updated.
      withContext(repository.main()) { interactor.publishResult(result) }
    }
  }
}
