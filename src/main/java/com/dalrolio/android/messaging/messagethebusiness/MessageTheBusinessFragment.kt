/*
 * Runs the screen for writing one message to one or more businesses. Clicks, text, upload progress
 * and login results become MessageTheBusinessAction events on mviDelegate.eventBus. The presenter
 * from createPresenter answers with MessageTheBusinessState subclasses, and each one is routed to
 * the @StateHandler method for its class, which updates the views. The views are looked up lazily,
 * and attachmentsHelper and draftRepository are set in onViewCreated, so the handlers and
 * callbacks that use them only act once the view exists. Drafts are saved, loaded and deleted
 * through DatabaseTask with the DraftRepository.
 */
package com.dalrolio.android.messaging.messagethebusiness

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.AppData as AppDataBase
import com.dalrolio.android.attachmentupload.AttachmentUploader
import com.dalrolio.android.bizpagerouter.BusinessPageRouter
import com.dalrolio.android.dbtasks.DatabaseTask
import com.dalrolio.android.dependencies.DependencyResolver
import com.dalrolio.android.ui.dialogs.AlertDialogFragment
import com.dalrolio.android.drafts.DeleteDraftTask
import com.dalrolio.android.drafts.Draft
import com.dalrolio.android.drafts.DraftRepository
import com.dalrolio.android.drafts.LoadDraftTask
import com.dalrolio.android.drafts.SaveDraftTask
import com.dalrolio.android.itemdecorations.SpacingItemDecoration
import com.dalrolio.android.loginstate.LoginUtils
import com.dalrolio.android.ui.activities.messaging.RAQBusinessPassportView
import com.dalrolio.android.messaging.SuggestedBusinessView
import com.dalrolio.android.mtbattachments.AttachmentsHelper
import com.dalrolio.android.messaging.mtbdelegate.MtbDelegateActivityListener
import com.dalrolio.android.messagingstate.MessageTheBusinessDraftState as MessageTheBusinessRepository
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip
import com.dalrolio.android.suggestedbusinesses.SuggestedBusinessAdapter
import com.dalrolio.android.support.automvi.view.LightspeedMviFragment
import com.dalrolio.android.ui.util.KeyboardUtils
import com.dalrolio.android.uiutils.ViewUtils
import com.dalrolio.android.util.StringUtils
import com.dalrolio.android.util.YelpLog

/**
 * Acts as the listener for the suggested-business component and the attachment uploader; every
 * callback from them only forwards an action to the event bus, so choices about selection and
 * upload state are made by the presenter.
 */
