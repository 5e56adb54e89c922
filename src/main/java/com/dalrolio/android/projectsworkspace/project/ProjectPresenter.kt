/*
 * Drives the project screen. bindView checks the view model, posts the reset, loading and tab
 * states, and starts the background refresh and load. It also watches the project together with
 * the enter-transition flag, so menu items are only rebuilt after the animation ends. EventHandler
 * methods react to menu clicks, renames, reload and retry requests, and archive or unarchive
 * outcomes, mostly by calling loadProject and refreshProject again. Coroutine work is wrapped in
 * rxCompletable and passed to autoDispose, and updateMenuItems rewrites the view model's shared
 * menuItems list.
 */
package com.dalrolio.android.projectsworkspace.project

import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bunsenlogging.BunsenLogger
import com.dalrolio.android.dispatchers.DispatcherProvider
import com.dalrolio.android.errorstate.createErrorState
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.projectanalytics.ProjectsWorkspaceAnalytics
import com.dalrolio.android.projectanalytics.ProjectsWorkspaceEvent
import com.dalrolio.android.projectcontract.EnterTransitionAnimEndEvent
import com.dalrolio.android.projectcontract.ProjectArchivedEvent
import com.dalrolio.android.projectcontract.ProjectUnarchivedEvent
import com.dalrolio.android.projectcontract.ProjectViewState
import com.dalrolio.android.projectcontract.ReloadProjectEvent
import com.dalrolio.android.projectcontract.RenameProjectEvent
import com.dalrolio.android.projectcontract.RetryFailedProjectLoadEvent
import com.dalrolio.android.projectcontract.SetupTabs
import com.dalrolio.android.projectcontract.ShowArchiveConfirmation
import com.dalrolio.android.projectcontract.ShowErrorMessage
import com.dalrolio.android.projectcontract.ShowLoading
import com.dalrolio.android.projectcontract.ShowReloading
import com.dalrolio.android.projectcontract.ShowRenameDialog
import com.dalrolio.android.projectcontract.ShowSuccessMessage
import com.dalrolio.android.projectcontract.ShowUnarchiveConfirmation
import com.dalrolio.android.projectcontract.UnarchiveReminderCtaClickedEvent
import com.dalrolio.android.projectcontract.UpdateMenuItems
import com.dalrolio.android.projectsbunsen.archiveClickedEvent
import com.dalrolio.android.projectsbunsen.unarchiveClickedEvent
import com.dalrolio.android.projectscreen.ResetProjectScreen
import com.dalrolio.android.projectsdata.ProjectsDataSource
import com.dalrolio.android.projectsevents.ProjectsEvent
import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints
import com.dalrolio.android.projectsworkspace.error.ProjectsWorkspaceException
import com.dalrolio.android.projecttabs.ProjectTab
import com.dalrolio.android.projecttabs.TabTitle
import com.dalrolio.android.projectviewmodel.ProjectViewModel
import com.dalrolio.android.rxactions.EmptyAction
import com.dalrolio.android.serviceslib.projects.model.ProjectStatus
import com.dalrolio.android.serviceslib.ui.menu.MenuEvent
import com.dalrolio.android.exceptionhandling.exceptionHandler as createExceptionHandler
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.util.YelpLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxCompletable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Presenter for the project screen.
 *
 * [viewModel] holds the project id, the IRI source and the menu items of this screen.
 */
