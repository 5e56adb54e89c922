/*
 * Drives a project's bidder list screen: it assembles the screen's components, loads the project's
 * bidders and optional project ideas off the main thread, and turns them into list items,
 * notifications and analytics events. Repository and loader calls run on the IO dispatcher, while
 * changes to views and notification actions are funnelled through z, which runs them on the main
 * dispatcher. Every subscription is registered with addToAutoDisposable. Events from the shared
 * bus reach the @EventHandler methods, and the request-more-quotes, credentials and chaos-actions
 * presenters share that bus and are started alongside this one. The hasTrackedView flag links the
 * first list update to later screen-view tracking.
 */
package com.dalrolio.android.projectsworkspace.bidderlist

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.R
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvibento.BentoState
import com.dalrolio.android.biddercontacts.toBidderContact
import com.dalrolio.android.bidderlistanalytics.BidderListAnalytics
import com.dalrolio.android.bidderlistevents.BidderCountViewed
import com.dalrolio.android.bidderlistevents.BidderListNavigationEvent
import com.dalrolio.android.bidderlistevents.BidderViewClicked
import com.dalrolio.android.bidderlistevents.ConversationRemoved
import com.dalrolio.android.bidderlistevents.CurrentPageReadEvent
import com.dalrolio.android.bidderlistevents.EnablePushNotifications
import com.dalrolio.android.bidderlistevents.OpenPushNotificationSettings
import com.dalrolio.android.bidderlistevents.RefreshProjectIdeas
import com.dalrolio.android.bidderlistevents.ShowNotificationSettingsClick
import com.dalrolio.android.biddernavigation.BidderClick
import com.dalrolio.android.biddernavigation.BidderClickTracker
import com.dalrolio.android.bidderviewmodels.BidderAvatars
import com.dalrolio.android.bidderviewmodels.BidderItemMapper
import com.dalrolio.android.bidderviewmodels.BidderListItem
import com.dalrolio.android.chaosactionmodels.EventActionModel
import com.dalrolio.android.chaosactionmodels.InfoActionModel
import com.dalrolio.android.chaosactionmodels.NavigateActionModel
import com.dalrolio.android.chaosactionmodels.QuoteActionModel
import com.dalrolio.android.chaosactions.ChaosActionsListener
import com.dalrolio.android.chaosproperties.ChaosPropertyStore
import com.dalrolio.android.dispatchers.DispatcherProvider
import com.dalrolio.android.errorlogging.ErrorLogger
import com.dalrolio.android.ui.bento.ErrorPanelComponent
import com.dalrolio.android.errorpanel.ErrorPanelState
import com.dalrolio.android.errorreporting.ErrorCategory
import com.dalrolio.android.errorreporting.ErrorReport
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.exceptionhandlers.createExceptionHandler
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyScope
import com.dalrolio.android.featurelib.chaos.ui.actions.ChaosActionsPresenter
import com.dalrolio.android.featurelib.chaos.ui.actions.data.OpenSubsequentViewModel
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ShowToastModel
import com.dalrolio.android.loadingviews.LoadingViewModel
import com.dalrolio.android.mvievents.ComponentEvent
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.projectbidders.BidderCredentialsCallback
import com.dalrolio.android.projectbidders.BidderItemFilter
import com.dalrolio.android.projectbidders.BidderListComponent
import com.dalrolio.android.projectbidders.ConfirmationAction
import com.dalrolio.android.projectbidders.ConversationRemovedListener
import com.dalrolio.android.projectbidders.NoQuotesNotificationAction
import com.dalrolio.android.projectbidders.ShowEnablePushNotificationsAction
import com.dalrolio.android.projectbidders.UpdateIdeasAction
import com.dalrolio.android.projectideas.ProjectIdeasConfig
import com.dalrolio.android.projectideas.ProjectIdeasLoader
import com.dalrolio.android.projectideas.ProjectInfoBoxIdeasViewModel
import com.dalrolio.android.projectnotifications.DismissActionStyle
import com.dalrolio.android.projectnotifications.InAppNotifications
import com.dalrolio.android.projectnotifications.NotificationContent
import com.dalrolio.android.projectquotes.AwaitingQuote
import com.dalrolio.android.projectquotes.ProjectBidders
import com.dalrolio.android.projectrepository.ProjectRepository
import com.dalrolio.android.projectsworkspace.getmorequotes.RequestMoreQuotesPresenter
import com.dalrolio.android.projectsworkspace.projectbiddercredentials.ProjectBidderCredentialsPresenter
import com.dalrolio.android.pushprompt.PushPromptStore
import com.dalrolio.android.rxactions.NoOpAction
import com.dalrolio.android.serviceslib.exception.ServicesExceptionHandler
import com.dalrolio.android.serviceslib.projects.model.CommunicationPreference
import com.dalrolio.android.serviceslib.pushnotifications.ServicesPushNotificationChannels
import com.dalrolio.android.uicomponents.Component
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.util.ResourceProvider
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.coroutines.rx3.rxCompletable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Coordinator for one project's bidder list; the project id given here scopes every repository,
 * loader and analytics call, and the same event bus is passed to each child presenter and
 * bus-parameterised component so they exchange events with this one.
 */
