/*
 * Runs a multi-step questionnaire screen that collects answers, attachments and suggested
 * businesses before a message is sent, acting as the view for a QocPresenter that owns the
 * QocV2ViewModel state. The presenter pushes UI changes through the view callbacks here (showing a
 * question, relabelling the button, confirmation, errors, login), and user input (next, back,
 * close, attachment and suggestion changes) is passed back to it. Setup order matters:
 * onCreateView builds the attachment helper, then onViewCreated restores or builds the view model
 * and creates and starts the presenter, and only after that can onResume refresh it. The view
 * model and attachment list survive recreation through the saved-state bundle, and the hosting
 * activity is reached through a listener interface checked on attach.
 */
package com.dalrolio.android.messaging.qoc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.hcaptcha.sdk.HCaptcha
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.apis.mobileapi.models.LocalAd
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.AppData as AppDataBase
import com.dalrolio.android.attachments.AttachmentHelper
import com.dalrolio.android.util.ListUtils
import com.dalrolio.android.serviceslib.attachments.AttachmentUIHelper
import com.dalrolio.android.cookbook.CookbookAlert
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.cookbook.util.CookbookButtonType
import com.dalrolio.android.cookbookbuttons.CookbookButtonStyling as CookbookButtonStyles
import com.dalrolio.android.emailprefs.EmailPreferences
import com.dalrolio.android.experimentation.PhotoSuggestionsApi
import com.dalrolio.android.experiments.bunsen.BooleanParam
import com.dalrolio.android.invisibizui.InvisibizPresenter
import com.dalrolio.android.measurement.MeasurementType
import com.dalrolio.android.messaging.RAQBusinessPassportView
import com.dalrolio.android.messaging.invisibiz.InvisibizViewBase
import com.dalrolio.android.messaging.mtbdelegate.MtbDelegateActivityListener
import com.dalrolio.android.messaging.qoc.QuestionsOnComposerFragment.Companion.MessagingUseCase
import com.dalrolio.android.model.bizpage.network.BusinessInfo
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.model.enums.MessageTheBusinessSource
import com.dalrolio.android.qocmodel.MessageAttachment
import com.dalrolio.android.model.messaging.app.QocAnswer
import com.dalrolio.android.qocmodel.QocV2ViewModel
import com.dalrolio.android.qocviews.QocErrorDialog
import com.dalrolio.android.qocviews.QocQuestionsPagerAdapter
import com.dalrolio.android.questions.QocPresenter
import com.dalrolio.android.questions.QocQuestionView
import com.dalrolio.android.questions.QocV2View
import com.dalrolio.android.requests.RequestManager
import com.dalrolio.android.state.InstanceStateHelper
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.suggestions.SuggestedBusiness
import com.dalrolio.android.support.YelpFragment
import com.dalrolio.android.uiutil.UiUtil
import com.dalrolio.android.uiutils.ViewUtils
import com.dalrolio.android.util.StringUtils
import com.dalrolio.android.utils.ApiResultCode
import com.dalrolio.android.viewtracking.ComponentViewTracker
import com.dalrolio.android.viewtracking.ImpressionTracker
import com.dalrolio.android.viewtracking.ViewMeasurementTracker
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * Fragment that implements several view and listener interfaces, so the presenter, the
 * suggested-business view, the pager's question views and the attachment helper all call back into
 * this one object.
 */
