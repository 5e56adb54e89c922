/*
 * Drives a conversation screen: it reacts to view events from the event bus, loads the
 * conversation, streams its messages into view items, and pushes ConversationThreadState values
 * back through renderState. The conversation is taken from the params if it was prefetched,
 * otherwise from MessagesRepository. Once it arrives it is written back into conversationParams,
 * and setupConversation starts push, draft, typing and presence handling. fetchConversationInfo
 * then collects repository updates into renderMessages, while refreshMessages and
 * requestOldMessages fetch pages with cursors. Project-specific behaviour is delegated to
 * ProjectConversationPresenter, whose isProjectFlowActive suppresses message fetching and
 * refreshing. onResume only refreshes after a conversation has been loaded.
 */
package com.dalrolio.android.messaging.conversationthread

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.metrics.AnalyticsTracker as IriTracker
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.conversationparams.ConversationThreadParams
import com.dalrolio.android.conversationsupport.DraftSavedAction
import com.dalrolio.android.conversationsupport.PushListener
import com.dalrolio.android.conversationsupport.TypingActivityConsumer
import com.dalrolio.android.coroutines.CoroutineDispatcherProvider
import com.dalrolio.android.reviewquestions.ReviewQuestionsDialogFragment
import com.dalrolio.android.drafts.MessageDraftRepository
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2
import com.dalrolio.android.featurelib.chaos.ui.actions.ChaosActionsPresenter
import com.dalrolio.android.messaging.apimanagers.MessagingAction
import com.dalrolio.android.messaging.conversationthread.MessageViewItem.MessageStatus
import com.dalrolio.android.messaging.conversationthread.projectconversation.ProjectConversationPresenter
import com.dalrolio.android.messagingdata.MessagesData
import com.dalrolio.android.messagingdata.QuoteInfo
import com.dalrolio.android.messaginglinks.LinkType
import com.dalrolio.android.model.network.Conversation
import com.dalrolio.android.messagingrepository.MessagesRepository
import com.dalrolio.android.messagesending.MessageSender
import com.dalrolio.android.model.messaging.app.MessageWrapper
import com.dalrolio.android.model.messaging.app.MessageWrapper.Type as MessageType
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent.FlowAction
import com.dalrolio.android.pageload.PageLoadState
import com.dalrolio.android.pageloadevents.PageLoadStateEvent
import com.dalrolio.android.pagerefresh.PageRefresher
import com.dalrolio.android.presence.RxPresenceService
import com.dalrolio.android.events.EventHandler as OnEvent
import com.dalrolio.android.projectconversation.ConversationData
import com.dalrolio.android.projectdata.ProjectData
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.sdui.SduiComponentFactory
import com.dalrolio.android.services.push.PushNotificationManager
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.appdata.webrequests.YelpException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.rx3.rxCompletable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Methods tagged with the aliased event handler annotation respond to the named
 * ConversationThreadEvent classes; onFlowAction from the review questions listener is passed
 * straight to the project presenter.
 */