class ProjectBidderListPresenter(
    eventBus: EventBusRx,
    private val projectId: String,
    private val notificationManager: NotificationManagerCompat,
    private val locale: Locale?,
) : AutoMviPresenter<Any, Any>(eventBus), KoinComponent, ChaosActionsListener {

    /**
     * Set by the first onBiddersUpdated call; until then onScreenViewed tracks nothing, and
     * afterwards the initial viewed event is not sent again.
     */
    private var hasTrackedView = false
    /**
     * Only used to read the current Instant, so the zone does not affect the push-prompt
     * comparison.
     */
    private val clock = Clock.systemDefaultZone()
    private val dispatchers: DispatcherProvider = DispatcherProvider.Default
    private val exceptionHandler: ServicesExceptionHandler = createExceptionHandler(this)

    /**
     * Each inject/getter pair below resolves its dependency from Koin on first access and then
     * reuses the same instance.
     */
    private val ideasFlagLazy = inject<ProjectIdeasConfig>()
    private val ideasFlag: ProjectIdeasConfig
        get() = ideasFlagLazy.value

    private val ideasLoaderLazy = inject<ProjectIdeasLoader>()
    private val ideasLoader: ProjectIdeasLoader
        get() = ideasLoaderLazy.value

    private val errorLoggerLazy = inject<ErrorLogger>()
    private val errorLogger: ErrorLogger
        get() = errorLoggerLazy.value

    private val localeSettingsLazy = inject<LocaleSettings>()
    private val localeSettings: LocaleSettings
        get() = localeSettingsLazy.value

    private val ideasRepositoryLazy = inject<ProjectRepository>()
    private val ideasRepository: ProjectRepository
        get() = ideasRepositoryLazy.value

    private val lastShownLazy = inject<PushPromptStore>()
    private val lastShown: PushPromptStore
        get() = lastShownLazy.value

    private val bidderItemMapperLazy = inject<BidderItemMapper>()
    private val quotesMapper: BidderItemMapper
        get() = bidderItemMapperLazy.value

    private val bidderClickTrackerLazy = inject<BidderClickTracker>()
    private val bidderClickTracker: BidderClickTracker
        get() = bidderClickTrackerLazy.value

    private val resourceProviderLazy = inject<ResourceProvider>()
    private val resourceProvider: ResourceProvider
        get() = resourceProviderLazy.value

    private val eventPublisherLazy = inject<EventPublisher>()
    private val eventPublisher: EventPublisher
        get() = eventPublisherLazy.value

    /**
     * Resolved eagerly because the credentials presenter's callback, built a few lines below,
     * needs it during construction; property initializers run top to bottom, so this one has to
     * stay above that one.
     */
    private val notificationsStore = get<InAppNotifications>(
        qualifier = named("in_app_notifications"),
        parameters = { parametersOf(eventBus) },
    )

    /**
     * Computed from hashCode on first read and then cached by the lazy delegate, so every read
     * within this presenter gets the same value.
     */
    private val pageSizeLazy = lazy { hashCode() }
    private val pageSize by pageSizeLazy

    /**
     * The bus is passed as a Koin parameter so the list component posts its events, including the
     * ComponentEvent clicks, where this presenter's handlers receive them.
     */
    private val bidderListViewLazy = inject<BidderListComponent> { parametersOf(eventBus) }
    private val bidderListView: BidderListComponent
        get() = bidderListViewLazy.value

    /**
     * Both child presenters share this presenter's bus and project id and are started from
     * onStart.
     */
    private val requestMoreQuotesPresenter = RequestMoreQuotesPresenter(eventBus, projectId)

    private val projectBidderCredentialsPresenter = ProjectBidderCredentialsPresenter(
        eventBus,
        projectId,
        BidderCredentialsCallback(notificationsStore),
    )

    /**
     * This presenter is passed as the listener, so the chaos presenter's callbacks arrive at the
     * overrides below; only onNavigate acts on them.
     */
    private val chaosActionsPresenter = ChaosActionsPresenter(
        eventBus,
        get<ChaosPropertyStore>(qualifier = named(ChaosPropertyScope.CLIENT)),
        this,
    )

    private val recommendationsViewLazy = inject<ComponentGroup>(named("PROJECT_DETAILS_RECOMMENDATIONS_CONTAINER"))

    /**
     * Resolved only when an ideas load fails, then reused for later failures.
     */
    private val errorViewLazy = inject<ErrorPanelComponent> { parametersOf(eventBus) }

    /**
     * A single loading view model, shown in the ideas slot while ideas load.
     */
    private val bidderListStateFactory = LoadingViewModel()

    init {
        // Runs after all property initializers above, so the listener receives a fully built
        // presenter.
        eventBus.register(ConversationRemovedListener(this))
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Emitted before the components are added, carrying the cached pageSize.
        emitEvent(CurrentPageReadEvent(pageSize))
        // Components are added in this order: notifications first, then the bidder list, then the
        // recommendations group.
        emitState(
            BentoState.AddComponents(
                listOf<Component>(
                    notificationsStore.component,
                    bidderListView,
                    recommendationsViewLazy.value,
                )
            )
        )

        // The repository call runs on the IO dispatcher, so onQuotesLoaded runs there too, which
        // is why its UI work goes through z. Failures go to the services exception handler and
        // leave the list unchanged.
        val disposable = rxCompletable(dispatchers.io()) {
            onQuotesLoaded(ideasRepository.getProjectBidders(projectId))
        }
            .subscribe(
                NoOpAction(),
                exceptionHandler::handle,
            )
        addToAutoDisposable(disposable)

        // Ideas loading starts independently of the bidders load; neither waits for the other.
        loadProjectIdeas()
    }

    override fun onStart(lifecycle: Lifecycle) {
        // The base lifecycle runs first, then each child presenter is started with the same
        // lifecycle.
        super.onStart(lifecycle)
        requestMoreQuotesPresenter.onStart(lifecycle)
        projectBidderCredentialsPresenter.onStart(lifecycle)
        chaosActionsPresenter.onStart(lifecycle)
    }

    /**
     * Two outcomes: if system notifications are on and the project channel is not muted,
     * NoQuotesNotificationAction runs and the method stops; otherwise the enable-push prompt
     * appears only once its interval has passed since it was last shown.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (notificationManager.areNotificationsEnabled()) {
            // A missing channel counts as not muted, since it passes the null check below.
            val notificationChannel = notificationManager.getNotificationChannelCompat(
                ServicesPushNotificationChannels.PROJECT.channelId
            )
            // The prompt is dismissed unless the project channel has been muted.
            if (notificationChannel == null || notificationChannel.importance != 0) {
                z(NoQuotesNotificationAction(this, BidderListNotificationType.ENABLE_PUSH_NOTIFICATIONS))
                // Returning here means the interval check below never runs while notifications are
                // usable.
                return
            }
        }
        val now = Instant.now(clock)
        // inWholeSeconds drops fractions, so an interval of 90.5 seconds adds 90. Example: last
        // shown at 10:00 with a one-hour interval gives 11:00; at exactly 11:00 nothing shows
        // because the comparison is strict, while at 11:00:01 the prompt is shown.
        val nextPromptTime = lastShown.lastShownAt
            .plus(enablePushNotificationsPromptInterval.inWholeSeconds, ChronoUnit.SECONDS)
        if (now > nextPromptTime) {
            // Only the action is triggered here; this method does not write lastShownAt.
            z(ShowEnablePushNotificationsAction(this))
        }
    }

    override fun onModalDismissed(modalViewId: String) {
        // no-op
    }

    /**
     * Passed as the completion callback of bidderListView.updateItems, so it runs after each list
     * update; analytics reads bidderListView.count at that point rather than bidders.size.
     */
    fun onBiddersUpdated(bidders: List<BidderListItem>) {
        if (!hasTrackedView) {
            hasTrackedView = true
            eventPublisher.track(
                BidderListAnalytics.bidderListViewed(
                    bidderListView.count,
                    projectId
                )
            )
        }
        // Runs on every update, so the credentials presenter is handed each new list.
        projectBidderCredentialsPresenter.updateBidders(bidders)
    }

    /**
     * Called from the IO coroutine started in onCreate. The notification branch depends on all
     * quotes: an empty list, or any quote whose status is not AwaitingQuote, takes the
     * NoQuotesNotificationAction path; only a non-empty list where every quote is awaiting builds
     * the confirmation. The list items are built the same way in both cases.
     */
    fun onQuotesLoaded(bidderList: ProjectBidders) {
        val quotes = bidderList.quotes
        val communicationPreference = bidderList.communicationPreference

        if (quotes.isEmpty() || quotes.any { it.status !is AwaitingQuote }) {
            z(NoQuotesNotificationAction(this, BidderListNotificationType.QUOTES_ARE_ON_THE_WAY))
        } else {
            // The CALL preference picks the call icon and the calls string; every other preference
            // uses the estimates icon and the quotes string.
            val (quotesOnTheWayIcon, quotesOnTheWayString) =
                if (communicationPreference == CommunicationPreference.CALL) {
                    Pair(R.drawable.call_from_v2_16x16, R.string.calls_are_on_the_way)
                } else {
                    Pair(R.drawable.free_estimates_v2_24x24, R.string.quotes_are_on_the_way)
                }
            // quotes.first() cannot throw here because empty lists took the other branch. The
            // plural form is chosen by quotes.size, e.g. three awaiting quotes select the form for
            // three, with the first business's name as the format argument.
            val title = resourceProvider.getQuantityString(
                R.plurals.biz_reviewing_request,
                quotes.size,
                quotes.first().business.name
            )
            val message = resourceProvider.getString(quotesOnTheWayString)
            val actionText = resourceProvider.getString(R.string.got_it_thanks)
            val notificationContent = NotificationContent(
                iconLeftTopColor = R.color.core_color_ui_red_regular,
                iconLeftTopPadding = R.dimen.cookbook_size_8,
                iconLeftResource = quotesOnTheWayIcon,
                iconLeftResourceOpacity = 0.5F,
                iconLeftResourceColor = R.color.white_interface_v2,
                message = message,
                title = title!!,
                source = BidderListNotificationType.QUOTES_ARE_ON_THE_WAY,
                actionText = actionText,
                actionStyle = DismissActionStyle,
            )

            // Handed to z so the notification is posted on the main dispatcher.
            z(ConfirmationAction(this, notificationContent))
        }

        // Quotes without a last message are dropped, so requireNotNull below never fails; the
        // order comes from the BidderItemFilter comparator.
        val bidderListItems = quotes
            .filter { it.lastMessage != null }
            .sortedWith(BidderItemFilter())
            .map { quote ->
                val resources = quotesMapper.resourceProvider
                // A null status leaves avatar null, which also makes the item's has-avatar flag
                // false.
                val avatar = quote.status?.let { status ->
                    BidderAvatars.fromStatus(status, resources)
                }

                val message = quote.lastMessage
                val messagePreview = if (message != null) {
                    // Messages with photos get a pluralised prefix; photoCount is passed both as
                    // the plural quantity and as a format argument, e.g. two photos from a
                    // business give the someone_sent_photos form for 2, with 2 and the sender name
                    // filled in.
                    if (message.photoCount > 0) {
                        val text = BidderItemMapper.messagePreviewText(message)
                        // If the mapper yields no preview text, no preview is shown at all, not
                        // even the prefix.
                        if (text != null) {
                            val prefix = resources.getQuantityString(
                                if (message.isFromBusiness) R.plurals.someone_sent_photos else R.plurals.you_sent_photos,
                                message.photoCount,
                                message.photoCount,
                                message.senderName,
                            )
                            "$prefix \"$text\""
                        } else {
                            null
                        }
                    } else {
                        val text = BidderItemMapper.messagePreviewText(message)
                        if (text != null) {
                            // For text-only messages a business sender is named through
                            // someone_says, while the user's own messages use the fixed you_said
                            // string.
                            val prefix = if (message.isFromBusiness) {
                                resources.getFormattedString(R.string.someone_says, message.senderName)
                            } else {
                                resources.getString(R.string.you_said)
                            }
                            "$prefix \"$text\""
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }

                // Missing ratings become 0. The unread flag is true only when isRead is explicitly
                // false, so a null isRead counts as read. The last boolean needs both a preview
                // and a status other than AwaitingQuote.
                BidderListItem(
                    quote.business.id,
                    requireNotNull(quote.lastMessage).conversationId,
                    quote.business.photoUrl,
                    quote.business.name,
                    quote.business.rating ?: 0F,
                    quote.business.reviewCount,
                    avatar != null,
                    avatar?.avatarUrl,
                    avatar?.avatarName,
                    messagePreview,
                    quote.lastMessage?.isRead == false,
                    messagePreview != null && quote.status != AwaitingQuote,
                    quote.toBidderContact(),
                )
            }

        // The list update and the request-more-quotes binding run together on the main dispatcher;
        // updateItems calls onBiddersUpdated when it is done.
        z {
            bidderListView.updateItems(bidderListItems) { onBiddersUpdated(bidderListItems) }
            // Bound after the list items are set, with canRequestMoreQuotes taken from the same
            // load.
            requestMoreQuotesPresenter.bindLeadingComponent(
                bidderListView,
                bidderList.canRequestMoreQuotes,
            )
        }
    }

    override fun onQuoteModel(model: QuoteActionModel) {
        // no-op
    }

    /**
     * The only chaos callback with an effect: the model is forwarded unchanged as a navigation
     * event.
     */
    override fun onNavigate(model: NavigateActionModel) {
        emitEvent(
            BidderListNavigationEvent(model)
        )
    }

    override fun onOpenSubsequentView(model: OpenSubsequentViewModel) {
        // no-op
    }

    override fun onEvent(model: EventActionModel) {
        // no-op
    }

    override fun onInfo(model: InfoActionModel) {
        // no-op
    }

    /**
     * Handles ComponentEvent clicks from the list; the event's data is read as a BidderListItem.
     */
    @EventHandler(ComponentEvent::class)
    fun onBidderClicked(event: ComponentEvent<BidderListItem>) {
        val item = event.data
        val bidderClickTrackingData = BidderClick.Params(
            item.conversationId,
            item.businessId,
            item.businessName,
        )
        // Two separate trackings: the click tracker receives the conversation, business id and
        // name, and the analytics publisher also gets the project id and the unread state from
        // before the conversation is marked read.
        bidderClickTracker.track(bidderClickTrackingData)
        eventPublisher.track(
            BidderListAnalytics.bidderClicked(
                projectId,
                item.businessId,
                item.conversationId,
                item.isUnread,
            )
        )

        val conversationId = item.conversationId
        // Marking read runs on IO, and errors go to the exception handler; the navigation event
        // below is emitted straight away and does not wait for this call.
        val disposable = rxCompletable(dispatchers.io()) {
            ideasRepository.markConversationAsRead(projectId, conversationId)
        }
            .subscribe(
                {},
                exceptionHandler::handle,
            )
        addToAutoDisposable(disposable)

        emitEvent(BidderViewClicked(projectId, conversationId))
    }

    /**
     * Re-sends the viewed event with the current count, but only once the first list update has
     * set hasTrackedView; earlier BidderCountViewed events are ignored.
     */
    @EventHandler(BidderCountViewed::class)
    fun onScreenViewed() {
        if (hasTrackedView) {
            eventPublisher.track(
                BidderListAnalytics.bidderListViewed(
                    bidderListView.count,
                    projectId
                )
            )
        }
    }

    /**
     * Triggered by the retry in the ideas error panel, whose ErrorPanelState carries
     * RefreshProjectIdeas.
     */
    @EventHandler(RefreshProjectIdeas::class)
    fun onLoadProjectIdeasAgain() {
        loadProjectIdeas()
    }

    @EventHandler(ShowNotificationSettingsClick::class)
    fun onOpenPushNotificationSettings() {
        // With notifications enabled the user is sent to the project channel's settings; otherwise
        // an event asks for notifications to be enabled first.
        if (notificationManager.areNotificationsEnabled()) {
            emitEvent(
                OpenPushNotificationSettings(ServicesPushNotificationChannels.PROJECT.channelId)
            )
        } else {
            emitEvent(EnablePushNotifications)
        }
    }

    @EventHandler(ConversationRemoved::class)
    fun onConversationRemoved(event: ConversationRemoved) {
        // Removal runs on IO and errors go to the exception handler; this method does not rebuild
        // the list.
        val disposable = rxCompletable(dispatchers.io()) {
            ideasRepository.removeConversation(projectId, event.conversationId)
        }.subscribe(
            NoOpAction(),
            exceptionHandler::handle,
        )
        addToAutoDisposable(disposable)
    }

    override fun onShowToast(model: ShowToastModel) {
        // no-op
    }

    /**
     * Shows a loading placeholder, then one of three results: a project info box followed by the
     * loaded ideas, an empty slot when no ideas come back, or an error panel whose retry calls
     * this method again. Each state is pushed as an UpdateIdeasAction through z.
     */
    fun loadProjectIdeas() {
        // When the flag is off, nothing is shown or changed in the ideas slot.
        if (!ideasFlag.ideasEnabled.value.get()) {
            return // Early terminate if the feature flag is off.
        }

        val disposable = rxCompletable(dispatchers.io()) {
            // Inside rxCompletable's block, this is the coroutine scope, so the presenter is named
            // with a label.
            z(UpdateIdeasAction(this@ProjectBidderListPresenter, listOf(bidderListStateFactory)))

            // The constructor locale wins; localeSettings.locale is used only when that is null.
            val ideas = ideasLoader.loadIdeas(
                projectId,
                (locale ?: localeSettings.locale)!!,
                eventBus,
            ).map { idea ->
                idea.viewModel
            }.takeIf { ideas ->
                ideas.isNotEmpty()
            }

            // takeIf above turns an empty result into null, so the elvis branch clears the slot
            // instead of showing the info box alone.
            ideas?.let {
                val ideasWithProjectInfo = buildList {
                    // The info box always comes first, e.g. two loaded ideas give a list of three.
                    add(ProjectInfoBoxIdeasViewModel())
                    addAll(ideas)
                }
                z(UpdateIdeasAction(this@ProjectBidderListPresenter, ideasWithProjectInfo))
            } ?: z(UpdateIdeasAction(this@ProjectBidderListPresenter, emptyList()))
        }.subscribe(
            NoOpAction(),
            { error ->
                errorLogger.log(
                    ErrorReport(
                        ErrorCategory.Group.PROJECTS_WORKSPACE,
                        "consumer.private.projects_workspace.project_info_project_ideas",
                        throwable = error,
                    )
                )
                // The failure is logged under the projects workspace category before the error
                // panel is shown.
                val errorView = errorViewLazy.value
                errorView.showError(
                    ErrorPanelState(R.string.load_contents_failed_title, RefreshProjectIdeas, error)
                )
                // Outside the coroutine block, this is the presenter itself; errorViewLazy.value
                // returns the same instance as errorView above.
                z(UpdateIdeasAction(this, listOf(errorViewLazy.value)))
            },
        )
        addToAutoDisposable(disposable)
    }

    /**
     * Runs the given action inside a coroutine on the main dispatcher. An exception from the
     * action goes to the services exception handler, and the subscription is registered for
     * automatic disposal. The action runs asynchronously, so code after a call to z does not wait
     * for it.
     */
    fun z(action: () -> Unit) {
        val disposable = rxCompletable(dispatchers.main()) {
            action()
        }.subscribe(
            NoOpAction(),
            exceptionHandler::handle,
        )
        addToAutoDisposable(disposable)
    }
}
