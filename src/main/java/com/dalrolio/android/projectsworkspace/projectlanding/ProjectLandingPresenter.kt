/*
 * Drives the project landing screen as an MVI presenter that posts states and bento actions while
 * reading from and writing to a shared projects repository. On creation it builds the
 * project-section and ideas component groups, starts collecting repository flows for the archived
 * count, the active cards and the section data, and fetches the project ideas view. On each resume
 * it reconciles login state: when logged out it clears the project UI, it calls loadProjects, and
 * it refetches ideas if the login state changed since the last check. Event-bus handlers reload
 * data, open, rename and archive projects. Every Rx subscription is registered with
 * SubscriptionHelper under this presenter and disposed in onDestroy, which also clears the
 * repository.
 */
package com.dalrolio.android.projectsworkspace.projectlanding

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.squareup.moshi.Moshi
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.analytics.AnalyticsEvent
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvibento.BentoAction
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.chaosactionmodels.CloseModalModel
import com.dalrolio.android.chaosactionmodels.OpenComponentModel
import com.dalrolio.android.chaosactionmodels.OpenUrlModel
import com.dalrolio.android.chaosactionmodels.ReloadViewModel
import com.dalrolio.android.chaosactions.ChaosActionsListener
import com.dalrolio.android.chaosdata.ChaosRepository
import com.dalrolio.android.chaoserrors.ChaosErrorCategory
import com.dalrolio.android.chaoserrors.ChaosErrorEvent
import com.dalrolio.android.chaosmapping.ChaosComponentMapper
import com.dalrolio.android.chaosproperties.ChaosComponentFactory
import com.dalrolio.android.chaosproperties.ChaosPropertyStore
import com.dalrolio.android.chaosrequests.ChaosContextParameter
import com.dalrolio.android.chaosrequests.ChaosViewRequest
import com.dalrolio.android.config.ConfigRepository
import com.dalrolio.android.coroutines.CoroutineDispatcherProvider
import com.dalrolio.android.errorhandling.ErrorHandlers
import com.dalrolio.android.errorlogging.ErrorLogger
import com.dalrolio.android.errorstates.ErrorStates
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.events.EventState
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyScope
import com.dalrolio.android.featurelib.chaos.ui.actions.ChaosActionsPresenter
import com.dalrolio.android.featurelib.chaos.ui.actions.data.OpenSubsequentViewModel
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ShowToastModel
import com.dalrolio.android.koinqualifiers.Qualifiers
import com.dalrolio.android.landingdata.LandingDataSource
import com.dalrolio.android.listcomponents.ListComponentUtils
import com.dalrolio.android.logging.Logger
import com.dalrolio.android.projectbanners.BannerFormatter
import com.dalrolio.android.projectcards.ProjectArchiveHandler
import com.dalrolio.android.projectcards.ProjectCardViewModel
import com.dalrolio.android.projectlandingbento.HideIdeasLoading
import com.dalrolio.android.projectlandingbento.ShowIdeasLoading
import com.dalrolio.android.projectlandingcomponents.LandingSectionComponent
import com.dalrolio.android.projectlandingcomponents.ProjectCardsComponent
import com.dalrolio.android.projectlandingcomponents.ProjectsActionsComponent
import com.dalrolio.android.projectlandingcontract.ConfirmArchiveProject
import com.dalrolio.android.projectlandingcontract.IdeasPlaceholderComponent
import com.dalrolio.android.projectlandingcontract.InitializeLanding
import com.dalrolio.android.projectlandingcontract.LoadPageAgainEvent
import com.dalrolio.android.projectlandingcontract.LoadProjectIdeasAgainEvent
import com.dalrolio.android.projectlandingcontract.LoadProjectsAgainEvent
import com.dalrolio.android.projectlandingcontract.LoggedInState
import com.dalrolio.android.projectlandingcontract.LoggedOutEvent
import com.dalrolio.android.projectlandingcontract.LoggedOutState
import com.dalrolio.android.projectlandingcontract.OpenAllProjects
import com.dalrolio.android.projectlandingcontract.OpenArchivedProjectsPage
import com.dalrolio.android.projectlandingcontract.OpenProject
import com.dalrolio.android.projectlandingcontract.OpenUrlEffect
import com.dalrolio.android.projectlandingcontract.ProjectArchived
import com.dalrolio.android.projectlandingcontract.ProjectArchivedInBackendEvent
import com.dalrolio.android.projectlandingcontract.ProjectCardSwipedEvent
import com.dalrolio.android.projectlandingcontract.ProjectIdeasLoaded
import com.dalrolio.android.projectlandingcontract.ProjectLandingState
import com.dalrolio.android.projectlandingcontract.ProjectRenamedEvent
import com.dalrolio.android.projectlandingcontract.RenameProjectEvent
import com.dalrolio.android.projectlandingcontract.SeeAllProjectsEvent
import com.dalrolio.android.projectlandingcontract.ShowArchivedProjectsEvent
import com.dalrolio.android.projectlandingcontract.ShowErrorMessage
import com.dalrolio.android.projectlandingcontract.ShowGreeting
import com.dalrolio.android.projectlandingcontract.UpdateMenuItems
import com.dalrolio.android.projectlandingviews.ProjectsFooterComponent
import com.dalrolio.android.projectsanalytics.ProjectsAnalytics
import com.dalrolio.android.projectsdata.ProjectsRepository
import com.dalrolio.android.projectsmodels.ProjectSummary
import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.util.ResourceProvider

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Presenter of the project landing page: loads the user's projects and the project ideas.
 */