class MessageTheBusinessFragment :
    LightspeedMviFragment<MessageTheBusinessAction, MessageTheBusinessState>(),
    SuggestedBusinessView.SuggestedBusinessListener,
    AttachmentUploader.Listener {
    /**
     * Stays null until onViewCreated; while it is null, the draft handlers do nothing and give no
     * error.
     */
    var draftRepository: DraftRepository? = null
    /**
     * Created in onViewCreated with this fragment's lifecycle; it is null-checked wherever it is
     * used, because results or states may arrive before then.
     */
    var attachmentsHelper: AttachmentsHelper? = null
    /**
     * Each lazy view is found with findViewById on first access and then cached, so it must not be
     * read before onCreateView has inflated the layout.
     */
    val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar_qoc) }
    val messageContent: EditText by lazy { findViewById<EditText>(R.id.message_content) }
    val additionalInfoLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.additional_info_layout) }
    private val addYourInfoText: TextView by lazy { findViewById<TextView>(R.id.add_your_info_text) }
    private val businessEmailDisclaimerText: TextView by lazy { findViewById<TextView>(R.id.email_preferences_disclaimer) }
    val sendButton: Button by lazy { findViewById<Button>(R.id.send_message) }
    private val attachmentsListView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.attachments_list) }
    private val addPhotoButton: ImageView by lazy { findViewById<ImageView>(R.id.add_photo_button) }
    /**
     * Filled in onAttach from the host activity.
     */
    var delegate: MtbDelegateActivityListener? = null
    val suggestedBusinessView: SuggestedBusinessView by lazy { findViewById<SuggestedBusinessView>(R.id.suggested_businesses_component) }
    /**
     * Built lazily with this fragment; loadDraft passes this same instance to
     * setTextWithoutWatcher, so restoring a draft's text does not go through the watcher.
     */
    private val textWatcher: MessageTheBusinessTextWatcher by lazy { MessageTheBusinessTextWatcher(this) }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_message_the_business, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendButton.visibility = View.VISIBLE
        // A tap only reports SendButtonClicked; the field values are gathered later, when the
        // presenter answers with ValidateAndSend.
        sendButton.setOnClickListener { v: View? -> mviDelegate.eventBus.sendEvent(MessageTheBusinessAction.SendButtonClicked()) }
        toolbar.setNavigationIcon(R.drawable.arrow_left_24x24)
        toolbar.setNavigationOnClickListener { v: View? -> activity?.onBackPressed() }
        // The helper and the repository are created here, before any state handler that reads them
        // can run against this view.
        attachmentsHelper = AttachmentsHelper(this, lifecycle)
        draftRepository = AppData.get().getDatabase().mtbDraftRepository
        messageContent.addTextChangedListener(textWatcher)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results go to the attachments helper first, so results from adding photos are
        // handled there before the login check below.
        if (attachmentsHelper != null) {
            attachmentsHelper!!.onActivityResult(requestCode, resultCode, data)
        }
        // 1081 is the request code that showLoginScreen uses; a successful login sends
        // SendButtonClicked again, so the pending send resumes without a second tap.
        if (requestCode == 1081 && resultCode == Activity.RESULT_OK) {
            mviDelegate.eventBus.sendEvent(MessageTheBusinessAction.SendButtonClicked())
        }
    }

    @StateHandler(stateClass = MessageTheBusinessState.BusinessInfoLoaded::class)
    private fun fetchBusinessAndMessagingInfo(state: MessageTheBusinessState.BusinessInfoLoaded) {
        if (state.showBusinessHeader) {
            state.business?.let { mviDelegate.eventBus.sendEvent(MessageTheBusinessAction.BusinessFetched(it)) }
        }
        val business = state.business
        val showBusinessHeader = state.showBusinessHeader
        val callToAction = business?.messagingCallToAction
        val isRequestAQuote: Boolean
        // The toolbar title comes from the call to action when there is one; otherwise it falls
        // back to the request_a_quote string and the screen is not treated as a quote request.
        if (business != null && callToAction != null) {
            // "RAQ" marks a request-a-quote call to action
            isRequestAQuote = callToAction.type == "RAQ"
            toolbar.setTitle(callToAction.title)
        } else {
            toolbar.setTitle(getString(R.string.request_a_quote))
            isRequestAQuote = false
        }
        val passportView = findViewById<RAQBusinessPassportView>(R.id.send_to_business)
        // The title and passport views are only made visible here; when showBusinessHeader is
        // false they keep whatever visibility the layout gives them.
        if (showBusinessHeader) {
            findViewById<TextView>(R.id.send_message_request_title).visibility = View.VISIBLE
            passportView.visibility = View.VISIBLE
            if (business != null) {
                passportView.setBusiness(business)
            }
        }
        // Scrolling hides the keyboard for quote requests or when no header is shown; in the other
        // case no scroll listener is set.
        if (isRequestAQuote || !showBusinessHeader) {
            findViewById<NestedScrollView>(R.id.message_the_business_main_layout)
                .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
                    KeyboardUtils.hideKeyboard(v)
                })
        }
        // guestTermsText and termsView resolve the same id, so they are one view; the terms text
        // is filled in and shown only for users who are not logged in.
        val guestTermsText = findViewById<TextView>(R.id.guest_msg_tos_text)
        if (!LoginUtils.isLoggedIn()) {
            val termsView = findViewById<TextView>(R.id.guest_msg_tos_text)
            termsView.text = ViewUtils.buildTermsOfServiceText(activity, termsView.layout, false)
            StringUtils.enableLinks(termsView)
            guestTermsText.visibility = View.VISIBLE
        }
        // The layout's own hint stays unless the state supplies a non-empty one.
        if (!TextUtils.isEmpty(state.messageHint)) {
            messageContent.hint = state.messageHint
        }
        val additionalInfoFields = state.additionalInfoFields
        if (!additionalInfoFields.isNullOrEmpty()) {
            additionalInfoLayout.visibility = View.VISIBLE
            addYourInfoText.visibility = View.VISIBLE
            // One input per requested field, tagged with the field id for reading back on send
            for (field in additionalInfoFields) {
                val infoLayout = layoutInflater.inflate(
                    R.layout.panel_message_additional_info,
                    additionalInfoLayout,
                    false
                ) as TextInputLayout
                val valueText = infoLayout.findViewById<TextInputEditText>(R.id.value)
                infoLayout.setHint(field.label)
                // The tag carries field.id so validateMessageAndSend can find this input with
                // findViewWithTag; for example, fields with ids "email" and "zip" give two inputs
                // tagged "email" and "zip".
                valueText.tag = field.id
                // Every inflated panel has the same R.id.value, so each copy gets a generated id
                // to keep the ids distinct.
                valueText.id = View.generateViewId()
                if (!field.value.isNullOrBlank()) {
                    valueText.setText(field.value)
                }
                additionalInfoLayout.addView(infoLayout)
            }
        }
        // Attachments and the email disclaimer are offered only to logged-in users;
        // hideEmailDisclaimer can hide the disclaimer but cannot show it to guests.
        if (LoginUtils.isLoggedIn()) {
            attachmentsListView.addItemDecoration(
                SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.default_base_gap_size))
            )
            attachmentsHelper?.bindViews(addPhotoButton, attachmentsListView)
            addPhotoButton.visibility = View.VISIBLE
            if (!state.hideEmailDisclaimer) {
                businessEmailDisclaimerText.visibility = View.VISIBLE
            }
        }
        // Sent last, after every view above has been set up.
        mviDelegate.eventBus.sendEvent(MessageTheBusinessAction.BusinessInfoDisplayed)
    }

    @StateHandler(stateClass = MessageTheBusinessState.FetchError::class)
    private fun onFetchError(state: MessageTheBusinessState.FetchError) {
        disableLoading()
        val message: String = when (state.errorType) {
            MessageTheBusinessErrorType.SERVER_ERROR -> getString(R.string.something_funky_with_yelp)
            MessageTheBusinessErrorType.NO_BUSINESSES_FOUND -> getString(R.string.businesses_not_found)
            MessageTheBusinessErrorType.EMAIL_VALIDATION_ERROR -> getString(R.string.invalid_email)
            MessageTheBusinessErrorType.INVALID_MESSAGE -> getString(R.string.havent_written_message_yet)
            MessageTheBusinessErrorType.MISSING_REQUIRED_FIELDS -> getString(R.string.send_message_error)
            MessageTheBusinessErrorType.PENDING_UPLOADS -> getString(R.string.uploading_photo)
        }
        YelpLog.remoteError("Messaging", message)
        if (state.showDialog) {
            AlertDialogFragment.newInstance(null, message, null).show(getChildFragmentManager(), null)
        } else {
            ViewUtils.showToast(message, Toast.LENGTH_LONG)
            // The activity check stops requireActivity from throwing when the fragment is already
            // detached.
            if (activity != null) {
                requireActivity().finish()
            }
        }
    }

    @StateHandler(stateClass = MessageTheBusinessState.SuggestedBusinessesLoaded::class)
    private fun onSuggestedBusinessListLoaded(state: MessageTheBusinessState.SuggestedBusinessesLoaded) {
        suggestedBusinessView.listener = this

        val componentView = suggestedBusinessView

        val suggestedBusinesses = state.businesses
        val preSelectTopAmount = state.preselectedCount

        val localAds = state.localAds
        if (suggestedBusinesses.isNotEmpty()) {
            // Pre-select the first preSelectTopAmount businesses
            val size = suggestedBusinesses.size
            // With 5 businesses and preselectedCount 2 this gives [true, true, false, false,
            // false].
            val preSelectedBusinesses = BooleanArray(size)
            for (i in 0 until size) {
                preSelectedBusinesses[i] = i < preSelectTopAmount
            }

            val existingAdapter = componentView.selection
            // The preselection array is used only when the adapter is created; on later loads only
            // the business list is replaced, so existing selections are not reset from it.
            if (existingAdapter == null) {
                val adapter = SuggestedBusinessAdapter(
                    suggestedBusinesses,
                    preSelectedBusinesses,
                    componentView,
                    componentView.isExpanded
                )
                componentView.selection = adapter
                componentView.businessList.setAdapter(adapter)
            } else {
                existingAdapter.businesses = suggestedBusinesses
            }
            // If the preselected count covers the whole list, for example 3 of 3, the select-all
            // toggle is checked; otherwise onSelectionChanged recomputes the selection from the
            // adapter.
            if (preSelectTopAmount >= suggestedBusinesses.size) {
                componentView.selectAllToggle.isChecked = true
            } else {
                componentView.onSelectionChanged()
            }

            // Without local ads the header is a plain select-all label with its drawables cleared;
            // with ads, tapping the header shows a tooltip about advertisers.
            if (localAds.isEmpty()) {
                componentView.headerText.setText(R.string.select_all)
                componentView.headerText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                componentView.headerText.visibility = View.VISIBLE
            } else {
                componentView.headerText.visibility = View.VISIBLE
                componentView.headerText.setOnClickListener { v: View? -> componentView.tooltip!!.show() }
                // The tooltip is built only once and kept on the view. It is assigned in the same
                // pass that sets the click listener, so it is already set when a tap can arrive.
                if (componentView.tooltip == null) {
                    val tooltip = YelpTooltip(
                        if (componentView.context is Activity) componentView.context as Activity else null
                    )
                    tooltip.anchorView = componentView.headerText
                    tooltip.text = componentView.context.getText(R.string.feature_displays_advertisers)
                    tooltip.location = YelpTooltip.TooltipLocation.RIGHT
                    componentView.tooltip = tooltip
                }
            }
        } else {
            componentView.fragmentContainer.visibility = View.GONE
        }
        suggestedBusinessView.visibility = View.VISIBLE
        // The extra label is shown only when the state has one and the layout contains the label
        // view.
        state.additionalLabel?.let { label ->
            findViewById<TextView>(R.id.send_additional_label)?.let { tv ->
                tv.text = label
                tv.visibility = View.VISIBLE
            }
        }
    }

    @StateHandler(stateClass = MessageTheBusinessState.LoadingStateChanged::class)
    private fun refreshLoadingState(state: MessageTheBusinessState.LoadingStateChanged) {
        if (state.isLoading) {
            // The keyboard is hidden before loading is shown, so it does not stay over the loading
            // UI.
            KeyboardUtils.hideKeyboard(messageContent)
            enableLoading()
        } else {
            disableLoading()
        }
    }

    @StateHandler(stateClass = MessageTheBusinessState.UpdateButtonText::class)
    private fun updateButtonText(state: MessageTheBusinessState.UpdateButtonText) {
        if (state.business != null && state.business!!.messagingCallToAction != null && (state.business!!.messagingCallToAction?.title == getString(R.string.request_a_quote))) {
            sendButton.text = StringUtils.getQuantityString(context, R.plurals.send_requests, state.requestCount)
        } else {
            sendButton.text = StringUtils.getQuantityString(context, R.plurals.send_requests, state.requestCount)
        }
    }

    @StateHandler(stateClass = MessageTheBusinessState.ValidateAndSend::class)
    private fun validateMessageAndSend(state: MessageTheBusinessState.ValidateAndSend) {
        val additionalInfo: MutableMap<String, String> = HashMap()
        if (!state.additionalInfoIds.isNullOrEmpty()) {
            for (infoId in state.additionalInfoIds!!) {
                val v = additionalInfoLayout.findViewWithTag<TextInputEditText>(infoId)
                additionalInfo[v.getTag().toString()] = v.getText().toString()
            }
        }
        mviDelegate.eventBus.sendEvent(
            MessageTheBusinessAction.SendMessage(
                additionalInfo,
                messageContent.text.toString(),
                attachmentsHelper?.getUploadedAttachments()
            )
        )
    }

    @StateHandler(stateClass = MessageTheBusinessState.ShowLoginScreen::class)
    private fun showLoginScreen() {
        val loginRouter = AppDataBase.instance().getIntentFetcher().getLoginIntents().loginRouter
        startActivityForResult(loginRouter.createIntent(R.string.login_message_MessageWrite), 1081)
    }

    override fun onShowMoreClicked() {
        // Only records an analytics event through the presenter; this screen does not change
        // because of it.
        mviDelegate.eventBus.sendEvent(MessageTheBusinessAction.TrackEvent(EventIri.MessageTheBusinessMultibizSelectAll))
    }

    override fun onBusinessesSelected(businesses: Set<String>) {
        // Sends the ids of the currently selected businesses so the presenter can keep its
        // recipient set up to date.
        mviDelegate.eventBus.sendEvent(MessageTheBusinessAction.BusinessesSelected(businesses))
    }

    override fun onUploadStarted() {
        mviDelegate.eventBus.sendEvent(MessageTheBusinessAction.UploadStateChanged(true))
    }

    override fun onUploadFinished() {
        // Finishing and failing both report false, so the pending-upload state clears whichever
        // way the upload ends.
        mviDelegate.eventBus.sendEvent(MessageTheBusinessAction.UploadStateChanged(false))
    }

    override fun onUploadFailed() {
        mviDelegate.eventBus.sendEvent(MessageTheBusinessAction.UploadStateChanged(false))
    }

    override fun onAddAttachmentClicked() {
        mviDelegate.eventBus.sendEvent(MessageTheBusinessAction.TrackEvent(EventIri.MessageTheBusinessTapAddAttachment))
    }

    override fun onAttach(context: Context) {
        // The cast is to a nullable type, so a null activity gives a null delegate. An activity
        // that does not implement the interface causes a ClassCastException with an explanatory
        // message.
        super.onAttach(context)
        try {
            delegate = activity as MtbDelegateActivityListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("The activity must implement the MtbDelegateActivityListener interface")
        }
    }

    override fun createPresenter(): MessageTheBusinessPresenter {
        // The presenter shares this fragment's event bus, so actions sent here reach it. It also
        // gets the draft state object resolved for this fragment.
        return MessageTheBusinessPresenter(
            mviDelegate.eventBus,
            DependencyResolver.resolve(this, MessageTheBusinessRepository::class)
        )
    }

    @StateHandler(stateClass = MessageTheBusinessState.ShowBusinessPage::class)
    private fun showBusinessPage(state: MessageTheBusinessState.ShowBusinessPage) {
        if (state.isSuccess) {
            val confirmationIntent = Intent()
            confirmationIntent.putExtra("confirmation_main", state.confirmationMain)
            confirmationIntent.putExtra("confirmation_sub", state.confirmationSub)
            startActivity(
                BusinessPageRouter.instance().businessPageIntent(activity, state.businessId, confirmationIntent)
            )
        } else {
            ViewUtils.showToast(state.confirmationMain + state.confirmationSub, Toast.LENGTH_LONG)
        }

        if (activity != null) {
            requireActivity().finish()
        }
    }

    @StateHandler(stateClass = MessageTheBusinessState.SaveDraft::class)
    fun saveDraft(state: MessageTheBusinessState.SaveDraft) {
        val repository = draftRepository
        if (repository != null) {
            val draft = Draft(state.draftId, state.message, attachmentsHelper?.adapter?.attachments)
            val callback: DatabaseTask.Callback = object : DatabaseTask.Callback {
                override fun onSuccess(result: Any?) {

                }

                override fun onError() {}
            }
            DatabaseTask(repository.database, callback, SaveDraftTask(repository, draft)).execute(*arrayOfNulls<Void>(0))
        }
    }

    @StateHandler(stateClass = MessageTheBusinessState.DeleteDraft::class)
    fun deleteDraft(state: MessageTheBusinessState.DeleteDraft) {
        // Clears the text before the delete runs; unlike loadDraft, this goes through the text
        // watcher.
        messageContent.setText("")
        val repository = draftRepository
        if (repository != null) {
            // Runs with no callback, so the result of the delete is never reported back.
            DatabaseTask(repository.database, null, DeleteDraftTask(repository, state.draftId)).execute(*arrayOfNulls<Void>(0))
        }
    }

    @StateHandler(stateClass = MessageTheBusinessState.LoadDraft::class)
    fun loadDraft(state: MessageTheBusinessState.LoadDraft) {
        val repository = draftRepository
        if (repository != null) {
            val callback: DatabaseTask.Callback = object : DatabaseTask.Callback {
                override fun onSuccess(result: Any?) {
                    val draft = result as Draft
                    StringUtils.setTextWithoutWatcher(textWatcher, messageContent, draft.message)
                    if (attachmentsHelper != null) {
                        attachmentsHelper!!.restoreAttachments(draft.attachments)
                    }
                    mviDelegate.eventBus.sendEvent(MessageTheBusinessAction.DraftLoaded(draft.message))
                }

                override fun onError() {}
            }
            DatabaseTask(repository.database, callback, LoadDraftTask(repository, context, state.draftId)).execute(*arrayOfNulls<Void>(0))
        }
    }

    companion object
}
