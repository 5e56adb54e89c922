/*
 * Shows a paged list of archived projects and turns card menu clicks, swipes and backend archive
 * or unarchive events into unarchive calls, list reloads and navigation states. A pager keyed by
 * project id loads the list, and the list component is connected to it at construction. onCreate
 * must run before anything else: it builds the load-state components, then starts collecting the
 * pager's load states and requests the first page. While the first page is loading, load states
 * become whole-page error or loaded states; after that they drive the inline load-state
 * components. Pager and repository work runs inside rxCompletable coroutines whose subscriptions
 * go to disposedBy.
 */
package com.dalrolio.android.projectsworkspace.archiveprojects

import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.archivedprojects.ArchivedProjectsLoaded
import com.dalrolio.android.archivedprojects.CheckArchivedCount
import com.dalrolio.android.archivedprojects.CloseArchivedProjects
import com.dalrolio.android.archivedprojects.LoadListPageAgain
import com.dalrolio.android.archivedprojects.LoadPageAgain
import com.dalrolio.android.archivedprojects.OpenProject
import com.dalrolio.android.archivedprojects.ProjectArchivedInBackend
import com.dalrolio.android.archivedprojects.ProjectCardSwiped
import com.dalrolio.android.archivedprojects.ProjectUnarchivedInBackend
import com.dalrolio.android.archivedprojects.RequestShowActiveProjectsPage
import com.dalrolio.android.archivedprojects.ShowActiveProjectsPage
import com.dalrolio.android.archivedprojects.ShowActiveProjectsTab
import com.dalrolio.android.archivedprojects.ShowProjectUnarchivedMessage
import com.dalrolio.android.archivedprojects.ShowProjectsTabs
import com.dalrolio.android.archivedprojects.StartProjectRequest
import com.dalrolio.android.archivedprojects.SwitchToActiveProjectsTab
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvibento.BentoStateChange
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.dispatchers.DispatcherProvider
import com.dalrolio.android.errorhandling.presenterErrorHandler
import com.dalrolio.android.errorstates.errorViewState
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.events.EventState
import com.dalrolio.android.util.ListUtils as ListFactory
import com.dalrolio.android.pagecomponents.PageLoadStateComponentGroup
import com.dalrolio.android.pagination.KeyedPager
import com.dalrolio.android.pagination.PageConfig
import com.dalrolio.android.pagination.PageLoadState
import com.dalrolio.android.pagingbento.connectToPager
import com.dalrolio.android.projectcards.ProjectCardFormatter
import com.dalrolio.android.projectrequests.ProjectRequestDraft
import com.dalrolio.android.projectsanalytics.unarchiveProjectClickedEvent
import com.dalrolio.android.projectscomponents.ProjectListComponent
import com.dalrolio.android.projectscomponents.ProjectsPageLoadErrorComponent
import com.dalrolio.android.projectscomponents.ProjectsPageLoadingComponent
import com.dalrolio.android.projectsdata.ProjectsRepository
import com.dalrolio.android.projectsfeatures.ProjectsFeatureFlags
import com.dalrolio.android.projectslist.ProjectCardMenuClicked
import com.dalrolio.android.projectslist.ProjectCardViewModel
import com.dalrolio.android.projectslist.ProjectListQuery
import com.dalrolio.android.projectsloading.ProjectsPageLoaded
import com.dalrolio.android.projectsmodels.Project
import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints
import com.dalrolio.android.projectunarchive.UnarchiveProjectState
import com.dalrolio.android.rxcallbacks.CompletionCallback
import com.dalrolio.android.rxactions.EmptyAction
import com.dalrolio.android.serviceslib.projects.model.ProjectStatus
import com.dalrolio.android.util.ResourceProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Collaborators come from Koin; the unarchive handlers fetch a DispatcherProvider with get instead
 * of using the one passed in.
 */