class ProjectLandingPresenter(
  eventBusRx: EventBusRx,
  private val menuState: ProjectLandingState,
  private val locale: Locale,
) : AutoMviPresenter<Any, Any>(eventBusRx), KoinComponent, ProjectArchiveHandler {

  private val userSession: ConfigRepository by inject()
  private val coroutineScopes: CoroutineDispatcherProvider by inject()
  private val bannerFormatter: BannerFormatter by inject()
  private val analyticsTracker: EventPublisher by inject()
  /**
   * Built with this presenter and used as the error consumer for most repository subscriptions
   * below.
   */
  private val errorHandler = ErrorHandlers.create(this)
  private val errorLogger: ErrorLogger by inject()
  private val projectIdeasProvider: ChaosRepository by inject()
  /**
   * Plain Moshi instance with no custom adapters, used only to serialize the ideas request context
   * to JSON.
   */
  private val moshi: Moshi = Moshi.Builder().build()
  /**
   * The property store is injected under the client-scope qualifier and handed to the component
   * mapper when idea views are mapped.
   */
  private val ideasService: ChaosPropertyStore by inject(Qualifiers.forScope(ChaosPropertyScope.CLIENT))
  private val ideasInteractor: ChaosComponentFactory by inject()

  private val schedulers: SchedulerProvider by inject()
  private val landingDataSource: LandingDataSource by inject()
  /**
   * Cards list component; its differ.currentList is what swipe and rename handling index into, so
   * positions there must match what the user sees.
   */
  private val projectsViewModel: ProjectCardsComponent by inject { parametersOf(eventBus) }
  /**
   * Holds the project-section components, filled in onCreated; a logged-out resume removes this
   * whole group from the page with one bento action.
   */
  private val menuAdapters = ComponentGroup()
  private val loadingAdapter = ProjectsFooterComponent()
  private val sectionAdapter: ProjectsActionsComponent by inject { parametersOf(eventBus) }
  private val archivedAdapter: LandingSectionComponent by inject { parametersOf(eventBus) }
  private val ideasAdapter: LandingSectionComponent by inject { parametersOf(eventBus) }
  /**
   * Ideas group: the placeholder and the ideas section at first, with a freshly loaded ideas group
   * inserted at index 0 once ideas arrive.
   */
  private val ideasAdapters = ComponentGroup()
  /**
   * Tracks the ideas group currently inserted so the next successful load can remove it before
   * adding its replacement.
   */
  private var currentIdeasAdapter = ComponentGroup()
  private val placeholderState = IdeasPlaceholderComponent()
  private val projectsMenuPresenter = ProjectLandingMenuPresenter(eventBusRx, this)
  private val projectRepository: ProjectsRepository by inject()
  /**
   * Holds the login state from the last check, set in onCreated and compared in onResumed to
   * decide whether ideas must be fetched again.
   */
  var hasProjects: Boolean = false
    @VisibleForTesting set

  /**
   * Only openUrl does anything here, posting an OpenUrlEffect; every other Chaos action has an
   * empty body and is ignored on this screen.
   */
  private val chaosActionsPresenter = ChaosActionsPresenter(
    eventBusRx,
    null,
    object : ChaosActionsListener {
      override fun openUrl(model: OpenUrlModel) {
        postState(OpenUrlEffect(model))
      }

      override fun reloadView(model: ReloadViewModel?) {}

      override fun openSubsequentView(model: OpenSubsequentViewModel) {}

      override fun openComponent(model: OpenComponentModel) {}

      override fun openModal(modalViewId: String) {}

      override fun showToast(model: ShowToastModel?) {}

      override fun closeModal(model: CloseModalModel) {}
    },
  )

  @VisibleForTesting
  var isPaused = false

  /**
   * Forwards the same lifecycle to the menu presenter so both presenters follow one lifecycle.
   */
  override fun observeLifecycle(lifecycle: Lifecycle) {
    super.observeLifecycle(lifecycle)
    projectsMenuPresenter.observeLifecycle(lifecycle)
  }

  override fun onCreated(owner: LifecycleOwner) {
    // Tab-view analytics are published only when the screen was opened from the projects tab.
    if (menuState.source == IriSource.ProjectsTab) {
      analyticsTracker.publish(ProjectsAnalytics.projectsTabViewed())
    }
    // Clearing first keeps the group at exactly these four components, in this order, even when
    // onCreated runs again.
    menuAdapters.clear()
    menuAdapters.addComponents(listOf(projectsViewModel, sectionAdapter, archivedAdapter, loadingAdapter))

    ideasAdapters.clear()
    ideasAdapters.addComponents(listOf(placeholderState, ideasAdapter))
    // The ideas group is added and the loading indicator shown before the fetch starts, so the
    // HideIdeasLoading posted after a load has an indicator to hide.
    postBentoAction(BentoAction.AddComponent(ideasAdapters))
    postBentoAction(ShowIdeasLoading)
    postState(InitializeLanding)
    loadProjectIdeas()

    // Collects the archived-project count on the io dispatcher and rebuilds the overflow menu on
    // main for each emission; failures become an error state through showError.
    var disposable = rxCompletable(coroutineScopes.io) {
      projectRepository.archivedProjectCount.collect { count ->
        withContext(coroutineScopes.main) {
          updateMenuItems(this@ProjectLandingPresenter, count)
        }
      }
    }
      .observeOn(schedulers.ui)
      .subscribeOn(schedulers.io)
      .subscribe({}, { showError(this, it) })
    SubscriptionHelper.add(this, disposable)

    // Each emission of active cards replaces the cards list contents on the main dispatcher.
    disposable = rxCompletable(coroutineScopes.io) {
      projectRepository.activeProjectCards.collect { cards ->
        withContext(coroutineScopes.main) {
          ListComponentUtils.submitItems(projectsViewModel, cards)
        }
      }
    }
      .subscribe({}, errorHandler)
    SubscriptionHelper.add(this, disposable)

    // Section data is rebound to the archived section component for each emission.
    disposable = rxCompletable(coroutineScopes.io) {
      projectRepository.projectsSectionData.collect { data ->
        withContext(coroutineScopes.main) {
          archivedAdapter.bind(data)
        }
      }
    }
      .subscribe({}, errorHandler)
    SubscriptionHelper.add(this, disposable)

    // Baseline for the login-change check in onResumed.
    hasProjects = userSession.isLoggedIn()
  }
  //*****************************
  // project ideas list
  //*****************************
  /**
   * Loads the project ideas from Chaos and shows them while the lifecycle is resumed.
   */
  @Suppress("TooLongMethod")
  fun loadProjectIdeas() {
    // The context is the locale serialized as JSON, for example locale en_US gives a payload
    // carrying "en_US", paired with the same view id used for the fetch.
    rxCompletable(coroutineScopes.io) {
      val contextString = moshi.adapter(ChaosProjectIdeaContext::class.java)
        .toJson(ChaosProjectIdeaContext(locale.toString()))
      val context = ChaosContextParameter(
        "consumer.public.projects_workspace.landing_project_ideas",
        contextString,
      )

      projectIdeasProvider.fetchView(
        "consumer.public.projects_workspace.landing_project_ideas",
        ChaosViewRequest(null, context),
        true,
      )
        .map {
          // Maps the fetched view into a list of component factories, each turned into a component
          // once results reach the main dispatcher.
          ChaosComponentMapper.map(
            "consumer.public.projects_workspace.landing_project_ideas",
            ideasInteractor,
            ideasService,
            it,
            eventBus,
          )
        }
        .toFlowable()
        .asFlow()
        .flowWithLifecycle(eventBus.lifecycle, Lifecycle.State.RESUMED)
        .collectLatest {
          withContext(coroutineScopes.main) {
            // An empty result keeps the placeholder and any earlier ideas on screen, but the
            // loaded state and hide-loading action are still posted.
            if (it.isNotEmpty()) {
              val ideas = ComponentGroup().apply {
                addComponents(it.map { idea -> idea.createComponent() })
              }
              // Swap order matters: the placeholder and previous ideas are removed before the new
              // group goes in at index 0, ahead of the ideas section component.
              ideasAdapters.removeComponent(placeholderState)
              ideasAdapters.removeComponent(currentIdeasAdapter)
              currentIdeasAdapter = ideas
              ideasAdapters.addComponent(0, ideas)
            }

            ideasAdapter.bind(null)
            postState(ProjectIdeasLoaded)
            postBentoAction(HideIdeasLoading)
          }
        }
    }
      .subscribe(
        {},
        { error ->
          errorLogger.log(
            ChaosErrorEvent(
              ChaosErrorCategory.Load.value,
              "consumer.public.projects_workspace.landing_project_ideas",
              throwable = error,
            ),
          )
          Logger.log(this) { "Failed to load project ideas: ${error.message}" }
        },
      )
      .also { SubscriptionHelper.add(this, it) }
  }

  /**
   * Ignores empty ids or names, and ids not present in the current list (indexOfFirst gives -1,
   * which fails the indices check).
   */
  private fun updateProjectName(projectId: String, projectName: String) {
    if (projectId.isEmpty() || projectName.isEmpty()) {
      return
    }
    val ideas = projectsViewModel.differ.currentList
    val idx = ideas.indexOfFirst {
      it.projectId == projectId
    }

    if (idx !in ideas.indices) {
      return
    }
    ideas.first {
      it.projectId == projectId
    }.let {
      // Builds a new list rather than editing the current one: with cards [A(id "1"), B(id "2")]
      // and a rename of "2" to "Garden", the list submitted is [A, B with name "Garden"].
      val renamedProjectIdea = it.copy(name = projectName)
      val modifiableList = mutableListOf<Any>()
      modifiableList.addAll(ideas)
      modifiableList[idx] = renamedProjectIdea
      ListComponentUtils.submitItems(projectsViewModel, modifiableList)
    }
  }

  /**
   * Loads up to 2 active projects, the archived projects and all projects when the user is logged in.
   */
  @VisibleForTesting
  fun loadProjects() {
    // Returns early when logged out, which also makes the unconditional call from onResumed
    // harmless for logged-out users.
    if (!userSession.isLoggedIn()) {
      // User is not logged in, what are you doing here?
      return
    }
    // Three independent loads, each with its own subscription; their results are not used here,
    // and the screen updates only through the repository flows collected in onCreated.
    rxCompletable(coroutineScopes.io) {
      // Asks the repository for at most 2 active projects.
      projectRepository.loadActiveProjects(2)
    }
      .subscribe(
        {},
        { error ->
          Logger.log(this) { "Failed to load active projects: ${error.message}" }
          // Active-project failures are both logged and passed to the shared error handler.
          errorHandler(error)
        },
      )
      .also { SubscriptionHelper.add(this, it) }

    // Load the archived projects.
    rxCompletable(coroutineScopes.io) { projectRepository.loadArchivedProjects() }
      .subscribe({}, errorHandler)
      .also { SubscriptionHelper.add(this, it) }

    // Load all the projects.
    rxCompletable(coroutineScopes.io) { projectRepository.loadAllProjects() }
      .subscribe({}, errorHandler)
      .also { SubscriptionHelper.add(this, it) }
  }
  //*****************************
  // lifecycle and event bus stuff
  //*****************************

  override fun onResumed(owner: LifecycleOwner) {
    val displayName = userSession.userDisplayName()
    // The greeting is posted only when the session has a display name.
    if (displayName != null) {
      postState(ShowGreeting(displayName))
    }

    if (userSession.isLoggedIn()) {
      postState(LoggedInState)
    } else {
      // Logged out: the cards and archived section are emptied, the project group is removed from
      // the page, and LoggedOutEvent is also broadcast on the bus for other listeners.
      ListComponentUtils.submitItems(projectsViewModel, emptyList())
      archivedAdapter.bind(null)
      postBentoAction(BentoAction.RemoveComponent(menuAdapters))
      postState(LoggedOutState)
      eventBus.post(LoggedOutEvent)
    }

    loadProjects()
    // Reload the project ideas when the login state changed.
    if (hasProjects != userSession.isLoggedIn()) {
      hasProjects = userSession.isLoggedIn()
      loadProjectIdeas()
    }
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // Disposes every subscription registered under this presenter, then clears repository state.
    SubscriptionHelper.disposeAll(this, owner)
    projectRepository.clear()
  }

  //*****************************
  // event handlers
  //*****************************
  @EventHandler(eventClass = LoadProjectsAgainEvent::class)
  fun onLoadProjectsAgain() {
    loadProjects()
  }

  @EventHandler(eventClass = LoadProjectIdeasAgainEvent::class)
  fun onLoadProjectIdeasAgain() {
    loadProjectIdeas()
  }

  @EventHandler(eventClass = LoadPageAgainEvent::class)
  fun onLoadPageAgain() {
    // Reloads projects and ideas together; each call starts new subscriptions alongside any
    // existing ones.
    loadProjects()
    loadProjectIdeas()
  }

  @EventHandler(eventClass = EventState::class)
  fun onProjectClicked(event: EventState<ProjectCardViewModel>) {
    val list: MutableList<ProjectSummary>? =
      projectRepository.projects.value.toMutableList()
    val projectIdea = event.data
    // Selects the matching summary in the repository when one exists; the open-project state is
    // posted even when no summary matches the card's id.
    list?.firstOrNull { it.id == projectIdea.projectId }?.let {
      projectRepository.selectProject(it)
    }
    postState(OpenProject(projectIdea, IriSource.ProjectLanding))
  }

  @EventHandler(eventClass = ProjectArchivedInBackendEvent::class)
  fun onProjectArchivedInBackend() {
    loadProjects()
    postState(ProjectArchived)
  }

  @EventHandler(eventClass = ProjectCardSwipedEvent::class)
  fun onProjectCardSwiped(event: ProjectCardSwipedEvent) {
    val list = projectsViewModel.differ.currentList
    // A stale position at or beyond the current list size is ignored.
    if (list.size <= event.position) {
      return
    }
    // The item at the swiped position is cast to a project card, so that position must hold a
    // card.
    val projectIdea = list[event.position] as ProjectCardViewModel
    SubscriptionHelper.add(
      this,
      rxCompletable(coroutineScopes.main) {
        // Runs on the main dispatcher: refreshes the one item at the swiped position, then
        // archives, which may only ask for confirmation.
        projectsViewModel.refreshItems(event.position, 1)
        archiveProject(projectIdea, EntryPoints.ProjectCardSwipe)
      }.subscribe(),
    )
  }

  @EventHandler(eventClass = SeeAllProjectsEvent::class)
  fun onRequestSeeAllProjects() {
    analyticsTracker.publish(AnalyticsEvent("see_all_projects_click", null, null, null, null))
    postState(OpenAllProjects)
  }

  @EventHandler(eventClass = ShowArchivedProjectsEvent::class)
  fun onRequestShowArchivedProjectsPage(event: ShowArchivedProjectsEvent) {
    // Track Projects Archive: View CTA Click
    analyticsTracker.publish(ProjectsAnalytics.viewArchivedClicked(event.source))
    // Navigate to Projects Archived Page.
    postState(OpenArchivedProjectsPage)
  }

  @EventHandler(eventClass = RenameProjectEvent::class)
  fun renameProject(event: RenameProjectEvent) {
    // On success the rename is broadcast as ProjectRenamedEvent, which onProjectRenamed handles to
    // update the visible card; on failure only an error message is shown.
    val disposable = projectRepository.renameProject(event.projectId, event.name)
      .subscribe(
        { eventBus.post(ProjectRenamedEvent(event.projectId, event.name)) },
        { postState(ShowErrorMessage(R.string.rename_project_failed_msg)) },
      )
    SubscriptionHelper.add(this, disposable)
  }

  @EventHandler(eventClass = ProjectRenamedEvent::class)
  fun onProjectRenamed(event: ProjectRenamedEvent) {
    updateProjectName(event.projectId, event.name)
  }

  override suspend fun archiveProject(project: ProjectCardViewModel, entryPoint: EntryPoints) {
    // Until archiving is confirmed in the repository, this only asks for confirmation and
    // publishes click analytics; nothing is archived.
    if (!projectRepository.isArchiveConfirmed()) {
      postState(ConfirmArchiveProject(project.projectId, project.name, project.creationDate, project.count))
      analyticsTracker.publish(ProjectsAnalytics.archiveProjectClicked(project.projectId, entryPoint))
      return
    }

    // runCatching also catches coroutine cancellation and JVM Errors, so both are rethrown here
    // rather than being reported as an ordinary archive failure.
    val result = runCatching { projectRepository.archiveProject(project.projectId) }
    val cancellation = result.exceptionOrNull()
    if (cancellation is CancellationException) {
      throw cancellation
    }
    val error = result.exceptionOrNull()
    if (error is Error) {
      throw error
    }
    // Ordinary failures show the archive error; success reloads projects and posts
    // ProjectArchived.
    if (result.isFailure) {
      postState(ShowErrorMessage(R.string.archive_error))
    }
    if (result.isSuccess) {
      loadProjects()
      postState(ProjectArchived)
    }
  }

  companion object {
    @Suppress("ThrowsCount")
    private fun showError(presenter: ProjectLandingPresenter, error: Throwable) {
      // Converts the throwable into an error state using a ResourceProvider fetched from Koin at
      // call time.
      presenter.postState(ErrorStates.fromError(error, presenter.get<ResourceProvider>(), true))
    }

    private fun updateMenuItems(presenter: ProjectLandingPresenter, archivedProjectCount: Int) {
      val menu = presenter.menuState
      // Rebuilds the shared menu list in place: a count of 0 gives [change_settings], a count of 3
      // gives [change_settings, view_archived].
      menu.menuItems.apply {
        clear()
        add(R.id.change_settings)
        if (archivedProjectCount > 0) add(R.id.view_archived)
      }

      // Posts the menu state's own list object, which the next count emission clears and refills.
      presenter.postState(UpdateMenuItems(menu.menuItems))
    }
  }
}
