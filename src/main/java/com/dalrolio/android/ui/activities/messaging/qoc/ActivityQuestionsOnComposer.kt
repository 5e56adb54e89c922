/*
 * Runs the questions-on-composer flow. It takes its starting state either from a saved bundle or
 * from intent extras, then builds a presenter through the app's presenter factory, binds its views
 * and starts loading questions. Most user events (back presses, menu taps, answers, attachment
 * uploads, suggested-business changes) go to the presenter, cast to
 * QuestionsOnComposerPresenterImpl. The presenter calls back through the QuestionsOnComposerView
 * methods here to switch between the intro, the question pager and the suggested-business
 * fragment. Shared state lives in the presenter's viewModel, whose currentQuestionIndex moves past
 * the last question once the suggested-business step is reached.
 */
package com.dalrolio.android.ui.activities.messaging.qoc

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.brightcove.player.R
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.dalrolio.android.ComposerClickListener
import com.dalrolio.android.ExitDialogClickListener
import com.dalrolio.android.FinalStepDialogClickListener
import com.dalrolio.android.QuestionsErrorHandler
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.serviceslib.attachments.AttachmentUIHelper
import com.dalrolio.android.attachments.AttachmentsViewLoader
import com.dalrolio.android.bizmodel.BusinessLocalAd
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.appdata.PresenterFactory as BizAttributesPresenterFactory
import com.dalrolio.android.ui.util.KeyboardUtils
import com.dalrolio.android.common.UiHelpers
import com.dalrolio.android.composer.BunsenInitializer
import com.dalrolio.android.composer.FocusQuestionRunnable
import com.dalrolio.android.composer.QuestionPagerAdapter
import com.dalrolio.android.composer.QuestionsAndBusinessConsumer
import com.dalrolio.android.composer.QuestionsBusinessZipper
import com.dalrolio.android.composer.QuestionsConsumer
import com.dalrolio.android.composer.QuestionsOnComposerPresenter
import com.dalrolio.android.composer.QuestionsOnComposerPresenterImpl
import com.dalrolio.android.composer.QuestionsOnComposerView
import com.dalrolio.android.composer.ZipCodeInitializer
import com.dalrolio.android.composermodel.MessagingComposerAnswer
import com.dalrolio.android.data.AppDataRepository
import com.dalrolio.android.dialogs.ExitConfirmationDialog
import com.dalrolio.android.disposables.LifecycleDisposableTracker
import com.dalrolio.android.experiments.Experiment
import com.dalrolio.android.instancestate.InstanceStateLogger
import com.dalrolio.android.navigation.LoginRouter
import com.dalrolio.android.menus.OptionsMenuHandler
import com.dalrolio.android.messaging.RAQBusinessPassportView
import com.dalrolio.android.messagingmodel.QocSelectedAnswer
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.model.enums.MessageTheBusinessSource
import com.dalrolio.android.model.network.v1.MessagingComposerQuestion
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.qocmodel.QuestionsOnComposerViewModel
import com.dalrolio.android.styleguide.widgets.FlatButton
import com.dalrolio.android.suggested.SuggestedBusinessFragmentListener
import com.dalrolio.android.suggestions.SuggestedBusinessFragmentFactory
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.tv.x
import com.dalrolio.android.ui.activities.messaging.ActivityInvisibizSuccessDialog
import com.dalrolio.android.ui.activities.messaging.qoc.QuestionView.AnswerListener
import com.dalrolio.android.util.StringUtils
import com.dalrolio.android.util.YelpLog
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.channels.ChannelsKt__Channels_commonKt

/**
 * One instance is the presenter's view and also the listener for suggested businesses, answers and
 * attachment loading, so all of those events arrive here.
 */