class ArchivedProjectsPresenter(eventBusRx: EventBusRx, private val dispatcherProvider: DispatcherProvider) :
    AutoMviPresenter<Any, Any>(eventBusRx), KoinComponent {

    private val cardFormatter: ProjectCardFormatter by inject() // Default scope
    private val errorHandler = presenterErrorHandler()
    private val projectsRepository: ProjectsRepository by inject() // Default scope
    private val navigator: EventPublisher by inject()
    private val featureFlags: ProjectsFeatureFlags by inject()

    /**
     * This one pager instance is shared by every handler: items, getItem, remove, isEmpty, refresh
     * and loadNextPage all act on its state. The query limits it to archived projects.
     */
    private val projectListPager: KeyedPager<String, Project> by inject(named("project_list_pager")) {
        parametersOf(ProjectListQuery(ProjectStatus.Archived, PageConfig(12, 0, 6)))
    }
    /**
     * Built with the presenter's event bus, so card events from the list reach the handlers in
     * this class.
     */
    private val pageLoadComponent: ProjectListComponent by inject {
        parametersOf(eventBus)
    }
    /**
     * Both lateinit fields are set in onCreate before load-state collection starts, and the
     * later-page branch of handleAction depends on that.
     */
    private lateinit var pageLoadStateComponentGroup: PageLoadStateComponentGroup
    private lateinit var projectsPageLoadErrorComponent: ProjectsPageLoadErrorComponent

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner?) {
        // The tabs state is posted before any components are added.
        if (featureFlags.isProjectsTabsEnabled()) {
            postState(ShowProjectsTabs)
        }

        projectsPageLoadErrorComponent = ProjectsPageLoadErrorComponent(eventBus)
        pageLoadStateComponentGroup = PageLoadStateComponentGroup(
            ProjectsPageLoadingComponent()
            , projectsPageLoadErrorComponent
        )
        // The list component and the loading/error group are added in one state change.
        postStateChange(
            BentoStateChange.AddComponents(
                ListFactory.of(
                    pageLoadComponent,
                    pageLoadStateComponentGroup
                )
            )
        )

        // Collection is started before the first page is requested, and each emitted state goes
        // through handleAction.
        disposedBy(
            rxCompletable(dispatcherProvider.io()) {
                projectListPager.loadStates.collect { handleAction(it) }
            }
                .subscribe(CompletionCallback(1), errorHandler)
        )

        disposedBy(
            rxCompletable(dispatcherProvider.io()) {
                // Requests the first page; its load states arrive through the collector above.
                projectListPager.loadNextPage()
            }
                .subscribe(EmptyAction(), errorHandler)
        )
    }

    /**
     * While isLoadingFirstPage is true, an Error becomes a full error view and Loaded posts both
     * the loaded change and ArchivedProjectsLoaded; later states go to the inline components.
     * Example: a Loaded state after the first page gives showError(null) followed by
     * onLoadStateChanged(Loaded).
     */
    private suspend fun handleAction(action: PageLoadState) {
        if (projectListPager.isLoadingFirstPage()) {
            when (action) {
                is PageLoadState.Error -> { // map the action as an error response
                    postState(
                        errorViewState(
                            action.error,
                            get<ResourceProvider>() // Default scope
                        )
                    )
                }
                is PageLoadState.Loaded -> {// success
                    postStateChange(
                        ProjectsPageLoaded
                    )
                    postState(ArchivedProjectsLoaded)
                }
                is PageLoadState.Loading -> { // no action
                }
            }
        } else {
            // Null for Loading and Loaded, so the error component is also given null when a later
            // load succeeds or starts.
            val error = (action as? PageLoadState.Error)?.error
            // The error component is updated on the main dispatcher before the group gets the new
            // state.
            withContext(dispatcherProvider.main()) {
                projectsPageLoadErrorComponent.showError(error)
            }
            withContext(dispatcherProvider.main()) {
                pageLoadStateComponentGroup.onLoadStateChanged(action)
            }
        }
    }

    /**
     * Whether the project is unarchived or a new request is started depends on the repository's
     * support check, not on the caller.
     */
    private suspend fun unarchiveProject(
        projectItem: ProjectCardViewModel,
        entryPoint: EntryPoints
    ) {
        // Builds a draft from the card's category, answers and attachments, so the request starts
        // with the archived project's content.
        if (projectsRepository.isUnarchiveSupported().not()) {
            // Unarchiving is unavailable, so a new project request is started instead
            val projectDraft = ProjectRequestDraft(
                projectItem.categoryName,
                projectItem.questionsAndAnswers,
                projectItem.attachments
            )

            // The navigation state is posted before the analytics event is published.
            postState(StartProjectRequest(projectItem.id, projectDraft))
            navigator.publish(
                unarchiveProjectClickedEvent(
                    projectItem.id,
                    entryPoint
                )
            )
        } else {
            // runCatching catches every Throwable, including coroutine cancellation, so the result
            // has to be filtered before it is treated as a failure.
            runCatching {
                projectsRepository.unarchiveProject(projectItem.id)
            }.exceptionOrNull().let { result ->
                // cancellation and fatal errors are passed on instead of being reported as a failure
                if (result is CancellationException) throw result
                if (result is Error) throw result
                // A null exception means the repository call returned normally.
                when (result) {
                    null -> postStateChange(
                        UnarchiveProjectState.Success(
                            projectItem.id
                        )
                    )

                    else -> postStateChange(UnarchiveProjectState.Failure)
                }
            }
        }
    }

    @EventHandler(eventClass = ProjectCardMenuClicked::class)
    fun onArchivedProjectCardMenuClicked(
        event: ProjectCardMenuClicked,
    ) {
        // Only the unarchive menu item is handled here; all other ids are ignored.
        when (event.menuItemId) {
            R.id.unarchive_project -> disposedBy(
                rxCompletable(get<DispatcherProvider>().io()) {
                    unarchiveProject(event.project, EntryPoints.ProjectCardMenu)
                }.subscribe()
            )
        }
    }

    /**
     * Nothing happens while the pager still holds items. When it is empty, the screen switches to
     * the active tab or closes, depending on the tabs flag.
     */
    @EventHandler(eventClass = CheckArchivedCount::class)
    fun onCheckArchivedCount() {
        if (projectListPager.isEmpty()) {
            if (featureFlags.isProjectsTabsEnabled()) {
                postState(SwitchToActiveProjectsTab)
            } else {
                postState(CloseArchivedProjects)
            }
        }
    }

    /**
     * Loads the next page. Unlike onLoadPageAgain, it does not refresh from the start.
     */
    @EventHandler(eventClass = LoadListPageAgain::class)
    fun onLoadListPageAgain() {
        disposedBy(
            rxCompletable(dispatcherProvider.io()) {
                projectListPager.loadNextPage()
            }
                .subscribe(EmptyAction(), errorHandler)
        )
    }

    /**
     * Refreshes the pager, so the first-page mapping in handleAction applies to the states that
     * follow.
     */
    @EventHandler(eventClass = LoadPageAgain::class)
    fun onLoadPageAgain() {
        disposedBy(
            rxCompletable(dispatcherProvider.io()) {
                projectListPager.refresh()
            }
                .subscribe(CompletionCallback(1), errorHandler)
        )
    }

    /**
     * Any project archived elsewhere reloads this list from the start.
     */
    @EventHandler(eventClass = ProjectArchivedInBackend::class)
    fun onProjectArchivedInBackend() {
        onLoadPageAgain()
    }

    /**
     * The position indexes the pager's current items, not a copy.
     */
    @EventHandler(eventClass = ProjectCardSwiped::class)
    fun onProjectCardSwiped(
        event: ProjectCardSwiped
    ) {
        val projectList = projectListPager.items
        // Swipes whose position is at or past the end of the list are dropped.
        if (projectList.size <= event.position) return // position out of range

        val projectItem = cardFormatter.format(
            projectList[event.position],
            R.color.white_interface_v2
        )

        // Runs on the main dispatcher, so the row leaves the list component before the unarchive
        // starts, whatever its result.
        disposedBy(
            rxCompletable(get<DispatcherProvider>().main()) {
                pageLoadComponent.removeItems(event.position, 1)
                unarchiveProject(projectItem, EntryPoints.ProjectCardSwipe)
            }
                .subscribe()
        )
    }

    /**
     * Registered for the generic EventState class; the event's data is treated as a
     * ProjectCardViewModel.
     */
    @EventHandler(eventClass = EventState::class)
    fun onProjectClicked(
        event: EventState<ProjectCardViewModel>
    ) {
        val clickedProjectId = event.data.id
        // If the id is not in the pager, no project is selected, but OpenProject is still posted.
        val clickedProject = projectListPager.getItem(clickedProjectId)
        clickedProject?.let { projectsRepository.setSelectedProject(it) }
        postState(OpenProject(event.data))
    }

    @EventHandler(eventClass = ProjectUnarchivedInBackend::class)
    fun onProjectUnarchivedInBackend(
        event: ProjectUnarchivedInBackend
    ) {
        // The item is dropped from the pager at once, before any reload.
        projectListPager.remove(event.projectId)

        // The message is shown only when the unarchive came from this screen's source.
        if (event.source == IriSource.ArchivedProjects)
            postState(ShowProjectUnarchivedMessage)

        // Invalidate, refresh and the count check are started as three separate subscriptions in
        // this order; none waits for the one before it to finish.
        disposedBy(
            rxCompletable(dispatcherProvider.io()) {
                projectListPager.invalidate()
            }
                .subscribe(EmptyAction(), errorHandler)
        )

        disposedBy(
            rxCompletable(dispatcherProvider.io()) {
                projectListPager.refresh()
            }
                .subscribe(EmptyAction(), errorHandler)
        )

        disposedBy(
            rxCompletable(dispatcherProvider.io()) {
                // Runs the empty-list check off the main thread.
                onCheckArchivedCount()
            }
                .subscribe()
        )
    }

    /**
     * The flag decides between the in-screen tab and a separate page, as in onCheckArchivedCount.
     */
    @EventHandler(eventClass = RequestShowActiveProjectsPage::class)
    fun onRequestShowActiveProjectsPage() {
        if (featureFlags.isProjectsTabsEnabled()) {
            postState(ShowActiveProjectsTab)
        } else {
            postState(ShowActiveProjectsPage)
        }
    }

    /**
     * The injected pager and component are lazy, so this call resolves both while the presenter is
     * being constructed, before onCreate.
     */
    init {
        // lets the list component show the pages loaded by the pager
        connectToPager(pageLoadComponent, projectListPager)
    }
}
