/*
 * Runs a conversation thread that belongs to a project, turning thread events and lifecycle
 * callbacks into ConversationThreadState posts for the view. Child presenters share the same event
 * bus and ConversationData object, so any field written here is visible to them. bindConversation
 * is the entry point: it fills the shared state, starts one project observer, marks the project
 * read, fetches review questions, logs the view and posts header and action states. Each project
 * emitted by that observer goes to onProjectLoaded, which needs state.conversation already set by
 * bindConversation to do more than store the project.
 */
package com.dalrolio.android.messaging.conversationthread.projectconversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.R
import com.dalrolio.android.analytics.EventPublisher as AnalyticsLogger
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.attachments.MessageAttachment
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bidfeed.BidFeedComponent
import com.dalrolio.android.bidfeed.filter.BidFeedFilter
import com.dalrolio.android.repository.BusinessRepository
import com.dalrolio.android.conversations.ProjectConversation
import com.dalrolio.android.coroutines.CoroutineDispatcherProvider as CoroutineDispatchers
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.serviceslib.projects.model.CommunicationPreference
import com.dalrolio.android.messaginglinks.LinkType
import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent
import com.dalrolio.android.messaging.conversationthread.ConversationThreadState
import com.dalrolio.android.messagingevents.MessageLinkClickedEvent
import com.dalrolio.android.serializable.YelpBusiness as BizPageModel
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent.FlowAction
import com.dalrolio.android.model.reviews.app.plahquestions.SourceFlow
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.model.network.Conversation
import com.dalrolio.android.pageload.PageLoadState
import com.dalrolio.android.projectconversation.ConversationData
import com.dalrolio.android.projectconversation.ProjectActionHandler
import com.dalrolio.android.projectconversation.ProjectFeatureGates
import com.dalrolio.android.projectconversation.ProjectTooltipPreferences
import com.dalrolio.android.conversationlogging.ConversationThreadLogEvent as ConversationProjectEvent
import com.dalrolio.android.projectmodels.AppointmentBooked
import com.dalrolio.android.projectmodels.AppointmentCompleted
import com.dalrolio.android.projectsdata.Project
import com.dalrolio.android.projects.banner.ProjectBannerConfig
import com.dalrolio.android.projects.config.ProjectWorkspaceConfig
import com.dalrolio.android.projects.flags.ProjectFeatureFlags
import com.dalrolio.android.projectsdata.ProjectsDataSource as ProjectRepository
import com.dalrolio.android.datalayer.DataRepository as ReviewQuestionsRepository
import com.dalrolio.android.mvicore.RxErrorHandler as LogOnErrorConsumer
import com.dalrolio.android.serviceslib.highlightsmodal.HighlightType
import com.dalrolio.android.serviceslib.overlapbadgeview.OverlapBadgeType
import com.dalrolio.android.serviceslib.projects.model.ProjectStatus
import com.dalrolio.android.session.SessionManager
import com.dalrolio.android.util.ResourceProvider
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxCompletable
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import java.util.ArrayList

/**
 * The state object is handed to every child presenter and mutated in place. The scope supplies
 * optional dependencies: the bid feed component, and whatever the chaos presenter resolves from
 * it.
 */