class ActivityQuestionsOnComposer : YelpActivity(), QuestionsOnComposerView, SuggestedBusinessFragmentListener,
    AnswerListener, AttachmentsViewLoader.Listener, com.dalrolio.android.Vw.c {
    /**
     * Every view reference stays null until onCreate binds it. All uses go through safe calls, so
     * a call made before binding does nothing.
     */
    internal var nextButton: FlatButton? = null
    internal var emailPreferenceText: TextView? = null
    internal var guestTosText: TextView? = null
    internal var businessPassport: RAQBusinessPassportView? = null
    internal var introText: TextView? = null
    internal var sendRequestToLabel: TextView? = null
    internal var getStartedButton: FlatButton? = null
    internal var questionsLayout: LinearLayout? = null
    internal var bottomSendLayout: LinearLayout? = null
    internal var sendAdditionalLabel: TextView? = null
    internal var questionViewPager: ViewPager? = null
    internal var progressBar: ProgressBar? = null
    internal var suggestedBusinessContainer: FrameLayout? = null
    internal var qocIntro: LinearLayout? = null

    /**
     * Assigned once in onCreate. Any callback that reads it earlier throws
     * UninitializedPropertyAccessException, and the private setter keeps other classes from
     * replacing it.
     */
    internal lateinit var presenter: QuestionsOnComposerPresenter
        private set
    /**
     * Set to true in onUploadStart and back to false in onAllAttachmentsLoaded or onUploadError.
     * onBackPressed reads it through arePhotosUploading to keep the user on the photos question
     * while uploads run.
     */
    private var photosUploading: Boolean = false
    /**
     * Held only so clearCalendarWidget can reach it. While it is null, clearing does nothing.
     */
    private var calendarWidget: MaterialCalendarView? = null

    /**
     * Created in onCreate before any restore or request. Its viewLoader's attachments list feeds
     * the upload callbacks, arePhotosUploaded and onSaveInstanceState.
     */
    private lateinit var attachmentUIHelper: AttachmentUIHelper

    /**
     * Returns the activity typed as itself rather than as a generic context.
     */
    override fun getContext(): ActivityQuestionsOnComposer {
        return this
    }

    /**
     * This screen supplies no view identifier, so the result is always null.
     */
    override fun getIri(): Void? {
        return null
    }

    /**
     * Runs during construction, before onCreate. It hands a BunsenInitializer built from
     * getKoin().b, then a ZipCodeInitializer holding this activity, to Ov.a.b in that order.
     */
    init {
        val rootScope = getKoin().b
        com.dalrolio.android.Ov.a.b(BunsenInitializer(rootScope, null, null))
        com.dalrolio.android.Ov.a.b(ZipCodeInitializer(this))
    }

    override fun getKoin(): com.dalrolio.android.Vw.a {
        return ChannelsKt__Channels_commonKt.b()
    }

    /**
     * A failed suggestion load ends the flow: the loading state is cleared, an error toast is
     * shown and the activity finishes, rather than leaving an empty step on screen.
     */
    override fun onErrorLoadingSuggestedBusinesses() {
        val presenter = presenter as QuestionsOnComposerPresenterImpl
        presenter.view.disableLoading()
        presenter.view.showErrorToast(2131954565)
        presenter.view.finish()
    }

    /**
     * Only records an analytics event with no properties. The changed selection itself arrives
     * later through onSuggestedBusinessSelectionChange.
     */
    override fun onSelectAllClicked() {
        val iri = EventIri.MessagingQoCMultibizSelectAll
        val eventProperties = LinkedHashMap<String, Any>()
        (presenter as QuestionsOnComposerPresenterImpl).trackEvent(iri, eventProperties)
    }

    fun clearCalendarWidget() {
        calendarWidget?.d()
    }

    /**
     * The attachment helper sees the result first, then the presenter. Attachment picks and the
     * login started by startLoginActivity both come back here, and each receiver decides by
     * requestCode whether the result is its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        attachmentUIHelper.onActivityResult(requestCode, resultCode, data)
        (presenter as QuestionsOnComposerPresenterImpl).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back behaviour depends on currentQuestionIndex. At 0 or below the activity finishes. At or
     * past the end of the question list (the suggested step), it steps back unless suggestionsOnly
     * is set. On a photos question with uploads running it shows a toast and stays. Otherwise it
     * steps back one question. Example: with 4 questions, index 4 is the suggested step, and back
     * shows question 3.
     */
    override fun onBackPressed() {
        val presenter = presenter as QuestionsOnComposerPresenterImpl
        // An index equal to questions.size means the suggested-business step is showing, and the
        // fragment manager is called before the index checks below.
        if (presenter.viewModel.currentQuestionIndex >= presenter.questions.size) {
            supportFragmentManager.h()
        }
        val presenter2 = presenter
        val selectedIndex = presenter2.viewModel.currentQuestionIndex
        // The check uses <= rather than ==, so a negative index also finishes the activity.
        if (selectedIndex <= 0) {
            presenter2.view.finish()
        } else if (selectedIndex >= presenter2.questions.size) {
            if (!presenter2.suggestionsOnly) {
                // The prefix decrement writes the new index into the view model before
                // showQuestion reads it, so the view model and the pager stay in step.
                presenter2.showQuestion(--presenter2.viewModel.currentQuestionIndex)
            }
        } else if (presenter2.currentQuestion().type === QocQuestion.Type.PHOTOS && presenter2.view.arePhotosUploading()) {
            presenter2.view.showErrorToast(2131954894)
        } else {
            presenter2.showQuestion(--presenter2.viewModel.currentQuestionIndex)
        }
    }

    fun setCalendarWidget(view: MaterialCalendarView?) {
        this.calendarWidget = view
    }

    /**
     * The order below matters. The layout is set first, then the view model and presenter are
     * built, then the views are bound. Only after that does loading start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(2131559722)
        attachmentUIHelper = AttachmentUIHelper(this, yelpLifecycle)
        val bundleData: QuestionsOnComposerViewModel
        // On restore, intent extras are ignored. Both the view model, including showIntro and the
        // question index, and the attachment helper's state come from the saved bundle.
        if (savedInstanceState != null) {
            bundleData = QuestionsOnComposerViewModel.fromBundle(savedInstanceState)
            attachmentUIHelper.restoreState(savedInstanceState)
        } else {
            // On a fresh start, a missing string extra becomes null and a missing boolean becomes
            // false. The safe cast on mtb_source yields null when the extra is absent or of
            // another type.
            val extraData = intent
            val businessId = extraData.getStringExtra("business_id")
            val title = extraData.getStringExtra("title")
            val mtbSource = extraData.getSerializableExtra("mtb_source") as? MessageTheBusinessSource
            val searchRequestId = extraData.getStringExtra("search_request_id")
            val bizPageRequestId = extraData.getStringExtra("biz_page_request_id")
            val categoryAliases = extraData.getStringExtra("category_aliases")
            val accuracy = extraData.getStringExtra("accuracy")
            val latitude = extraData.getStringExtra("latitude")
            val longitude = extraData.getStringExtra("longitude")
            val geoLocatorCity = extraData.getStringExtra("geo_locator_city")
            val hasOriginatingMessage = extraData.getBooleanExtra("hasOriginatingMessage", false)
            val isBusinessEmailPreferenceEnabled =
                extraData.getBooleanExtra("is_business_email_preference_enabled", false)
            val userIdentifier = extraData.getStringExtra("third_party_user")
            bundleData =
                    QuestionsOnComposerViewModel(
                        businessId,
                        title,
                        mtbSource,
                        searchRequestId,
                        bizPageRequestId,
                        categoryAliases,
                        accuracy,
                        latitude,
                        longitude,
                        geoLocatorCity,
                        hasOriginatingMessage,
                        isBusinessEmailPreferenceEnabled,
                        userIdentifier
                    )
            // The intro is shown unless the caller passes show_intro as false. This is set only on
            // a fresh start, so a restored screen keeps its saved value.
            bundleData.showIntro = intent.getBooleanExtra("show_intro", true)
        }
        supportActionBar?.e(true)
        setTitle(2131954220)
        // The presenter gets this activity as its view, the view model and yelpLifecycle. Later
        // callbacks depend on this assignment having happened.
        presenter =
                (AppData.instance().getPresenterFactory() as BizAttributesPresenterFactory)
                    .createQuestionsOnComposerPresenter(
                        this,
                        bundleData,
                        yelpLifecycle
                    )
        // Each lookup uses an id from the layout set above. A missing id leaves its field null,
        // and later safe calls then skip that view silently.
        nextButton = findViewById(2131364012)
        bottomSendLayout = findViewById(2131362216)
        emailPreferenceText = findViewById(2131364899)
        guestTosText = findViewById(2131364892)
        businessPassport = findViewById(2131364900)
        questionViewPager = findViewById(2131364504)
        progressBar = findViewById(2131364451)
        suggestedBusinessContainer = findViewById(2131365125)
        introText = findViewById(2131363452)
        sendAdditionalLabel = findViewById(2131363157)
        sendRequestToLabel = findViewById(2131364486)
        qocIntro = findViewById(2131364484)
        getStartedButton = findViewById(2131363418)
        questionsLayout = findViewById(2131364502)
        // Both buttons share ComposerClickListener and differ only by the first argument: 1 for
        // get started, 2 for next. Mode 0 is used for the link text below.
        getStartedButton?.setOnClickListener(ComposerClickListener(1, this))
        nextButton?.setOnClickListener(ComposerClickListener(2, this))

        // The loading state is turned on before either request starts. The consumers and error
        // handlers below receive the presenter to finish the load.
        val loadingPresenter = presenter as QuestionsOnComposerPresenterImpl
        loadingPresenter.view.enableLoading()
        val viewModel = loadingPresenter.viewModel
        // In this branch, category aliases and geolocator city are passed as null. The questions
        // are keyed by business id, the request ids, the source and the third-party user. The
        // business is fetched in FULL format.
        if (viewModel.hasOriginatingBusiness) {
            // Fetch the questions together with the originating business
            val questionsRequest = (loadingPresenter.dataRepository as AppDataRepository).getQocQuestions(
                null,
                null,
                viewModel.businessId,
                viewModel.searchRequestId,
                viewModel.bizPageRequestId,
                viewModel.mtbSource,
                viewModel.thirdPartyUser
            )
            val businessRequest = (loadingPresenter.dataRepository as AppDataRepository).getBusiness(
                loadingPresenter.viewModel.businessId,
                BusinessFormatMode.FULL
            )
            // The questions request, the business request and QuestionsBusinessZipper are passed
            // to x.a together. The outcome goes to QuestionsAndBusinessConsumer, and failures go
            // to QuestionsErrorHandler with mode 0. The disposable is added to the presenter's
            // subscriptions.
            val disposable = x.a(questionsRequest, businessRequest, QuestionsBusinessZipper.INSTANCE)
                .b(com.dalrolio.android.Qv.b.b())
                .a(com.dalrolio.android.vv.b.a())
                .a(QuestionsAndBusinessConsumer(loadingPresenter), QuestionsErrorHandler(0, loadingPresenter))
            (loadingPresenter.subscriptions as LifecycleDisposableTracker).add(disposable)
        } else {
            // Without an originating business, questions are looked up by category aliases and
            // geolocator city. Business id and third-party user are passed as null, and errors go
            // to QuestionsErrorHandler with mode 1.
            val geolocatorCity = viewModel.geolocatorCity
            val currentViewModel = loadingPresenter.viewModel
            val disposable = (loadingPresenter.dataRepository as AppDataRepository).getQocQuestions(
                currentViewModel.categoryAliases,
                geolocatorCity,
                null,
                currentViewModel.searchRequestId,
                currentViewModel.bizPageRequestId,
                currentViewModel.mtbSource,
                null
            )
                .b(com.dalrolio.android.Qv.b.b())
                .a(com.dalrolio.android.vv.b.a())
                .a(QuestionsConsumer(loadingPresenter), QuestionsErrorHandler(1, loadingPresenter))
            (loadingPresenter.subscriptions as LifecycleDisposableTracker).add(disposable)
        }
        // The link text is revealed only when there is no originating business. Its clicks use
        // ComposerClickListener mode 0.
        if (!bundleData.hasOriginatingBusiness) {
            val linkText = findViewById<TextView>(2131362117)
            linkText.visibility = View.VISIBLE
            linkText.setOnClickListener(ComposerClickListener(0, this))
        }
    }

    /**
     * For item 16908332 the choice follows the flow's position. On the intro, the activity
     * finishes. On the suggested step, the final-step dialog is shown unless skipFinalStepDialog
     * is set. At question 0, the exit dialog gets a fixed 10. Otherwise a completion percentage is
     * derived from the index.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        if (item.itemId == 16908332) {
            val presenter = presenter as QuestionsOnComposerPresenterImpl
            val viewModel = presenter.viewModel
            val questionIndex = viewModel.currentQuestionIndex
            if (viewModel.isShowingIntro()) {
                presenter.view.finish()
                handled = false
            } else {
                // The final-step count adds one for the originating business. Example: 2 selected
                // ids with an originating business gives 3, and without one gives 2.
                if (questionIndex >= presenter.questions.size && !(presenter.skipFinalStepDialog.value as Boolean)) {
                    val selectedIds = viewModel.selectedBusinessIds
                    presenter.view.showFinalStepExitDialog(
                        viewModel.businessId,
                        selectedIds,
                        if (viewModel.hasOriginatingBusiness) selectedIds.size + 1 else selectedIds.size
                    )
                } else if (questionIndex == 0) {
                    presenter.view.showExitDialog(questionIndex, 10)
                } else {
                    // Example: index 3 of 6 questions gives a ratio of 0.5. That is scaled by 10
                    // to 5.0 before Ov.a.b, then divided by 10 and multiplied by 100, and toInt
                    // truncates the result.
                    val ratio = (questionIndex.toFloat() / presenter.questions.size).toDouble()
                    val pow = Math.pow(10.0, 1.0)
                    val percentage = com.dalrolio.android.Ov.a.b(ratio * pow) / pow * 100
                    presenter.view.showExitDialog(questionIndex, percentage.toInt())
                }
                handled = true
            }
        } else {
            // Every other item goes to OptionsMenuHandler with this activity's menu host, and its
            // answer is returned unchanged.
            handled = OptionsMenuHandler.handle(mHelper.menuHost, item)
        }
        return handled
    }

    /**
     * The presenter refreshes on every resume, including the first one right after onCreate.
     */
    override fun onResume() {
        super.onResume()
        (presenter as QuestionsOnComposerPresenterImpl).refresh()
    }

    /**
     * The view model writes its own state into outState, and the current attachments are stored
     * under extra_message_attachments. The finished bundle is then logged.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val presenter2 = presenter as QuestionsOnComposerPresenterImpl
        presenter2.viewModel.onSaveInstanceState(outState)
        outState.putParcelableArrayList(
            "extra_message_attachments",
            attachmentUIHelper.viewLoader.attachments
        )
        InstanceStateLogger.log(ActivityQuestionsOnComposer::class.java.name, outState, false)
    }

    /**
     * Reports the local upload flag, not the attachment list. It is true only between
     * onUploadStart and the next load-finished or error callback.
     */
    override fun arePhotosUploading(): Boolean {
        return photosUploading
    }

    /**
     * True as soon as the attachment list has any entry, whether or not an upload is still
     * running.
     */
    override fun arePhotosUploaded(): Boolean {
        val userActions = attachmentUIHelper.viewLoader.attachments
        return !userActions.isEmpty()
    }

    override fun showSendAdditionalLabel() {
        sendAdditionalLabel?.visibility = View.VISIBLE
    }

    /**
     * The first call creates a QuestionPagerAdapter over the list. Later calls replace the
     * existing adapter's questions in place instead of building a new adapter.
     */
    override fun setQuestionList(questions: List<MessagingComposerQuestion>) {
        val adapter = questionViewPager?.b() as? QuestionPagerAdapter
        if (adapter == null) {
            questionViewPager?.a(
                QuestionPagerAdapter(this, this, questions, attachmentUIHelper)
            )
        } else {
            adapter.questions = questions
            adapter.b()
        }
    }

    /**
     * The loading state turned on here is cleared in onSuggestedBusinessesLoaded, or the screen is
     * closed in onErrorLoadingSuggestedBusinesses.
     */
    override fun onFetchingSuggestedBusinesses() {
        enableLoading()
    }

    /**
     * Started for a result so the login outcome returns through onActivityResult to the presenter
     * with the same requestCode.
     */
    override fun startLoginActivity(requestCode: Int) {
        startActivityForResult(
            LoginRouter.Companion.instance().loginIntent(2131953415),
            requestCode
        )
    }

    /**
     * The business passport view is the view handed to KeyboardUtils for hiding the keyboard.
     */
    override fun closeKeyboard() {
        KeyboardUtils.hideKeyboard(businessPassport)
    }

    override fun getAttachmentUIHelper(): AttachmentUIHelper {
        return attachmentUIHelper
    }

    /**
     * The presenter's event params are extended with question_index and percentage_complete. The
     * same map goes to both dialog listeners and to the view event, so all three report identical
     * values.
     */
    override fun showExitDialog(questionIndex: Int, percentage: Int) {
        val properties = (presenter as QuestionsOnComposerPresenterImpl).buildEventParams()
        properties.put("question_index", questionIndex)
        properties.put("percentage_complete", percentage)

        val dialogText: String
        // The wording depends on the qoc_api_v2_experiment flag. Both variants are formatted with
        // the same percentage.
        if (Experiment.qoc_api_v2_experiment.isEnabled()) {
            dialogText = getString(2131954062, percentage)
        } else {
            dialogText = getString(2131954061, percentage)
        }

        val viewFragment = ExitConfirmationDialog.newInstance(
                dialogText,
                getString(2131954060),
                getString(2131952578),
                getString(2131952685)
        )
        viewFragment.primaryListener = ExitDialogClickListener(0, this, properties)
        viewFragment.secondaryListener = ExitDialogClickListener(1, this, properties)
        if (!viewFragment.isVisible) {
            val iri = ViewIri.MessagingQocViewDialog
            (presenter as QuestionsOnComposerPresenterImpl).trackEvent(iri, properties)
            viewFragment.showDialog(supportFragmentManager)
        }
    }

    /**
     * The secondary label is a plural string for the number of businesses. Both listeners receive
     * that count and the selected ids, and the view event is tracked with no properties.
     */
    override fun showFinalStepExitDialog(bizId: String?, selectedMultibizIds: Set<String>, numOfSelectedBusinesses: Int) {
        val progressString = StringUtils.pluralize(getContext(),
                2131820633,
                numOfSelectedBusinesses)
        val viewFragment = ExitConfirmationDialog.newInstance(
                getString(2131954063),
                getString(2131954064),
                getString(2131952685),
                progressString
        )
        viewFragment.primaryListener = FinalStepDialogClickListener(0, numOfSelectedBusinesses, this, selectedMultibizIds)
        viewFragment.secondaryListener = FinalStepDialogClickListener(1, numOfSelectedBusinesses, this, selectedMultibizIds)
        if (!viewFragment.isVisible) {
            val iri = ViewIri.MessagingQocViewFinalDialog
            val properties = LinkedHashMap<String, Any>()
            (presenter as QuestionsOnComposerPresenterImpl).trackEvent(iri, properties)
            viewFragment.showDialog(supportFragmentManager)
        }
    }

    /**
     * Switches between two exclusive groups: the intro with its get-started button, and the pager
     * with its questions and bottom send layouts. The send-to label wording depends only on
     * hasOriginatingBusiness.
     */
    override fun showIntroScreen(
        isVisible: Boolean,
        hasOriginatingBusiness: Boolean
    ) {
        if (isVisible) {
            questionViewPager?.visibility = View.GONE
            questionsLayout?.visibility = View.GONE
            bottomSendLayout?.visibility = View.GONE
            qocIntro?.visibility = View.VISIBLE
            getStartedButton?.visibility = View.VISIBLE
            if (hasOriginatingBusiness) {
                sendRequestToLabel?.setText(2131954067)
            } else {
                sendRequestToLabel?.setText(2131954068)
            }
        } else {
            qocIntro?.visibility = View.GONE
            getStartedButton?.visibility = View.GONE
            questionViewPager?.visibility = View.VISIBLE
            questionsLayout?.visibility = View.VISIBLE
            bottomSendLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * The pager is shown and given the index. The passport, email preference text, terms text,
     * suggested container and send-additional label are all hidden. Intro text appears only for
     * the email question.
     */
    override fun showQuestion(
        index: Int,
        isEmailQuestion: Boolean
    ) {
        questionViewPager?.visibility = View.VISIBLE
        questionViewPager?.f(index)
        businessPassport?.visibility = View.GONE
        emailPreferenceText?.visibility = View.GONE
        guestTosText?.visibility = View.GONE
        suggestedBusinessContainer?.visibility = View.GONE
        if (isEmailQuestion) {
            introText?.let {
                // The intro text is rebuilt from the text view's current layout and then made
                // link-clickable.
                it.text = UiHelpers.buildIntroText(activity, it.layout)
                StringUtils.enableLinks(it)
            }
            introText?.visibility = View.VISIBLE
        } else {
            introText?.visibility = View.GONE
        }
        sendAdditionalLabel?.visibility = View.GONE
    }

    /**
     * The pager is hidden and a new suggested-business fragment is placed in the container id also
     * bound to suggestedBusinessContainer, under the tag suggested_businesses. A null business
     * gives a null business id. isBusinessEmailPreferenceEnabled is not passed to the fragment;
     * here it only decides the label.
     */
    override fun showSuggestedBusinessesFragment(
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
        val fragment = SuggestedBusinessFragmentFactory.newInstance(
                answers,
                business?.id,
                mtbSource,
                modalId,
                serviceOfferingId,
                zipCode,
                categoryAliases,
                geolocatorAccuracy,
                geolocatorLatitude,
                geolocatorLongitude,
                geolocatorCity
        )
        val fragmentTransaction = supportFragmentManager.a()
        fragmentTransaction.a(2131365125, fragment, "suggested_businesses")
        fragmentTransaction.a(null as String?)
        fragmentTransaction.a()
        // The progress bar is set to 100 because this step follows the last question.
        progressBar?.progress = 100
        suggestedBusinessContainer?.visibility = View.VISIBLE
        guestTosText?.visibility = View.GONE
        val loginManager = AppData.instance().getLoginManager()
        // The send-additional label appears only for logged-in users whose business email
        // preference is off.
        if (loginManager.isLoggedIn() && !isBusinessEmailPreferenceEnabled) {
            sendAdditionalLabel?.visibility = View.VISIBLE
        }
        introText?.visibility = View.GONE
    }

    override fun findPreviousAnswer(questionId: String): QocSelectedAnswer? {
        return (presenter as QuestionsOnComposerPresenterImpl).findPreviousAnswer(questionId)
    }

    /**
     * Message choice: a business name with a positive count uses name and count; a name with zero
     * or fewer uses the name only; no name uses no arguments. Each case has a logged-in and a
     * logged-out string. The success screen is started before this activity finishes.
     */
    override fun onInvisibizSuccess(projectId: String, businessName: String?, selectedBusinessesCount: Int) {
        val loginManager = AppData.instance().getLoginManager()
        val isLoggedIn = loginManager.isLoggedIn()
        val successMessage: String
        if (businessName != null) {
            if (selectedBusinessesCount > 0) {
                successMessage = getString(if (isLoggedIn)
                    2131953214
                else
                    2131953215,
                        businessName, selectedBusinessesCount)
            } else {
                successMessage = getString(if (isLoggedIn)
                    2131953216
                else
                    2131953217,
                        businessName)
            }
        } else {
            successMessage = getString(
                if (isLoggedIn) 2131953212 else 2131953213
            )
        }
        startActivity(ActivityInvisibizSuccessDialog.createIntent(successMessage, projectId))
        finish()
    }

    override fun onSuggestedBusinessesLoaded(
        suggestedBusinessesList: List<YelpBusiness>,
        isFromInvisibiz: Boolean,
        suggestedBusinessIds: Set<String>,
        selectedLocalAds: List<BusinessLocalAd>,
        suggestedBusinessTrackingId: String
    ) {
        // The selection and tracking id are stored before the empty check, so they are already in
        // the view model even when the flow ends here.
        val presenter = presenter as QuestionsOnComposerPresenterImpl
        presenter.viewModel.setSelectedLocalAds(selectedLocalAds)
        presenter.viewModel.setSuggestedBusinessIds(suggestedBusinessIds)
        presenter.viewModel.suggestedBusinessTrackingId = suggestedBusinessTrackingId
        // An empty list ends the flow only when the source is MTB_EVERYWHERE or there is no
        // originating business. Otherwise the flow continues with no suggestions.
        if (suggestedBusinessesList.isEmpty() &&
            (MessageTheBusinessSource.MTB_EVERYWHERE == presenter.viewModel.mtbSource || !presenter.viewModel.hasOriginatingBusiness)
        ) {
            presenter.metricsManager.sendEvent(EventIri.MessagingQocNoBusinessesFound)
            presenter.view.showErrorToast(2131952144)
            presenter.view.finish()
            return
        }
        presenter.refresh()
        // The send-additional label is skipped for invisibiz results. Loading is cleared last,
        // after refresh.
        if (!isFromInvisibiz) {
            presenter.view.showSendAdditionalLabel()
        }
        presenter.view.disableLoading()
    }

    /**
     * The view model is updated before refresh so the presenter reads the new selection.
     */
    override fun onSuggestedBusinessSelectionChange(suggestedBusinessIds: Set<String>, selectedLocalAds: List<BusinessLocalAd>) {
        val presenter = presenter as QuestionsOnComposerPresenterImpl
        presenter.viewModel.setSelectedLocalAds(selectedLocalAds)
        presenter.viewModel.setSuggestedBusinessIds(suggestedBusinessIds)
        presenter.refresh()
    }

    /**
     * The no-argument form always shows the same message resource. The other form formats msg with
     * formatArgs through getString.
     */
    override fun showErrorToast() {
        UiHelpers.showResourceToast(2131954565, 1)
    }

    override fun showErrorToast(msg: Int, vararg formatArgs: Any) {
        UiHelpers.showToast(getString(msg, *formatArgs), 1)
    }

    override fun remoteError(logTag: String, e: Throwable) {
        YelpLog.remoteError(logTag, null, e)
    }

    override fun onAnswerSelected(answer: QocSelectedAnswer) {
        (presenter as QuestionsOnComposerPresenterImpl).onAnswerSelected(answer)
    }

    /**
     * Posting to the main looper delays the focus until the work already queued on the main thread
     * has run, rather than running it inside the current call.
     */
    override fun focusQuestionPopKeyboard(question: MessagingComposerQuestion) {
        val handler = Handler(mainLooper)
        handler.post(FocusQuestionRunnable(this, question))
    }

    /**
     * Passes null as the first argument to the two-argument enableLoading along with the message
     * id.
     */
    override fun enableLoading(loadingStringId: Int) {
        enableLoading(null, loadingStringId)
    }

    override fun setProgressBarPercent(percent: Int) {
        progressBar?.progress = percent
    }

    /**
     * The flag is set before anything else so back presses are blocked at once. An answer event is
     * tracked, and the next button is disabled with its upload-time label.
     */
    override fun onUploadStart() {
        photosUploading = true
        val iri = EventIri.MessagingQocAnswerQuestion
        val eventProperties = (presenter as QuestionsOnComposerPresenterImpl).buildEventParams()
        (presenter as QuestionsOnComposerPresenterImpl).trackEvent(iri, eventProperties)
        setNextButtonDisplay(2131953639, false)
    }

    override fun onAddAttachmentButtonClick() {
        val iri = EventIri.MessagingQoCTapAddAttachment
        val eventProperties = LinkedHashMap<String, Any>()
        (presenter as QuestionsOnComposerPresenterImpl).trackEvent(iri, eventProperties)
    }

    /**
     * The next button's label depends on whether any attachment exists. Only this success path
     * hands the attachment list to the presenter and tracks the add-attachment event.
     */
    override fun onAllAttachmentsLoaded() {
        photosUploading = false
        setNextButtonDisplay(if (attachmentUIHelper.viewLoader.attachments.isEmpty()) 2131954553 else 2131953639, true)
        val userActions = attachmentUIHelper.viewLoader.attachments
        (presenter as QuestionsOnComposerPresenterImpl).updateAttachments(userActions)
        val event = EventIri.MessagingQoCAddAttachment
        val eventProperties = LinkedHashMap<String, Any>()
        (presenter as QuestionsOnComposerPresenterImpl).trackEvent(event, eventProperties)
    }

    /**
     * Clears the flag and re-enables the button using the same label rule as a successful load.
     * The presenter's attachments are left untouched.
     */
    override fun onUploadError() {
        photosUploading = false
        setNextButtonDisplay(if (attachmentUIHelper.viewLoader.attachments.isEmpty()) 2131954553 else 2131953639, true)
    }

    /**
     * Zero selected disables the button with a fixed label. Any other count shows the plural
     * string for that count, for example 3 uses the form for three, and enables it.
     */
    override fun updateSendButtonText(numOfSelectedBusinesses: Int) {
        if (numOfSelectedBusinesses == 0) {
            setNextButtonDisplay(2131953647, false)
            return
        }
        val str2 = StringUtils.pluralize(this, 2131820633, numOfSelectedBusinesses)
        setNextButtonDisplay(str2, true)
    }

    /**
     * Resolves the resource id to text and uses the String overload, so both paths style the
     * button the same way.
     */
    override fun setNextButtonDisplay(text: Int, isEnabled: Boolean) {
        val string = getString(text)
        setNextButtonDisplay(string, isEnabled)
    }

    /**
     * The background goes through forceColor and the text colour is set separately, both chosen by
     * isEnabled. If the next button is not bound, nothing happens.
     */
    private fun setNextButtonDisplay(text: String, isEnabled: Boolean) {
        nextButton?.let {
            it.text = text
            it.forceColor(com.dalrolio.android.E.a.a(this, if (isEnabled) 2131099715 else 2131099900))
            it.setTextColor(com.dalrolio.android.E.a.a(this, if (isEnabled) R.color.white else 2131099902))
            it.isEnabled = isEnabled
        }
    }
}