class ConversationThreadPresenter(
    rx: EventBusRx,
    navigatorV2: org.koin.core.scope.Scope,
    projectData: ProjectData? = null,
    usePrefetchedProjectState: Boolean = false,
    val conversationParams: ConversationThreadParams
) : AutoMviPresenter<ConversationThreadEvent, ConversationThreadState>(rx),
    ReviewQuestionsDialogFragment.FlowActionListener, KoinComponent {
    /**
     * Shares this presenter's bus and conversation id; the request id is null when no ProjectData
     * is given. Its conversationState and isProjectFlowActive are read throughout this class.
     */
    private val projectConversationPresenter: ProjectConversationPresenter = ProjectConversationPresenter(
        rx,
        ConversationData(
            conversationParams.conversationId,
            projectData?.requestId,
            usePrefetchedProjectState
        ),
        navigatorV2
    )

    /**
     * Handle for the long-running message collection; fetchConversationInfo returns early while it
     * is not disposed, so a second collection is not started.
     */
    var conversationDisposable: Disposable? = null

    /**
     * Handle for the latest page fetch; requestOldMessages starts nothing while this is still
     * live.
     */
    var pageDisposable: Disposable? = null

    /**
     * The injected dependencies are resolved lazily from Koin on the first .value access.
     */
    val messageRepository: Lazy<MessagesRepository> = inject()

    val messageSender: Lazy<MessageSender> = inject()

    val analytics: Lazy<IriTracker> = inject()

    val rxPresenceService: Lazy<RxPresenceService> = inject()

    val pushNotificationManager: Lazy<PushNotificationManager> = inject()

    val pageRefresher: Lazy<PageRefresher> = inject()

    val sduiComponentFactory: Lazy<SduiComponentFactory> = inject()

    val schedulers: Lazy<SchedulerProvider> = inject()

    val localeSettings: Lazy<LocaleSettings> = inject()

    val draftRepository: Lazy<MessageDraftRepository> = inject()

    /**
     * Its io() dispatcher is the context the rxCompletable blocks run in.
     */
    val networkClient: Lazy<CoroutineDispatcherProvider> = inject()

    /**
     * Computed during construction, so the repository is resolved here and not later. It is true
     * when the cache already held messages for this conversation, and renderMessages clears it
     * after the first render.
     */
    var cachedConversationLoaded: Boolean = repository().getCachedMessages(conversationParams.conversationId) != null

    /**
     * Passed into the first RenderMessages, then set false for all later renders.
     */
    var isFirstRender: Boolean = true

    /**
     * Gets this presenter through ChaosActionCallback; bindLifecycle attaches it to the screen
     * lifecycle.
     */
    private val chaosActionsPresenter: ChaosActionsPresenter = ChaosActionsPresenter(rx, null, ChaosActionCallback(this))

    /**
     * Built on the same project presenter and conversation state, so attachment handling sees the
     * same project data.
     */
    private val attachmentPresenter: AttachmentPresenter = AttachmentPresenter(rx, projectConversationPresenter, projectConversationPresenter.conversationState)

    /**
     * Registered in setupConversation and onResume, unregistered in onPause.
     */
    val pushListener: PushListener = PushListener(this)

    /**
     * Wraps the suspending repository call in a Completable on the io dispatcher. after and before
     * are message-id cursors; either may be null. The success callback is empty, so this method
     * renders nothing itself.
     */
    fun fetchMessagePage(after: String?, before: String?) {
        val fetchMessagePageFs: Completable = rxCompletable(networkClient.value.io()) {
            repository().fetchMessagePage(
                conversationParams.conversationId,
                after,
                before,
                projectConversationPresenter.conversationState.isProjectConversation
            )
        }
        // The true flag lets either API exception type show the error panel instead of a generic
        // message.
        val fetchMessagePageSubscription: Disposable = fetchMessagePageFs.subscribe({}, { throwable ->
            handleError(throwable, true)
            YelpLog.e(this@ConversationThreadPresenter, "Failed to fetch message page data: $throwable")
        })
        // Stored so requestOldMessages can tell a fetch is in flight, and also handed to
        // autoDispose.
        pageDisposable = fetchMessagePageSubscription
        autoDispose(fetchMessagePageSubscription)
    }

    fun repository(): MessagesRepository {
        return messageRepository.value
    }

    fun presenceService(): RxPresenceService {
        return rxPresenceService.value
    }

    fun schedulerProvider(): SchedulerProvider {
        return schedulers.value
    }

    /**
     * Chooses the before cursor for a fresh fetch from the cached page, then fetches with after
     * left null.
     */
    fun refreshMessages(shouldRenderLoadingState: Boolean) {
        val messagesData = repository().getCachedMessages(conversationParams.conversationId)
        // Start from the newest message older than a day among the last 20 messages,
        // otherwise from the newest message on the page.
        var lastReadMsgId: String? = null
        val msgLastFetchedPage = messagesData?.page
        if (msgLastFetchedPage != null) {
            val messages: List<MessageWrapper> = msgLastFetchedPage.messages
            if (messages.isNotEmpty()) {
                val cal = Calendar.getInstance()
                cal.time = msgLastFetchedPage.timestamp
                // Subtracting 24 hours from the page timestamp gives the cutoff that a message's
                // createdDate must be before.
                cal.add(Calendar.HOUR, -24)
                val cutoffTime: Date = cal.time
                for (i in messages.size - 1 downTo 0) {
                    val wrapper = messages[i]
                    val sentDate = wrapper.createdDate
                    if (sentDate != null && sentDate.before(cutoffTime) && messages.size - 1 - i < 20) {
                        lastReadMsgId = wrapper.id
                        break
                    }
                }
            }
        }
        if (lastReadMsgId == null) {
            lastReadMsgId = messagesData?.page?.messages?.lastOrNull()?.id
        }
        // With an empty or missing cache both cursors are null.
        fetchMessagePage(null, lastReadMsgId)
        // Without cached messages no ShowMessagesLoading is rendered, even if the caller asks for
        // it.
        if (messagesData != null && shouldRenderLoadingState) {
            renderState(ConversationThreadState.ShowMessagesLoading)
        }
    }

    /**
     * handleError calls this for every failure, including a failed send.
     */
    fun handleProjectLoadFailure() {
        projectConversationPresenter.onConversationLoadFailed()
    }

    /**
     * Reports Loading both to the bus and to the project presenter. The spinner is shown and the
     * composer disabled only when nothing was prefetched.
     */
    @OnEvent(eventClass = ConversationThreadEvent.LoadConversationAndMessages::class)
    fun loadConversationAndMessages() {
        val loadingState = PageLoadState.Loading
        postEvent(PageLoadStateEvent(loadingState))
        projectConversationPresenter.onPageLoadStateChanged(loadingState)
        if (conversationParams.conversation == null) {
            renderState(ConversationThreadState.ShowLoading)
            renderState(ConversationThreadState.DisableComposer)
        }

        val prefetchedConversation = conversationParams.conversation
        val conversationObservable: Single<Conversation> = if (prefetchedConversation != null) {
            Single.just(prefetchedConversation)
        } else {
            repository().getConversation(conversationParams.conversationId)
        }

        val conversationSubscription: Disposable = conversationObservable
            .doOnSuccess { conversation ->
                conversationParams.conversation = conversation
                // The project presenter learns about the conversation before setupConversation
                // runs, and setupConversation and fetchConversationInfo both check
                // isProjectFlowActive.
                projectConversationPresenter.onConversationLoaded(conversation, conversationParams.projectParams)
                setupConversation(conversation)
                fetchConversationInfo(conversation.id)
            }
            .subscribe({}, { throwable -> handleError(throwable, true) })

        autoDispose(conversationSubscription)
    }

    /**
     * Starts the repository message stream at most once and not during an active project flow.
     * Each emission is passed to renderMessages from inside the coroutine on the io dispatcher.
     */
    private fun fetchConversationInfo(conversationId: String) {
        val convoDisposable = conversationDisposable
        if (convoDisposable != null) {
            if (!convoDisposable.isDisposed) {
                return
            }
        }
        if (projectConversationPresenter.isProjectFlowActive()) {
            return
        }
        val getConversationInfoSub: Completable = rxCompletable(networkClient.value.io()) {
            repository().observeMessages(conversationId).collect { renderMessages(it) }
        }
        // Stream errors go to ConversationUpdatesErrorConsumer rather than handleError.
        val fetchMessageSubscription: Disposable = getConversationInfoSub.subscribe({}, ConversationUpdatesErrorConsumer(this))
        conversationDisposable = fetchMessageSubscription
        autoDispose(fetchMessageSubscription)
    }

    /**
     * Always notifies the project presenter, hides loading and re-enables the composer. For
     * example, a send failing with ApiExceptionV2 passes false, so it gets the generic string
     * message, not the panel.
     */
    private fun handleError(throwable: Throwable, shouldRenderPrepopulatedContent: Boolean) {
        handleProjectLoadFailure()
        renderState(ConversationThreadState.HideLoading)
        renderState(ConversationThreadState.EnableComposer)
        if ((throwable is YelpException || throwable is ApiExceptionV2) && shouldRenderPrepopulatedContent) {
            renderState(ConversationThreadState.ShowErrorPanel(throwable))
        } else {
            renderState(ConversationThreadState.ShowErrorMessage(com.dalrolio.android.R.string.something_funky_with_yelp, throwable))
        }
    }

    private fun setupConversation(conversation: Conversation) {
        // Registered here and unregistered in onPause. onResume registers it again on resume, and loads
        // the messages that came meanwhile, but only once a conversation exists.
        pushNotificationManager.value.registerListener(pushListener)
        // During a project flow the ready state and the message refresh are skipped, but
        // RenderConversation is still rendered.
        if (!projectConversationPresenter.isProjectFlowActive()) {
            renderState(ConversationThreadState.ConversationReady)
            refreshMessages(true)
        }
        renderState(ConversationThreadState.RenderConversation(conversation))
        val conversationId = conversationParams.conversationId
        val getDraftObservable: Single<String> = draftRepository.value.getDraft(conversationId)
        // The stored draft for this conversation id is handed to DraftLoadedConsumer.
        autoDispose(getDraftObservable.doOnSuccess(DraftLoadedConsumer(this)).subscribe())

        // The typing and presence streams are subscribed on one scheduler and observed on the
        // other, so the consumers run on the observe scheduler.
        autoDispose(
            presenceService().observeTypingActivity(conversationId)
                .subscribeOn(schedulerProvider().subscribeOnScheduler())
                .observeOn(schedulerProvider().observeOnScheduler())
                .subscribe(TypingActivityConsumer(this))
        )
        // The cache is read once here and handed to PresenceConsumer.
        val cachedConversations = repository().getCachedMessages(conversationId)
        autoDispose(
            presenceService().observePresence(conversationId)
                .subscribeOn(schedulerProvider().subscribeOnScheduler())
                .observeOn(schedulerProvider().observeOnScheduler())
                .subscribe(PresenceConsumer(this, cachedConversations))
        )
    }

    /**
     * Converts one MessagesData emission into the list the view renders. A details item is placed
     * before each quote-type message, then load state, flags and the composer are updated.
     */
    private fun renderMessages(messagesData: MessagesData) {
        if (messagesData.shouldRefreshPage) {
            pageRefresher.value.refresh()
        }

        // Copies the page's messages so the loop iterates a fixed list.
        val messages: List<MessageWrapper> = messagesData.page.messages.toList()
        val quote = messagesData.quoteExtras
        val firstQuoteMsg = messagesData.readMessageId

        val messageItems = ArrayList<Any>()
        messages.forEachIndexed { index, msg ->
            if (quote != null && shouldIncludeAdditionalInfo(msg, quote)) {
                createAdditionalInfoMessageViewItem(msg, quote)?.let { messageItems.add(it) }
            }
            val details = conversationParams.conversation

            // Branch order matters. Example with three messages where readMessageId is the second
            // id: NONE, READ, SENT. If readMessageId is the last id, that message is READ rather
            // than SENT.
            val status = when {
                details?.business == null -> MessageStatus.NONE
                msg.sender == null -> MessageStatus.NONE
                msg.id == firstQuoteMsg -> MessageStatus.READ
                index == messages.size - 1 -> MessageStatus.SENT
                else -> MessageStatus.NONE
            }

            val sduiContent = msg.sduiContent
            val component = sduiContent?.component
            // A component is built only when both the content and its component are present. It is
            // given the presenter's event bus.
            val msgComponent = if (sduiContent != null && component != null) {
                sduiComponentFactory.value.createComponent(component.componentType, component.parameters, null, eventBus)
            } else {
                null
            }

            // The failure is logged remotely, but the message is still added with a null
            // component.
            if (msg.sduiContent != null && msgComponent == null) {
                YelpLog.remoteError("ConversationThreadPresenter", "Failed to create SDUI component for message ID ${msg.id}.")
            }

            messageItems.add(MessageViewItem(msg, status, msgComponent))
        }

        // Only the first render after a cached conversation reports the cached state.
        val conversationPresenceState = if (cachedConversationLoaded) {
            cachedConversationLoaded = false
            PageLoadState.LoadedFromCache
        } else {
            PageLoadState.Loaded
        }

        // The first render after a cached start reports LoadedFromCache; every later one reports
        // Loaded.
        postEvent(PageLoadStateEvent(conversationPresenceState))
        projectConversationPresenter.onPageLoadStateChanged(conversationPresenceState)

        renderState(
            ConversationThreadState.RenderMessages(messageItems, messagesData.canLoadMore, isFirstRender)
        )

        isFirstRender = false

        // Each render re-enables the composer and hides the older-messages spinner shown by
        // requestOldMessages.
        renderState(ConversationThreadState.EnableComposer)
        renderState(ConversationThreadState.MessagesRendered)
        renderState(ConversationThreadState.HideOlderMessagesLoading)
        renderState(ConversationThreadState.RefreshComposer)

        if (messagesData.shouldShowProjectUpdate) {
            projectConversationPresenter.onProjectUpdateAvailable()
        }
    }

    /**
     * The null check repeats the caller's; only the six quote message types qualify.
     */
    private fun shouldIncludeAdditionalInfo(msg: MessageWrapper, quote: QuoteInfo.QuoteExtras?): Boolean {
        return quote != null &&
                (
                        msg.type == MessageType.QUOTE ||
                                msg.type == MessageType.QUOTE_WITH_TEXT ||
                                msg.type == MessageType.QUOTE_WITH_AVAILABILITY ||
                                msg.type == MessageType.QUOTE_WITH_AVAILABILITY_V2 ||
                                msg.type == MessageType.QUOTE_AVAILABILITY_USER_CONFIRMATION ||
                                msg.type == MessageType.QUOTE_AVAILABILITY_USER_CONFIRMATION_CANCELED
                        )
    }

    /**
     * Primary details win over secondary ones. The id suffix keeps the item id apart from the
     * message id, and the other user's name falls back to an empty string. When both detail lists
     * are empty it returns null, and the caller adds nothing.
     */
    private fun createAdditionalInfoMessageViewItem(msg: MessageWrapper, quote: QuoteInfo.QuoteExtras): Any? {
        return if (quote.primaryDetails.isNotEmpty()) {
            PrimaryDetailsViewItem(
                "${msg.id}_additionalInfo",
                conversationParams.conversation?.otherUser(null)?.name ?: "",
                quote
            )
        } else if (quote.secondaryDetails.isNotEmpty()) {
            SecondaryDetailsViewItem(
                "${msg.id}_additionalInfo",
                conversationParams.conversation?.otherUser(null)?.name ?: "",
                quote
            )
        } else {
            null
        }
    }

    /**
     * Typing state is set to false so the conversation is not left marked as typing while the
     * screen is paused.
     */
    override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {
        pushNotificationManager.value.unregisterListener(pushListener)
        presenceService().setTypingState(conversationParams.conversationId, false)
        renderState(ConversationThreadState.ScreenPaused)
    }

    /**
     * Child presenters follow the same lifecycle after the base class binds it.
     */
    override fun bindLifecycle(lifecycle: Lifecycle) {
        super.bindLifecycle(lifecycle)
        chaosActionsPresenter.observeLifecycle(lifecycle)
        projectConversationPresenter.observeLifecycle(lifecycle)
        attachmentPresenter.observeLifecycle(lifecycle)
    }

    /**
     * Before the first conversation load this does nothing; afterwards it re-registers push and
     * refreshes without a loading state.
     */
    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        if (conversationParams.conversation != null) {
            pushNotificationManager.value.registerListener(pushListener)
            refreshMessages(false)
        }
    }

    /**
     * Returns silently when there is no cache or the page is empty. Otherwise it marks read up to
     * the last cached message and renders the returned unread count; failures are only logged.
     */
    @OnEvent(eventClass = ConversationThreadEvent.MarkConversationAsRead::class)
    fun markConversationAsRead() {
        val messagesData = repository().getCachedMessages(conversationParams.conversationId) ?: return
        val wrapper: MessageWrapper? = messagesData.page.messages.lastOrNull()
        val latestMsgId = wrapper?.id ?: return

        val markConversationAsReadSubscription: Disposable = repository().markAsRead(latestMsgId)
            .doOnSuccess { unreadCount ->
                renderState(ConversationThreadState.UnreadCountUpdated(unreadCount))
            }
            .subscribe({}, { throwable ->
                YelpLog.e(this@ConversationThreadPresenter, "Failed to mark conversation as read: $throwable")
            })

        autoDispose(markConversationAsReadSubscription)
    }

    @OnEvent(eventClass = ConversationThreadEvent.MessageLinkClicked::class)
    fun onMessageLinkClicked(event: ConversationThreadEvent.MessageLinkClicked) {
        val link = event.link
        val intent = when (link.type) {
            LinkType.PHONE -> Intent("android.intent.action.DIAL").apply {
                data = Uri.parse("tel:" + link.value)
            }
            LinkType.EMAIL -> Intent("android.intent.action.SENDTO").apply {
                data = Uri.parse("mailto:" + link.value)
            }
            LinkType.URL -> {
                Intent("android.intent.action.VIEW").apply {
                    if (!link.value.startsWith("http://", true) && !link.value.startsWith("https://", true)) {
                        data = Uri.parse("http://" + link.value)
                    } else {
                        data = Uri.parse(link.value)
                    }
                }
            }
        }

        renderState(ConversationThreadState.StartIntent(intent))
    }

    /**
     * Pairs with the error handler below and with onUserActionSuccess, which undo this state.
     */
    @OnEvent(eventClass = ConversationThreadEvent.MessageActionCallbackRequestStart::class)
    fun onMessageActionCallbackRequestStart() {
        renderState(ConversationThreadState.ShowLoading)
        renderState(ConversationThreadState.DisableComposer)
    }

    @OnEvent(eventClass = ConversationThreadEvent.MessageActionCallbackRequestError::class)
    fun onMessageActionCallbackRequestError() {
        renderState(ConversationThreadState.HideLoading)
        renderState(ConversationThreadState.EnableComposer)
    }

    override fun onFlowAction(flowAction: FlowAction, plahQuestions: ArrayList<*>) {
        projectConversationPresenter.onFlowAction(flowAction, plahQuestions)
    }

    /**
     * After a DELETE_CONVERSATION action the loading state stays visible; the composer is
     * re-enabled in every case.
     */
    @OnEvent(eventClass = ConversationThreadEvent.UserActionSuccess::class)
    fun onUserActionSuccess(success: ConversationThreadEvent.UserActionSuccess) {
        if (success.action != MessagingAction.DELETE_CONVERSATION) {
            renderState(ConversationThreadState.HideLoading)
        }
        renderState(ConversationThreadState.EnableComposer)
    }

    @OnEvent(eventClass = ConversationThreadEvent.SendButtonClicked::class)
    fun onSendButtonClicked(sendButtonClickEvent: ConversationThreadEvent.SendButtonClicked) {
        // When the project presenter intercepts the send, nothing is sent here and no sending
        // state is rendered.
        if (projectConversationPresenter.interceptSend()) {
            return
        }
        // Attachments without an uploadedId are dropped from the send.
        val sendButtonDispatchSub: Completable = messageSender.value.sendMessage(
            conversationParams.conversationId, sendButtonClickEvent.text,
            sendButtonClickEvent.attachments.mapNotNull { it.uploadedId }
        ).subscribeOn(schedulerProvider().subscribeOnScheduler()).observeOn(schedulerProvider().observeOnScheduler())
        val buttonClickDisposable = sendButtonDispatchSub.subscribe(
            { onSendSucceeded(sendButtonClickEvent) },
            { error ->
                renderState(ConversationThreadState.SendFailed)
                // The false flag means a send error shows the generic message; the composer is
                // re-enabled as well.
                handleError(error, false)
            }
        )
        autoDispose(buttonClickDisposable)
        // Rendered right after subscribing; MessageSent or SendFailed follows when the send
        // completes.
        renderState(ConversationThreadState.ShowSending)
        renderState(ConversationThreadState.DisableComposer)
    }

    /**
     * Tells the project presenter first, refreshes unless a project flow is active, deletes the
     * stored draft and tracks success.
     */
    private fun onSendSucceeded(messageSentEvent: ConversationThreadEvent.SendButtonClicked) {
        projectConversationPresenter.onMessageSent(messageSentEvent.text, messageSentEvent.attachments)
        renderState(ConversationThreadState.MessageSent)
        if (!projectConversationPresenter.isProjectFlowActive()) {
            refreshMessages(true)
        }
        draftRepository.value.deleteDraft(conversationParams.conversationId).subscribe()
        analytics.value.track(EventIri.MessagingConversationSendSuccess)
    }

    @OnEvent(eventClass = ConversationThreadEvent.RequestOldMessages::class)
    fun requestOldMessages() {
        val pageSubscription = pageDisposable
        // Starts a page fetch only when none is running, no project flow is active, the cache
        // exists and is not complete.
        if ((pageSubscription == null || pageSubscription.isDisposed) &&
            !projectConversationPresenter.isProjectFlowActive()) {
            val messagesData = repository().getCachedMessages(conversationParams.conversationId)
            if (messagesData != null && !messagesData.isComplete) {
                renderState(ConversationThreadState.ShowOlderMessagesLoading)
                // The first cached message id becomes the after cursor, and before stays null; an
                // empty page gives a null cursor.
                fetchMessagePage(messagesData.page.messages.firstOrNull()?.id, null)
            }
        }
    }

    @OnEvent(eventClass = ConversationThreadEvent.TypingStateChanged::class)
    fun onTypingStateChange(changeEvent: ConversationThreadEvent.TypingStateChanged) {
        // Forwards the composer's typing flag to the presence service for this conversation.
        presenceService().setTypingState(conversationParams.conversationId, changeEvent.isTyping)
    }

    @OnEvent(eventClass = ConversationThreadEvent.SaveMessageDraft::class)
    fun saveMessageDraft(event: ConversationThreadEvent.SaveMessageDraft) {
        // A null draftText changes nothing; blank text deletes the draft and any other text saves
        // it.
        event.draftText?.let { draftText ->
            if (draftText.isBlank()) {
                // The draft is keyed by the id from the params, as when it is loaded and deleted
                // after a send. Deleting and saving use the same key.
                val useProjectIdForDraft = conversationParams.conversationId
                draftRepository.value.deleteDraft(useProjectIdForDraft).subscribe()
            } else {
                val useProjectIdForDraft = conversationParams.conversationId
                // The save result is observed on the observe scheduler and handled by
                // DraftSavedAction.
                draftRepository.value.saveDraft(useProjectIdForDraft, draftText)
                    .observeOn(schedulerProvider().observeOnScheduler())
                    .subscribe(DraftSavedAction(this))
            }
        }
    }
}
