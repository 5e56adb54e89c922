/*
 * Presents the active-projects screen: onCreate posts the menu and spinner states, adds the list,
 * cards and loading-row components, and launches the first cache page load plus analytics loads on
 * the IO scheduler. refreshProjects collects the cache's page results and sends each one either to
 * full-page loading and error states while the cache is empty, or to the list component on the
 * main scheduler. Event handlers for reload, backend archive, swipe, click, rename and the
 * archived page change the shared projectsCache and then refresh or post states. Every
 * subscription is tracked against the presenter through Disposables, and only the page-results one
 * is also kept in a field so it can be replaced.
 */
package com.dalrolio.android.projectsworkspace.projects

import androidx.lifecycle.Lifecycle
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvibento.ComponentStateChange
import com.dalrolio.android.aw.j
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.coroutines.CoroutineSchedulers
import com.dalrolio.android.errorhandling.createExceptionHandler
import com.dalrolio.android.errorstates.toErrorState
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.events.EventState
import com.dalrolio.android.experiments.FeatureToggles
import com.dalrolio.android.pagedlist.bindPagedCache
import com.dalrolio.android.pagination.PageConfig
import com.dalrolio.android.pagination.PageResult
import com.dalrolio.android.pagination.PagedCache
import com.dalrolio.android.projectcards.ProjectCardsComponent
import com.dalrolio.android.projectcomponents.ProjectAnalyticsComponent
import com.dalrolio.android.projectcomponents.ProjectCardFormatter
import com.dalrolio.android.projectcomponents.ProjectListComponent
import com.dalrolio.android.projectcomponents.ProjectListEvents
import com.dalrolio.android.projectsanalytics.archiveProjectTappedEvent
import com.dalrolio.android.projectsanalytics.archivedProjectsTappedEvent
import com.dalrolio.android.projectsanalytics.projectsTabViewedEvent
import com.dalrolio.android.projectsbento.ProjectStateChange
import com.dalrolio.android.projectsdata.ProjectsRepository
import com.dalrolio.android.projectslist.ActiveProjectsViewModel
import com.dalrolio.android.projectslist.ArchiveConfirmationState
import com.dalrolio.android.projectslist.ArchivedInBackendDialogState
import com.dalrolio.android.projectslist.DefaultArchivedProjectsState
import com.dalrolio.android.projectslist.DefaultMenuState
import com.dalrolio.android.projectslist.ErrorMessageState
import com.dalrolio.android.projectslist.ExperimentArchivedProjectsState
import com.dalrolio.android.projectslist.ExperimentMenuState
import com.dalrolio.android.projectslist.LoadingSpinnerState
import com.dalrolio.android.projectslist.LoadingState
import com.dalrolio.android.projectslist.OpenProjectState
import com.dalrolio.android.projectslist.ProjectArchivedInBackendEvent
import com.dalrolio.android.projectslist.ProjectArchiver
import com.dalrolio.android.projectslist.ProjectCardSwipedEvent
import com.dalrolio.android.projectslist.ProjectCardViewModel
import com.dalrolio.android.projectslist.ProjectsRequest
import com.dalrolio.android.projectslist.ReloadPageEvent
import com.dalrolio.android.projectslist.ReloadProjectListEvent
import com.dalrolio.android.projectslist.RenameProjectEvent
import com.dalrolio.android.projectslist.ShowArchivedProjectsPageEvent
import com.dalrolio.android.projectslist.UpdateProjectNameEvent
import com.dalrolio.android.projectsloading.ProjectsLoadingChange
import com.dalrolio.android.projectsmapper.ProjectCardMapper
import com.dalrolio.android.projectsmodel.Project
import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints
import com.dalrolio.android.projectsworkspace.error.ProjectsWorkspaceException
import com.dalrolio.android.rxutils.Disposables
import com.dalrolio.android.serviceslib.exception.ExceptionHandler
import com.dalrolio.android.serviceslib.projects.model.ProjectStatus
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.util.YelpLog
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * This Presenter is responsible for showing the initial list of active projects that a consumer has
 */
