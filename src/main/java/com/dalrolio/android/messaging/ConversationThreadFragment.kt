/*
 * Shows one messaging conversation: a list of message components, a business header with quote and
 * scheduling details, a composer with photo attachments, and a menu to block, unblock, delete or
 * report. It runs as an MVI view. User actions go out as ConversationThreadEvent objects on the
 * delegate's event bus to a ConversationThreadPresenter, and the presenter answers with
 * ConversationThreadState objects, which reach the @OnState methods. onViewCreated inflates the
 * header and the style-specific composer before it fires the load event, so the state handlers
 * find their views. Pending block, unblock, delete, flag and send requests are frozen with the
 * host activity on pause and thawed on resume, and unsent text is saved as a draft on pause.
 */
package com.dalrolio.android.messaging

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.dalrolio.android.R
import com.dalrolio.android.alerts.AlertSnackbar
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.apis.mobileapi.models.ProjectQuote
import com.dalrolio.android.apis.mobileapi.models.QuoteAvailabilityRange
import com.dalrolio.android.apis.mobileapi.models.QuoteTypeEnum
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.Features
import com.dalrolio.android.attachmentpicker.AttachmentPicker
import com.dalrolio.android.bizpagerouter.BusinessPageRouter as BusinessPageIntents
import com.dalrolio.android.bento.core.ComponentController as RecyclerComponentController
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.attachmentpicker.AttachmentsHelper as AttachmentUIHelper
import com.dalrolio.android.attachmentupload.AttachmentUploader
import com.dalrolio.android.upload.UploadOptions
import com.dalrolio.android.conversationcomponents.ConversationComponent
import com.dalrolio.android.conversationcomponents.ProjectSentComponent
import com.dalrolio.android.conversationcomponents.QuickReplyComponent
import com.dalrolio.android.conversationcomponents.TypingIndicatorComponent
import com.dalrolio.android.conversationcomponents.TypingIndicatorViewModel
import com.dalrolio.android.conversationthreadui.ContactBusinessConfirmationDialog
import com.dalrolio.android.messaging.conversationthread.ConversationThreadState
import com.dalrolio.android.conversationthreadui.ReviewDialog
import com.dalrolio.android.cookbook.CookbookAlert
import com.dalrolio.android.cookbook.CookbookBusinessPassport
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookReviewRibbon
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.databasetasks.DatabaseTasks
import com.dalrolio.android.dialogs.ReportDialog
import com.dalrolio.android.experiments.Experiments
import com.dalrolio.android.feedbackcta.FeedbackCtaClickListener
import com.dalrolio.android.headerclicks.HeaderClickListener
import com.dalrolio.android.headeroverlay.OverlayClickListener
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.loadingcomponent.LoadingComponent
import com.dalrolio.android.drafts.DeleteDraftTask as DeleteDraftAction
import com.dalrolio.android.drafts.DraftRepository as MessageDraftsAdapter
import com.dalrolio.android.messaging.apimanagers.MessagingAction
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent
import com.dalrolio.android.messaging.conversationthread.ConversationThreadPresenter
import com.dalrolio.android.messaging.conversationthread.CtaActionType
import com.dalrolio.android.messagingdata.SendMessageResult
import com.dalrolio.android.messagingmodels.ConversationThreadViewModel
import com.dalrolio.android.messagingmodels.QuickReplyOptions
import com.dalrolio.android.messagingrequests.BlockUserRequest
import com.dalrolio.android.messagingrequests.SendMessageRequest
import com.dalrolio.android.messagingrequests.UnblockUserRequest
import com.dalrolio.android.messagingui.ContactBusinessResultListener
import com.dalrolio.android.messagingui.ConversationThreadListener
import com.dalrolio.android.messagingui.MessagingActivityListener
import com.dalrolio.android.messagingui.MoreInfoClickListener
import com.dalrolio.android.messagingui.SendButtonTextWatcher
import com.dalrolio.android.messagingui.SendClickListener
import com.dalrolio.android.messagingui.TypingTextWatcher
import com.dalrolio.android.messagingui.UserActionCallback
import com.dalrolio.android.messagingui.UserActionsHelper
import com.dalrolio.android.states.StateHandler as OnState
import com.dalrolio.android.presentation.Presenter as BasePresenter
import com.dalrolio.android.networkerrors.NoConnectionError
import com.dalrolio.android.appdata.webrequests.YelpException as ApiError
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.photoviewerfactory.PhotoViewerIntentFactory
import com.dalrolio.android.photoviewerintents.PhotoViewerIntentsImpl
import com.dalrolio.android.quoteformatting.QuoteFormatter
import com.dalrolio.android.reviewlink.ReviewLinkClickListener
import com.dalrolio.android.reviewquestions.ReviewQuestionComponentFactory
import com.dalrolio.android.reviewquestions.ReviewQuestionsDialogFragment
import com.dalrolio.android.scheduling.SchedulingDetailsListener
import com.dalrolio.android.screenperf.DefaultScreenPerfTracker
import com.dalrolio.android.screenperf.ScreenPerfMonitor
import com.dalrolio.android.screenperf.ScreenPerfTracker
import com.dalrolio.android.measurement.MeasurementType
import com.dalrolio.android.screenperfstates.TrackScreenPerfState
import com.dalrolio.android.servererrors.ServiceError
import com.dalrolio.android.serviceslib.ui.MessageComposerView
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.support.automvi.view.LightspeedMviFragment
import com.dalrolio.android.typingtimeout.TypingStoppedRunnable
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.itemdecorations.SpacingItemDecoration
import com.dalrolio.android.utils.ObjectDirtyEvent
import com.dalrolio.android.viewstyling.ViewStyler
import com.dalrolio.android.ui.util.ImageLoader
import com.dalrolio.android.ui.util.KeyboardUtils
import com.dalrolio.android.ui.util.UiUtils
import com.dalrolio.android.workspaceheader.WorkspaceHeaderClickListener
import com.dalrolio.android.writereview.WriteReviewIntents
import java.util.HashMap
import java.util.Objects

/**
 * Acts as the attachment picker's listener to keep the send button in step with the attachments,
 * receives scheduling callbacks from the expanded SchedulingDetailsView, and hands screen
 * performance tracking to iriHelper.
 */
