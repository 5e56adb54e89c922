/*
 * Runs a paged question flow that ends in picking businesses to send a request to: onCreate builds
 * a QocV2ViewModel from saved state or intent extras, hands it to a presenter, binds views and
 * calls presenter.start(). After that, the presenter drives the screen through the view methods
 * here (intro, question pages, exit dialog, next-button state, suggested-business fragment,
 * success screen), and clicks, answers, attachment events and suggested-business callbacks are
 * passed back to it. A flag read once in onCreate picks one of two layouts and button styles, so
 * only one of each paired field (nextButton or nextButtonPablo, introText or introTextPablo) is
 * ever bound and the other stays null. The attachment helper holds the attachment list that the
 * next-button label, the upload flag and the saved state all read.
 */
package com.dalrolio.android.messaging.qoc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.apis.mobileapi.models.BasicBusinessPassportInfo
import com.dalrolio.android.model.network.LocalAd
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.attachments.AttachmentsViewLoader
import com.dalrolio.android.serializable.BusinessLocalAd
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.common.BundleSizeLogger
import com.dalrolio.bunsen.Bunsen
import com.dalrolio.android.composer.MessagingComposerAnswer
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.cookbookdialog.CookbookAlertDialog
import com.dalrolio.android.ui.dialogs.AlertDialogFragment
import com.dalrolio.android.experiments.bunsen.BooleanParam
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.navigation.LoginIntents.LoginRouter
import com.dalrolio.android.ui.activities.messaging.ActivityInvisibizSuccessDialog
import com.dalrolio.android.ui.activities.messaging.RAQBusinessPassportView
import com.dalrolio.android.messaging.qoc.jobstaxonomy.QocTaxonomyFragment
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.model.enums.MessageTheBusinessSource
import com.dalrolio.android.attachments.AttachmentsViewLoader as AttachmentUIHelper
import com.dalrolio.android.qoccontract.QuestionsOnComposerPresenter
import com.dalrolio.android.qoccontract.QuestionsOnComposerView
import com.dalrolio.android.qocdata.QocRepository
import com.dalrolio.android.qocmodel.QocLocationAnswer
import com.dalrolio.android.answers.QuestionAnswer as QocSelectedAnswer
import com.dalrolio.android.qocmodel.QocV2ViewModel
import com.dalrolio.android.qocpablo.QocPabloQuestionPagerAdapter
import com.dalrolio.android.qocpresenters.QuestionsOnComposerPresenters
import com.dalrolio.android.qocquestions.QocAnswerListener
import com.dalrolio.android.qocquestions.QocQuestionPagerAdapter
import com.dalrolio.android.styleguide.widgets.FlatButton
import com.dalrolio.android.suggested.SuggestedBusinessFragment
import com.dalrolio.android.suggestedlistener.SuggestedBusinessFragmentListener
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.ui.util.KeyboardUtils
import com.dalrolio.android.ui.util.UiUtils
import com.dalrolio.android.util.StringUtils
import com.dalrolio.android.util.YelpLog
import androidx.fragment.app.FragmentTransaction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActivityQuestionsOnComposer : YelpActivity(), QuestionsOnComposerView, SuggestedBusinessFragmentListener,
        QocAnswerListener, AttachmentsViewLoader.Listener, KoinComponent {

    /**
     * Created in onCreate before any view callback can run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: QuestionsOnComposerPresenter
    private var nextButton: FlatButton? = null
    private var nextButtonPablo: CookbookButton? = null
    private var sendRequestToLabel: TextView? = null
    private var sendAdditionalLabel: TextView? = null
    private var businessPassport: RAQBusinessPassportView? = null
    private var questionViewPager: ViewPager? = null
    /**
     * Set to true when an upload starts or next is tapped, and back to false only in
     * onAllAttachmentsLoaded; the presenter reads it through isPhotosUploading.
     */
    private var photosUploading: Boolean = false
    private var suggestedBusinessContainer: FrameLayout? = null
    private var progressBar: ProgressBar? = null
    private var qocIntro: LinearLayout? = null
    private var guestTosText: TextView? = null
    private var emailPreferenceText: TextView? = null
    private var introText: TextView? = null
    private var introTextPablo: CookbookTextView? = null
    private var getStartedButtonPablo: CookbookButton? = null
    private var getStartedButton: FlatButton? = null
    private var questionsLayout: LinearLayout? = null
    private var bottomSendLayout: LinearLayout? = null
    private var calendarWidget: MaterialCalendarView? = null

    /**
     * Read from the experiment flag once in onCreate, before the theme and layout are chosen, and
     * never changed afterwards.
     */
    private var isPabloEnabled: Boolean = false

    /**
     * Built in onCreate right after setContentView; the question adapters, the attachment
     * callbacks and onSaveInstanceState all use this one instance.
     */
    private lateinit var attachmentUIHelper: AttachmentUIHelper

    /**
     * Resolved lazily through Koin on first use, which is the flag check at the start of onCreate.
     */
    private val bunsen: Bunsen by inject()

    // Zip code taken from the answer to the location question, if there is one.
    private val zipCode: String? by lazy {
        (findPreviousAnswer("qoc_location") as QocLocationAnswer?)?.zipCode
    }

    override fun getContext(): Context = this

    override fun getIri(): Iri? = null

    /**
     * Calls the inherited enableLoading() with no arguments.
     */
    override fun enableLoading2() {
        enableLoading()
    }

    override fun onErrorLoadingSuggestedBusinesses() {
        UiUtils.showToast(getString(R.string.something_funky_with_yelp), Toast.LENGTH_LONG)
    }

    /**
     * Tapping next marks uploads as in progress and disables the button until
     * onAllAttachmentsLoaded enables it again.
     */
    override fun onNextButtonClicked() {
        // The button stays disabled and photosUploading stays true until onAllAttachmentsLoaded
        // resets both.
        photosUploading = true
        presenter.trackIri(EventIri.MessagingQocAnswerQuestion, presenter.getIriParams())
        setNextButtonDisplay(R.string.next, false)
    }

    /**
     * Reuses the pager's adapter when it is already a QocQuestionPagerAdapter and only swaps its
     * list and notifies. If there is no adapter, or it is another type such as the Pablo adapter,
     * the safe cast yields null and a new adapter replaces it.
     */
    override fun setQuestionList(questions: List<QocQuestion>) {
        val adapter = questionViewPager?.adapter as? QocQuestionPagerAdapter
        if (adapter == null) {
            val newAdapter = QocQuestionPagerAdapter(this, this, questions, attachmentUIHelper)
            questionViewPager?.adapter = newAdapter
        } else {
            adapter.questions = questions
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Same reuse-or-replace rule as setQuestionList, for the Pablo adapter type.
     */
    override fun setPabloQuestionList(questions: List<QocQuestion>) {
        val adapter = questionViewPager?.adapter as? QocPabloQuestionPagerAdapter
        if (adapter == null) {
            val newAdapter = QocPabloQuestionPagerAdapter(this, this, questions, attachmentUIHelper)
            questionViewPager?.adapter = newAdapter
        } else {
            adapter.questions = questions
            adapter.notifyDataSetChanged()
        }
    }

    override val isPhotosUploaded: Boolean
        get() = !attachmentUIHelper.attachments.isEmpty()

    /**
     * The label depends on whether anything was attached: with no attachments the enabled button
     * reads skip, with one or more it reads next.
     */
    override fun onAllAttachmentsLoaded() {
        photosUploading = false
        setNextButtonDisplay(
                if (attachmentUIHelper.attachments.isEmpty()) R.string.skip else R.string.next, true
        )
    }

    override fun onFetchingSuggestedBusinesses() {
        sendAdditionalLabel?.visibility = View.VISIBLE
    }

    /**
     * The presenter chooses the request code and receives the result through onActivityResult.
     */
    override fun startLoginActivity(requestCode: Int) {
        startActivityForResult(
                LoginRouter.instance().createIntent(R.string.login_message_MessageWrite),
                requestCode
        )
    }

    /**
     * Puts the pager on the given page and hides the passport, labels and suggested-business
     * container used at the end of the flow. The guest terms text is shown only on the email
     * question and is rebuilt each time that page is shown.
     */
    override fun showQuestion(index: Int, isEmailQuestion: Boolean) {
        questionViewPager?.visibility = View.VISIBLE
        questionViewPager?.currentItem = index
        businessPassport?.visibility = View.GONE
        sendRequestToLabel?.visibility = View.GONE
        sendAdditionalLabel?.visibility = View.GONE
        suggestedBusinessContainer?.visibility = View.GONE
        bottomSendLayout?.visibility = View.VISIBLE
        if (isEmailQuestion) {
            guestTosText?.let {
                // The terms text is built using the TextView's current layout, and links are made
                // clickable only after the text is set.
                it.text = UiUtils.getGuestTermsText(activity, it.layout)
                StringUtils.makeLinksClickable(it)
            }
            guestTosText?.visibility = View.VISIBLE
        } else {
            guestTosText?.visibility = View.GONE
        }
        emailPreferenceText?.visibility = View.GONE
    }

    /**
     * Adds the question index, percent done and both dialog strings to the presenter's tracking
     * params, and the same map goes to onContinueRequest or onExitRequest. The title depends on
     * progress: 25 percent gives the no-percentage confirm title, and 10 or less (for example 5)
     * gives the before-you-go title.
     */
    override fun showExitDialog(questionIndex: Int, percentage: Int) {
        val params = presenter.getIriParams()
        params["question_index"] = questionIndex
        params["percentage_complete"] = percentage
        params["title_text"] = if (percentage > 10) getString(R.string.qoc_confirm_title_no_percentage) else getString(R.string.before_you_go)
        params["message_text"] = getString(R.string.qoc_confirm_message)
        // The Pablo dialog sends no view tracking event here; only the older dialog branch calls
        // trackIri before showing.
        if (isPabloEnabled) {
            val builder = CookbookAlertDialog.Builder()
            builder.content = CookbookAlertDialog.Builder.Content(
                    CookbookAlertDialog.Builder.Content.Title(params["title_text"] as String),
                    CookbookAlertDialog.Builder.Content.Message(params["message_text"] as String)
            )
            // Continue is styled as the primary button; exit uses the default style.
            builder.buttons = CookbookAlertDialog.Builder.Buttons(
                    CookbookAlertDialog.Builder.Buttons.Button(
                            resources.getString(R.string.continue_request_pablo),
                            { presenter.onContinueRequest(params) },
                            R.style.Cookbook_Button_Primary
                    ),
                    CookbookAlertDialog.Builder.Buttons.Button(
                            resources.getString(R.string.exit),
                            { presenter.onExitRequest(params) }
                    )
            )
            // Neither modal nor dismissible, so the user must pick continue or exit.
            builder.isModal = false
            builder.isDismissible = false
            CookbookAlertDialog(builder).show(supportFragmentManager, null)
        } else {
            val dialog = AlertDialogFragment.newInstance(
                    params["title_text"] as String,
                    params["message_text"] as String,
                    getString(R.string.continue_request),
                    getString(R.string.discard)
            )
            dialog.positiveClickListener = { presenter.onContinueRequest(params) }
            dialog.negativeClickListener = { presenter.onExitRequest(params) }
            // Only show the dialog if it isn't already visible.
            if (!dialog.isVisible) {
                presenter.trackIri(ViewIri.MessagingQocViewDialog, params)
                dialog.showDialog(supportFragmentManager)
            }
        }
    }

    /**
     * Applies the label and enabled state to both button styles; because only one of them is
     * bound, the null one is skipped by its let.
     */
    override fun setNextButtonDisplay(nextButtonStringResId: Int, isEnabled: Boolean) {
        val buttonText = getString(nextButtonStringResId)
        // The older button has no enabled style of its own: blue with white text when enabled,
        // light gray with regular gray text when disabled. refreshBackground is called after the
        // color change so the new color is drawn.
        nextButton?.let { button ->
            button.text = buttonText
            button.buttonColor = ContextCompat.getColor(
                    this,
                    if (isEnabled) R.color.blue_regular_interface else R.color.gray_light_interface
            )
            button.refreshBackground()
            button.setTextColor(
                ContextCompat.getColor(
                        this,
                        if (isEnabled) R.color.white_interface else R.color.gray_regular_interface
                )
            )
            button.isEnabled = isEnabled
        }

        nextButtonPablo?.let {
            it.setButtonText(buttonText)
            it.setButtonEnabled(isEnabled)
        }
    }

    /**
     * Leaves the choice to the presenter, which may call back into dismissKeyboard.
     */
    override fun closeKeyboard() {
        presenter.closeKeyboard()
    }

    override fun dismissKeyboard() {
        // Uses the business passport view to locate the window whose keyboard is hidden.
        KeyboardUtils.hideKeyboard(businessPassport)
    }

    override fun setProgressBarPercent(percentage: Int) {
        progressBar?.progress = percentage
    }

    /**
     * Delegates to the two-argument overload with no message text, only the string id.
     */
    override fun enableLoading(loadingStringId: Int) {
        enableLoading(null, loadingStringId)
    }

    override val isPhotosUploading: Boolean
        get() = photosUploading

    override fun onSelectAllClicked() {
        // Tracks the event with an empty parameter map.
        presenter.trackIri(EventIri.MessagingQoCMultibizSelectAll, mutableMapOf())
    }

    /**
     * Disables next while uploading, labeled skip if no attachments exist yet, otherwise next. It
     * then gives the presenter the helper's current attachment list and tracks the add.
     */
    override fun onUploadStart() {
        photosUploading = true
        setNextButtonDisplay(
                if (attachmentUIHelper.attachments.isEmpty()) R.string.skip else R.string.next, false
        )
        presenter.setAttachments(attachmentUIHelper.attachments)
        presenter.trackIri(EventIri.MessagingQoCAddAttachment, mutableMapOf())
    }

    override fun getAttachmentUIHelper(): AttachmentsViewLoader = attachmentUIHelper

    override fun onAddAttachmentButtonClick() {
        presenter.trackIri(EventIri.MessagingQoCTapAddAttachment, mutableMapOf())
    }

    /**
     * The intro and the question screen are each other's inverse: showing the intro hides the
     * pager, the questions layout and the bottom bar and removes the up arrow, and hiding it
     * restores them all. hasOriginatingBusiness is not read here.
     */
    override fun showIntroScreen(
            isVisible: Boolean,
            hasOriginatingBusiness: Boolean,
            messagingUseCase: String
    ) {
        if (isVisible) {
            questionViewPager?.visibility = View.GONE
            questionsLayout?.visibility = View.GONE
            bottomSendLayout?.visibility = View.GONE
            qocIntro?.visibility = View.VISIBLE
            getStartedButton?.visibility = View.VISIBLE
            getStartedButtonPablo?.visibility = View.VISIBLE
            supportActionBar?.setDisplayHomeAsUpEnabled(false)

            // Picks the intro body for the use case. Only the bound text view is updated, and an
            // unmatched use case leaves the layout's default text.
            when (MessagingUseCase.fromString(messagingUseCase)) {
                MessagingUseCase.REQUEST_A_QUOTE -> {
                    if (isPabloEnabled) {
                        introTextPablo?.setText(R.string.qoc_intro_body_request_quote)
                    } else {
                        introText?.setText(R.string.qoc_intro_body_request_quote)
                    }
                }
                MessagingUseCase.REQUEST_A_CONSULTATION -> {
                    if (isPabloEnabled) {
                        introTextPablo?.setText(R.string.qoc_intro_body_request_consultation)
                    } else {
                        introText?.setText(R.string.qoc_intro_body_request_consultation)
                    }
                }
                MessagingUseCase.REQUEST_AN_APPOINTMENT -> {
                    if (isPabloEnabled) {
                        introTextPablo?.setText(R.string.qoc_intro_body_request_appointment)
                    } else {
                        introText?.setText(R.string.qoc_intro_body_request_appointment)
                    }
                }
                MessagingUseCase.REQUEST_INFORMATION -> {
                    if (isPabloEnabled) {
                        introTextPablo?.setText(R.string.qoc_intro_body_request_information)
                    } else {
                        introText?.setText(R.string.qoc_intro_body_request_information)
                    }
                }
                MessagingUseCase.CONTACT_AGENT -> {
                    if (isPabloEnabled) {
                        introTextPablo?.setText(R.string.qoc_intro_body_contact_agent)
                    } else {
                        introText?.setText(R.string.qoc_intro_body_contact_agent)
                    }
                }
                else -> {}
            }
        } else {
            qocIntro?.visibility = View.GONE
            getStartedButton?.visibility = View.GONE
            getStartedButtonPablo?.visibility = View.GONE
            questionViewPager?.visibility = View.VISIBLE
            questionsLayout?.visibility = View.VISIBLE
            bottomSendLayout?.visibility = View.VISIBLE
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * With no businesses selected the button is disabled and says so. Otherwise it is enabled and
     * the label follows the use case: for example, 3 selected with REQUEST_INFORMATION gives the
     * request label, while CONTACT_AGENT or an unrecognised string gives the message label.
     */
    override fun updateSendButtonText(selectedBusinessesCount: Int, messagingUseCase: String) {
        if (selectedBusinessesCount == 0) {
            setNextButtonDisplay(R.string.no_businesses_selected, false)
        } else {
            setNextButtonDisplay(
                    when (MessagingUseCase.fromString(messagingUseCase)) {
                        MessagingUseCase.REQUEST_A_QUOTE -> R.string.qoc_submit_button_request
                        MessagingUseCase.REQUEST_A_CONSULTATION -> R.string.qoc_submit_button_request
                        MessagingUseCase.REQUEST_AN_APPOINTMENT -> R.string.qoc_submit_button_request
                        MessagingUseCase.REQUEST_INFORMATION -> R.string.qoc_submit_button_request
                        MessagingUseCase.CONTACT_AGENT -> R.string.qoc_submit_button_message
                        else -> R.string.qoc_submit_button_message
                    },
                    true
            )
        }
    }

    /**
     * Passes straight to the presenter, with the order of the two middle arguments switched (ids
     * before the invisibiz flag).
     */
    override fun onSuggestedBusinessesLoaded(
            suggestedBusinessesList: List<YelpBusiness>,
            isFromInvisibiz: Boolean,
            suggestedBusinessIds: Set<String>,
            selectedLocalAds: List<BusinessLocalAd>,
            suggestedBusinessTrackingId: String,
            invisibizToggled: Boolean?
    ) {
        presenter.onSuggestedBusinessesLoaded(
                suggestedBusinessesList,
                suggestedBusinessIds,
                isFromInvisibiz,
                selectedLocalAds,
                suggestedBusinessTrackingId,
                invisibizToggled
        )
    }

    override fun onSuggestedBusinessSelectionChangeV2(
            selectedBusinessIds: Set<String>?,
            selectedLocalAds: List<LocalAd>?,
            hasTypedBusiness: Boolean?
    ) {
        presenter.onSuggestedBusinessSelectionChangeV2(selectedBusinessIds, selectedLocalAds, hasTypedBusiness)
    }

    /**
     * Hides the pager and adds the suggested-business fragment on the back stack, so onBackPressed
     * can pop it when the presenter allows. The progress bar is set to 100.
     */
    override fun showInvisibizFragment(
            answers: ArrayList<MessagingComposerAnswer>?,
            business: YelpBusiness?,
            mtbSource: MessageTheBusinessSource,
            modalId: String,
            serviceOfferingId: String?,
            zipCode: String?,
            isBusinessEmailPreferenceEnabled: Boolean,
            categoryAliases: String?,
            geolocatorAccuracy: String?,
            geolocatorLatitude: String?,
            geolocatorLongitude: String?,
            geolocatorCity: String?
    ) {
        questionViewPager?.visibility = View.GONE
        val businessId: String? = business?.id
        val suggestedBusinessesFragment: Fragment = SuggestedBusinessFragment()
        val arguments = Bundle()
        // Each optional value is put only when non-null, so the fragment sees a missing key
        // instead of a null. business_id is the exception and is always put, possibly as null.
        arguments.putParcelableArrayList("qoc_answers", answers)
        arguments.putString("business_id", businessId)
        arguments.putSerializable("mtb_source", mtbSource)
        arguments.putString("modal_id", modalId)
        zipCode?.let { arguments.putString("zip_code", it) }
        serviceOfferingId?.let { arguments.putString("service_offering_id", it) }
        categoryAliases?.let { arguments.putString("category_aliases", it) }
        geolocatorAccuracy?.let { arguments.putString("geolocator_accuracy", it) }
        geolocatorLatitude?.let { arguments.putString("geolocator_latitude", it) }
        geolocatorLongitude?.let { arguments.putString("geolocator_longitude", it) }
        geolocatorCity?.let { arguments.putString("geolocator_city", it) }
        suggestedBusinessesFragment.arguments = arguments

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.suggested_business_container, suggestedBusinessesFragment, "suggested_businesses")
        transaction.addToBackStack(null)
        transaction.commit()

        progressBar?.progress = 100
        suggestedBusinessContainer?.visibility = View.VISIBLE
        sendAdditionalLabel?.visibility = View.GONE

        // The email-preference disclaimer shows only for a logged-in user whose business email
        // preference is off; otherwise it keeps its earlier visibility.
        if (AppData.instance().loginManager.isLoggedIn() && !isBusinessEmailPreferenceEnabled) {
            emailPreferenceText?.visibility = View.VISIBLE
        }
        guestTosText?.visibility = View.GONE
    }

    /**
     * Forwards to the presenter with selectedBusinessIds and hasTypedBusiness in swapped
     * positions, matching the presenter's parameter order.
     */
    override fun onSuggestedBusinessesLoadedV2(
            selectedBusinesses: List<BasicBusinessPassportInfo>,
            hasTypedBusiness: Boolean,
            selectedBusinessIds: Set<String>?,
            selectedLocalAds: List<LocalAd>?,
            projectId: String?,
            isTypeaheadBusinessConfirmed: Boolean?
    ) {
        presenter.onSuggestedBusinessesLoadedV2(selectedBusinesses, selectedBusinessIds, hasTypedBusiness, selectedLocalAds, projectId, isTypeaheadBusinessConfirmed)
    }

    override fun onSuggestedBusinessSelectionChange(
            selectedBusinessIds: Set<String>,
            selectedLocalAds: List<BusinessLocalAd>,
            hasTypedBusiness: Boolean?
    ) {
        presenter.onSuggestedBusinessSelectionChange(selectedBusinessIds, selectedLocalAds, hasTypedBusiness)
    }

    override fun showErrorToast(stringResId: Int, vararg formatArgs: Any) {
        // Spreads the varargs into getString so they fill the resource's format placeholders.
        UiUtils.showToast(getString(stringResId, *formatArgs), Toast.LENGTH_LONG)
    }

    override fun onAnswerSelected(answer: QocSelectedAnswer) {
        presenter.onAnswerSelected(answer)
    }

    override fun findPreviousAnswer(questionId: String): QocSelectedAnswer? =
            presenter.findPreviousAnswer(questionId)

    override fun focusQuestionPopKeyboard(question: QocQuestion) {
        // Posted to the main looper so it runs after the current pass, once the pager may have
        // created the page tagged with this question.
        Handler(mainLooper).post {
            questionViewPager?.run {
                // Pages are looked up by tag; if no view carries this question as its tag, nothing
                // is focused and the keyboard stays closed.
                findViewWithTag<View>(question)?.also {
                    it.requestFocus()
                    it.findFocus()?.let { focused -> KeyboardUtils.showKeyboard(focused.findFocus()) }
                }
            }
        }
    }

    /**
     * Opens the success screen with the project and selection details, then finishes this activity
     * so back does not return to the flow. A null business sends empty strings for the name and
     * use case.
     */
    override fun onInvisibizSuccess(
            projectId: String,
            business: YelpBusiness?,
            selectedBusinessesCount: Int,
            invisibizToggled: Boolean
    ) {
        val businessName = business?.name ?: ""
        val messagingUseCase = business?.messageTheBusiness?.messagingUseCase ?: ""
        val intent = Intent()
        intent.putExtra("business_name", businessName)
        intent.putExtra("project_id", projectId)
        intent.putExtra("selected_business_count", selectedBusinessesCount)
        intent.putExtra("messaging_use_case", messagingUseCase)
        intent.putExtra("invisibiz_toggled", invisibizToggled)
        startActivity(ActivityLauncher.LaunchIntent(ActivityInvisibizSuccessDialog::class.java, intent))
        finish()
    }

    /**
     * Every result goes first to the attachment helper and then to the presenter; this method does
     * not filter by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        attachmentUIHelper.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun remoteError(logTag: String, exception: Throwable) {
        YelpLog.remoteError(logTag, exception)
    }

    /**
     * The response is stored on a ViewModel scoped to this activity so the taxonomy fragment can
     * read it from the same provider. The fragment then replaces the whole content view and is not
     * added to the back stack.
     */
    override fun showJobsTaxonomy(response: QocRepository.QocResponse) {
        ViewModelProvider(this)[QocRepository::class.java].response = response
        questionsLayout?.visibility = View.GONE
        supportFragmentManager.beginTransaction().replace(android.R.id.content, QocTaxonomyFragment()).commit()
    }

    /**
     * The back stack is popped only when the presenter says so, and the presenter is always told
     * afterwards. super.onBackPressed is never called, so leaving the screen is up to the
     * presenter.
     */
    override fun onBackPressed() {
        if (presenter.shouldPopBackStack()) {
            supportFragmentManager.popBackStack()
        }
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag and theme must be set before super.onCreate so the Pablo theme applies to the
        // views inflated afterwards.
        isPabloEnabled = bunsen.isEnabled(BooleanParam.QOC_MODERNIZATION_PABLO_ENABLED)
        if (isPabloEnabled) {
            setTheme(R.style.Theme_Yelp_Qoc_Pablo)
        }
        super.onCreate(savedInstanceState)
        if (isPabloEnabled) {
            setContentView(R.layout.questions_on_composer_pablo)
        } else {
            setContentView(R.layout.questions_on_composer)
        }
        // The helper must exist before presenter.start(), because the question adapters built from
        // the presenter's calls take it.
        attachmentUIHelper = AttachmentUIHelper(this, yelpLifecycle)

        val model: QocV2ViewModel
        // On recreation the model must be in the bundle under QocV2ViewModel; if it is missing or
        // of another type, startup fails with IllegalStateException. Attachments are restored only
        // in this branch.
        if (savedInstanceState != null) {
            model = savedInstanceState.getParcelable<Parcelable>("QocV2ViewModel") as? QocV2ViewModel
                    ?: throw IllegalStateException("Required value was null.")
            attachmentUIHelper.onRestoreInstanceState(savedInstanceState)
        } else {
            val intent = intent
            val businessId: String? = intent.getStringExtra("business_id")
            val businessTitle: String? = intent.getStringExtra("title")
            val mtbSource = intent.getSerializableExtra("mtb_source") as? MessageTheBusinessSource
            val searchRequestId: String? = intent.getStringExtra("search_request_id")
            val bizPageRequestId: String? = intent.getStringExtra("biz_page_request_id")
            val categoryAliases: String? = intent.getStringExtra("category_aliases")
            val geolocatorAccuracy: String? = intent.getStringExtra("accuracy")
            val geolocatorLatitude: String? = intent.getStringExtra("latitude")
            val geolocatorLongitude: String? = intent.getStringExtra("longitude")
            val geolocatorCity: String? = intent.getStringExtra("geo_locator_city")
            val hasOriginatingMessage: Boolean = intent.getBooleanExtra("hasOriginatingMessage", false)
            val isBusinessEmailPreferenceEnabled: Boolean = intent.getBooleanExtra("is_business_email_preference_enabled", false)
            val thirdPartyUser: String? = intent.getStringExtra("third_party_user")

            // The first thirteen arguments come from intent extras: missing strings become null
            // and missing booleans false. The rest start empty: an empty list, a new answer list,
            // -1, nulls, empty collections and true.
            model = QocV2ViewModel(
                    businessId,
                    businessTitle,
                    mtbSource,
                    searchRequestId,
                    bizPageRequestId,
                    categoryAliases,
                    geolocatorAccuracy,
                    geolocatorLatitude,
                    geolocatorLongitude,
                    geolocatorCity,
                    hasOriginatingMessage,
                    isBusinessEmailPreferenceEnabled,
                    thirdPartyUser,
                    emptyList(),
                    ArrayList<QocSelectedAnswer>(),
                    -1,
                    null,
                    null,
                    emptySet(),
                    emptyList(),
                    null,
                    null,
                    true
            )
        }
        // Built only after the model is ready; the shared views are bound next, before start()
        // lets the presenter use them.
        presenter = QuestionsOnComposerPresenters.factory.create(this, model, yelpLifecycle)

        bottomSendLayout = findViewById<LinearLayout>(R.id.bottom_layout)
        sendRequestToLabel = findViewById<TextView>(R.id.send_request_to_label)
        sendAdditionalLabel = findViewById<TextView>(R.id.send_additional_label)
        businessPassport = findViewById<RAQBusinessPassportView>(R.id.send_to_business)
        questionViewPager = findViewById<ViewPager>(R.id.questions_view_pager)
        progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        suggestedBusinessContainer =
                findViewById<FrameLayout>(R.id.suggested_business_container)
        guestTosText = findViewById<TextView>(R.id.guest_msg_tos_text)
        emailPreferenceText = findViewById<TextView>(R.id.email_preferences_disclaimer)
        qocIntro = findViewById<LinearLayout>(R.id.qoc_intro)
        questionsLayout = findViewById<LinearLayout>(R.id.questions_layout)

        // Runs on every creation, including recreation from saved state.
        AppData.instance().settings().onQuestionsOnComposerOpened()

        // Only the views of the chosen layout are bound. The other style's button and intro fields
        // stay null, which is why the view methods null-check both.
        if (isPabloEnabled) {
            introTextPablo = findViewById<CookbookTextView>(R.id.qoc_intro_text)
            val getStartedButtonPablo = findViewById<CookbookButton>(R.id.get_started_button)
            this.getStartedButtonPablo = getStartedButtonPablo
            getStartedButtonPablo?.setOnClickListener { presenter.onGetStartedClicked() }

            val toolbar: Toolbar = findViewById(R.id.toolbar_qoc)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            // The window flag is added before the status bar color is set, and the status bar uses
            // the same white as the Pablo layout.
            window.addFlags(Integer.MIN_VALUE)
            window.statusBarColor = ContextCompat.getColor(this, R.color.white_interface_v2)
            val nextButtonPablo = findViewById<CookbookButton>(R.id.next_button)
            this.nextButtonPablo = nextButtonPablo
            nextButtonPablo?.setOnClickListener { presenter.onNextClicked() }

            val closeImage: ImageView = findViewById(R.id.close_button)
            // In Pablo mode the close icon acts like back and goes through the presenter.
            closeImage.setOnClickListener { presenter.onBackPressed() }
        } else {
            // The back-to-search link appears only when the flow did not start from an existing
            // message, and it acts as up.
            if (!model.hasOriginatingMessage) {
                val backToSearch = findViewById<TextView>(R.id.back_to_search)
                backToSearch.visibility = View.VISIBLE
                backToSearch.setOnClickListener { presenter.onUpPressed() }
            }
            nextButton = findViewById<FlatButton>(R.id.next_button)
            introText = findViewById<TextView>(R.id.qoc_intro_text)
            val getStartedButton = findViewById<FlatButton>(R.id.get_started_button)
            this.getStartedButton = getStartedButton
            getStartedButton?.setOnClickListener { presenter.onGetStartedClicked() }

            val nextButton = nextButton
            nextButton?.setOnClickListener { presenter.onNextClicked() }

            // The older layout keeps the action bar title and sets it to the request-a-quote
            // string whatever the use case.
            supportActionBar?.setDisplayShowTitleEnabled(true)
            setTitle(R.string.request_a_quote)
        }

        // start() runs after the shared views and the flag-specific intro text, buttons and
        // toolbar are bound.
        presenter.start()
    }

    /**
     * Home acts as back in Pablo mode and always returns true. In the older mode the presenter's
     * onUpPressed decides the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            if (isPabloEnabled) {
                presenter.onBackPressed()
                true
            } else {
                presenter.onUpPressed()
            }
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * The presenter writes its state into the bundle first, then the helper's attachments are
     * added under extra_message_attachments, then the bundle's size is logged.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        presenter.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putParcelableArrayList(
                "extra_message_attachments",
                attachmentUIHelper.attachments
        )
        BundleSizeLogger.logSize(javaClass.name, savedInstanceState, false)
    }
}
