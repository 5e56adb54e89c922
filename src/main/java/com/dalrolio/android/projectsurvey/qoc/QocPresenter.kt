/*
 * Runs a multi-page project survey screen. It reacts to bus events for exit, back, next, answer
 * selection, attachments, login results and logging, keeps all progress in the shared QocState,
 * and posts view states for the UI to render. onCreate either shows a job-choice question built
 * from the request's job options or picks the only job and calls fetchQuestions. fetchQuestions
 * sends the answered and unanswered question keys, appends the returned page to state and calls
 * showCurrentQuestion, which may apply a prefilled answer and advance on its own through
 * nextQuestion. nextQuestion moves within the page, fetches the next page, or hands the submission
 * question to QocSubmissionPresenter; onBackPress walks indices and pages backwards, and every Rx
 * subscription is registered with addDisposable.
 */
package com.dalrolio.android.projectsurvey.qoc

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bunsen.snowplow.ProjectRequestEvents
import com.dalrolio.android.repository.BusinessRepository
import com.dalrolio.android.cookbook.CookbookPrompt
import com.dalrolio.android.cookbook.util.CookbookButtonType
import com.dalrolio.android.experiments.Experiments
import com.dalrolio.android.flagkeys.FlagKey
import com.dalrolio.android.flagtypes.FlagTypes
import com.dalrolio.android.jobsurvey.fragment.JobQuestion
import com.dalrolio.android.jobsurvey.fragment.RadioAnswer
import com.dalrolio.android.jobsurvey.fragment.RadioJobQuestionData
import com.dalrolio.android.jobsurvey.fragment.TextInputAnswer
import com.dalrolio.android.jobsurvey.fragment.TextInputJobQuestionData
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.model.messaging.app.QocAnswer
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.model.messaging.app.raq.questionprefilling.SkipMode
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.events.EventHandler as OnEvent
import com.dalrolio.android.pageloading.PageLoadingState
import com.dalrolio.android.projectrequesttracking.ProjectRequestContext
import com.dalrolio.android.projectrequesttracking.ProjectRequestTracker
import com.dalrolio.android.projectsurvey.analytics.QocLogEvent
import com.dalrolio.android.projectsurvey.analytics.WorkflowEvent
import com.dalrolio.android.projectsurvey.qoc.submission.QocSubmissionPresenter
import com.dalrolio.android.qoccore.QocAnswerUtils
import com.dalrolio.android.qoccore.QuestionComponentFactory
import com.dalrolio.android.qocexperiments.QocConfig
import com.dalrolio.android.qocexperiments.QocFlagResolver
import com.dalrolio.android.qocflags.QocFlags
import com.dalrolio.android.qocloggers.QocEventLogger
import com.dalrolio.android.qocloggers.QocIriLogger
import com.dalrolio.android.qocloggers.QocWorkflowLogger
import com.dalrolio.android.qocquestions.CheckboxQuestionComponent
import com.dalrolio.android.qocquestions.DisambiguationQuestionComponent
import com.dalrolio.android.qocquestions.LocationQuestionComponent
import com.dalrolio.android.qocquestions.PhotoUploadQuestionComponent
import com.dalrolio.android.qocquestions.RadioQuestionComponent
import com.dalrolio.android.qocquestions.TextQuestionComponent
import com.dalrolio.android.qocrepository.QocRepository
import com.dalrolio.android.qocresults.JobAvailabilityResult
import com.dalrolio.android.qocschemas.QocQuestionEvent
import com.dalrolio.android.qocsubmission.SubmissionQuestionComponent
import com.dalrolio.android.schedulers.SchedulerProvider as SubscriptionConfig
import com.dalrolio.android.shared.type.JobSurveyAnswerType
import com.dalrolio.android.shared.type.SubmissionFlow
import com.dalrolio.android.snowplowschema.SnowplowSchema
import com.dalrolio.android.surveyanswers.QuestionAnswer
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.workflowschemas.ProjectWorkflowEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeParseException
import java.util.Calendar
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * state is also handed to the submission presenter created below, which gives both presenters the
 * same QocState to work with; locale is used only to build that presenter.
 */