class ProjectPresenter(
    eventBus: EventBusRx,
    private val viewModel: ProjectViewModel
) : AutoMviPresenter<Any, ProjectViewState>(eventBus),
    KoinComponent {
    /**
     * projectsRepository is a DispatcherProvider whose context() runs loadProject, refreshProject
     * and the archived/unarchived handlers; archive and unarchive clicks get their
     * DispatcherProvider from Koin instead.
     */
    private val projectsRepository: DispatcherProvider = DispatcherProvider.Default
    /**
     * The injected fields are resolved lazily on first access, not when the presenter is
     * constructed.
     */
    private val stringProvider: ResourceProvider by inject()
    private val projectService: ProjectsDataSource by inject()
    private val lazyProvider: Any by inject()
    private val analyticsRecorder: ProjectsWorkspaceAnalytics by inject()
    /**
     * Passed as the error consumer to most subscriptions so that failures in background work are
     * handled instead of being thrown.
     */
    private val exceptionHandler = createExceptionHandler()
    /**
     * navigator is a BunsenLogger, used only to log archive and unarchive click events.
     */
    private val navigator: BunsenLogger by inject()

    /**
     * Whether the enter transition animation has ended; false until [onEnterTransitionAnimEnd].
     */
    private val transitionEnded = MutableStateFlow(false)

    /**
     * Set to true the first time a project emission arrives after the transition has ended; this
     * class never sets it back to false.
     */
    var hasLoaded = false


    /**
     * Order matters here: validation first, then reset, analytics, loading and tabs, then the
     * background work and the observation.
     */
    fun bindView(view: androidx.lifecycle.LifecycleOwner) {

        // An unknown IRI source is only reported, and binding carries on.
        if (viewModel.iriSource == IriSource.None) {
            YelpLog.remoteError(ProjectsWorkspaceException("Unknown IRI source"))
        }

        // An empty id returns before any subscription, so no analytics, tabs or loading are
        // posted; its error state does not navigate up on OK.
        if (viewModel.projectId.isEmpty()) {
            val errorMessage = "Project id cannot be empty, IRI source: ${viewModel.iriSource}"
            val exception = ProjectsWorkspaceException(errorMessage)
            postState(createErrorState(exception, get(), navigateUpOnOk = false))
            YelpLog.remoteBreadcrumb("IRI source: ${viewModel.iriSource}")
            YelpLog.remoteError(exception)
            return
        }

        // The screen is reset before the loading state so that leftover state from an earlier
        // binding is cleared first.
        postStateChange(ResetProjectScreen)

        analyticsRecorder.log(ProjectsWorkspaceEvent.ProjectViewed(viewModel.iriSource))

        postState(ShowLoading)

        // Setup tabs
        val messagesTab = ProjectTab(
            title = TabTitle(stringProvider.getString(R.string.messages)),
            fragmentToLoad = ProjectTabContent.Messages(viewModel.projectId)
        )
        val detailsTab = ProjectTab(
            title = TabTitle(stringProvider.getString(R.string.project_details)),
            fragmentToLoad = ProjectTabContent.Details(viewModel.projectId)
        )
        // The tab order is fixed: messages first, then details, both for the same project id.
        postState(SetupTabs(listOf(messagesTab, detailsTab)))

        // refreshProject starts its own two completables, so this outer completable finishes
        // almost at once.
        autoDispose(
            rxCompletable(projectsRepository.context()) {
                refreshProject()
            }
                .subscribe(EmptyAction(), exceptionHandler)
        )

        // Combine the project with the state of the enter transition
        autoDispose(
            getProjectRepository().observeProject(viewModel.projectId)
                .combine(transitionEnded) { project, ended -> project to ended }
                .asObservable()
                .subscribe({ (project, hasTransitionEnded) ->
                    if (hasTransitionEnded) {
                        // combine emits again when either source changes, so a project that
                        // arrives while ended is false is kept. When the transition event sets the
                        // flag, (project, true) is emitted and the menu is then built.
                        hasLoaded = true
                        updateMenuItems(project.status)
                    }
                }, exceptionHandler)
        )

        // If getProject fails, loadProject posts an error state with navigateUpOnOk = true, unlike
        // the empty-id case above.
        loadProject()

        // Show the phone verification success message
        if (viewModel.showPhoneVerificationSuccess) {
            val message = stringProvider.getString(R.string.phone_number_verification_success)
            // Posted after the tabs and loading state, so the success message comes last in this
            // binding.
            postState(ShowSuccessMessage(message))
        }
    }

    /**
     * Marks [transitionEnded] as true when the [EnterTransitionAnimEndEvent] event was fired.
     */
    @EventHandler(eventClass = EnterTransitionAnimEndEvent::class)
    fun onEnterTransitionAnimEnd() {
        // A StateFlow drops equal values, so repeats of this event after the first cause no new
        // combine emission.
        transitionEnded.value = true
    }

    @EventHandler(eventClass = MenuEvent.MenuItemClicked::class)
    fun onMenuClicked(event: MenuEvent.MenuItemClicked) {
        // Item ids other than these three are ignored.
        when (event.itemId) {
            R.id.rename -> {
                analyticsRecorder.log(ProjectsWorkspaceEvent.RenameClicked)
                postState(ShowRenameDialog)
            }
            R.id.archive_project -> {
                // The data source decides whether archiving runs here or goes through a
                // confirmation shown by the view.
                if (getProjectRepository().requiresBackendArchive()) {
                    // Archive project in backend
                    autoDispose(
                        rxCompletable(get<DispatcherProvider>().context()) {
                            // The loading state is posted from inside the coroutine, on the
                            // Koin-provided dispatcher's context.
                            postState(ShowLoading)

                            // runCatching also catches cancellation and Errors, so the first
                            // onFailure rethrows them before the success or error handling runs.
                            runCatching { getProjectRepository().archive(viewModel.projectId) }
                                .onFailure { if (it is CancellationException || it is Error) throw it }
                                .onSuccess {
                                    // Other listeners are told that the project's status changed
                                    // only after archive returns normally.
                                    postStateChange(ProjectsEvent.ProjectStatusChanged(viewModel.projectId))
                                }
                                .onFailure {
                                    // Any ordinary exception from archive becomes the
                                    // archive_error message.
                                    postState(ShowErrorMessage(R.string.archive_error))
                                }
                        }
                            .subscribe()
                    )
                } else {
                    // Without backend archiving, the click is only logged for analytics and the
                    // view is asked to confirm.
                    navigator.log(
                        archiveClickedEvent(
                            projectId = viewModel.projectId,
                            entryPoint = EntryPoints.ProjectDetailsMenu
                        )
                    )
                    postState(ShowArchiveConfirmation(viewModel.projectId))
                }
            }
            R.id.unarchive_project -> unarchiveProject(EntryPoints.ProjectDetailsMenu)
        }
    }


    @EventHandler(eventClass = ProjectArchivedEvent::class)
    fun onProjectArchivedInBackend() {
        // Reloading, refreshing and broadcasting the status change start as separate jobs, with no
        // order among them.
        loadProject()
        refreshProject()
        autoDispose(
            rxCompletable(projectsRepository.context()) {
                postStateChange(ProjectsEvent.ProjectStatusChanged(viewModel.projectId))
            }
                .subscribe()
        )

    }

    @EventHandler(eventClass = ProjectUnarchivedEvent::class)
    fun onProjectUnarchivedInBackend() {
        // Does the same as onProjectArchivedInBackend, for the unarchived event.
        loadProject()
        refreshProject()
        autoDispose(
            rxCompletable(projectsRepository.context()) {
                postStateChange(ProjectsEvent.ProjectStatusChanged(viewModel.projectId))
            }
                .subscribe()
        )

    }


    @EventHandler(eventClass = ReloadProjectEvent::class)
    fun onReloadProjectEvent() {
        // Posts ShowReloading, while a retry after a failed load posts ShowLoading instead.
        postState(ShowReloading)
        loadProject()
    }

    @EventHandler(eventClass = RetryFailedProjectLoadEvent::class)
    fun onRetryFailedProjectLoad() {
        postState(ShowLoading)
        loadProject()
    }

    @EventHandler(eventClass = UnarchiveReminderCtaClickedEvent::class)
    fun onUnarchiveProjectReminderCtaClicked() {
        unarchiveProject(EntryPoints.ProjectArchivedReminder)
    }

    @EventHandler(eventClass = RenameProjectEvent::class)
    fun renameProject(event: RenameProjectEvent) {
        // Logged before the request, so a submission is counted even when the rename fails.
        analyticsRecorder.log(ProjectsWorkspaceEvent.RenameSubmitted)

        // On success the project is loaded again; any failure is shown as a generic rename error.
        autoDispose(
            getProjectRepository().rename(event.projectId, event.newName)
                .subscribe(
                    { loadProject() },
                    { postState(ShowErrorMessage(R.string.rename_project_failed_msg)) }
                )
        )
    }

    //region Project functions
    /**
     * Returns the instance of the project repository.
     */
    fun getProjectRepository(): ProjectsDataSource = projectService


    /**
     * Loads the project and posts an error state if that fails.
     */
    fun loadProject() {
        // On success the value from getProject is thrown away; only a failure changes the state
        // here.
        autoDispose(
            rxCompletable(projectsRepository.context()) {
                // Cancellation and Errors are rethrown as in archive; other failures become an
                // error state that navigates up on OK.
                runCatching { getProjectRepository().getProject(viewModel.projectId) }
                    .onFailure { if (it is CancellationException || it is Error) throw it }
                    .onFailure { postState(createErrorState(it, get(), navigateUpOnOk = true)) }
            }
                .subscribe(EmptyAction(), exceptionHandler)
        )
    }


    /**
     * Works like the archive branch of onMenuClicked; entryPoint is used only when the click is
     * logged for analytics.
     */
    fun unarchiveProject(entryPoint: EntryPoints) {
        if (getProjectRepository().requiresBackendUnarchive()) {
            autoDispose(
                rxCompletable(get<DispatcherProvider>().context()) {
                    postState(ShowLoading)

                    // As with archive, cancellation and Errors are rethrown before the success or
                    // error handling runs.
                    runCatching { getProjectRepository().unarchive(viewModel.projectId) }
                        .onFailure { if (it is CancellationException || it is Error) throw it }
                        .onSuccess {
                            // The status-change event is posted only after unarchive returns
                            // normally.
                            postStateChange(ProjectsEvent.ProjectStatusChanged(viewModel.projectId))
                        }
                        .onFailure { postState(ShowErrorMessage(R.string.unarchive_error)) }
                }
                    .subscribe()
            )
        } else {
            // The entry point says whether the click came from the menu or from the
            // archived-reminder call to action.
            navigator.log(
                unarchiveClickedEvent(
                    projectId = viewModel.projectId,
                    entryPoint
                )
            )
            // The view is asked to confirm before unarchiving.
            postState(ShowUnarchiveConfirmation(viewModel.projectId))
        }
    }
    //endregion

    fun updateMenuItems(status: ProjectStatus) {
        // The list is cleared, then rebuilt as rename plus exactly one of archive or unarchive;
        // any status other than Active gets unarchive.
        viewModel.menuItems.clear()
        viewModel.menuItems.add(R.id.rename)

        if (status == ProjectStatus.Active) {
            viewModel.menuItems.add(R.id.archive_project)
        } else {
            viewModel.menuItems.add(R.id.unarchive_project)
        }

        // The list always has two items here, so the second argument is true; the list passed is
        // the view model's own, which later calls clear and fill again.
        postState(UpdateMenuItems(viewModel.menuItems, viewModel.menuItems.isNotEmpty()))
    }

    /**
     * Runs two independent completables, so a failure in the status fetch does not stop the read
     * mark, and both report errors to exceptionHandler.
     */
    fun refreshProject() {
        autoDispose(
            rxCompletable(projectsRepository.context()) {
                // The status is fetched and the menu rebuilt inside the coroutine, without waiting
                // for the enter-transition flag.
                updateMenuItems(getProjectRepository().getProjectStatus(viewModel.projectId))
            }.subscribe(EmptyAction(), exceptionHandler)
        )

        autoDispose(
            rxCompletable(projectsRepository.context()) {
                // Marks the project as read each time the project is refreshed, including after
                // archive or unarchive events.
                getProjectRepository().markProjectRead(viewModel.projectId)
            }.subscribe(EmptyAction(), exceptionHandler)
        )
    }


}