class ActiveProjectsPresenter(
    eventBus: EventBusRx,
    private val viewModel: ActiveProjectsViewModel
) : AutoMviPresenter<Any, Any>(eventBus), KoinComponent, ProjectArchiver {
    private val schedulers: CoroutineSchedulers by inject()
    private val projectCardMapper: ProjectCardMapper by inject()
    private val projectRepository: ProjectsRepository by inject()
    private val featureToggles: FeatureToggles by inject()
    /**
     * Shared by every handler; the named qualifier plus the ProjectsRequest parameter make Koin
     * build the pager for active projects.
     */
    private val projectsCache: PagedCache<String, Project> by inject(named("project_list_pager")) {
        parametersOf(ProjectsRequest(ProjectStatus.Active, PageConfig(12)))
    }

    private val projectListPresenter: ProjectListComponent by inject { parametersOf(eventBus) }

    init {
        // Reading both delegated properties here makes Koin resolve them during construction, so
        // the list component is tied to the cache before any lifecycle callback starts loading
        // pages.
        bindPagedCache(projectListPresenter, projectsCache)
    }

    private val projectAnalytics: ProjectAnalyticsComponent by inject { parametersOf(eventBus) }
    private val projectListEvents by lazy { ProjectListEvents(eventBus) }
    /**
     * Created on first use, which is when onCreate builds the component list; it creates
     * projectListEvents in turn.
     */
    private val projectCardsState by lazy {
        ProjectCardsComponent(ProjectCardFormatter(), projectListEvents)
    }

    private val loadingRow = j()

    private val analyticsTracker: EventPublisher by inject()

    private var isLoading = false

    /**
     * Kept so refreshProjects can dispose the previous page-results collection before starting a
     * new one; without this, each refresh would add another collector and each page result would
     * be handled more than once.
     */
    private var pageResultsDisposable: Disposable? = null

    /**
     * Used as the error callback on most subscriptions below, so their failures are routed here
     * rather than left unhandled.
     */
    private val errorHandler: ExceptionHandler = createExceptionHandler(this)

    private val projectsMenuPresenter = ProjectsMenuPresenter(
        eventBus = eventBus,
        presenter = this
    )

    override fun observeLifecycle(lifecycle: Lifecycle) {
        // The parent registers first, then the menu presenter is given the same lifecycle.
        super.observeLifecycle(lifecycle)
        // Observe lifecycle changes for top level presentable to also observe for its children.
        projectsMenuPresenter.observeLifecycle(lifecycle)
    }

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        // The same toggle also picks the archived-page state, the IriSource sent when opening a
        // project, and whether loadUpcoming runs.
        if (featureToggles.isEnabled()) {
            postState(ExperimentMenuState)
        } else {
            postState(DefaultMenuState)
        }

        // An unknown source is only reported remotely and setup continues; only ProjectsTab
        // publishes a view event, and any other source publishes nothing.
        if (viewModel.iriSource == IriSource.None) {
            YelpLog.remoteError(ProjectsWorkspaceException("Unknown IRI source"))
        } else if (viewModel.iriSource == IriSource.ProjectsTab) {
            analyticsTracker.publish(projectsTabViewedEvent())
        }

        isLoading = false

        // Components are added in this order.
        val lists = listOf(projectListPresenter, projectCardsState, loadingRow)
        postStateChange(ComponentStateChange.AddComponents(lists))

        // Completion is ignored because loaded pages reach the screen through pageResults in
        // refreshProjects; only failures are handled here.
        Disposables.track(
            this,
            rxCompletable(schedulers.io) { projectsCache.loadFirstPage() }
                .subscribe({}, { errorHandler.handle(it) })
        )

        Disposables.track(
            this,
            rxCompletable(schedulers.io) { projectAnalytics.load() }
                .subscribe({}, { errorHandler.handle(it) })
        )

        // The spinner is posted after the loads have been started and before page results are
        // collected.
        postState(LoadingSpinnerState)

        if (!featureToggles.isEnabled()) {
            // A failure of this load is passed to errorHandler.
            Disposables.track(
                this,
                rxCompletable(schedulers.io) { projectAnalytics.loadUpcoming() }
                    .subscribe({}, { errorHandler.handle(it) })
            )
        }

        refreshProjects()
    }

    /**
     * Clears the cached projects and refreshes the project list and counts.
     */
    @EventHandler(eventClass = ReloadProjectListEvent::class)
    fun onLoadListPageAgain() {
        // Clearing and refreshing run in one IO completable, so the new collection starts only
        // after clear returns and checks results against the cleared cache in handlePageResult.
        rxCompletable(schedulers.io) {
            projectsCache.clear()
            refreshProjects()
        }.subscribeForReloadData()
    }

    /**
     * Reloads the cached projects and refreshes the project list and counts.
     */
    @EventHandler(eventClass = ReloadPageEvent::class)
    fun onLoadPageAgain() {
        // Same flow as onLoadListPageAgain, but the cache is reloaded instead of cleared.
        rxCompletable(schedulers.io) {
            projectsCache.reload()
            refreshProjects()
        }.subscribeForReloadData()
    }

    /**
     * Removes a project that the backend has archived from the cache and refreshes the list.
     */
    @EventHandler(eventClass = ProjectArchivedInBackendEvent::class)
    fun onProjectArchivedInBackend(event: ProjectArchivedInBackendEvent) {
        // Runs on the calling thread, unlike the reload handlers; the project is removed before
        // the refresh so the new collection sees the smaller cache.
        projectsCache.remove(event.projectId)
        refreshProjects()
        Disposables.track(
            this,
            rxCompletable(schedulers.io) { projectAnalytics.load() }
                .subscribe({}, { errorHandler.handle(it) })
        )
        // The dialog is only shown once the project has been removed from the cache.
        if (event.showDialog) {
            postState(ArchivedInBackendDialogState)
        }
    }

    @EventHandler(eventClass = ProjectCardSwipedEvent::class)
    fun onProjectCardSwiped(event: ProjectCardSwipedEvent) {
        val projects = projectsCache.currentItems()
        // Guards against a stale swipe position, e.g. with 3 cached items a position of 3 returns
        // without archiving.
        if (projects.size <= event.position) {
            return
        }
        // archiveProject takes a card view model, so the cached Project is mapped first.
        val projectCard = projectCardMapper.map(projects[event.position], R.color.white_interface_v2)

        // Remove item from the list
        Disposables.track(
            this,
            rxCompletable(schedulers.main) {
                projectListPresenter.Ci(event.position, 1)
                archiveProject(projectCard, EntryPoints.ProjectCardSwipe)
            }.subscribe()
        )
    }

    @EventHandler(eventClass = EventState::class)
    fun onProjectClicked(event: EventState<ProjectCardViewModel>) {
        val projectCard = event.value
        val projectId = projectCard.projectId

        // If the id is not cached, the repository selection is skipped but the open state is still
        // posted.
        val project = projectsCache.getItem(projectId)
        if (project != null) {
            projectRepository.selectProject(project)
        }
        postState(
            OpenProjectState(
                projectCard,
                if (featureToggles.isEnabled()) IriSource.ActiveProjects else IriSource.ProjectLanding
            )
        )
    }

    @EventHandler(eventClass = ShowArchivedProjectsPageEvent::class)
    fun onRequestShowArchivedProjectsPage(event: ShowArchivedProjectsPageEvent) {
        // The tap is published before the page state is posted, whatever the toggle.
        analyticsTracker.publish(archivedProjectsTappedEvent(event.source))
        if (featureToggles.isEnabled()) {
            postState(ExperimentArchivedProjectsState)
        } else {
            postState(DefaultArchivedProjectsState)
        }
    }

    @EventHandler(eventClass = RenameProjectEvent::class)
    fun renameProject(event: RenameProjectEvent) {
        // On success only the cached copy is renamed, matched by project id; on failure the cache
        // is left unchanged and an error message is posted.
        Disposables.track(
            this,
            projectRepository
                .renameProject(event.projectId, event.newName)
                .subscribe(
                    { projectsCache.update({ it.copy(name = event.newName) }, event.projectId) },
                    { postState(ErrorMessageState(R.string.rename_project_failed_msg)) }
                )
        )
    }

    @EventHandler(eventClass = UpdateProjectNameEvent::class)
    fun updateProjectName(event: UpdateProjectNameEvent) {
        // An empty id or name is ignored and the cache is left as it is.
        if (event.projectId.isEmpty() || event.newName.isEmpty()) {
            return
        }
        // Changes only the cache, with no repository call, unlike renameProject.
        projectsCache.update({ it.copy(name = event.newName) }, event.projectId)
    }

    private fun refreshProjects() {
        // Stops the earlier collector before a new one is tracked.
        pageResultsDisposable?.dispose()
        Disposables.track(
            this,
            rxCompletable(schedulers.io) { projectsCache.pageResults.collect { handlePageResult(it) } }
                .subscribe({}, { errorHandler.handle(it) })
                .also { pageResultsDisposable = it }
        )

        // Counts are refreshed alongside the page collection, not after it.
        Disposables.track(
            this,
            rxCompletable(schedulers.io) { projectListPresenter.refreshCounts() }
                .subscribe({}, { errorHandler.handle(it) })
        )
    }

    // Errors and loading take over the whole page only while nothing is cached yet.
    private suspend fun handlePageResult(result: PageResult) {
        // A Success while the cache is still empty posts nothing.
        if (projectsCache.isEmpty()) {
            when (result) {
                is PageResult.Failure -> postState(toErrorState(result.error, get<ResourceProvider>()))
                is PageResult.Loading -> {
                    postStateChange(ProjectsLoadingChange)
                    postState(LoadingState)
                }
                is PageResult.Success -> Unit
            }
            return
        }
        // Any result other than Failure gives null here, and that null is still passed to
        // showError.
        val error = (result as? PageResult.Failure)?.error
        // The collection runs on IO, so both calls switch to main; the error is shown before the
        // result.
        withContext(schedulers.main) { projectListPresenter.showError(error) }
        withContext(schedulers.main) { projectListPresenter.showResult(result) }
    }

    /**
     * Shared by both reload handlers so their failures reach errorHandler and their subscriptions
     * are tracked.
     */
    private fun Completable.subscribeForReloadData() {
        Disposables.track(
            this@ActiveProjectsPresenter,
            subscribe({}, { errorHandler.handle(it) })
        )
    }

    /**
     * Shows the archive confirmation while it is still needed; otherwise archives the project right away and
     * reports a failed archive to the user.
     */
    override suspend fun archiveProject(project: ProjectCardViewModel, entryPoint: EntryPoints) {
        // While confirmation is still needed, the confirmation state and the tap event are posted
        // and the project is not archived here.
        if (!projectRepository.skipArchiveConfirmation()) {
            postState(
                ArchiveConfirmationState(
                    projectId = project.projectId,
                    projectTitle = project.projectTitle,
                    imageUrl = project.imageUrl,
                    title = project.title
                )
            )
            analyticsTracker.publish(archiveProjectTappedEvent(project.projectId, entryPoint))
            return
        }

        // Cancellation and JVM Errors are rethrown so coroutine cancellation and fatal errors
        // still propagate; any other throwable is shown as an archive error and no state change
        // follows.
        try {
            projectRepository.archive(project.projectId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            postState(ErrorMessageState(R.string.archive_error))
            return
        }

        // Posted only after the repository call returned without throwing.
        postStateChange(ProjectStateChange.ProjectArchived(project.projectId))
    }
}