class ProjectConversationPresenter(
  eventBus: EventBusRx,
  val state: ConversationData,
  parameters: Scope,
) : AutoMviPresenter<ConversationThreadEvent, ConversationThreadState>(eventBus),
  KoinComponent,
  ProjectActionHandler {
  /**
   * Its latestQuotes drives quick-reply refreshes in onCreate, and its bidFeedComponent is
   * disposed together with this presenter's own in cancelSubscriptions.
   */
  private val projectConversationChaosPresenter =
    ProjectConversationChaosPresenter(eventBus, parameters, state)
  private val quickReplyPresenter = QuickReplyPresenter(eventBus, state)
  /**
   * Koin's inject() resolves each dependency lazily, on first access rather than at construction.
   */
  private val projectRepository: ProjectRepository by inject()
  private val sessionManager: SessionManager by inject()
  private val businessRepository: BusinessRepository by inject()
  private val projectWorkspaceConfig: ProjectWorkspaceConfig by inject()
  private val bannerConfig: ProjectBannerConfig by inject()
  private val featureFlags: ProjectFeatureFlags by inject()
  private val tooltipShownState: ProjectTooltipPreferences by inject()
  val analyticsTracker: AnalyticsLogger by inject()
  private val raqService: ReviewQuestionsRepository by inject()
  private val featureGateProvider: ProjectFeatureGates by inject()
  private val dispatcherProvider: CoroutineDispatchers by inject()
  val stringResources: ResourceProvider by inject()
  private val credentialPresenter = CredentialPresenter(eventBus, state)
  private val archiveProjectPresenter = ArchiveProjectPresenter(eventBus, state)
  /**
   * BusinessPresenter and ScheduleAppointmentPresenter also receive this presenter, so they can
   * call back into its ProjectActionHandler methods.
   */
  private val businessPresenter = BusinessPresenter(eventBus, this, state)
  private val scheduleAppointmentPresenter = ScheduleAppointmentPresenter(eventBus, this, state)
  /**
   * getOrNull returns null when the scope has no BidFeedComponent. Every caller reaches the value
   * through ?., so an absent modal is simply skipped.
   */
  val bidFeedModal: Lazy<BidFeedComponent?> = lazy {
    parameters.getOrNull<BidFeedComponent>()
  }
  /**
   * Keeps the project-observing subscription so that repeated binds start a new observer only
   * after the previous one is disposed.
   */
  private var conversationDisposable: Disposable? = null

  /**
   * Set only when a conversation_view event is actually logged. An untracked entry point leaves it
   * false, so a later bind can still log.
   */
  private var conversationViewTracked = false

  /**
   * Does nothing without a projectId. Otherwise it posts the sheet and logs the event with the
   * conversation screen as entry point.
   */
  @EventHandler(eventClass = ConversationThreadEvent.UnarchiveRequested::class)
  private fun showUnarchiveBottomSheet() {
    val projectId = state.projectId
    if (projectId != null) {
      postState(ConversationThreadState.ShowUnarchiveBottomSheet(projectId))
      analyticsTracker.log(
        unarchiveBottomSheetEvent(state.projectId, state.conversationId, EntryPoints.ConversationScreen),
      )
    }
  }

  // Refreshes the quick replies whenever the quotes list changes.
  override fun onCreate(owner: LifecycleOwner) {
    subscribeTillDestroy(
      projectConversationChaosPresenter.latestQuotes
        .asObservable()
        .subscribe { fetchQuickReplies() },
    )
  }

  /**
   * Bid feed subscription managers are disposed before the base class runs its own destroy
   * handling.
   */
  override fun onDestroy(owner: LifecycleOwner) {
    cancelSubscriptions()
    super.onDestroy(owner)
  }

  /**
   * The same lifecycle is forwarded to all six child presenters so that their event handlers start
   * and stop together with this one.
   */
  override fun observeLifecycle(lifecycle: Lifecycle) {
    super.observeLifecycle(lifecycle)
    quickReplyPresenter.observeLifecycle(lifecycle)
    credentialPresenter.observeLifecycle(lifecycle)
    archiveProjectPresenter.observeLifecycle(lifecycle)
    businessPresenter.observeLifecycle(lifecycle)
    scheduleAppointmentPresenter.observeLifecycle(lifecycle)
    projectConversationChaosPresenter.observeLifecycle(lifecycle)
  }

  // Shows the unarchive prompt instead of the action when the project is archived.
  override fun showUnarchivePromptIfArchived(): Boolean {
    // A true result tells the caller to drop its action. For example, status Archived posts the
    // sheet and returns true, while any other status returns false and shows nothing.
    val isArchived = state.projectStatus == ProjectStatus.Archived
    if (isArchived) {
      showUnarchiveBottomSheet()
    }
    return isArchived
  }

  @EventHandler(eventClass = ConversationThreadEvent.MessageLinkClicked::class)
  fun onMessageLinkClicked(event: ConversationThreadEvent.MessageLinkClicked) {
    val url = event.link
    // Used as an expression, this when must cover every LinkType value, so adding a link type
    // requires a new analytics name here.
    val eventName = when (url.type) {
      LinkType.URL -> "url"
      LinkType.PHONE -> "phone_call"
      LinkType.EMAIL -> "email"
    }

    analyticsTracker.log(
      MessageLinkClickedEvent(
        url.value,
        eventName,
        state.projectId,
        state.conversationId,
        state.businessId,
      ),
    )
  }

  fun handleReviewFlowAction(action: FlowAction, reviewQuestions: ArrayList<String>) {
    businessPresenter.handleReviewFlowAction(action, reviewQuestions)
  }

  /**
   * Callers must pass a list of strings. The cast is unchecked, so the elements are not verified
   * at this point.
   */
  @Suppress("UNCHECKED_CAST")
  fun onFlowAction(action: FlowAction, questions: ArrayList<*>) = handleReviewFlowAction(action, questions as ArrayList<String>)

  val conversationState: ConversationData get() = state

  /** Uploads, like sends, wait while the project is archived (its unarchive prompt shows instead). */
  val isUploadBlocked: Boolean get() = isReadOnly()

  fun interceptSend(): Boolean = isReadOnly()

  fun isProjectFlowActive(): Boolean = state.isProjectConversation

  /** Binds the loaded conversation as the project's when the thread was opened for a project. */
  fun onConversationLoaded(conversation: Conversation, @Suppress("UNUSED_PARAMETER") projectParams: Any?) =
    bindConversation(ProjectConversation(conversation.id, state.projectId?.ifEmpty { null }, conversation.business?.ifEmpty { null }), IriSource.None)

  /**
   * Sends nothing unless the shared state marks this thread as a project conversation.
   */
  fun onMessageSent(message: String, attachments: List<MessageAttachment>) {
    if (isProjectFlowActive()) sendMessage(message, attachments)
  }

  /**
   * This callback and the two after it return Unit and change nothing.
   */
  fun onConversationLoadFailed() = Unit

  fun onPageLoadStateChanged(@Suppress("UNUSED_PARAMETER") pageLoadState: PageLoadState) = Unit

  fun onProjectUpdateAvailable() = Unit

  /**
   * Quick replies are notified before the chaos presenter sends. The analytics extras record only
   * whether attachments exist; one attachment gives {"hasAttachment":true}.
   */
  fun sendMessage(message: String, attachments: List<MessageAttachment>) {
    quickReplyPresenter.onMessageSent(message)

    projectConversationChaosPresenter.sendMessage(message, attachments)
    if (shouldLogProjectEvents(state)) {
      analyticsTracker.log(
        ConversationProjectEvent(
          "message_send",
          state.projectId,
          state.businessId,
          state.conversationId,
          JSONObject(mapOf("hasAttachment" to attachments.isNotEmpty())).toString(),
        ),
      )
    }
  }

  /**
   * Disposes both bid feed subscription managers, each only if its component exists. onDestroy
   * calls this.
   */
  fun cancelSubscriptions() {
    bidFeedModal.value?.subscriptionManager?.dispose()
    projectConversationChaosPresenter.bidFeedComponent.value?.subscriptionManager?.dispose()
  }

  /**
   * The modal, when present, always receives the filter. The chaos presenter receives it only for
   * All or when project actions are allowed. For example, a non-All filter with no projectId
   * reaches the modal alone.
   */
  fun handleFilterChange(type: BidFeedFilter) {
    bidFeedModal.value?.let {
      postState(ConversationThreadState.ApplyBidFeedFilter(it, type))
    }
    if (type == BidFeedFilter.All ||
      canShowProjectActions()
    ) {
      projectConversationChaosPresenter.handleFilterChange(type)
    }
  }

  /**
   * Builds one of two headers depending on the workspace flag in the shared state.
   */
  fun showBusinessInfo(businessDetails: BizPageModel) {
    with(state) {
      if (isProjectWorkspaceEnabled) {
        // The two lists are filled in step: guarantee first, verified license second. Each badge
        // type lines up with its highlight type at the same index.
        val highlights = ArrayList<OverlapBadgeType>()
        val highlightTypes = ArrayList<HighlightType>()
        if (hasYelpGuarantee()) {
          highlights.add(OverlapBadgeType.YELP_GUARANTEED)
          highlightTypes.add(HighlightType.YELP_GUARANTEED)
        }
        if (businessDetails.hasVerifiedLicense()) {
          highlights.add(OverlapBadgeType.VERIFIED_LICENSE)
          highlightTypes.add(HighlightType.VERIFIED_LICENSE)
        }
        // The LocaleSettings used for the display name is fetched from Koin on every call.
        postState(
          ConversationThreadState.ShowProjectBusinessHeader(
            businessDetails.id.orEmpty(),
            businessDetails.getDisplayName(get<LocaleSettings>()),
            businessDetails.avgRating,
            businessDetails.reviewCount,
            businessDetails.hasVerifiedLicense(),
            highlights,
            highlightTypes,
          ),
        )

        // The credentials event is logged only when at least one badge applies. With both badges,
        // the array holds two bunsenLogEventName values in badge order.
        if (highlightTypes.isNotEmpty()) {
          val credentialTypes = highlightTypes.map { type -> type.bunsenLogEventName }
          val credentialArray = JSONArray()
          for (credentialType in credentialTypes) {
            credentialArray.put(credentialType)
          }
          analyticsTracker.log(
            ConversationProjectEvent(
              "conversation_navigation_title_credentials_view",
              projectId,
              businessId,
              conversationId,
              JSONObject(mapOf("credential_types" to credentialArray)).toString(),
            ),
          )
        }
      } else {
        // Without the workspace, the thread gets the generic inbox title and the plain business
        // header.
        postState(ConversationThreadState.SetTitle(stringResources.getString(R.string.inbox_conversation)))
        postState(ConversationThreadState.ShowBusinessHeader(businessDetails))
      }
    }
  }

  fun fetchQuickReplies() {
    quickReplyPresenter.fetchQuickReplies()
  }

  /**
   * All three conditions must hold. The feature gate is read on each call, so the result can
   * change between calls.
   */
  fun canShowProjectActions() =
    state.businessId != null &&
      state.projectId != null &&
      featureGateProvider.bidFeedToggle.isEnabled()

  /**
   * A conversation missing either id leaves the shared state untouched.
   */
  fun bindConversation(conversation: ProjectConversation, iriSource: IriSource) {
    if (conversation.projectId == null || conversation.businessId == null) {
      return
    }
    with(state) {
      // Throws IllegalArgumentException when the conversation belongs to a different thread than
      // the one this state was created for.
      require(conversation.id == conversationId)
      projectId = conversation.projectId
      // The loaded business object's id takes precedence over the conversation's raw businessId.
      businessId = conversation.business?.id ?: conversation.businessId
      (conversationActiveData as MutableStateFlow<BizPageModel?>).value = conversation.business
      isYelpGuaranteed = false
      this.conversation = conversation
      this.iriSource = iriSource
      // Once enabled, the workspace flag stays enabled across binds, because the config check is
      // only OR-ed in.
      isProjectWorkspaceEnabled =
        isProjectWorkspaceEnabled || projectWorkspaceConfig.isWorkspaceEnabled(projectId)
      // canShowProjectActions reads the businessId and projectId assigned just above, so this
      // check must come after those assignments.
      if (canShowProjectActions()) {
        projectConversationChaosPresenter.loadBidFeed()
        projectConversationChaosPresenter.subscribeToProject(
          requireNotNull(
            projectId,
          ),
          requireNotNull(businessId),
        )
      }
      // This local projectId shadows the state field of the same name for the rest of the block.
      val projectId = conversation.projectId
      val currentDisposable = conversationDisposable
      // Only one project observer is kept alive at a time.
      if (currentDisposable == null || currentDisposable.isDisposed) {
        // rxCompletable collects the project flow on the io dispatcher and completes only when
        // that flow ends. Each emitted project goes to onProjectLoaded, and errors go to
        // LogOnErrorConsumer.
        val disposable = rxCompletable(dispatcherProvider.io) {
          projectRepository.observeProject(projectId).collect { project ->
            onProjectLoaded(project)
          }
        }.subscribe({ }, LogOnErrorConsumer())
        conversationDisposable = disposable
        subscribeTillDestroy(disposable)
      }
      // Every successful bind marks the project read again. Both success and failure are ignored
      // beyond logging.
      conversation.projectId?.let { id ->
        subscribeTillDestroy(
          rxCompletable(dispatcherProvider.io) {
            projectRepository.markProjectRead(id)
          }.subscribe({ }, LogOnErrorConsumer()),
        )
      }
      // Review questions are requested for the resolved business. Failures are dropped by the
      // empty error handler.
      var reviewBusinessId: String? = conversation.business?.id ?: conversation.businessId
      if (reviewBusinessId != null) {
        val businessValue = reviewBusinessId
        subscribeTillDestroy(
          raqService.getReviewQuestions(businessValue, SourceFlow.INBOX_REVIEW_FLOW, conversationId)
            .subscribe(
              { questions ->
                postState(ConversationThreadState.ShowReviewQuestions(businessValue, questions))
              },
              { },
            ),
        )
      } else {
        reviewBusinessId = null
      }
      businessId = reviewBusinessId
      // In the view event, the project id is passed in the thread position and the conversation id
      // in the message position.
      val threadId = conversation.projectId
      val messageId = conversation.id
      val isUnread = conversation.hasUnreadMessages
      // The view is logged at most once per presenter, and only for workspace threads with a known
      // business.
      if (isProjectWorkspaceEnabled && reviewBusinessId != null && !conversationViewTracked) {
        // For example, PUSH_NOTIFICATION maps to PushNotification and is logged. Any source not
        // listed maps to Untracked, yields null and leaves conversationViewTracked false.
        val entryPoint = when (this.iriSource) {
          IriSource.PUSH_NOTIFICATION -> EntryPoints.PushNotification
          IriSource.MESSAGE_LINK -> EntryPoints.Link
          IriSource.PROJECT_CONVERSATION_CARD -> EntryPoints.ProjectInfoConversationCard
          else -> EntryPoints.Untracked
        }
        if (entryPoint != EntryPoints.Untracked) {
          ConversationProjectEvent(
            "conversation_view",
            threadId,
            reviewBusinessId,
            messageId,
            JSONObject(
              mapOf(
                "has_unread_message" to isUnread,
                "entry_point" to entryPoint.value,
              ),
            ).toString(),
          )
        } else {
          null
        }?.let { event ->
          conversationViewTracked = true
          analyticsTracker.log(event)
        }
      }
      // The quote request is shown once per state, and only after the conversation has at least
      // one message.
      if (!quoteRequestCreated && conversation.quoteRequest != null) {
        val messages = conversation.messages
        if (messages != null && !messages.isEmpty()) {
          quoteRequestCreated = true
          postState(ConversationThreadState.ShowQuoteRequest(conversation))
        }
      }
      // Workspace threads get both the actions and the workspace. The tooltip appears only while
      // tooltipShownState reports it unshown, and that flag is set right after posting.
      if (isProjectWorkspaceEnabled) {
        postState(ConversationThreadState.ShowProjectActions)
        postState(ConversationThreadState.ShowProjectWorkspace)
        if (featureFlags.isProjectTooltipEnabled) {
          // The tooltip is only shown once.
          if (!tooltipShownState.hasShownTooltip) {
            postState(ConversationThreadState.ShowProjectTooltip)
            tooltipShownState.hasShownTooltip = true
          }
        }
      } else {
        postState(ConversationThreadState.HideProjectActions)
      }
      // With a business object, the full header is built. Without one, only the generic title is
      // set.
      conversation.business?.let(::showBusinessInfo) ?: run {
        postState(ConversationThreadState.SetTitle(stringResources.getString(R.string.inbox_conversation)))
      }
    }
  }

  /**
   * Called for every project emitted by the observer started in bindConversation. It stores the
   * project first, then refreshes the appointment card, the banner, the archived status and the
   * business header, each step reading the bound conversation.
   */
  private fun onProjectLoaded(project: Project) {
    state.projectFlow.value = project
    CommunicationPreference.from(project.communicationPreference)
    // Before any conversation is bound, only the project flow is updated.
    val conversation = state.conversation ?: return
    val businessId = conversation.business?.id ?: conversation.businessId
    val projectBusiness = findProjectBusiness(project, businessId)
    state.projectBusinessId = projectBusiness?.id
    val business = conversation.business
    if (business != null) {
      val appointment = findProjectBusiness(project, business.id)?.appointment
      if (appointment != null) {
        val appointmentStatus = appointment.status
        // The schedule card appears only for an appointment that is neither booked nor completed.
        // A booked appointment, or no appointment at all, hides it.
        if (appointmentStatus !is AppointmentBooked && appointmentStatus !is AppointmentCompleted) {
          scheduleAppointmentPresenter.appointment = appointment
          // Throws if the session has no user id while an open appointment exists.
          val userId = requireNotNull(sessionManager.userId)
          postState(ConversationThreadState.ShowScheduleAppointment(business, appointment, userId))
        } else {
          postState(ConversationThreadState.HideScheduleAppointment)
        }
      } else {
        postState(ConversationThreadState.HideScheduleAppointment)
      }
      // The banner path runs only when project actions are unavailable. A disabled workspace gives
      // a null banner with zero padding; otherwise the padding comes from the two dimension
      // resources.
      if (!canShowProjectActions()) {
        val banner = if (state.isProjectWorkspaceEnabled) {
          buildProjectBanner(project, business, bannerConfig, stringResources)
        } else {
          null
        }
        val (topPadding, bottomPadding) = if (banner == null) {
          0 to 0
        } else {
          stringResources.getDimensionPixelSize(R.dimen.cookbook_size_12) to
            stringResources.getDimensionPixelSize(R.dimen.cookbook_size_24)
        }
        postState(ConversationThreadState.ShowProjectBanner(banner, topPadding, bottomPadding))
      }
    }
    // The stored status is what showUnarchivePromptIfArchived later compares against Archived.
    if (state.isProjectWorkspaceEnabled) {
      val status = project.status
      state.projectStatus = status
      if (status == ProjectStatus.Archived) {
        postState(ConversationThreadState.ShowArchivedProject)
      }
      val headerBusinessId = conversation.business?.id ?: conversation.businessId
      if (headerBusinessId != null) {
        // The guarantee fields default to false and null when the project has no matching
        // business. The header is then reloaded from the repository, and load errors are dropped.
        state.isYelpGuaranteed = projectBusiness?.isYelpGuaranteed ?: false
        state.guaranteeDetails = projectBusiness?.guaranteeDetails
        subscribeTillDestroy(
          businessRepository.getBusiness(headerBusinessId, BusinessFormatMode.FOREIGN)
            .subscribe({ loadedBusiness -> showBusinessInfo(loadedBusiness) }, { }),
        )
      }
    }
  }
}