class QuestionsOnComposerFragment : YelpFragment(), QocV2View, InvisibizPresenter,
    QocQuestionView, AttachmentHelper.Listener, KoinComponent, ViewMeasurementTracker {

    // DI
    val experiments: PhotoSuggestionsApi by lazy(LazyThreadSafetyMode.NONE) { get<PhotoSuggestionsApi>() }

    // Delegates and Handlers
    private val viewTracker = ComponentViewTracker("questions_on_composer")
    /**
     * Enabled from creation and registered against the view lifecycle in onViewCreated, so it
     * stops receiving back presses once the view is destroyed.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = handleBackPress()
    }
    /**
     * Created in onCreateView because onViewCreated needs it both to restore saved attachments and
     * to build the pager adapter.
     */
    private lateinit var attachmentUiHelper: AttachmentUIHelper
    /**
     * Assigned in onViewCreated, and any use before then throws; this is why onSaveInstanceState
     * checks isInitialized first.
     */
    private lateinit var presenter: QocPresenter
    /**
     * Set in onAttach from the hosting activity and used to report closing and suggestion
     * selection.
     */
    private lateinit var listener: MtbDelegateActivityListener

    // Views
    private var nextButton: CookbookButton? = null
    private var progressBar: ProgressBar? = null
    private var sendRequestToLabel: TextView? = null
    private var guestMsgTosText: TextView? = null
    private var emailPreferencesDisclaimer: TextView? = null
    private var sendToBusiness: RAQBusinessPassportView? = null
    private var questionsViewPager: ViewPager? = null
    private var invisibizView: InvisibizViewBase? = null
    private var questionsLayout: LinearLayout? = null
    private var bottomLayout: LinearLayout? = null
    /**
     * Only stored here, when a question view hands it over through setCalendarView.
     */
    private var calendarView: MaterialCalendarView? = null
    private var captchaContainer: LinearLayout? = null

    // State
    private var questionAnswered: Boolean = false
    /**
     * Read once per view creation and used to decide which suggested-business container is looked
     * up.
     */
    private var transparencyEnabled: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A failed cast is rethrown with a message naming the activity, so a host without the
            // interface fails at attach time and not at the first callback.
            listener = activity as MtbDelegateActivityListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement the MtbDelegateActivityListener interface")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before onViewCreated, which picks the container id from this value.
        transparencyEnabled = experiments.isEnabled(BooleanParam.QOC_INVISIBIZ_TRANSPARENCY_ENABLED)

        (requireActivity() as AppCompatActivity).supportActionBar?.h()

        // Inflated without attaching to the container; the fragment framework adds the returned
        // view itself.
        val view = inflater.inflate(R.layout.questions_on_composer, container, false)

        // Initialize attachmentUiHelper
        attachmentUiHelper = AttachmentUIHelper(this, lifecycle).apply {
            isCameraButtonEnabled = true
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Relies on presenter already being assigned, which holds because onViewCreated runs
        // before the fragment resumes.
        presenter.refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving can happen before onViewCreated has run, so each lateinit is checked before use.
        // The keys written here must match the ones read back in onViewCreated.
        if (::presenter.isInitialized) {
            outState.putParcelable("QocV2ViewModel", presenter.viewModel)
        }
        if (::attachmentUiHelper.isInitialized) {
            outState.putParcelableArrayList(
                "extra_message_attachments",
                attachmentUiHelper.extraMessageAttachments
            )
        }
        InstanceStateHelper.save(this, outState)
    }

    // ========================================================================================
    // UI Setup
    // ========================================================================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomLayout = view.findViewById<LinearLayout>(R.id.bottom_layout)
        sendRequestToLabel = view.findViewById(R.id.send_request_to_label)
        sendToBusiness = view.findViewById(R.id.send_to_business)
        questionsViewPager = view.findViewById(R.id.questions_view_pager)
        progressBar = view.findViewById(R.id.progress_bar)
        guestMsgTosText = view.findViewById(R.id.guest_msg_tos_text)
        emailPreferencesDisclaimer = view.findViewById(R.id.email_preferences_disclaimer)
        // Only one of the two containers is used, chosen by the flag read in onCreateView. The
        // chosen view then calls back into this fragment as its presenter.
        invisibizView = view.findViewById(
            if (transparencyEnabled) R.id.suggested_business_transparency_container
            else R.id.suggested_business_container
        )
        invisibizView?.presenter = this

        questionsLayout = view.findViewById(R.id.questions_layout)
        captchaContainer = view.findViewById(R.id.captcha_container)
        // The pager, question area and bottom bar start visible; the presenter later hides or
        // shows parts through showQuestionAt and showConfirmation.
        questionsViewPager?.visibility = View.VISIBLE
        questionsLayout?.visibility = View.VISIBLE
        bottomLayout?.visibility = View.VISIBLE

        // Initialize ViewModel and Presenter
        val viewModel = if (savedInstanceState != null) {
            // On recreation the model must be in the bundle under the key onSaveInstanceState
            // used, otherwise checkNotNull throws IllegalStateException. The attachments are
            // restored alongside it.
            checkNotNull(savedInstanceState.getParcelable<Parcelable>("QocV2ViewModel") as? QocV2ViewModel).also {
                attachmentUiHelper.restoreAttachments(
                    savedInstanceState.getParcelableArrayList<MessageAttachment>("extra_message_attachments")
                )
            }
        } else {
            // On a fresh start the identifying and location fields come from the fragment
            // arguments. Missing strings become null, and the two booleans default to false. The
            // remaining constructor values are fixed starting values.
            requireArguments().run {
                QocV2ViewModel(
                    getString("business_id"),
                    getString("title"),
                    getSerializable("mtb_source") as? MessageTheBusinessSource,
                    getString("search_request_id"),
                    getString("biz_page_request_id"),
                    getString("category_aliases"),
                    getString("accuracy"),
                    getString("latitude"),
                    getString("longitude"),
                    getString("geo_locator_city"),
                    getBoolean("hasOriginatingMessage", false),
                    getBoolean("is_business_email_preference_enabled", false),
                    getString("third_party_user"),
                    emptyList(),
                    arrayListOf(),
                    0,
                    null,
                    null,
                    emptySet(),
                    emptyList(),
                    null,
                    true,
                    false,
                    false,
                    null,
                    null,
                )
            }
        }

        // The subscription manager is resolved through Koin with this fragment's lifecycle object
        // as a parameter. start is called right after construction, before the click and back
        // listeners below are attached.
        presenter = QocPresenter(
            AppData.instance().dataRepository,
            this,
            viewModel,
            get<SubscriptionManager>(parameters = { parametersOf(yelpLifecycle) }),
            RequestManager.Default()
        )
        presenter.start()

        // Toolbar + back press
        val toolbar: Toolbar = view.findViewById(R.id.toolbar_qoc)
        toolbar.C(R.drawable.arrow_left_24x24)
        val activity = requireActivity() as AppCompatActivity

        // Change status bar to white background
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.v(false)
        activity.supportActionBar?.t(true)
        // Together with the status bar colour call, the flag lets the window draw the bar
        // background in white.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.setStatusBarColor(
            ContextCompat.getColor(requireContext(), R.color.core_color_grayscale_white)
        )
        toolbar.E { handleBackPress() }

        nextButton = view.findViewById(R.id.next_button)
        // Advancing is left to the presenter, which decides whether to move to the next question
        // or submit.
        nextButton?.setOnClickListener { presenter.onNextClicked() }
        val closeButton: ImageView = view.findViewById(R.id.close_button)
        closeButton.setOnClickListener {
            handleBackPress()
        }
        // Tying the callback to viewLifecycleOwner removes it automatically when the view is
        // destroyed.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    private fun handleBackPress() {
        // An index equal to or past the question count means the last question has been passed.
        // With 3 questions, index 3 takes this branch and index 2 does not. The presenter's back
        // handling runs in both cases.
        if (presenter.viewModel.questionIndex >= presenter.viewModel.questions.size) {
            childFragmentManager.b0()
        }
        presenter.onBackPressed()
    }

    override fun setTitle(text: CharSequence?) {
        activity?.setTitle(text)
    }

    /**
     * The resource id only selects a button type: cookbook_button_background_primary maps to
     * PRIMARY, raq_button_dark_primary maps to ALT, and any other id throws
     * IllegalArgumentException. Nothing happens while the button is unbound.
     */
    override fun setNextButtonBackground(res: Int) {
        nextButton?.let {
            val isDark = res == R.drawable.cookbook_button_background_primary
            val isPrimary = res == R.drawable.raq_button_dark_primary

            if (!isDark && !isPrimary) {
                throw IllegalArgumentException("unexpected background reseource $res.")
            }

            val type = if (isDark) CookbookButtonType.PRIMARY else CookbookButtonType.ALT
            CookbookButtonStyles.applyType(it, type)
        }
    }

    /**
     * A null or unknown use case falls back to REQUEST_A_QUOTE through fromStringVal and so gets
     * the request label. For example, "contact_agent" gives the message label, while
     * "request_quote" or null give the request label.
     */
    override fun updateSubmitButton(canSubmit: Boolean, messagingUseCase: String?) {
        if (!canSubmit) {
            updateButtonText(R.string.no_businesses_selected, isButtonEnabled = false)
        } else {
            val label = MessagingUseCase.fromStringVal(messagingUseCase).let {
                when (it) {
                    MessagingUseCase.REQUEST_A_QUOTE,
                    MessagingUseCase.REQUEST_A_CONSULTATION,
                    MessagingUseCase.REQUEST_AN_APPOINTMENT,
                    MessagingUseCase.REQUEST_INFORMATION -> R.string.qoc_submit_button_request

                    MessagingUseCase.CONTACT_AGENT -> R.string.qoc_submit_button_message
                }
            }
            updateButtonText(label, isButtonEnabled = true)
        }
    }

    /**
     * The string is resolved before the button null check, so this call needs an attached activity
     * even when the button is unbound.
     */
    override fun updateButtonText(@StringRes labelRes: Int, isButtonEnabled: Boolean) {
        val label = requireActivity().getString(labelRes)
        nextButton?.run {
            text = label
            isEnabled = isButtonEnabled
        }
    }

    /**
     * Delegates to ViewUtils, which handles a null business view.
     */
    override fun resetSendToBusiness() = ViewUtils.resetView(sendToBusiness)

    override fun setProgress(progress: Int) {
        progressBar?.setProgress(progress)
    }

    /**
     * Progress is forced to 100 and the pager is hidden. The email disclaimer appears only when
     * email preferences are enabled and there is no originating message, and the guest terms text
     * is always hidden.
     */
    override fun showConfirmation(hasOriginatingMessage: Boolean) {
        questionsViewPager?.visibility = View.GONE
        progressBar?.progress = 100
        invisibizView?.visibility = View.VISIBLE
        invisibizView?.logAnalytics()

        if (EmailPreferences.isEnabled() && !hasOriginatingMessage) {
            emailPreferencesDisclaimer?.visibility = View.VISIBLE
        }
        guestMsgTosText?.visibility = View.GONE
    }

    /**
     * Shows only the pager and bottom bar, hiding the business passport, label, suggestions and
     * captcha. The guest terms text is rebuilt with links each time it is shown, and the email
     * disclaimer is always hidden here.
     */
    override fun showQuestionAt(position: Int, showLegalText: Boolean) {
        questionsViewPager?.apply {
            setVisibility(View.VISIBLE)
            B(position)
        }
        sendToBusiness?.setVisibility(View.GONE)
        sendRequestToLabel?.setVisibility(View.GONE)
        invisibizView?.setVisibility(View.GONE)
        captchaContainer?.setVisibility(View.GONE)
        bottomLayout?.setVisibility(View.VISIBLE)

        if (showLegalText) {
            guestMsgTosText?.apply {
                text = UiUtil.getGuestTermsText(activity, layout, true)
                StringUtils.enableLinks(this)
            }
            guestMsgTosText?.visibility = View.VISIBLE
        } else {
            guestMsgTosText?.visibility = View.GONE
        }
        emailPreferencesDisclaimer?.visibility = View.GONE
    }

    override fun showQuestionIndex(index: Int) {
        showLoadingDialog(null, index)
    }

    /**
     * Delegates the lookup to the presenter, which holds the answers in its model.
     */
    override fun getAnswer(questionId: String): QocAnswer = presenter.getAnswer(questionId)

    override fun getImpressionTracker(): ImpressionTracker = viewTracker.impressionTracker

    override fun setSuggestedBusinesses(
        searchResponse: BusinessInfo,
        suggestedBusinesses: Set<String>,
        suggestedLocalAds: List<LocalAd>,
    ) {
        // The excluded ids, local ads and business are assigned before bindBusiness, so the
        // binding sees them.
        invisibizView?.apply {
            this.excludedIds = suggestedBusinesses
            this.localAds = suggestedLocalAds
            this.business = searchResponse
            this.bindBusiness(searchResponse)
        }
    }

    override fun updateSuggestions(
        canSubmit: Boolean,
        suggestedBusinesses: Set<String>,
        suggestedLocalAds: List<LocalAd>,
    ) {
        val canSubmitValue: Boolean? = canSubmit

        // The new suggestion state is copied into the shared model, then refresh makes the
        // presenter redraw from it.
        presenter.viewModel.suggestedLocalAds = suggestedLocalAds
        presenter.viewModel.excludedBusinessIds = suggestedBusinesses
        canSubmitValue?.run { presenter.viewModel.canSubmit = canSubmitValue }
        presenter.refresh()
    }

    override fun submitAnswer(answer: QocAnswer) {
        presenter.submitAnswer(answer)
    }

    override fun getAnswers(): com.dalrolio.android.q3.b<String, String> {
        return presenter.getAnswers()
    }

    override fun showGenericError() {
        // The impression tracker is reset before each error toast; both error paths do the same.
        viewTracker.impressionTracker.reset()
        UiUtil.showToastFromRes(R.string.something_funky_with_yelp, Toast.LENGTH_LONG)
    }

    /**
     * The vararg is flattened with ListUtils.concat and spread as the format arguments for the
     * string resource named by field.
     */
    override fun showFormattedToast(field: Int, vararg error: Any?) {
        viewTracker.impressionTracker.reset()
        UiUtil.showToast(
            getString(field, *ListUtils.concat(error)),
            Toast.LENGTH_LONG
        )
    }

    override fun onQuestionLoaded(question: QocQuestion) {
        // Posted to the main looper so adapter changes happen on the UI thread, whichever thread
        // calls this. The first load creates the adapter, and later loads swap its question list
        // and notify it.
        Handler(Looper.getMainLooper()).post {
            val currentAdapter = questionsViewPager?.adapter as? QocQuestionsPagerAdapter
            if (currentAdapter != null) {
                currentAdapter.questions = presenter.questionsWith(question)
                currentAdapter.notifyDataSetChanged()
            } else {
                val newAdapter = QocQuestionsPagerAdapter(
                    requireContext(),
                    this,
                    presenter.questionsWith(question),
                    attachmentUiHelper,
                )
                questionsViewPager?.adapter = newAdapter
            }
        }
    }

    /**
     * Unlike onQuestionLoaded, this does nothing until an adapter exists.
     */
    override fun onQuestionAdded(question: QocQuestion) {
        Handler(Looper.getMainLooper()).post {
            (questionsViewPager?.adapter as? QocQuestionsPagerAdapter)?.apply {
                questions = presenter.questionsWith(question)
                notifyDataSetChanged()
            }
        }
    }

    override fun onQuestionAnswered() {
        // Marks the step answered, logs the answer event with the presenter's params, then shows
        // the next label with the button disabled.
        questionAnswered = true
        presenter.logEvent(
            EventIri.MessagingQocAnswerQuestion,
            presenter.getAnalyticsParams()
        )
        updateButtonText(R.string.next, isButtonEnabled = false)
    }

    override fun onCloseRequested(hasOriginatingMessage: Boolean) {
        // Hands closing straight to the host activity.
        listener.onQocClosed()
    }

    override fun isAnswered(): Boolean = questionAnswered

    /**
     * The transparency flag is read again at selection time, not taken from the field cached in
     * onCreateView.
     */
    override fun onBusinessSelected(suggestion: SuggestedBusiness, subcategory: String?) {
        listener.onSuggestionSelected(
            suggestion,
            experiments.isEnabled(BooleanParam.QOC_INVISIBIZ_TRANSPARENCY_ENABLED),
            subcategory
        )
    }

    /**
     * True as soon as any attachment exists, whether uploaded or not.
     */
    override fun hasAttachments(): Boolean =
        attachmentUiHelper.extraMessageAttachments.isNotEmpty()

    /**
     * Synchronous counterpart of onQuestionLoaded. It creates the adapter on first use and
     * otherwise replaces its list.
     */
    override fun showQuestions(questions: List<QocQuestion>) {
        var adapter = questionsViewPager?.adapter as? QocQuestionsPagerAdapter

        if (adapter == null) {
            adapter = QocQuestionsPagerAdapter(
                requireContext(), this, questions, attachmentUiHelper,
            )
            questionsViewPager?.adapter = adapter
        } else {
            adapter.questions = questions
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Skipped when the fragment has no context; the dialog is shown on the parent fragment
     * manager.
     */
    override fun showErrorDialog() {
        context?.let {
            QocErrorDialog(it)
                .show(parentFragmentManager, null)
        }
    }

    override fun showExitConfirmation(position: Int, progress: Int) {
        // The cast requires the presenter to return a HashMap. The same map, with the four keys
        // added here, goes to both button callbacks. Progress above 10 selects the no-percentage
        // title, so 10 gives the "before you go" text and 11 gives the other.
        val messageData = presenter.getAnalyticsParams()
        (messageData as HashMap<String, Any>).apply {
            put("question_index", position)
            put("percentage_complete", progress)
            put(
                "title_text",
                if (progress > 10) getString(R.string.qoc_confirm_title_no_percentage)
                else getString(R.string.before_you_go)
            )
            put("message_text", getString(R.string.qoc_confirm_message))
        }

        // Create the dialog model.
        val model = CookbookAlert.Model().apply {
            content = CookbookAlert.Model.Content(
                CookbookAlert.Model.Content.Title(messageData["title_text"] as String),
                CookbookAlert.Model.Content.Subtitle(messageData["message_text"] as String),
            )
            buttons = CookbookAlert.Model.Buttons(
                CookbookAlert.Model.Buttons.Button(
                    resources.getString(R.string.continue_request_pablo),
                    { presenter.onExitDialogContinue(messageData) },
                    R.style.Raq_Button_Primary_Dark
                ),
                CookbookAlert.Model.Buttons.Button(
                    resources.getString(R.string.exit),
                    { presenter.onExitDialogExit(messageData) },
                ),
            )
            hasCloseOption = false
            isQocExitDialog = true
        }

        CookbookAlert(model).show(childFragmentManager, null)
    }

    override fun showCaptchaDisclaimer() {
        // Shows the captcha container, then its disclaimer and logo children.
        captchaContainer?.setVisibility(View.VISIBLE)

        (findViewById(R.id.captcha_disclaimer) as CookbookTextView).setVisibility(View.VISIBLE)
        (findViewById(R.id.captcha_logo) as CookbookImageView).setVisibility(View.VISIBLE)
    }

    override fun setCalendarView(calendarView: MaterialCalendarView?) {
        this.calendarView = calendarView
    }

    override fun getAttachmentHelper(): AttachmentHelper = attachmentUiHelper

    /**
     * Every menu item, including the toolbar home item, is treated as back. It always returns
     * true, so the event counts as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * Results go first to the attachment helper and then to the presenter, which also receives the
     * results of the login launches below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        attachmentUiHelper.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun launchLogin() {
        val loginIntent = AppDataBase.instance().appComponents.routers.loginRouter
            .getLoginIntent(R.string.login_message_MessageWrite)
        // Shares its request code with launchForcedLogin. The result comes back through
        // onActivityResult.
        startActivityForResult(loginIntent, 1090)
    }

    override fun launchForcedLogin(loginMessage: String?, fromBusinessName: String?) {
        // The server message is used unless it is null or empty. Otherwise the FORCE_LOGIN code
        // serves as a string resource id, formatted with the business name.
        val message = loginMessage.takeUnless {
            it.isNullOrEmpty()
        } ?: resources.getString(ApiResultCode.FORCE_LOGIN.intCode, fromBusinessName)

        val forceLoginIntent = AppDataBase.instance().appComponents.routers.loginRouter
            .getForcedLoginIntent(message, fromBusinessName)
        startActivityForResult(forceLoginIntent, 1090)
        // Logged after the login screen is launched, so the event is recorded even before the user
        // acts on it.
        presenter.logQocEvent(QuestionsOnComposerEvents.FORCED_LOGIN_SHOWN)
    }

    /**
     * Any change clears the answered flag and relabels the button, always enabled: skip when no
     * attachments remain, next otherwise. The presenter then receives the current list, and an
     * add-attachment event is logged.
     */
    override fun onAttachmentsChanged() {
        questionAnswered = false
        updateButtonText(
            if (attachmentUiHelper.extraMessageAttachments.isEmpty()) R.string.skip
            else R.string.next,
            isButtonEnabled = true,
        )
        presenter.setAttachments(
            attachmentUiHelper.extraMessageAttachments
        )
        presenter.logEvent(
            EventIri.MessagingQoCAddAttachment,
            mutableMapOf()
        )
    }

    override fun updateNextButtonState() {
        // Three outcomes are possible. No attachments gives an enabled skip button. All uploaded
        // gives an enabled next button and pushes the list to the presenter with a log event. If
        // some are still uploading, nothing changes until a later call.
        if (attachmentUiHelper.extraMessageAttachments.isEmpty()) {
            questionAnswered = false
            updateButtonText(R.string.skip, isButtonEnabled = true)
        } else if (attachmentUiHelper.extraMessageAttachments.all { it.isUploaded }) {
            questionAnswered = false
            updateButtonText(R.string.next, isButtonEnabled = true)
            presenter.setAttachments(
                attachmentUiHelper.extraMessageAttachments
            )
            presenter.logEvent(
                EventIri.MessagingQoCAddAttachment,
                mutableMapOf()
            )
        }
    }

    override fun onAddAttachmentTapped() {
        presenter.logEvent(
            EventIri.MessagingQoCTapAddAttachment,
            mutableMapOf()
        )
    }

    override fun logMeasurement(
        view: View,
        measurementType: MeasurementType,
        description: String?
    ) {
        viewTracker.logMeasurement(view, measurementType, description)
    }

    override fun logViewMeasurement(measurementType: MeasurementType) {
        // Measurements are anchored on the pager and dropped while it is unbound.
        questionsViewPager?.let { logMeasurement(it, measurementType, null) }
    }

    /**
     * Asks the hCaptcha SDK for a client bound to the hosting activity on every call.
     */
    override fun getCaptchaHandle(): HCaptcha = HCaptcha.getClient(requireActivity())

    companion object {
        // Maps the use-case strings carried by the model to a submit button label.
        enum class MessagingUseCase(val stringVal: String) {
            REQUEST_A_QUOTE(stringVal = "request_quote"),
            REQUEST_A_CONSULTATION(stringVal = "request_consultation"),
            REQUEST_AN_APPOINTMENT(stringVal = "request_appointment"),
            REQUEST_INFORMATION(stringVal = "request_information"),
            CONTACT_AGENT(stringVal = "contact_agent");

            companion object {
                /**
                 * Matching on stringVal is exact and case-sensitive, and null or no match returns
                 * REQUEST_A_QUOTE. For example, "contact_agent" gives CONTACT_AGENT, while
                 * "CONTACT_AGENT" falls back to REQUEST_A_QUOTE.
                 */
                fun fromStringVal(stringVal: String?): MessagingUseCase {
                    return values()
                        .find { it.stringVal == stringVal }
                        ?: MessagingUseCase.REQUEST_A_QUOTE // default
                }
            }
        }
    }
}
