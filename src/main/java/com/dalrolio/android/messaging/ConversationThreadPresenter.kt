package com.dalrolio.android.messaging

import android.content.res.Resources
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.experiment.TwoBucketExperiment
import com.dalrolio.android.databasetasks.DatabaseTasks
import com.dalrolio.android.drafts.DeleteDraftTask
import com.dalrolio.android.drafts.Draft
import com.dalrolio.android.drafts.DraftRepository
import com.dalrolio.android.drafts.LoadDraftTask
import com.dalrolio.android.drafts.SaveDraftTask
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent
import com.dalrolio.android.messaging.conversationthread.ConversationThreadState
import com.dalrolio.android.messaging.conversationthread.ConversationViewItem
import com.dalrolio.android.messaging.conversationthread.MessageViewItem
import com.dalrolio.android.messagingdata.MessagingRepository
import com.dalrolio.android.messagingmodels.ConversationThreadViewModel
import com.dalrolio.android.model.messaging.app.MessageWrapper
import com.dalrolio.android.model.network.Conversation
import com.dalrolio.android.mvipresenter.BasePresenter
import com.dalrolio.android.reviewquestions.ReviewQuestionsDialogFragment
import com.dalrolio.android.schedulers.SchedulerProvider

/**
 * The presenter of a conversation thread: when the thread first comes to the front it sets up the
 * composer, brings back the draft kept for the conversation and loads the conversation's
 * messages; a message sent loads them again; the text left unsent is kept as the draft.
 */
class ConversationThreadPresenter(
    eventBus: ViewEventBus,
    private val viewModel: ConversationThreadViewModel,
    private val draftsAdapter: DraftRepository,
    private val quickRepliesExperiment: TwoBucketExperiment,
    private val resources: Resources,
    private val repository: MessagingRepository = MessagingRepository(),
    private val schedulers: SchedulerProvider = SchedulerProvider()
) : BasePresenter<ConversationThreadEvent>(eventBus.bus), ReviewQuestionsDialogFragment.Listener {

    private var isStarted = false

    @EventHandler(eventClass = ConversationThreadEvent.Resumed::class)
    fun onResumed() {
        if (isStarted) {
            return
        }
        isStarted = true
        if (viewModel.useProjectsWorkspaceStyle) {
            eventBus.postState(ConversationThreadState.ProjectsWorkspaceHeader)
            eventBus.postState(ConversationThreadState.ProjectsWorkspaceMessageComposer)
        } else {
            eventBus.postState(ConversationThreadState.InboxMessageComposer)
        }
        eventBus.postState(ConversationThreadState.UpdateSendButton)
        loadDraft()
        eventBus.postState(ConversationThreadState.ShowLoading)
        loadConversation(markAsRead = !viewModel.isMarkedRead)
    }

    /** The message sent is in the conversation now: its messages load again. */
    @EventHandler(eventClass = ConversationThreadEvent.MessageSent::class)
    fun onMessageSent() {
        viewModel.draftText = null
        loadConversation(markAsRead = false)
    }

    @EventHandler(eventClass = ConversationThreadEvent.ConversationRead::class)
    fun onConversationRead() {
        viewModel.isMarkedRead = true
    }

    /** The text left in the composer is kept as the conversation's draft; none left, none kept. */
    @EventHandler(eventClass = ConversationThreadEvent.DraftUpdated::class)
    fun onDraftUpdated(event: ConversationThreadEvent.DraftUpdated) {
        if (event.text == viewModel.draftText.orEmpty()) {
            return
        }
        viewModel.draftText = event.text
        val task = if (event.text.isEmpty()) {
            DatabaseTasks.execute(draftsAdapter.database, DeleteDraftTask(draftsAdapter, viewModel.conversationId))
        } else {
            DatabaseTasks.execute(draftsAdapter.database, SaveDraftTask(draftsAdapter, Draft(viewModel.conversationId, event.text, null)))
        }
        autoDispose(task.subscribe({}, {}))
    }

    /** The business's passport opens the business's page. */
    @EventHandler(eventClass = ConversationThreadEvent.BusinessPassportWrapperTapped::class)
    fun onBusinessPassportTapped() {
        viewModel.conversation?.business?.let {
            eventBus.postState(ConversationThreadState.OpenBusinessPage(it))
        }
    }

    private fun loadDraft() {
        autoDispose(
            DatabaseTasks.execute(draftsAdapter.database, LoadDraftTask(draftsAdapter, null, viewModel.conversationId))
                .observeOn(schedulers.main)
                .subscribe({ draft ->
                    if (draft.message.isNotEmpty()) {
                        viewModel.draftText = draft.message
                        eventBus.postState(ConversationThreadState.DraftMessage(draft.message))
                    }
                }, {})
        )
    }

    private fun loadConversation(markAsRead: Boolean) {
        autoDispose(
            repository.getConversation(viewModel.conversationId)
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.main)
                .subscribe({ conversation -> showConversation(conversation, markAsRead) }, { error ->
                    eventBus.postState(ConversationThreadState.HideLoading)
                    eventBus.postState(ConversationThreadState.ShowError(0, error))
                })
        )
    }

    private fun showConversation(conversation: Conversation, markAsRead: Boolean) {
        viewModel.conversation = conversation
        viewModel.businessId = conversation.business
        eventBus.postState(ConversationThreadState.ConversationForMessagingHelper(conversation))
        val userId = AppData.instance().loginManager.userId
        val items: List<ConversationViewItem> = conversation.messages.map {
            MessageViewItem(MessageWrapper.fromMessage(it, userId), MessageViewItem.MessageStatus.NONE, null)
        }
        eventBus.postState(ConversationThreadState.Messages(items, markAsRead))
        val options = viewModel.quickReplies.options
        if (quickRepliesExperiment.isEnabled && !options.isNullOrEmpty()) {
            eventBus.postState(ConversationThreadState.SuggestedActions(options))
        }
    }
}