class ConversationThreadFragment :
    LightspeedMviFragment<ConversationThreadEvent, ConversationThreadState>(),
    AttachmentPicker.Listener,
    SchedulingDetailsListener,
    ScreenPerfTracker {

    /**
     * Gates the delete item and the other-user menu group in onPrepareOptionsMenu.
     * enableOptionsMenu sets it to true and disableOptionsMenu sets it to false, so those items
     * are hidden while a load or a user action is running.
     */
    private var hasOtherUserOptions = false
    private lateinit var attachmentUIHelper: AttachmentUIHelper
    private lateinit var attachmentsBinder: RecyclerComponentController
    private lateinit var businessPassport: CookbookBusinessPassport
    private lateinit var businessPassportWrapperLayout: View
    private lateinit var conversationComponent: ConversationComponent
    private lateinit var conversationGroup: ComponentGroup
    /**
     * A Handler bound to the looper of the thread that builds the fragment. onPause removes
     * typingListener from it, so a pending stop-typing callback does not run after the pause.
     */
    private val conversationRefreshHandler = Handler()
    private lateinit var conversationThreadListener: ConversationThreadListener
    private lateinit var conversationThreadProjectSentComponent: ProjectSentComponent
    private lateinit var draftsAdapter: MessageDraftsAdapter
    private lateinit var feedbackAction: TextView
    private lateinit var feedbackCta: FlexboxLayout
    private lateinit var feedbackMessage: TextView
    /**
     * The composer views stay null until setUpMessageComposer runs from one of the composer
     * states, so every use of them goes through a safe call.
     */
    private var messageInput: EditText? = null
    private var messageSendButton: View? = null
    private var moreInfoOverlay: View? = null
    private var projectsWorkspaceHeader: View? = null
    private lateinit var quickReplyComponent: QuickReplyComponent
    private lateinit var userActionsHelper: UserActionsHelper
    /**
     * The host activity as a MessagingActivityListener, set in onAttach and cleared in onDetach.
     * It is null when the activity does not implement that interface, and the quote, read-state
     * and request-freezing calls are then skipped.
     */
    private var userActionsTarget: MessagingActivityListener? = null
    // The screen's title before the thread put its own on the bar: the screen shows it again once the thread goes.
    private var titleBefore: CharSequence? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var relatedToReview: TextView
    /**
     * Given to UserActionsHelper. onActionStarted shows the spinner and hides the menu items.
     * Success always re-enables the menu but keeps the loading state for DELETE_CONVERSATION, and
     * an error undoes both.
     */
    private val actionsListener: UserActionsHelper.ActionListener = object : UserActionsHelper.ActionListener {
        override fun onActionSuccess(action: MessagingAction) {
            if (action != MessagingAction.DELETE_CONVERSATION) {
                disableLoading()
            }
            enableOptionsMenu()
        }

        override fun onActionError(action: MessagingAction, error: Throwable) {
            hideLoadingSpinnerAndEnableOptionsMenu()
        }

        override fun onActionStarted() {
            showLoadingSpinnerAndDisableOptionsMenu()
        }
    }
    private lateinit var schedulingCollapsedAvailabilityView: TextView
    private lateinit var schedulingCollapsedDescriptionGroup: Group
    private lateinit var schedulingCollapsedQuoteTypeView: TextView
    private lateinit var schedulingExpandedDescriptionView: SchedulingDetailsView
    private lateinit var schedulingExpander: TextView
    /**
     * Reattached to a thawed send request in onResume. On error it re-enables the menu, shows a
     * generic toast, logs the error remotely and sets a white background. On success it clears the
     * composer, deletes the stored draft for this conversation, publishes MessageSent and tracks
     * the send.
     */
    private val sendMessageRequestListener = object : ApiRequest.Callback<SendMessageResult> {
        override fun onError(request: ApiRequest<*, *, *>, error: ApiError) {
            val sendButton = messageSendButton
            if (sendButton != null) {
                val isEnabled = sendButton.isEnabled
                setSendButtonEnabled(isEnabled)
            }
            hideLoadingSpinnerAndEnableOptionsMenu()
            val isConnectionError = (error as Any) is NoConnectionError
            val isServiceError = (error as Any) is ServiceError
            Toast.makeText(context, R.string.something_funky_with_yelp, Toast.LENGTH_SHORT).show()
            YelpLog.remoteError("conversation_thread", error.message, error)
            getContentContainer().setBackgroundResource(android.R.color.white)
        }

        override fun onSuccess(request: ApiRequest<*, *, *>, result: SendMessageResult) {
            onMessageSent()
            // The draft delete runs on the database task runner only once subscribed; the result
            // is not observed.
            DatabaseTasks.execute(
                draftsAdapter.database,
                DeleteDraftAction(draftsAdapter, viewModel.conversationId)
            ).subscribe()
            mviDelegate.eventBus.publish(ConversationThreadEvent.MessageSent)
            AppData.trackEvent(EventIri.MessagingConversationSendSuccess)
        }
    }
    /**
     * A stop-typing runnable built for this fragment; onPause removes it from
     * conversationRefreshHandler.
     */
    private val typingListener: Runnable = TypingStoppedRunnable(this, 4)
    /**
     * A loading row at the top of the list. showTopLoadingSpinner adds it to
     * conversationGroupComponent and hideTopLoadingSpinner removes it.
     */
    private val presenterComponent = LoadingComponent()
    /**
     * Added to the root group before conversationGroup in onCreateView, so its loading row shows
     * above the conversation.
     */
    private val conversationGroupComponent = ComponentGroup()
    /**
     * Tracks screen performance under the "conversation_thread" name. displayErrorPanel cancels
     * its monitor.
     */
    private val iriHelper = DefaultScreenPerfTracker("conversation_thread")
    private lateinit var typingIndicatorComponent: TypingIndicatorComponent
    private lateinit var viewModel: ConversationThreadViewModel
    /**
     * Only assigned from the thaw in onResume and handed back to the host in onPause.
     */
    private var sendMessageRequest: SendMessageRequest? = null

    /**
     * Picker callback, also called for each new attachment in onActivityResult while it uploads.
     */
    override fun onSendUnavailable() {
        setSendButtonEnabled(false)
    }

    override fun trackScreenPerformance(view: View, measurementType: MeasurementType, label: String?) {
        iriHelper.trackScreenPerformance(view, measurementType, label)
    }

    override fun onAttachmentPickerDismissed() {
    }

    override fun screenPerfMonitor(): ScreenPerfMonitor = iriHelper.monitor

    override fun getIri(): Iri = ViewIri.MessagingConversation

    /**
     * Recomputes the button state from the text and the upload state of the attachments, instead
     * of enabling it outright.
     */
    override fun onSendAvailabilityChanged() {
        updateSendButton()
    }

    override fun onCreateOptionsMenu(menu: Menu, supportMenuInflater: MenuInflater) {
        supportMenuInflater.inflate(R.menu.conversation_thread, menu)
    }

    /**
     * Hides the keyboard so it does not cover the picker.
     */
    override fun onAttachmentPickerShown() {
        KeyboardUtils.hideKeyboard(messageInput)
    }

    /**
     * Forwards the project id, redirect URL, conversation id and chosen range id to the host
     * activity. Without a host listener the choice is dropped.
     */
    override fun onAvailabilitySelected(redirectUrl: String?, quoteAvailabilityRange: QuoteAvailabilityRange) {
        val listener = userActionsTarget
        if (listener != null) {
            val conversationThreadViewModel = viewModel
            listener.onQuoteAvailabilitySelected(
                conversationThreadViewModel.projectId,
                redirectUrl,
                conversationThreadViewModel.conversationId,
                quoteAvailabilityRange.id
            )
        }
    }

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun createPresenter(): BasePresenter<ConversationThreadEvent> {
        val eventBus = mviDelegate.eventBus.bus
        val conversationThreadViewModel = viewModel
        return ConversationThreadPresenter(
            eventBus,
            org.koin.core.context.GlobalContext.get().scopeRegistry.rootScope,
            null,
            false,
            com.dalrolio.android.conversationparams.ConversationThreadParams(conversationThreadViewModel.conversationId)
        )
    }

    @OnState(stateClass = ConversationThreadState.ProjectSentHintUpdated::class)
    fun onConversationThreadHintUpdatedState(viewState: ConversationThreadState.ProjectSentHintUpdated) {
        // Sets the hint text and spacing first. Then updateCellFor is posted through handler, so
        // the cell is updated on a later turn of that handler's looper.
        conversationThreadProjectSentComponent.apply {
            setHintText(viewState.hintText)
            setBottomSpacing(viewState.bottomSpacing)
            val hint = viewState.hint
            handler.post { updateCellFor(hint) }
        }
    }

    @OnState(stateClass = ConversationThreadState.AddToCalendar::class)
    fun launchAddToCalendarIntent(viewState: ConversationThreadState.AddToCalendar) {
        // Builds a calendar insert intent for an event. The title and begin time are always set;
        // the end time is added only when the state has one.
        val intent = Intent("android.intent.action.INSERT").apply {
            type = "vnd.android.cursor.item/event"
            putExtra("title", viewState.title)
            putExtra("beginTime", viewState.beginTime)
            viewState.endTime?.let { putExtra("endTime", it) }
        }
        startActivity(intent)
    }

    @OnState(stateClass = ConversationThreadState.SuggestedActionClicked::class)
    fun onSuggestedActionClicked(viewState: ConversationThreadState.SuggestedActionClicked) {
        // Puts the chosen quick reply's text into the input with the cursor at its end and shows
        // the keyboard. When the options are null, the input is set to empty text.
        val options = viewModel.quickReplies.options
        val reply = options?.get(viewState.index)
        val messageText = if (reply != null) getString(reply.messageId) else null
        val text = messageText ?: ""
        messageInput?.setText(text)
        messageInput?.setSelection(text.length)
        KeyboardUtils.showKeyboard(messageInput)
    }

    @OnState(stateClass = ConversationThreadState.Messages::class)
    fun showMessages(viewState: ConversationThreadState.Messages) {
        // The diff is computed against the old items before they are replaced, then dispatched.
        // Computing it after the clear would compare the new list with itself. For example, old
        // [A, B] and new [A, B, C] dispatch one insert at position 2 instead of a full rebind.
        val component = conversationComponent
        val newItems = viewState.items
        val diffCallback = ConversationComponent.DiffCallback(component.items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        component.items.clear()
        component.items.addAll(newItems)
        diffResult.dispatchUpdatesTo(component.updateCallback)

        // Only when a conversation is already loaded does it notify the host and publish
        // ConversationRead. Otherwise the read flag has no effect.
        if (viewState.markAsRead) {
            val conversation = viewModel.conversation
            if (conversation != null) {
                userActionsTarget?.onConversationUpdated(conversation)
                mviDelegate.eventBus.publish(ConversationThreadEvent.ConversationRead)
            }
        }
        hideLoadingSpinnerAndEnableOptionsMenu()
    }

    @OnState(stateClass = ConversationThreadState.RenderMessages::class)
    fun renderMessages(viewState: ConversationThreadState.RenderMessages) {
        // The messages loaded take the place of the error a failed reload showed over them.
        clearError()
        // Keeps only ConversationViewItem entries, and passes isFirstRender as the read flag. So
        // on the first render the thread is also reported read through showMessages, and
        // MarkConversationAsRead is fired.
        showMessages(ConversationThreadState.Messages(viewState.items.filterIsInstance<com.dalrolio.android.messaging.conversationthread.ConversationViewItem>(), viewState.isFirstRender))
        if (viewState.isFirstRender) {
            fireEvent(ConversationThreadEvent.MarkConversationAsRead)
        }
    }

    @OnState(stateClass = ConversationThreadState.RenderConversation::class)
    fun renderConversation(viewState: ConversationThreadState.RenderConversation) {
        // Caches the conversation and its business on the view model, where the menu and the block
        // requests read them, then hands the conversation to userActionsHelper.
        viewModel.conversation = viewState.conversation
        viewModel.businessId = viewState.conversation.business
        setConversationForMessagingHelper(ConversationThreadState.ConversationForMessagingHelper(viewState.conversation))
    }

    @OnState(stateClass = ConversationThreadState.EnableComposer::class)
    fun enableComposer() = updateSendButton()

    @OnState(stateClass = ConversationThreadState.DisableComposer::class)
    fun disableComposer() = setSendButtonEnabled(false)

    @OnState(stateClass = ConversationThreadState.ShowSending::class)
    fun showSending() = showLoadingSpinnerAndDisableOptionsMenu()

    /**
     * Sets a white background on the content container, as the other error paths do.
     */
    @OnState(stateClass = ConversationThreadState.SendFailed::class)
    fun onSendFailed() = getContentContainer().setBackgroundResource(android.R.color.white)

    @OnState(stateClass = ConversationThreadState.ShowErrorMessage::class)
    fun showErrorMessage(viewState: ConversationThreadState.ShowErrorMessage) =
        showErrorToast(ConversationThreadState.ErrorToast(getString(viewState.messageRes), viewState.error))

    /**
     * Wraps the error in a ShowError state and renders it through displayErrorPanel.
     */
    @OnState(stateClass = ConversationThreadState.ShowErrorPanel::class)
    fun showErrorPanel(viewState: ConversationThreadState.ShowErrorPanel) = displayErrorPanel(ConversationThreadState.ShowError(0, viewState.error))

    /** The message is sent: the input and the attachments are cleared for the next one. */
    @OnState(stateClass = ConversationThreadState.MessageSent::class)
    fun onMessageSent() {
        // Focus is dropped before the text is cleared. The attachment list is then emptied,
        // refreshed and notified, and its container is hidden and redrawn.
        messageInput?.clearFocus()
        messageInput?.setText("")
        val helper = attachmentUIHelper
        val attachmentsAdapter = helper.attachmentsAdapter
        attachmentsAdapter.attachments.clear()
        attachmentsAdapter.refresh()
        attachmentsAdapter.notifyChanged()
        helper.attachmentsContainer.visibility = View.GONE
        helper.attachmentsContainer.invalidate()
    }

    /**
     * Example: the text "hi" with one attachment whose uploadedId is null gives false. With no
     * attachments, all on the empty list is true, so text alone enables sending.
     */
    @OnState(stateClass = ConversationThreadState.UpdateSendButton::class)
    fun updateSendButton() {
        // Empty or null input disables sending, and so does a photo picked that has no upload id yet.
        setSendButtonEnabled(!TextUtils.isEmpty(messageInput?.text) && attachmentUIHelper.attachmentsAdapter.attachments.all { it.uploadedId != null })
    }

    /**
     * The toast is always shown; the remote log is written only when the state carries an
     * exception.
     */
    @OnState(stateClass = ConversationThreadState.ErrorToast::class)
    fun showErrorToast(viewState: ConversationThreadState.ErrorToast) {
        Toast.makeText(context, viewState.message, Toast.LENGTH_SHORT).show()
        val exception = viewState.error
        if (exception != null) {
            YelpLog.remoteError("conversation_thread", exception.message, viewState.error)
        }
    }

    @OnState(stateClass = ConversationThreadState.ShowReview::class)
    fun showReview(viewState: ConversationThreadState.ShowReview) {
        // After the fragment is detached the context is null and no dialog is shown.
        context?.let { ctx ->
            val review = viewState.review
            ReviewDialog(ctx, review).show(parentFragmentManager, null)
        }
    }

    @OnState(stateClass = ConversationThreadState.DraftMessage::class)
    fun setDraftMessage(viewState: ConversationThreadState.DraftMessage) {
        // Restores a saved draft with the cursor at its end.
        messageInput?.setText(viewState.text)
        messageInput?.setSelection(viewState.text.length)
    }

    @OnState(stateClass = ConversationThreadState.ProjectsWorkspaceHeaderData::class)
    fun onProjectsWorkspaceStyledHeaderDataState(viewState: ConversationThreadState.ProjectsWorkspaceHeaderData) {
        // The header exists only after the ProjectsWorkspaceHeader state has inflated it; until
        // then this data is dropped. It fills the name, rating and review count, then shows the
        // header, which was inflated hidden.
        val header = projectsWorkspaceHeader
        if (header != null) {
            header.setOnClickListener(WorkspaceHeaderClickListener(this, viewState, 1))
            (header.findViewById<View>(R.id.biz_name) as CookbookTextView).setText(viewState.businessName)
            (header.findViewById<View>(R.id.biz_rating) as CookbookReviewRibbon).setRating(viewState.rating)
            (header.findViewById<View>(R.id.biz_review_count) as CookbookTextView)
                .setText(viewState.reviewCount.toString())
            header.visibility = View.VISIBLE
        }
    }

    @OnState(stateClass = ConversationThreadState.ProjectsWorkspaceHeader::class)
    fun onProjectsWorkspaceStyledHeaderState() {
        // Hides the inbox-style header inside the passport wrapper, so only the toolbar header
        // shows in this style.
        val passportContainer = businessPassportWrapperLayout
        val conversationHeader: View = passportContainer.findViewById(R.id.inbox_conversation_header)
        conversationHeader.visibility = View.GONE

        val activity = getActivity()
        if (activity != null) {
            val toolbar = activity.findViewById<View>(R.id.toolbar) as Toolbar?
            if (toolbar != null) {
                // Removes the start inset after the navigation icon, so the inflated header sits
                // next to it.
                toolbar.contentInsetStartWithNavigation = 0

                var header = projectsWorkspaceHeader
                if (header == null) {
                    // With attachToRoot true, inflate returns the root, here the toolbar itself,
                    // so header_container is looked up inside the toolbar. The header is inflated
                    // only once; later calls reuse the stored view.
                    val inflatedView = LayoutInflater.from(toolbar.context).inflate(
                        R.layout.view_projects_workspace_conversation_header,
                        toolbar,
                        true
                    ) as Toolbar
                    header = inflatedView.findViewById(R.id.header_container)
                    if (header != null) {
                        header.visibility = View.GONE
                    }
                }
                projectsWorkspaceHeader = header
            }
        }
    }

    @OnState(stateClass = ConversationThreadState.ProjectsWorkspaceMessageComposer::class)
    fun onProjectsWorkspaceStyledMessageComposer() {
        // Inflates the workspace composer into the stub, hides its secondary button and wires its
        // attachment, send and text views.
        inflateMessageComposer(R.layout.view_conversation_thread_message_composer)
        val view = findViewById(R.id.conversation_thread_message_composer_view) as MessageComposerView
        view.secondaryButton.visibility = View.GONE
        setUpMessageComposer(view.attachmentButton, view.sendButton, view.textInput)
    }

    @OnState(stateClass = ConversationThreadState.InboxConversationHeaderData::class)
    fun onInboxConversationHeaderDataAvailableState(viewState: ConversationThreadState.InboxConversationHeaderData) {
        val business = viewState.business
        val passport = businessPassport

        // Prefers the photo object's URL and falls back to photoUrl when there is no photo; the
        // placeholder shows until the image loads.
        val photo = business.photo
        val imageUrl = if (photo == null) business.photoUrl else photo.url()
        val request = ImageLoader.with(requireContext()).load(imageUrl)
        request.placeholder(R.drawable.biz_nophoto)
        request.into(passport.photoView)

        passport.setBusinessName(business.name)
        passport.setRating(business.avgRating)
        passport.setReviewCount(business.reviewCount, true)

        businessPassportWrapperLayout.visibility = View.VISIBLE
    }

    @OnState(stateClass = ConversationThreadState.BizVerifiedLicense::class)
    fun setBizVerifiedLicense(viewState: ConversationThreadState.BizVerifiedLicense) {
        // Clears the verified-license badge text and hides the badge.
        val passport = businessPassport
        val badge = passport.verifiedLicenseBadge
        badge.setBadgeText("")
        badge.visibility = View.GONE
    }

    @OnState(stateClass = ConversationThreadState.HideTopLoading::class)
    fun hideTopLoadingSpinner() {
        conversationGroupComponent.removeComponent(presenterComponent)
    }

    @OnState(stateClass = ConversationThreadState.SuccessToast::class)
    fun showToast(viewState: ConversationThreadState.SuccessToast) {
        // Shows a success alert as a snackbar on the window's decor view for 4000 ms. Nothing is
        // shown once the fragment has no activity.
        val activity = getActivity()
        if (activity != null) {
            val context = requireContext()
            val alert = CookbookAlert(context)
            ViewStyler.apply(alert, R.style.Cookbook_Alert_Priority_Medium_Success)
            alert.setAlertIcon(ContextCompat.getDrawable(activity, R.drawable.checkmark_badged_v2_24x24))
            alert.setAlertText(getString(viewState.messageRes))
            val decorView = activity.window.decorView
            AlertSnackbar.make(decorView, alert, 4000L).show()
        }
    }

    @OnState(stateClass = ConversationThreadState.MessageMarkedRead::class)
    fun notifyConversationMessageMarkedAsRead(viewState: ConversationThreadState.MessageMarkedRead) {
        // Broadcasts the unread count under the "com.dalrolio.android.messages.read" action for
        // receivers of it, then passes the conversation to the host.
        if (getContext() != null) {
            val ctx = getContext()
            val unreadCount = viewState.counts.unreadCount
            ObjectDirtyEvent(unreadCount, "com.dalrolio.android.messages.read").broadcast(ctx)
        }
        val listener = userActionsTarget
        if (listener != null) {
            listener.onConversationUpdated(viewModel.conversation)
        }
    }

    @OnState(stateClass = ConversationThreadState.LaunchIntent::class)
    fun launchIntent(viewState: ConversationThreadState.LaunchIntent) {
        startActivity(viewState.intent)
    }

    @OnState(stateClass = ConversationThreadState.NoQuote::class)
    fun onNoQuoteState() {
        // Hides the collapsed and expanded scheduling views and the expander. The divider is made
        // INVISIBLE rather than GONE, so it still takes its space.
        val collapsedDescription = schedulingCollapsedDescriptionGroup
        collapsedDescription.visibility = View.GONE
        val expandedDescription = schedulingExpandedDescriptionView
        expandedDescription.visibility = View.GONE
        val expander = schedulingExpander
        expander.visibility = View.GONE
        val passport = businessPassportWrapperLayout
        val divider = passport.findViewById<View>(R.id.divider)
        if (divider != null) {
            divider.visibility = View.INVISIBLE
        }
    }

    @OnState(stateClass = ConversationThreadState.WriteReview::class)
    fun launchWriteAReview(viewState: ConversationThreadState.WriteReview) {
        val instance = WriteReviewIntents.instance
        val context = requireContext()
        // The intent carries the business id, the survey id and the "raq_inbox/survey" source
        // string.
        val intent = instance.writeReviewIntent(context, viewState.businessId, 0, "raq_inbox/survey", viewState.surveyId, null)
        requireContext().startActivity(intent)
    }

    @OnState(stateClass = ConversationThreadState.ConversationForMessagingHelper::class)
    fun setConversationForMessagingHelper(viewState: ConversationThreadState.ConversationForMessagingHelper) {
        val userActions = userActionsHelper
        userActions.conversation = viewState.conversation
    }

    @OnState(stateClass = ConversationThreadState.LinkToReview::class)
    fun setUpLinkToReview(viewState: ConversationThreadState.LinkToReview) {
        val reviewView = relatedToReview
        reviewView.visibility = View.VISIBLE

        val context = requireContext()
        // Takes the first entry of the conversation's users for the name in the link text.
        val user = viewState.conversation.users[0]
        // The user's name is escaped so it is shown as text inside the HTML string
        val html = Html.fromHtml(context.getString(R.string.related_to_review, TextUtils.htmlEncode(user.displayName())))
        val spannable = SpannableStringBuilder(html)

        val review = relatedToReview
        review.text = spannable

        val review2 = relatedToReview
        // A tap on the text is handled by ReviewLinkClickListener with this state.
        review2.setOnClickListener(ReviewLinkClickListener(viewState, context, 1))
    }

    @OnState(stateClass = ConversationThreadState.ContactBusinessConfirmation::class)
    fun showContactBusinessConfirmationModal(viewState: ConversationThreadState.ContactBusinessConfirmation) {
        // The dialog's result comes back under the "contact_business_confirmation" key, which
        // matches the fragment result listener that onCreate registers with
        // ContactBusinessResultListener.
        val viewModel = ContactBusinessConfirmationDialog.ViewModel(
            "contact_business_confirmation",
            viewState.businessId,
            viewState.businessName,
            viewState.headerText,
            viewState.messageText
        )
        val fragment = ContactBusinessConfirmationDialog()
        fragment.arguments = bundleOf("view_model" to viewModel)
        fragment.display(requireContext())
    }

    @OnState(stateClass = ConversationThreadState.HasQuote::class)
    fun onHasQuoteState(viewState: ConversationThreadState.HasQuote) {
        val passportContainer = businessPassportWrapperLayout
        // Wires the more-info link and the expanded overlay; the overlay is kept so toggling can
        // show and hide it.
        passportContainer.findViewById<View>(R.id.more_info)?.setOnClickListener(MoreInfoClickListener(this, viewState))

        val overlay = findViewById(R.id.header_expanded_overlay)
        if (overlay != null) {
            overlay.setOnClickListener(OverlayClickListener(this, 8))
            moreInfoOverlay = overlay
        }

        val context = requireContext()
        val quote = viewState.quote
        val quoteType = quote.quoteType
        val paymentFrequency = quote.paymentFrequency
        val convertedCents = QuoteFormatter.formatPrice(quote.price)
        val quote2 = viewState.quote

        // FIXED and RANGE are formatted from the quote's prices and payment frequency. Three other
        // types map to fixed strings, and any other value shows the appointment text.
        val quoteTypeText = when (quoteType) {
            QuoteTypeEnum.FIXED, QuoteTypeEnum.RANGE -> QuoteFormatter.formatQuote(
                context,
                quoteType,
                paymentFrequency,
                convertedCents,
                quote2.fixedPrice,
                quote2.maxPrice,
                quote2.minPrice
            )
            QuoteTypeEnum.NOT_ENOUGH_INFORMATION -> context.getString(R.string.need_more_information)
            QuoteTypeEnum.REQUEST_IN_PERSON_CONSULTATION -> context.getString(R.string.in_person_consultation)
            QuoteTypeEnum.REQUEST_PHONE_CONSULTATION -> context.getString(R.string.request_phone_consultation)
            else -> context.getString(R.string.schedule_an_appointment)
        }

        val collapsedQuoteType = schedulingCollapsedQuoteTypeView
        collapsedQuoteType.text = quoteTypeText

        // A first render uses false for cancelled; only a project refresh passes a cancelled flag.
        updateAvailabilityText(viewState.quote, false)

        val expandedDescription = schedulingExpandedDescriptionView
        expandedDescription.listener = this

        val conversationViewModel = viewModel
        // The expanded details need a project id; a null one throws IllegalStateException here.
        val projectId = conversationViewModel.projectId ?: throw IllegalStateException("Required value was null.")
        val businessId = viewState.business.id
        expandedDescription.bind(projectId, businessId, viewState.quote, viewState.projectDetails)

        val expander = schedulingExpander
        val blueColor = resources.getColor(R.color.blue_dark_interface)
        // Tints the expander's compound drawables with the dark blue interface color.
        UiUtils.tintCompoundDrawables(expander, blueColor, 2)

        val passportContainer2 = businessPassportWrapperLayout
        passportContainer2.visibility = View.VISIBLE
    }

    @OnState(stateClass = ConversationThreadState.ProjectRefreshSuccess::class)
    fun onProjectRefreshSuccess(viewState: ConversationThreadState.ProjectRefreshSuccess) {
        // Updates the availability text with the refreshed cancelled flag, rebinds the expanded
        // details and ends the loading state.
        updateAvailabilityText(viewState.quote, viewState.isCancelled)
        val expandedDescription = schedulingExpandedDescriptionView
        expandedDescription.bind(viewState.projectId, viewState.businessId, viewState.quote, viewState.projectDetails)
        disableLoading()
    }

    @OnState(stateClass = ConversationThreadState.ShowTypingIndicator::class)
    fun showTypingIndicator(viewState: ConversationThreadState.ShowTypingIndicator) {
        // Sets the typing user's name on the indicator, shows it and rebinds it.
        val component = typingIndicatorComponent
        component.viewModel = TypingIndicatorViewModel(viewState.userName)
        component.isShowing = true
        component.notifyDataChanged()
    }

    @OnState(stateClass = ConversationThreadState.InboxMessageComposer::class)
    fun onInboxMessageComposerStateState() {
        // Inflates the inbox composer into the stub and wires it. The extra text watcher
        // recomputes the send button as the text changes.
        inflateMessageComposer(R.layout.message_input_box)
        val addPhotoButton = findViewById(R.id.add_photo_button)
        val sendButton = findViewById(R.id.send_button)
        val textEntry = findViewById(R.id.text_entry) as EditText
        setUpMessageComposer(addPhotoButton, sendButton, textEntry)
        messageInput?.addTextChangedListener(SendButtonTextWatcher(this))
    }

    @OnState(stateClass = ConversationThreadState.ToggleBusinessPassport::class)
    fun toggleBusinessPassportWrapper() {
        val expandedDescription = schedulingExpandedDescriptionView
        // Expanded details collapse: the collapsed summary and the down chevron come back.
        // Otherwise they expand: the overlay shows, the chevron points up, and the keyboard is
        // hidden and the input unfocused so the details are not covered.
        if (expandedDescription.visibility == View.VISIBLE) {
            val collapsedDescription = schedulingCollapsedDescriptionGroup
            collapsedDescription.visibility = View.VISIBLE
            val expandedDescription2 = schedulingExpandedDescriptionView
            expandedDescription2.visibility = View.GONE
            moreInfoOverlay?.visibility = View.GONE
            val expander = schedulingExpander
            expander.setText(R.string.show_scheduling_details)
            val expander2 = schedulingExpander
            expander2.setCompoundDrawablesRelative(null, null, resources.getDrawable(R.drawable.chevron_down_14x14), null)
        } else {
            val collapsedDescription2 = schedulingCollapsedDescriptionGroup
            collapsedDescription2.visibility = View.GONE
            val expandedDescription3 = schedulingExpandedDescriptionView
            expandedDescription3.visibility = View.VISIBLE
            moreInfoOverlay?.visibility = View.VISIBLE
            val expander3 = schedulingExpander
            expander3.setText(R.string.hide_scheduling_details)
            val expander4 = schedulingExpander
            expander4.setCompoundDrawablesRelative(null, null, resources.getDrawable(R.drawable.chevron_up_14x14), null)
            KeyboardUtils.hideKeyboard(messageInput)
            messageInput?.clearFocus()
        }

        // Replacing the compound drawable drops its tint, so the tint is applied again after
        // either branch.
        val expander = schedulingExpander
        val blueColor = resources.getColor(R.color.blue_dark_interface)
        UiUtils.tintCompoundDrawables(expander, blueColor, 2)
    }

    @OnState(stateClass = ConversationThreadState.SuggestedActions::class)
    fun updateSuggestedActions(viewState: ConversationThreadState.SuggestedActions) {
        val component = quickReplyComponent
        val newSuggestedReplies = viewState.quickReplies
        // The lists are compared by equality and replaced only when they differ, so an unchanged
        // state does not rebind the quick replies.
        if (component.quickReplies != newSuggestedReplies) {
            component.quickReplies.clear()
            component.quickReplies.addAll(newSuggestedReplies)
            component.notifyDataChanged()
        }
    }

    @OnState(stateClass = ConversationThreadState.ShowLoading::class)
    fun showLoadingSpinnerAndDisableOptionsMenu() {
        disableOptionsMenu()
        enableLoading()
    }

    @OnState(stateClass = ConversationThreadState.ShowTopLoading::class)
    fun showTopLoadingSpinner() {
        // The check keeps the loading row from being added twice when the state repeats.
        if (!conversationGroupComponent.containsComponent(presenterComponent)) {
            conversationGroupComponent.addComponent(presenterComponent)
        }
    }

    @OnState(stateClass = ConversationThreadState.HideLoading::class)
    fun hideLoadingSpinnerAndEnableOptionsMenu() {
        enableOptionsMenu()
        disableLoading()
    }

    @OnState(stateClass = ConversationThreadState.OpenBusinessPage::class)
    fun launchBusinessPageActivity(viewState: ConversationThreadState.OpenBusinessPage) {
        openBusinessPage(viewState.businessId)
    }

    @OnState(stateClass = ConversationThreadState.YelpToast::class)
    fun makeYelpToast(viewState: ConversationThreadState.YelpToast) {
        UiUtils.showToast(viewState.message, 0)
    }

    @OnState(stateClass = ConversationThreadState.OpenMessagePhotos::class)
    fun launchPhotoViewerFromMessage(viewState: ConversationThreadState.OpenMessagePhotos) {
        // Nothing is launched once the fragment has no context. The intent opens the message's
        // photos at the state's start index.
        context?.let { ctx ->
            val photoViewerIntents = AppData.instance().intentFetcher.messagingIntents.photoViewerIntents
            Objects.requireNonNull(photoViewerIntents as PhotoViewerIntentsImpl)
            val intent = PhotoViewerIntentFactory.create(
                requireContext(),
                viewState.messageId,
                viewState.photos,
                viewState.startIndex,
                null
            )
            ctx.startActivity(intent)
        }
    }

    override fun onToggleSchedulingDetails() {
        // Tells the presenter about the toggle, then toggles the views at once in the same call.
        fireEvent(ConversationThreadEvent.SchedulingDetailsToggled)
        toggleBusinessPassportWrapper()
    }

    @OnState(stateClass = ConversationThreadState.DismissSuggestedActions::class)
    fun dismissSuggestedActions() {
        val component = quickReplyComponent
        component.quickReplies.clear()
        component.notifyDataChanged()
    }

    @OnState(stateClass = ConversationThreadState.HideTypingIndicator::class)
    fun hideTypingIndicator() {
        val component = typingIndicatorComponent
        component.isShowing = false
        component.notifyDataChanged()
    }

    @OnState(stateClass = ConversationThreadState.ShowError::class)
    fun displayErrorPanel(viewState: ConversationThreadState.ShowError) {
        iriHelper.monitor.cancel()
        populateError(viewState.error)
        getContentContainer().setBackgroundResource(android.R.color.white)
        YelpLog.remoteError("conversation_thread", viewState.error.message, viewState.error)
    }

    @OnState(stateClass = TrackScreenPerfState::class)
    fun onTrackScreenPerf(viewState: TrackScreenPerfState) {
        // Measures against the message list.
        trackScreenPerformance(recyclerView, viewState.measurementType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val helper = attachmentUIHelper
        // Counts the attachments before the helper adds the picked ones, so only the new ones are
        // uploaded. Example: 2 before and 1 picked gives drop(2), which yields just the new one.
        // Sending is disabled for each upload and recomputed when it succeeds.
        val picked = helper.attachmentsAdapter.attachments.size
        helper.onActivityResult(requestCode, resultCode, data)
        // A photo picked is uploaded before the message can go with it; one that fails to upload is
        // said so and taken off the message.
        helper.attachmentsAdapter.attachments.drop(picked).forEach { attachment ->
            onSendUnavailable()
            AttachmentUploader(UploadOptions(requireContext()), null).upload(attachment).subscribe({ if (context != null) updateSendButton() }, {
                helper.attachmentsAdapter.attachments.remove(attachment)
                helper.attachmentsAdapter.refresh()
                if (context != null) updateSendButton()
                // A thread left before its upload failed has no context left to say so.
                context?.let { Toast.makeText(it, R.string.there_was_an_error_uploading_your_photo, Toast.LENGTH_SHORT).show() }
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface leaves the listener null instead of
            // failing.
            userActionsTarget = context as? MessagingActivityListener
        } catch (e: ClassCastException) {
            throw ClassCastException("The containing activity must implement the MessagingActivityListener interface")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val adapter = AppData.instance().database.adapterMessageDrafts
        this.draftsAdapter = adapter
        val helper = UserActionsHelper(actionsListener, userActionsTarget)

        // Reattaches the new helper's listeners to flag and delete dialogs that the fragment
        // manager restored under their tags, so their results still reach this fragment.
        val hostActivity = activity!!
        (hostActivity.supportFragmentManager.findFragmentByTag("flag_dialog") as ReportDialog?)
            ?.listener = helper.flagDialogListener
        (hostActivity.supportFragmentManager.findFragmentByTag("delete_dialog") as UserActionsHelper.DeleteConversationDialog?)
            ?.listener = helper.deleteDialogListener
        userActionsHelper = helper

        this.attachmentUIHelper = AttachmentUIHelper(this, lifecycle)
        setHasOptionsMenu(true)

        val args = getArguments()
        if (args != null) {
            // After a restore the arguments also hold the saved state (see onViewCreated)
            var restored: ConversationThreadViewModel? = null
            // A saved view model is read from the arguments only after a restore. A fresh one
            // needs "conversation_id" and throws IllegalStateException without it, and takes its
            // project id from "project_id".
            if (savedInstanceState != null) {
                restored = args.getParcelable("ConversationThreadViewModel")
            }
            viewModel = restored
                ?: ConversationThreadViewModel(
                    args.getString("conversation_id") ?: throw IllegalStateException("Bundle doesn't contain any String for key: conversation_id"),
                    null, false, QuickReplyOptions(emptyList()), null, null, null,
                    false,
                    args.getBoolean("use_projects_workspace_style")
                ).also { model ->
                    model.projectId = args.getString("project_id", "")
                }
        }

        // Receives the result of the contact-business confirmation dialog shown by
        // showContactBusinessConfirmationModal.
        getActivity()?.supportFragmentManager?.setFragmentResultListener(
            "contact_business_confirmation",
            this,
            ContactBusinessResultListener(this)
        )

        // viewModel is assigned above this call, and createPresenter reads it.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val yelpFragment = inflater.inflate(R.layout.yelp_fragment, container, false)
        // With a non-null root, inflate attaches the thread layout to the outer fragment layout
        // and returns that outer layout, which is what this method returns.
        val view = inflater.inflate(R.layout.fragment_conversation_thread, yelpFragment as? ViewGroup)

        conversationThreadListener = ConversationThreadListener(mviDelegate.eventBus, requireContext())
        conversationThreadProjectSentComponent = ProjectSentComponent()
        conversationComponent = ConversationComponent(requireContext(), conversationThreadListener)
        typingIndicatorComponent = TypingIndicatorComponent(requireContext())
        quickReplyComponent = QuickReplyComponent(mviDelegate.eventBus)

        // The group's order sets the list's order from top to bottom: project-sent hint, messages,
        // typing indicator, quick replies. The bottom spacing starts at 0 until showFeedbackCta
        // measures the call to action.
        conversationGroup = ComponentGroup().apply {
            addComponent(conversationThreadProjectSentComponent)
            addComponent(conversationComponent)
            addComponent(typingIndicatorComponent)
            addComponent(quickReplyComponent)
            setBottomSpacing(0)
        }

        val recycler = view.findViewById<View>(R.id.single_conversation_fragment_list) as RecyclerView
        this.recyclerView = recycler
        attachmentsBinder = RecyclerComponentController(recycler).apply {
            rootGroup.addComponent(conversationGroupComponent)
            rootGroup.addComponent(conversationGroup)
        }

        relatedToReview = view.findViewById<View>(R.id.related_to_review) as TextView
        feedbackCta = view.findViewById<View>(R.id.feedback_cta) as FlexboxLayout
        feedbackMessage = view.findViewById<View>(R.id.feedback_message) as TextView
        feedbackAction = view.findViewById<View>(R.id.feedback_action) as TextView
        val cta = feedbackCta
        // Taps anywhere on the feedback call to action go to FeedbackCtaClickListener.
        cta.setOnClickListener(FeedbackCtaClickListener(this, 8))

        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host listener, then dismisses any flag or delete dialog still showing.
        userActionsTarget = null
        val helper = userActionsHelper
        val hostActivity = activity!!
        (hostActivity.supportFragmentManager.findFragmentByTag("flag_dialog") as ReportDialog?)?.dismiss()
        (hostActivity.supportFragmentManager.findFragmentByTag("delete_dialog") as UserActionsHelper.DeleteConversationDialog?)?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val helper = userActionsHelper
        val activity = getActivity()
        val supportFragmentManager: FragmentManager? = activity?.supportFragmentManager
        val itemId = item.itemId
        val conversation = viewModel.conversation
        var result = false

        when (itemId) {
            // Block and unblock both show the spinner, find the other user from the logged-in user
            // id and treat the conversation as anonymous when it has a business. The request is
            // stored on the helper so onPause can freeze it.
            R.id.block_user -> {
                helper.actionListener.onActionStarted()
                val user = conversation!!.otherUser(AppData.instance().loginManager.userId)!!
                val isAnonymous = conversation.business != null
                val request = BlockUserRequest(user.id, isAnonymous, UserActionCallback(helper, MessagingAction.BLOCK_USER))
                helper.blockRequest = request
                request.execute()
                AppData.trackEvent(EventIri.MessagingConversationBlockUser)
                result = true
            }
            R.id.unblock_user -> {
                helper.actionListener.onActionStarted()
                val user = conversation!!.otherUser(AppData.instance().loginManager.userId)!!
                val isAnonymous = conversation.business != null
                val request = UnblockUserRequest(user.id, isAnonymous, UserActionCallback(helper, MessagingAction.UNBLOCK_USER))
                helper.unblockRequest = request
                request.execute()
                AppData.trackEvent(EventIri.MessagingConversationUnblockUser)
                result = true
            }
            // Delete and flag only show a confirmation dialog; the request starts from the
            // dialog's listener. The tags match the ones onCreate and onDetach look up.
            R.id.delete_conversation -> {
                val deleteDlg = UserActionsHelper.DeleteConversationDialog()
                deleteDlg.listener = helper.deleteDialogListener
                deleteDlg.show(supportFragmentManager!!, "delete_dialog")
                result = true
            }
            R.id.flag_conversation -> {
                val resources = AppData.instance().resources
                val reportMessage = resources.getString(R.string.whats_inappropriate_about_this_message_this_will_send)
                val reportTitle = resources.getString(R.string.report_conversation_text)
                val reportDlg = ReportDialog.newInstance(reportMessage, reportTitle)
                reportDlg.listener = helper.flagDialogListener
                reportDlg.show(supportFragmentManager!!, "flag_dialog")
                result = true
            }
        }

        // Returns true for the four handled items and false otherwise, so the host can handle the
        // rest.
        return result
    }

    override fun onPause() {
        super.onPause()
        val helper = userActionsHelper
        // Each request is frozen under a key; onResume thaws it under the same key.
        helper.activityListener.freezeRequest("flag_conversation", helper.flagRequest)
        helper.activityListener.freezeRequest("block_user", helper.blockRequest)
        helper.activityListener.freezeRequest("unblock_user", helper.unblockRequest)
        helper.activityListener.freezeRequest("delete_conversation", helper.deleteRequest)

        userActionsTarget?.freezeRequest("send_message", sendMessageRequest)

        // Clears the toolbar's menu click listener.
        getActivity()?.findViewById<View>(R.id.toolbar).let { toolbar ->
            (toolbar as? Toolbar)?.setOnMenuItemClickListener(null)
        }

        // Unsent text is saved as a draft on every pause, by the presenter at once: back from the
        // inbox's thread destroys the thread in the same turn, before an event on its bus would
        // arrive. A null text saves nothing.
        messageInput?.text.let { text ->
            if (text != null) {
                (presenter as ConversationThreadPresenter).saveMessageDraft(ConversationThreadEvent.SaveMessageDraft(text.toString()))
            }
        }

        // Stops the pending stop-typing callback, then hides the keyboard.
        conversationRefreshHandler.removeCallbacks(typingListener)

        val input = messageInput
        if (input != null) {
            KeyboardUtils.hideKeyboard(input)
        }
    }

    /**
     * Runs after each invalidate from enableOptionsMenu or disableOptionsMenu. With no
     * conversation, or with the options disabled, both the delete item and the other-user group
     * are hidden.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val deleteItem = menu.findItem(R.id.delete_conversation)
        val conversation = viewModel.conversation

        if (conversation != null && hasOtherUserOptions) {
            deleteItem.setVisible(true)
            val otherUser = conversation.otherUser(AppData.instance().loginManager.userId)
            if (otherUser != null) {
                menu.setGroupVisible(R.id.single_conversation_has_other_user_group, true)

                val blockItem = menu.findItem(R.id.block_user)
                // With a business the titles are generic; otherwise they name the other user.
                val isAnonymous = conversation.business != null
                blockItem.setTitle(
                    if (isAnonymous) {
                        getString(R.string.block_and_report)
                    } else {
                        getString(R.string.block_user, otherUser.name)
                    }
                )
                // Block shows only for a user who is not blocked and unblock only for a blocked
                // one, so exactly one of the two is visible.
                blockItem.isVisible = !otherUser.isBlocked()

                val unblockItem = menu.findItem(R.id.unblock_user)
                unblockItem.setTitle(
                    if (conversation.business != null) {
                        getString(R.string.unblock)
                    } else {
                        getString(R.string.unblock_user, otherUser.name)
                    }
                )
                unblockItem.isVisible = otherUser.isBlocked()
            } else {
                menu.setGroupVisible(R.id.single_conversation_has_other_user_group, false)
            }
        } else {
            deleteItem.setVisible(false)
            menu.setGroupVisible(R.id.single_conversation_has_other_user_group, false)
        }
    }

    override fun onResume() {
        super.onResume()

        val helper = userActionsHelper
        // Thaws each request saved in onPause and puts back its callback, so a result that arrived
        // while paused still reaches the helper.
        helper.flagRequest = helper.activityListener.thawRequest("flag_conversation", helper.flagRequest, helper.flagCallback)
        helper.blockRequest = helper.activityListener.thawRequest("block_user", helper.blockRequest, helper.blockCallback)
        helper.unblockRequest = helper.activityListener.thawRequest("unblock_user", helper.unblockRequest, helper.unblockCallback)
        helper.deleteRequest = helper.activityListener.thawRequest("delete_conversation", helper.deleteRequest, helper.deleteCallback)

        // Tells the presenter the screen is back in front.
        mviDelegate.eventBus.publish(ConversationThreadEvent.Resumed)

        sendMessageRequest = userActionsTarget?.thawRequest("send_message", sendMessageRequest, sendMessageRequestListener)

        val activity = getActivity()
        (activity as? YelpActivity)?.apply {
            hideHotButtons()
            // The title is saved only when none is stored yet. A later resume would read this
            // screen's own title, so the one from before the thread is kept.
            titleBefore = titleBefore ?: title
            setTitle(R.string.inbox_conversation)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores that title once the view is gone.
        titleBefore?.let { activity?.title = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val helper = attachmentUIHelper
        val attachments = helper.attachmentsAdapter.attachments
        // Saved under "extra_message_attachments", the key setUpMessageComposer reads back from
        // the arguments after onViewCreated merges the saved state into them.
        outState.putParcelableArrayList("extra_message_attachments", attachments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state is merged into the arguments so later reads of the arguments see it
        if (savedInstanceState != null) {
            // Without arguments, the saved bundle itself becomes the arguments.
            var args: Bundle = savedInstanceState
            val currentArgs = getArguments()
            if (currentArgs != null) {
                currentArgs.putAll(savedInstanceState)
                args = currentArgs
            }
            setArguments(args)
        }

        val headerStub = findViewById(R.id.business_passport_wrapper)
        // On the first pass the header is a ViewStub and is inflated. If it has already been
        // replaced it is used as it is. A missing view throws.
        if (headerStub is ViewStub) {
            headerStub.layoutResource = R.layout.conversation_thread_header_component
            businessPassportWrapperLayout = headerStub.inflate()
        } else {
            businessPassportWrapperLayout = headerStub!!
        }

        val passportContainer = businessPassportWrapperLayout
        // The wrapper starts hidden; the header-data and quote states show it.
        passportContainer.visibility = View.GONE

        val expander = passportContainer.findViewById<View>(R.id.expander) as TextView
        schedulingCollapsedDescriptionGroup = passportContainer.findViewById<View>(R.id.collapsed_description) as Group
        schedulingCollapsedQuoteTypeView = passportContainer.findViewById<View>(R.id.scheduling_type_description) as TextView
        schedulingCollapsedAvailabilityView = passportContainer.findViewById<View>(R.id.scheduling_availability_description) as TextView
        schedulingExpandedDescriptionView = passportContainer.findViewById<View>(R.id.expanded_description) as SchedulingDetailsView
        schedulingExpander = expander
        // Taps on the header go to HeaderClickListener.
        passportContainer.setOnClickListener(HeaderClickListener(this, 7))

        val passportContainer2 = businessPassportWrapperLayout
        businessPassport = passportContainer2.findViewById<View>(R.id.business_passport) as CookbookBusinessPassport

        // The view model's style flag chooses the workspace header and composer or the inbox
        // composer.
        if (viewModel.useProjectsWorkspaceStyle) {
            onProjectsWorkspaceStyledHeaderState()
            onProjectsWorkspaceStyledMessageComposer()
        } else {
            onInboxMessageComposerStateState()
        }
        // The load event fires last, so the views its states touch already exist.
        fireEvent(ConversationThreadEvent.LoadConversationAndMessages)
    }

    fun setUpMessageComposer(attachmentButton: View, sendButton: View, messageInput: EditText) {
        this.messageInput = messageInput
        this.messageSendButton = sendButton

        val args = getArguments()
        // The keyboard is suppressed unless the arguments ask for it with "show_keyboard"; without
        // arguments it is left alone.
        if (args != null && !args.getBoolean("show_keyboard")) {
            KeyboardUtils.suppressKeyboard(this.messageInput)
        }

        val sendButtonView = messageSendButton
        if (sendButtonView != null) {
            val sendIri = EventIri.MessagingConversationSend
            // A click sends through SendClickListener with the send event.
            sendButtonView.setOnClickListener(SendClickListener(this, sendIri))
        }

        // When the layout has an attachments list, it gets spacing between items; the helper is
        // bound either way, with a null list when there is none.
        val recycler = findViewById(R.id.attachments_list) as? RecyclerView
        recycler?.apply {
            val spacing = resources.getDimensionPixelSize(R.dimen.default_base_gap_size)
            this.addItemDecoration(SpacingItemDecoration(spacing))
        }

        val helper = attachmentUIHelper
        helper.bind(attachmentButton, recycler)

        val helper2 = attachmentUIHelper
        val initialArgs = getArguments()
        if (initialArgs != null) {
            // Restores attachments from the arguments, which after a restore hold the ones saved
            // in onSaveInstanceState.
            helper2.addAttachments(initialArgs.getParcelableArrayList("extra_message_attachments"))
        }

        // The typing watcher is added only when both features are enabled.
        if (Features.messaging_typing_indicator.isEnabled() && Features.realtime_messaging.isEnabled()) {
            this.messageInput?.addTextChangedListener(TypingTextWatcher(this))
        }
    }

    /** Sends the message typed, with its attachments, through the presenter. */
    fun sendMessage(iri: EventIri) {
        val text = messageInput?.text?.toString()
        // Empty or null text returns without tracking or sending.
        if (TextUtils.isEmpty(text)) {
            return
        }
        AppData.trackEvent(iri)
        // The attachments are copied with toList, so onMessageSent clearing the adapter's list
        // later does not change the event's payload.
        fireEvent(ConversationThreadEvent.SendButtonClicked(text!!, attachmentUIHelper.attachmentsAdapter.attachments.toList()))
    }

    fun setSendButtonEnabled(enabled: Boolean) {
        messageSendButton?.isEnabled = enabled
        // The text color is set only when the send button is a CookbookButton: white when enabled,
        // dark gray when disabled.
        val sendButton = messageSendButton as? CookbookButton
        sendButton?.setTextColor(
            if (enabled) {
                ContextCompat.getColor(requireContext(), R.color.core_color_grayscale_white)
            } else {
                ContextCompat.getColor(requireContext(), R.color.core_color_grayscale_gray_dark)
            }
        )
    }

    fun updateAvailabilityText(quote: ProjectQuote, isCancelled: Boolean) {
        val availabilityView = schedulingCollapsedAvailabilityView
        val context = requireContext()
        // The availability text comes from the range whose id is the quote's selected range.
        // Example: with ranges a and b and b selected, b's start and end times are formatted. A
        // selected range wins over the cancelled flag, and with neither the text says availability
        // was provided.
        val availability = quote.availability

        val availabilityRange = availability?.let { avail ->
            avail.ranges?.firstOrNull { range ->
                range.id == avail.selectedRangeId
            }
        }

        val availabilityText = when {
            availabilityRange != null -> QuoteFormatter.formatAvailability(
                context,
                availabilityRange.startTime,
                availabilityRange.endTime
            )
            isCancelled -> context.getString(R.string.cancelled)
            else -> context.getString(R.string.availability_provided)
        }

        availabilityView.text = availabilityText
    }

    @OnState(stateClass = ConversationThreadState.FeedbackCta::class)
    fun showFeedbackCta(viewState: ConversationThreadState.FeedbackCta) {
        // This listener removes itself after the first layout pass, updating the spacing only
        // when the call to action is visible then.
        feedbackCta.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Example: a measured height of 120 px with margins of 16 and 8 gives a bottom spacing
            // of 144 px. Layout params without margins count as 0.
            override fun onGlobalLayout() {
                if (feedbackCta.visibility == View.VISIBLE) {
                    val group = conversationGroup
                    val measuredHeight = feedbackCta.measuredHeight
                    val topMargin = (feedbackCta.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                    val bottomMargin = (feedbackCta.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                    // Leaves room under the list for the feedback call to action
                    group.setBottomSpacing(measuredHeight + topMargin + bottomMargin)
                    group.notifyDataChanged()
                }
                feedbackCta.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Only SHARE_FEEDBACK sets the text and shows the call to action; the layout listener
        // above then sees it visible on the next pass.
        when (viewState.actionType) {
            CtaActionType.SHARE_FEEDBACK -> {
                feedbackMessage.setText(viewState.message)
                feedbackAction.setText(R.string.inbox_feedback_share_action_text)
                feedbackCta.visibility = View.VISIBLE
            }
        }
    }

    @OnState(stateClass = ConversationThreadState.ReviewQuestions::class)
    fun showReviewQuestionsDialog(viewState: ConversationThreadState.ReviewQuestions) {
        val input = messageInput
        if (input != null) {
            KeyboardUtils.hideKeyboard(input)
        }
        val questions = viewState.questions
        val title = getString(R.string.share_feedback_title_text)
        // The questions get this screen's title through copy, and the presenter is the dialog's
        // listener, so the answers go to it. The dialog is shown in the child fragment manager.
        val dialogData = questions.copy(title = title)
        val listener = presenter as ReviewQuestionsDialogFragment.Listener
        val dialog = ReviewQuestionsDialogFragment(R.style.FullScreenDialog_StatusBar)
        dialog.questionsData = dialogData
        dialog.listener = listener
        dialog.componentFactory = ReviewQuestionComponentFactory.Default()
        dialog.show(childFragmentManager, "ReviewQuestionsDialogFragment")
    }

    fun enableOptionsMenu() {
        // Invalidating the menu makes onPrepareOptionsMenu run again with the new flag.
        hasOtherUserOptions = true
        (activity as? AppCompatActivity)?.supportInvalidateOptionsMenu()
    }

    fun disableOptionsMenu() {
        // Same as enableOptionsMenu with the flag off, which hides the delete item and the
        // other-user group.
        hasOtherUserOptions = false
        (activity as? AppCompatActivity)?.supportInvalidateOptionsMenu()
    }

    fun inflateMessageComposer(id: Int) {
        val messageComposer = findViewById(R.id.message_composer)
        val stub = messageComposer as? ViewStub
        // Inflates only while the view found by that id is still a ViewStub; otherwise it does
        // nothing.
        if (stub != null) {
            stub.layoutResource = id
            stub.inflate()
        }
    }

    fun openBusinessPage(businessId: String) {
        val context = requireContext()
        // Starts the business page for the given id.
        context.startActivity(BusinessPageIntents.instance().businessPageIntent(getContext(), businessId))
    }

    override fun getParametersForIri(state: Iri): Map<String, Any> {
        val params = HashMap<String, Any>()
        getArguments()?.let { args ->
            val source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("source", IriSource::class.java) // Android 13+ typed API
            } else {
                @Suppress("DEPRECATION")
                val value = args.getSerializable("source")
                if (value is IriSource) value else null
            }

            source?.addParameter(params)
        }
        // Without arguments or a source, an empty map is returned.
        return params
    }
}