class QocPresenter(
    eventBusRx: EventBusRx,
    private val resources: ResourceProvider,
    private val state: QocState,
    locale: Locale,
) : AutoMviPresenter<QocEvent, QocViewState>(eventBusRx), KoinComponent {

    /**
     * These dependencies are injected lazily through Koin, so each one is resolved on first access
     * rather than at construction.
     */
    private val businessSearchService: BusinessRepository by inject()
    private val surveyRepository: QocRepository by inject()
    private val loginState: LoginManager by inject()
    private val schedulerProvider: SubscriptionConfig by inject()
    private val workflowTracker: QocWorkflowLogger by inject()
    private val requestTracker: ProjectRequestTracker by inject()
    private val analyticsLogger: QocEventLogger by inject()
    private val iriTracker: QocIriLogger by inject()
    private val prefillFlagResolver: QocFlagResolver by inject()
    private val qocConfig: QocConfig by inject()

    /**
     * Set only when the business request started in onCreate succeeds. Until then it is null, so
     * analytics params, location defaults and submission components built earlier carry no
     * business data.
     */
    private var businessPage: YelpBusiness? = null
    /**
     * Set when a question is reported as seen, and read and cleared by logQuestionEvent. As a
     * result, time_spent is attached only to the first question event logged after that mark.
     */
    private var questionSeenTimeMillis: Long? = null
    /**
     * Remembered by createQuestionComponent when it builds a photo-upload component, so later
     * attachment events know which question to answer. It is not cleared when the user moves on.
     */
    private var photoUploadQuestion: JobQuestion? = null
    /**
     * businessPage is still null when this runs, so onCreate pushes the loaded business into
     * submissionPresenter.business once it arrives.
     */
    private val submissionPresenter = QocSubmissionPresenter(eventBusRx, state, businessPage, locale)

    /**
     * Builds a prompt that cannot be dismissed, asking whether to keep going or leave. Both button
     * callbacks log with the same params map built here, so they share the percentage and texts.
     */
    @OnEvent(eventClass = QocEvent.ExitPressed::class)
    private fun buildExitModal() {
        val analyticsParams = buildAnalyticsParams(null)
        val questionNum = state.questionNumber()
        // Integer percentage of the survey reached, for example question 3 with 7 remaining gives
        // 3 * 100 / 10 = 30. A question number of 0 returns 0 before dividing, so the denominator
        // is never zero.
        val percentageComplete =
            if (questionNum == 0) 0 else questionNum * 100 / (questionNum + state.remainingQuestionCount)
        analyticsParams["percentage_complete"] = percentageComplete
        // Above 10 percent, the title without a percentage is used; at 10 or below, the "before
        // you go" title is used. With 30 from the example above, the first title is chosen.
        val titleString =
            if (percentageComplete > 10) resources.getString(R.string.qoc_confirm_title_no_percentage)
            else resources.getString(R.string.before_you_go)
        analyticsParams["title_text"] = titleString
        analyticsParams["message_text"] =
            resources.getString(R.string.qoc_confirm_message)

        val prompt = CookbookPrompt.Builder().apply {
            // The title and message are read back from the params map, so the logged texts always
            // match the shown ones. The String casts rely on those two keys having just been set.
            cookbookPromptTextField = CookbookPrompt.Builder.TextModel(
                CookbookPrompt.Builder.TextModel.Title(analyticsParams["title_text"] as String),
                CookbookPrompt.Builder.TextModel.Message(analyticsParams["message_text"] as String)
            )
            cookbookPromptButtonModel = CookbookPrompt.Builder.ButtonModel(
                CookbookPrompt.Builder.ButtonModel.Button(
                    resources.getString(R.string.continue_request_pablo),
                    {
                        // Continue only logs the tap; no state is posted, so the survey stays on
                        // the current question.
                        trackEvent(
                            EventIri.MessagingQocDialogContinue,
                            analyticsParams
                        )
                    },
                    R.style.Raq_Button_Primary_Dark
                ),
                CookbookPrompt.Builder.ButtonModel.Button(
                    resources.getString(R.string.exit),
                    {
                        trackEvent(EventIri.MessagingQocDialogDiscard, analyticsParams)
                        // Exit logs the discard first and then asks the view to close the screen.
                        postState(QocViewState.Close(false, true))
                    }
                )
            )
            // With both flags false, the user must pick one of the two buttons to leave the
            // prompt.
            cookbookPromptDismissedWhenTouchedOutside = false
            cookbookPromptDismissable = false
        }.build()

        postState(QocViewState.ShowPrompt(prompt))
    }

    /**
     * Receives the result of the forced-login screen opened during submission.
     */
    @OnEvent(eventClass = QocEvent.ActivityResult::class)
    private fun onActivityResult(event: QocEvent.ActivityResult) {
        val requestCode: Int = event.requestCode
        val resultCode: Int = event.resultCode

        // Only request code 1090 is handled; results for any other code are ignored.
        if (requestCode == 1090) {
            if (resultCode == Activity.RESULT_OK) {
                // The status is changed before logging, so the success event carries
                // LOGGED_IN_FORCED, and the submission is then retried.
                state.analyticsLogger = UserStatus.LOGGED_IN_FORCED
                analyticsLogger.logLoginEvent(
                    QocLogEvent.FORCED_LOGIN_SUCCESS,
                    state.requestInfo?.modalId,
                    state.requestSessionId,
                    state.analyticsLogger
                )
                submissionPresenter.submit()
            } else {
                // On cancel or any other result code, the loading indicator is hidden and nothing
                // is submitted; the status stays as it was.
                postState(QocViewState.Loading(false))
                analyticsLogger.logLoginEvent(
                    QocLogEvent.FORCED_LOGIN_CANCEL,
                    state.requestInfo?.modalId,
                    state.requestSessionId,
                    state.analyticsLogger
                )
            }
        }
    }

    @OnEvent(eventClass = QocEvent.AttachmentEvent::class)
    private fun onAttachmentEvent(event: QocEvent.AttachmentEvent) {
        // Branches on the attachment event; states not listed below fall into the empty else and
        // are ignored.
        when (val attachmentState = event.attachmentState) {
            is AttachmentState.UploadStarted -> {
                // While an upload runs, a loading state is shown and Next is disabled, so the user
                // cannot move on with half-uploaded files.
                postState(QocViewState.AttachmentLoading(true))
                postState(QocViewState.NextButton(isEnabled = false, textRes = R.string.next))
                trackEvent(
                    EventIri.MessagingQocAnswerQuestion,
                    buildAnalyticsParams(null)
                )
            }
            is AttachmentState.AttachmentsUpdated -> {
                // The attachment list as it is now. It may be empty after the last photo is
                // removed.
                val photos = attachmentState.attachments

                // Next is enabled again, labelled Skip when no photos remain and Next otherwise.
                postState(QocViewState.AttachmentLoading(false))
                postState(
                    QocViewState.NextButton(
                        isEnabled = true,
                        textRes = if (photos.isEmpty()) R.string.skip else R.string.next
                    )
                )

                // The answer value is the comma-joined attachment ids, for example ids a1 and b2
                // give "a1,b2", and an empty list gives an empty string. It goes through
                // onAnswerSelected so the answer is saved and updateNextButton posts another
                // button state after the one above.
                photoUploadQuestion?.let { question ->
                    val answerValue =
                        photos.asSequence().map { attachment -> attachment.id }.joinToString(",")
                    onAnswerSelected(
                        QocEvent.AnswerSelected(
                            QuestionAnswer(
                                false,
                                answerValue,
                                question.jobAlias,
                                null,
                                question.relationAlias
                            )
                        )
                    )
                }

                // Logged even when photoUploadQuestion is null and no answer was saved.
                trackEvent(EventIri.MessagingQoCAddAttachment, mutableMapOf())
            }
            is AttachmentState.UploadFinished -> {
                val photos = attachmentState.attachments
                // With no photos, Next becomes Skip and no answer is saved here.
                if (photos.isEmpty()) {
                    postState(QocViewState.AttachmentLoading(false))
                    postState(QocViewState.NextButton(isEnabled = true, textRes = R.string.skip))
                } else if (photos.all { attachment -> attachment.isUploaded }) {
                    postState(QocViewState.AttachmentLoading(false))
                    postState(QocViewState.NextButton(isEnabled = true, textRes = R.string.next))
                    photoUploadQuestion?.let { question ->
                        val answerValue =
                            photos.asSequence().map { attachment -> attachment.id }.joinToString(",")
                        onAnswerSelected(
                            QocEvent.AnswerSelected(
                                QuestionAnswer(
                                    false,
                                    answerValue,
                                    question.jobAlias,
                                    null,
                                    question.relationAlias
                                )
                            )
                        )
                    }
                    trackEvent(EventIri.MessagingQoCAddAttachment, mutableMapOf())
                }
            }
            is AttachmentState.AddAttachmentTapped -> {
                // Only logs the tap; opening the picker is left to the view.
                trackEvent(EventIri.MessagingQoCTapAddAttachment, mutableMapOf())
            }
            is AttachmentState.ShowOptions -> {
                // Passes the anchor, list and listener straight through so the view can show its
                // options menu.
                postState(
                    QocViewState.ShowAttachmentOptions(
                        attachmentState.anchorView,
                        attachmentState.recyclerView,
                        attachmentState.listener
                    )
                )
            }
            else -> {}
        }
    }

    @OnEvent(eventClass = QocEvent.LogEvent::class)
    private fun onLogEvent(event: QocEvent.LogEvent) {
        // Only QUESTION_SEEN is acted on; all other log events are ignored here.
        when (event.logEvent) {
            QocLogEvent.QUESTION_SEEN -> {
                // Logged before the timestamp is reset. This event therefore carries any time left
                // from the previous seen mark, and the new timer starts right after.
                logQuestionEvent(QocLogEvent.QUESTION_SEEN)
                questionSeenTimeMillis = Calendar.getInstance().timeInMillis
                // The submission question is reported with the send view, and every other question
                // with the question view.
                trackView(
                    if (state.currentQuestion()?.typename == "SubmissionFlowJobQuestion") {
                        ViewIri.MessagingQocViewSend
                    } else {
                        ViewIri.MessagingQocViewQuestion
                    },
                    buildAnalyticsParams(null),
                )
                // Also records a question-viewed request event with the session, modal, job and
                // business ids.
                requestTracker
                    .snowplow
                    .value
                    .track(
                        SnowplowSchema(ProjectRequestEvents.PROJECT_SURVEY_QUESTION_VIEWED.jsonSchema, emptyMap()),
                        ProjectRequestContext(
                            state.requestSessionId,
                            state.requestInfo?.modalId,
                            state.jobAlias,
                            null,
                            state.requestInfo?.businessId
                        )
                    )
            }
            else -> {}
        }
    }

    /**
     * Loads the next page of questions. showProgress is true only for the first load started from
     * onCreate, which had posted a page-loading state.
     */
    fun fetchQuestions(showProgress: Boolean) {
        val completePages = state.pastPages

        // A non-empty current page is moved into the past pages, and a fresh list takes its place
        // so the response fills a new page.
        if (state.currentPage.isNotEmpty()) {
            completePages.add(state.currentPage)
            state.currentPage = ArrayList()
        }

        postState(QocViewState.Loading(true))

        // Built as the selected job alias first, then one entry per answered question:
        // "jobAlias::relationAlias::value" with empty parts dropped. For example, a question with
        // an empty jobAlias, relation size and value large gives "size::large".
        val jobAliases = listOfNotNull(state.jobAlias).toMutableList()
        for (pageQuestions in completePages) {
            for (question in pageQuestions) {
                val answer = state.getAnswer(question.jobAlias, question.relationAlias)
                val value = QocAnswerUtils.answerValue(answer)
                // The job-choice placeholder, whose relation is job_alias, is left out because the
                // chosen job is already the first entry.
                if (!value.isNullOrEmpty() && question.relationAlias != "job_alias") {
                    val job = listOf(question.jobAlias, question.relationAlias, value)
                        .filter { it.isNotEmpty() }
                        .joinToString("::")
                    jobAliases.add(job)
                }
            }
        }

        // Keys of questions on past pages with no saved answer at all, such as skipped ones, in
        // the same joined format without a value.
        val excludedJobAliases = mutableListOf<String>()
        for (pageQuestions in completePages) {
            for (question in pageQuestions) {
                if (state.getAnswer(question.jobAlias, question.relationAlias) == null) {
                    val job = listOf(question.jobAlias, question.relationAlias)
                        .filter { it.isNotEmpty() }
                        .joinToString("::")
                    excludedJobAliases.add(job)
                }
            }
        }

        // The repository's stream goes through the provider's transformer before it is subscribed.
        val networkCall = surveyRepository.fetchQuestions(jobAliases, excludedJobAliases)
            .compose(schedulerProvider.singleTransformer())

        val disposable = networkCall.subscribe(
            { result ->
                // result: questions of the next page and the count of questions still to come
                state.currentPage.addAll(result.first)
                // The index is reset to 0 so the first question of the new page is the one shown.
                state.currentIndex = 0
                val branchingQuestions = result.second
                // The total is the page size plus the remaining count minus one, for example a
                // page of 3 with 5 remaining gives 7. A null count gives a null total in the
                // progress state and 0 remaining.
                val totalQuestions =
                    branchingQuestions?.let { count -> state.currentPage.size + count - 1 }

                postState(QocViewState.Progress(state.questionNumber(), totalQuestions))

                state.remainingQuestionCount = totalQuestions ?: 0
                // The page-loaded state is only needed to close the initial page-loading state
                // posted by onCreate.
                if (showProgress) {
                    postState(QocViewState.PageLoading(PageLoadingState.Loaded))
                }

                postState(QocViewState.Loading(false))
                showCurrentQuestion()
            },
            {
                // On failure, the last past page is restored with the index on its last question,
                // so the user is back on the question they had just left.
                val pastQuestions = state.pastPages
                if (pastQuestions.isNotEmpty()) {
                    state.currentPage = pastQuestions.removeLast()
                    state.currentIndex = state.currentPage.lastIndex
                }

                postState(QocViewState.Loading(false))
                postState(QocViewState.Error(R.string.check_your_connections_and_try_again))
            }
        )
        // The subscription is registered so the base presenter can dispose of it with the screen.
        addDisposable(disposable)
    }

    /**
     * Sends an event only when the request has a modal id; without one, the call does nothing. The
     * request, business and job details are added to params by QocIriLogger.addEventParams before
     * sending.
     */
    fun trackEvent(event: EventIri, params: MutableMap<String, Any?>) {
        val requestInfo = state.requestInfo
        val modalId = requestInfo?.modalId
        if (modalId != null) {
            QocIriLogger.addEventParams(
                params,
                modalId,
                businessPage,
                requestInfo.requestId,
                requestInfo.source.toString(),
                state.jobAlias
            )
            iriTracker.metricsManager.value.sendIri(event, null, params)
        }
    }

    /**
     * Works like trackEvent but sends a view rather than an event; it has the same modal-id
     * requirement and the same added params.
     */
    fun trackView(view: ViewIri, params: HashMap<String, Any?>) {
        val requestInfo = state.requestInfo
        val modalId = requestInfo?.modalId
        if (modalId != null) {
            QocIriLogger.addEventParams(
                params,
                modalId,
                businessPage,
                requestInfo.requestId,
                requestInfo.source.toString(),
                state.jobAlias
            )
            iriTracker.metricsManager.value.sendIri(view, null, params)
        }
    }

    /**
     * Logs a question-level analytics event for the current question with its id, text, the
     * previous question, the job and the time spent.
     */
    fun logQuestionEvent(logEvent: QocLogEvent) {
        val modalId = state.requestInfo?.modalId
        val questionId = state.currentQuestion()?.let {
            QocState.questionId(it.jobAlias, it.relationAlias)
        }
        val displayText = state.currentQuestion()?.displayText
        // The previous question is the one before the index on this page, or at index 0 the last
        // question of the last past page. For example, index 2 gives currentPage[1]. Its key is
        // joined like the fetch keys.
        val previousQuestionId = if (state.currentIndex > 0 || state.pastPages.isNotEmpty()) {
            val previousQuestion = if (state.currentIndex > 0 && state.currentPage.isNotEmpty()) {
                state.currentPage[state.currentIndex - 1]
            } else if (state.currentIndex == 0 && state.pastPages.isNotEmpty()) {
                state.pastPages.last().lastOrNull()
            } else {
                null
            }
            previousQuestion?.let { question ->
                listOf(question.jobAlias, question.relationAlias)
                    .filter { it.isNotEmpty() }
                    .joinToString("::")
            }
        } else {
            null
        }
        val jobAlias = state.jobAlias
        val seenTimeMillis = questionSeenTimeMillis

        // Nothing is logged without a modal id. Missing question ids or texts are sent as empty
        // strings, and optional fields are added only when present.
        if (modalId != null) {
            val params = hashMapOf<String, Any>(
                "modal_id" to modalId,
                "question_id" to (questionId ?: ""),
                "display_text" to (displayText ?: "")
            )
            if (previousQuestionId != null) {
                params["previous_question_id"] = previousQuestionId
            }
            if (jobAlias != null) {
                params["job"] = jobAlias
            }
            if (seenTimeMillis != null) {
                // Time spent is sent in seconds as a fraction, for example 4500 ms gives 4.5.
                params["time_spent"] =
                    (Calendar.getInstance().timeInMillis - seenTimeMillis) / 1000.0
            }
            analyticsLogger.bunsen.value.log(QocQuestionEvent(logEvent.toString(), params))
        }
        // The seen timer is cleared whether or not anything was logged, so each seen mark is used
        // at most once.
        questionSeenTimeMillis = null
    }

    /**
     * Shows the current question, first applying a prefilled answer when no answer is saved and
     * the prefilling flag is on. The answer's skip mode then decides whether to stay on the
     * question or move past it.
     */
    fun showCurrentQuestion() {
        val currentQuestion = state.currentQuestion()
        // An empty page or an index past its end posts a generic error and stops here.
        if (currentQuestion == null) {
            postState(QocViewState.Error(null))
            return
        }
        val questionId = currentQuestion.jobAlias
        val answerId = currentQuestion.relationAlias

        var prefilledAnswer = state.getAnswer(questionId, answerId)
        if (prefilledAnswer == null) {
            val flagType = Boolean::class
            // The flag lookup below requires Boolean to be a supported flag type; if it is not,
            // this throws instead of reading the flag.
            if (!FlagTypes.isSupported(flagType)) {
                throw IllegalArgumentException("Type $flagType is not supported")
            }
            val prefillFlag = QocFlags.Prefilling.definition
            val prefillEnabled = prefillFlagResolver.flagProvider.store
                .get(FlagKey(prefillFlag.key, prefillFlag.defaultValue, Boolean::class))
                .current() as Boolean
            // The prefill is found by a chain of lookups: the job option matching the selected
            // job, then its prefilled question with the current jobAlias, then the answer with the
            // current relationAlias. A miss at any step leaves the prefill null.
            if (prefillEnabled) {
                // Prefilled answers come from the selected job option's prefilled questions
                val prefilledAnswers = state.requestInfo?.jobOptions
                    ?.find { it.alias == state.jobAlias }
                    ?.prefilledQuestions
                    ?.find { it?.jobAlias == questionId }
                    ?.answers
                    ?.find { it.relationAlias == answerId }
                if (prefilledAnswers != null) {

                    val isMultiselect = prefilledAnswers.skipMode

                    // For the job_agnostic availability question, when every value parses as a
                    // date with the shared formatter, the dates are joined with commas and paired
                    // with a specific_dates selection. Otherwise the values are used as the
                    // selections. Because all() is true for an empty list, empty values also take
                    // the date branch and give an empty joined string.
                    prefilledAnswer =
                        if (questionId == "job_agnostic" && answerId == "availability" &&
                            prefilledAnswers.values.all {
                                try {
                                    LocalDate.parse(
                                        it,
                                        QocAnswerUtils.dateFormatter
                                    )
                                    true
                                } catch (ex: DateTimeParseException) {
                                    false
                                }
                            }
                        ) {
                            QuestionAnswer(
                                false,
                                prefilledAnswers.values.joinToString(","),
                                questionId,
                                listOf("specific_dates"),
                                prefilledAnswers.relationAlias
                            )
                        } else {
                            QuestionAnswer(
                                false,
                                null,
                                questionId,
                                prefilledAnswers.values,
                                prefilledAnswers.relationAlias
                            )

                        }.apply {
                            // The prefill's skipMode is copied onto the built answer; the when
                            // below branches on it.
                            skipMode = isMultiselect
                        }
                }

                // The prefill is saved and logged once as completed by prefilling. On later visits
                // the saved answer is found first and this block is skipped.
                if (prefilledAnswer != null) {
                    state.saveAnswer(prefilledAnswer)

                    logQuestionEvent(QocLogEvent.QUESTION_COMPLETED_BY_PREFILLING)
                }
            }
        }

        // prefilledAnswer here is either the saved answer or the prefill just built, so a saved
        // answer's skip mode also applies when the question is revisited.
        when (prefilledAnswer?.skipMode) {
            SkipMode.ALWAYS -> {
                // ALWAYS questions are recorded without duplicates, so onBackPress can step over
                // them again.
                if (!state.alwaysSkippedQuestions.contains(currentQuestion)) {
                    state.alwaysSkippedQuestions.add(currentQuestion)
                }

                // The question is still rendered, with the second flag set, before the survey
                // advances. If no component can be built, nothing is shown, but the survey still
                // advances.
                val questionComponent = createQuestionComponent(currentQuestion, prefilledAnswer)
                if (questionComponent != null) {
                    postState(QocViewState.ShowQuestion(questionComponent.createComponent(), true))
                    updateNextButton()
                }

                logQuestionEvent(QocLogEvent.QUESTION_SKIPPED_BY_PREFILLING)

                // The survey advances immediately, so the user never stays on this question.
                nextQuestion()
            }

            SkipMode.ONCE -> {
                var firstTimePrefilling = false
                // A ONCE question advances by itself only the first time it is reached; later
                // visits, for example after going back, show it normally.
                if (!state.onceSkippedQuestions.contains(currentQuestion)) {
                    state.onceSkippedQuestions.add(currentQuestion)
                    firstTimePrefilling = true
                }
                val questionComponent = createQuestionComponent(currentQuestion, prefilledAnswer)
                if (questionComponent != null) {
                    postState(QocViewState.ShowQuestion(questionComponent.createComponent(), firstTimePrefilling))
                    updateNextButton()
                }

                if (firstTimePrefilling) {
                    logQuestionEvent(QocLogEvent.QUESTION_SKIPPED_BY_PREFILLING)

                    nextQuestion()
                }
            }

            SkipMode.NEVER,
            SkipMode.UNKNOWN__,
            null -> {
                // The question is shown normally and the user must press Next. Here, unlike the
                // skip branches, a missing component posts an error.
                val questionComponent = createQuestionComponent(currentQuestion, prefilledAnswer)

                if (questionComponent != null) {
                    postState(QocViewState.ShowQuestion(questionComponent.createComponent(), false))
                    updateNextButton()
                } else {
                    postState(QocViewState.Error(null))
                }
            }
        }
    }

    /**
     * Starts the screen. It sets the user status from the login state, chooses the job flow from
     * the request's job options, and loads the business for analytics and submission.
     */
    override fun onCreate(owner: LifecycleOwner) {
        postState(QocViewState.PageLoading(PageLoadingState.Loading))
        state.analyticsLogger = if (loginState.isLoggedIn()) {
            UserStatus.LOGGED_IN
        } else {
            UserStatus.GUEST_USER
        }
        val requestInfo = state.requestInfo
        // Only options with a name, alias and image URL are used; an option missing any of them is
        // dropped before counting.
        val jobOptions = requestInfo?.jobOptions
            ?.filter { it.name != null && it.alias != null && it.imageUrl != null }
            ?: emptyList()

        // With more than one usable job, the user is asked to choose one before any question page
        // is fetched.
        if (jobOptions.size > 1) {
            workflowTracker.bunsen.value.log(
                ProjectWorkflowEvent(
                    requestInfo?.source?.toString(),
                    requestInfo?.businessId,
                    null,
                    requestInfo?.modalId,
                    null,
                    WorkflowEvent.PROJECT_SURVEY_INITIATED.toString()
                )
            )
            // The business id is shared only when the request allows it.
            requestTracker.snowplow.value.track(
                SnowplowSchema(ProjectRequestEvents.PROJECT_REQUEST_STARTED.jsonSchema, emptyMap()),
                ProjectRequestContext(
                    null,
                    requestInfo?.modalId,
                    state.jobAlias,
                    requestInfo?.source?.toString(),
                    if (requestInfo != null && requestInfo.shareBusinessId) requestInfo.businessId else null
                )
            )
            postState(QocViewState.Loading(true))
            // The non-null assertions rely on the filter above, which kept only options with all
            // three fields set.
            val jobNames = jobOptions.map { it.name!! }
            val jobAnswers = jobOptions.map { QocAnswer(it.alias!!, it.name!!, it.imageUrl!!) }
            val title = resources.getString(R.string.disambiguation_question)
            val question = QocQuestion(
                ArrayList(jobNames),
                "job_alias",
                title,
                "",
                QocQuestion.Type.RADIO_IMAGE,
                false,
                false,
                jobAnswers
            )
            // A placeholder question with relation job_alias fills the page, so currentQuestion,
            // back navigation and the key-building in fetchQuestions can see it. When Next is
            // pressed, the index moves past this one-question page, which triggers fetchQuestions.
            state.currentPage.add(
                JobQuestion("", "", "job_alias", title, false, null, null, null, null, null)
            )
            // Next starts disabled until a job is picked; onAnswerSelected then recalculates it.
            postState(QocViewState.NextButton(false))
            postState(QocViewState.ShowQuestion(DisambiguationQuestionComponent(bus, question), false))
            postState(QocViewState.Loading(false))
            postState(QocViewState.PageLoading(PageLoadingState.Loaded))
        } else if (jobOptions.isNotEmpty()) {
            // With exactly one usable job, it is selected without asking. Its availability is
            // checked, both the initiated and disambiguated events are logged, and the first page
            // is fetched with progress.
            val jobAlias = jobOptions[0].alias
            state.jobAlias = jobAlias
            if (jobAlias != null) {
                loadDisambiguation(jobAlias)
            }
            workflowTracker.bunsen.value.log(
                ProjectWorkflowEvent(
                    requestInfo?.source?.toString(),
                    requestInfo?.businessId,
                    state.jobAlias,
                    requestInfo?.modalId,
                    null,
                    WorkflowEvent.PROJECT_SURVEY_INITIATED.toString()
                )
            )
            requestTracker.snowplow.value.track(
                SnowplowSchema(ProjectRequestEvents.PROJECT_REQUEST_STARTED.jsonSchema, emptyMap()),
                ProjectRequestContext(
                    null,
                    requestInfo?.modalId,
                    state.jobAlias,
                    requestInfo?.source?.toString(),
                    if (requestInfo != null && requestInfo.shareBusinessId) requestInfo.businessId else null
                )
            )
            workflowTracker.bunsen.value.log(
                ProjectWorkflowEvent(
                    null,
                    null,
                    state.jobAlias,
                    requestInfo?.modalId,
                    null,
                    WorkflowEvent.PROJECT_SURVEY_DISAMBIGUATED.toString()
                )
            )
            fetchQuestions(true)
        } else {
            // With no usable job options, there is nothing to survey, so an error is shown.
            postState(QocViewState.Loading(false))
            postState(QocViewState.Error(R.string.check_your_connections_and_try_again))
        }

        // Each path sends the open view once. When there is a business id, it is sent after the
        // request settles, so on success the business is included in its params.
        val businessId = requestInfo?.businessId
        if (businessId != null) {
            val disposable = businessSearchService.getBusiness(businessId, BusinessFormatMode.FULL)
                .compose(schedulerProvider.singleTransformer())
                .subscribe({ business ->
                    businessPage = business
                    // The submission presenter was created before the business was known, so it
                    // receives it here.
                    submissionPresenter.business = business
                    trackView(
                        ViewIri.MessagingQocOpen,
                        hashMapOf<String, Any?>("lsengage.android.project_auth" to Experiments.projectAuth.cohort())
                    )
                }, {
                    trackView(
                        ViewIri.MessagingQocOpen,
                        hashMapOf<String, Any?>("lsengage.android.project_auth" to Experiments.projectAuth.cohort())
                    )
                })
            addDisposable(disposable)
        } else {
            trackView(
                ViewIri.MessagingQocOpen,
                hashMapOf<String, Any?>("lsengage.android.project_auth" to Experiments.projectAuth.cohort())
            )
        }
    }

    /**
     * Advances from the current question, logging whether it was answered or skipped. At the
     * submission question, the next step is chosen from the user status.
     */
    @OnEvent(eventClass = QocEvent.NextQuestion::class)
    fun nextQuestion() {
        val currentQuestion = state.currentQuestion()

        // A question with no saved answer counts as skipped. The submission question is always
        // logged as completed, even without an answer.
        if (currentQuestion?.let { state.getAnswer(it.jobAlias, it.relationAlias) } == null &&
            currentQuestion?.typename != "SubmissionFlowJobQuestion"
        ) {
            logQuestionEvent(QocLogEvent.QUESTION_SKIPPED)
            requestTracker.snowplow.value.track(
                SnowplowSchema(ProjectRequestEvents.PROJECT_SURVEY_QUESTION_SKIPPED.jsonSchema, emptyMap()),
                ProjectRequestContext(
                    state.requestSessionId,
                    state.requestInfo?.modalId,
                    state.jobAlias,
                    null,
                    state.requestInfo?.businessId
                )
            )
        } else {
            logQuestionEvent(QocLogEvent.QUESTION_COMPLETED)
        }

        // The submission question does not advance the index; the next step depends on the status
        // stored while its component was built.
        if (currentQuestion?.typename == "SubmissionFlowJobQuestion") {
            val submissionState = submissionPresenter.state
            when (submissionState.analyticsLogger) {
                // Logged-out users must pass a captcha first.
                UserStatus.LOGGED_OUT -> {
                    submissionPresenter.logEvent(QocLogEvent.CAPTCHA_REQUIRED)
                    submissionPresenter.postState(QocViewState.ShowCaptcha)
                }
                // A forced login is shown, and its result comes back through onActivityResult,
                // which submits on success.
                UserStatus.FORCE_LOGIN_REQUIRED -> {
                    submissionPresenter.logEvent(QocLogEvent.LOGIN_REQUIRED)
                    submissionPresenter.postState(
                        QocViewState.ShowLogin(null, submissionState.loginSource(), true)
                    )
                    submissionPresenter.logEvent(QocLogEvent.FORCED_LOGIN_SHOWN)
                }
                else -> submissionPresenter.submit()
            }
        } else {
            // Within the page, progress is posted without a total and the remaining count goes
            // down by one. Past the last question, the next page is fetched, for example index 1
            // on the one-question job-choice page.
            state.currentIndex++

            if (state.currentIndex < state.currentPage.size) {
                postState(QocViewState.Progress(state.questionNumber(), null))

                state.remainingQuestionCount--
                showCurrentQuestion()
            } else {
                fetchQuestions(false)
            }
        }
    }

    /**
     * Saves an answer from any question component and recalculates the Next button.
     */
    @OnEvent(eventClass = QocEvent.AnswerSelected::class)
    fun onAnswerSelected(event: QocEvent.AnswerSelected) {
        val questionAnswer = event.answer
        // The job-choice question is recognised by its job_alias relation; its first selection
        // becomes the job alias.
        val isDisambiguation = questionAnswer.relationAlias == "job_alias"

        if (isDisambiguation) {
            val selectedJobAlias = questionAnswer.selectedCheckboxes[0]
            state.jobAlias = selectedJobAlias

            // A null selection leaves jobAlias null and skips the availability check, but the
            // disambiguated event is still logged.
            selectedJobAlias?.let {
                loadDisambiguation(it)
            }

            workflowTracker.bunsen.value.log(
                ProjectWorkflowEvent(
                    null,
                    null,
                    state.jobAlias,
                    state.requestInfo?.modalId,
                    null,
                    WorkflowEvent.PROJECT_SURVEY_DISAMBIGUATED.toString()
                )
            )
        }

        // True when no answer was saved before, so the answer event is logged only for the first
        // answer to a question and not for later changes.
        val questionSeen = state.getAnswer(
            questionAnswer.jobAlias,
            questionAnswer.relationAlias
        ) == null

        if (questionSeen) {
            trackEvent(
                EventIri.MessagingQocAnswerQuestion,
                buildAnalyticsParams(
                    listOf(questionAnswer.jobAlias, questionAnswer.relationAlias)
                        .filter { it.isNotEmpty() }
                        .joinToString("::")
                )
            )
        }

        // The new answer replaces any earlier one before the button state is computed from it.
        state.saveAnswer(questionAnswer)
        updateNextButton()
    }

    /**
     * Goes back one question or one page. After submission it closes the screen, and at the very
     * first question it opens the exit prompt.
     */
    @OnEvent(eventClass = QocEvent.BackPress::class)
    fun onBackPress() {
        if (state.isSubmitted) {
            postState(QocViewState.Close(false, false))
        } else {
            val index = state.currentIndex
            val answeredPages = state.pastPages

            if (index > 0 || answeredPages.isNotEmpty()) {
                logQuestionEvent(QocLogEvent.QUESTION_BACKED)

                val jobAnswers = ArrayList<String>()

                // At index 0, the keys of the current page are collected so the view can remove
                // that page when it steps back.
                if (state.currentIndex <= 0) {
                    val pageQuestions = state.currentPage.map { question ->
                        listOf(
                            question.jobAlias,
                            question.relationAlias
                        ).filter { it.isNotEmpty() }.joinToString("::")
                    }
                    jobAnswers.addAll(pageQuestions)
                }

                // Within a page, only the index moves. At the page start with a non-empty page,
                // the last past page is restored with the index on its last question.
                if (index > 0) {
                    state.currentIndex--
                    postState(QocViewState.PreviousQuestion(state.questionNumber()))
                } else if (jobAnswers.isNotEmpty()) {
                    if (answeredPages.isNotEmpty()) {
                        state.currentPage = answeredPages.removeLast()
                        state.currentIndex = state.currentPage.lastIndex
                    }

                    postState(QocViewState.PreviousPage(jobAnswers, state.questionNumber()))
                }
                updateNextButton()

                postState(QocViewState.Progress(state.questionNumber(), null))

                // One more question is counted as remaining, which reverses the decrement made
                // when moving forward.
                state.remainingQuestionCount += 1

                val currentQuestion = state.currentQuestion()

                // Landing on an ALWAYS-skipped question calls this method again, so the user steps
                // past it. If that question is the very first one, the repeated call opens the
                // exit prompt.
                if (currentQuestion != null && state.alwaysSkippedQuestions.any {
                        it.jobAlias == currentQuestion.jobAlias && it.relationAlias == currentQuestion.relationAlias
                    }) {
                    onBackPress()
                }

            } else {
                buildExitModal()
            }
        }
    }

    /**
     * Picks the component for the question's typename. It returns null when the nested data for
     * that type is missing, and the caller decides what that means.
     */
    fun createQuestionComponent(
        question: JobQuestion,
        answer: QuestionAnswer?,
    ): QuestionComponentFactory? {
        return when (question.typename) {
            "TextInputJobQuestion" -> {
                question.textInputQuestion?.let { textInputData ->
                    if (textInputData.answer?.answerType == JobSurveyAnswerType.LOCATION_INPUT) {
                        // Location input gets the business postal and country codes, which are
                        // null until the business has loaded.
                        LocationQuestionComponent(
                            bus,
                            textInputData,
                            answer,
                            businessPage?.postalCode,
                            businessPage?.countryCode
                        )
                    } else {
                        // Text questions with the additional_info relation get the last flag set.
                        val isAdditionalInfo = textInputData.relationAlias == "additional_info"
                        TextQuestionComponent(
                            bus,
                            textInputData,
                            answer,
                            isAdditionalInfo
                        )
                    }
                }
            }
            "AutocompleteJobQuestion" -> {
                // Autocomplete data is converted into radio data, with each answer keeping its
                // type, alias and text, so the radio component can show it.
                question.autocompleteQuestion?.let { autocompleteInputData ->
                    val autocompleteDataAnswers = autocompleteInputData.answers.map { answer ->
                        RadioAnswer(
                            "JobSurveyAnswer",
                            answer.answerType,
                            answer.answerAlias,
                            answer.answerText
                        )
                    }
                    RadioQuestionComponent(
                        bus, RadioJobQuestionData(
                            autocompleteInputData.isSkippable,
                            autocompleteInputData.jobAlias,
                            autocompleteInputData.relationAlias,
                            autocompleteDataAnswers,
                            autocompleteInputData.displayText
                        ), answer
                    )
                }
            }
            "RadioJobQuestion" -> {
                question.radioQuestion?.let { autocompleteInputData ->
                    RadioQuestionComponent(bus, autocompleteInputData, answer)
                }
            }
            "SubmissionFlowJobQuestion" -> {
                question.submissionFlowQuestion?.let { submissionFlowInputData ->
                    val analyticsLoggerState = when (submissionFlowInputData.submissionFlow) {
                        SubmissionFlow.LOGGED_IN_SUBMISSION -> UserStatus.LOGGED_IN
                        SubmissionFlow.FORCE_LOGIN_SUBMISSION -> UserStatus.FORCE_LOGIN_REQUIRED
                        SubmissionFlow.GUEST_USER_SUBMISSION -> UserStatus.GUEST_USER
                        SubmissionFlow.LOGGED_OUT_SUBMISSION -> UserStatus.LOGGED_OUT
                        SubmissionFlow.UNKNOWN__ -> UserStatus.GUEST_USER
                    }
                    state.analyticsLogger = analyticsLoggerState

                    // Besides the data, the component gets whether the business offers the job,
                    // accepts requests, allows guest submission and whether the user is logged
                    // out.
                    SubmissionQuestionComponent(
                        bus,
                        submissionFlowInputData,
                        businessPage,
                        state.businessOffersJob,
                        businessPage?.acceptsRequests == true,
                        state.requestInfo?.allowsGuestSubmission == true,
                        analyticsLoggerState == UserStatus.LOGGED_OUT
                    )
                }
            }
            "PhotoUploadJobQuestion" -> {
                // Remembered so attachment events can build answers for this question. This type
                // never returns null.
                photoUploadQuestion = question
                val textString = question.displayText ?: ""
                PhotoUploadQuestionComponent(
                    bus,
                    textString,
                    question
                )
            }
            "CheckboxJobQuestion" -> {
                question.checkboxQuestion?.let {
                    CheckboxQuestionComponent(
                        bus,
                        it,
                        answer
                    )
                }
            }
            else -> {
                // Any other typename falls back to a plain text question built from the shared
                // fields, so this branch never returns null.
                val question = TextInputJobQuestionData(
                    question.jobAlias,
                    question.relationAlias,
                    question.displayText,
                    question.isSkippable,
                    TextInputAnswer(
                        "JobSurveyAnswer",
                        JobSurveyAnswerType.TEXT_INPUT,
                        null,
                        null
                    )
                )

                TextQuestionComponent(
                    bus,
                    question,
                    answer,
                    true
                )
            }
        }
    }

    /**
     * Checks whether the business offers the selected job, but only when the request has a
     * business id.
     */
    fun loadDisambiguation(jobAlias: String) {
        state.requestInfo?.businessId?.let {
            postState(QocViewState.DisambiguationLoading(true))
            surveyRepository.checkJobAvailability(jobAlias)
                .compose(schedulerProvider.singleTransformer())
                .subscribe(
                    { result ->
                        when (result) {
                            is JobAvailabilityResult.Available -> {
                                // Only an Available result can set false; any other result or an
                                // error sets true, so an unknown availability counts as offered.
                                state.businessOffersJob = result.isAvailable
                            }
                            else -> state.businessOffersJob = true
                        }
                        postState(QocViewState.DisambiguationLoading(false))
                    },
                    {
                        state.businessOffersJob = true
                        postState(QocViewState.DisambiguationLoading(false))
                    }
                )
                .let {
                    addDisposable(it)
                }
        }
    }

    /**
     * Recomputes the Next button from the current question and its saved answer; with no current
     * question, nothing is posted.
     */
    fun updateNextButton() {
        val questionData = state.currentQuestion()

        if (questionData != null) {
            val answerData = state.currentQuestion()?.let {
                state.getAnswer(it.jobAlias, it.relationAlias)
            }
            val answerFilled = if (answerData != null) {
                // Email input counts as filled only when its first selected value passes the
                // shared email validator.
                if (questionData.textInputQuestion?.answer?.answerType == JobSurveyAnswerType.EMAIL_INPUT) {
                    QocAnswerUtils.emailValidator.isValid(answerData.selectedCheckboxes.firstOrNull() ?: "")
                } else if (questionData.textInputQuestion?.answer?.answerType == JobSurveyAnswerType.LOCATION_INPUT) {
                    // Location input counts as filled when the whole value is five digits, for
                    // example "12345", or matches letter-digit-letter, an optional space, then
                    // digit-letter-digit, for example "A1B 2C3". "1234" fails both.
                    val phoneZipCodeRegex = Pattern.compile("\\d\\d\\d\\d\\d")
                    val natoZipCodeRegex: Pattern =
                        Pattern.compile("[a-zA-Z]\\d[a-zA-Z]\\s?\\d[a-zA-Z]\\d")
                    val zipCodeInput: String = answerData.selectedCheckboxes.firstOrNull() ?: ""
                    val phoneMatcher: Matcher = phoneZipCodeRegex.matcher(zipCodeInput)
                    val natoMatcher: Matcher = natoZipCodeRegex.matcher(zipCodeInput)

                    phoneMatcher.matches() || natoMatcher.matches()
                } else {
                    // "Other" and specific-date options carry their value in the free text field
                    val specificValue = answerData.selectedCheckboxes
                        ?.mapNotNull { if (it == "other_option_id" || it == "specific_dates") answerData.otherText else it }
                        ?.filterNot { it.isBlank() }

                    // "other_option_id" and "specific_dates" selections are replaced by the free
                    // text, and null or blank entries are dropped. If nothing is left, the answer
                    // counts as filled only when the free text is not blank. For example,
                    // "other_option_id" with free text "  " is not filled.
                    if (specificValue.isNullOrEmpty()) !answerData.otherText.isNullOrBlank() else true
                }
            } else {
                false
            }

            val disposition = questionData.typename == "SubmissionFlowJobQuestion"
            val skippable = questionData.isSkippable

            // Next is enabled when the question is skippable, filled, or the submission question.
            val buttonEnabled = skippable || answerFilled || disposition

            // A skippable question without a filled answer shows Skip, even at submission.
            // Otherwise submission shows Send request and every other question shows Next.
            val answerButton = if (skippable && !answerFilled) {
                R.string.skip
            } else if (disposition) {
                R.string.send_request
            } else R.string.next
            // Only the submission question uses the primary button style.
            val alternateButtonMode = if (disposition) {
                CookbookButtonType.PRIMARY
            } else CookbookButtonType.ALT
            postState(QocViewState.NextButton(true, buttonEnabled, answerButton, alternateButtonMode))
        }
    }

    /**
     * Builds the shared analytics params. An explicit id overrides the current question's id, and
     * an empty string is used when neither exists.
     */
    fun buildAnalyticsParams(questionId: String?): HashMap<String, Any?> {
        val questionDataId = questionId ?: state.currentQuestion()?.let {
            QocState.questionId(it.jobAlias, it.relationAlias)
        } ?: ""

        val params = HashMap<String, Any?>()
        params["question_id"] = questionDataId
        params["question_index"] = state.questionNumber()
        params["lsengage.android.project_auth"] = Experiments.projectAuth.cohort()
        // The job and, once loaded, the business details are added to the params.
        QocIriLogger.addBusinessParams(params, state.jobAlias, businessPage)
        return params
    }
}
