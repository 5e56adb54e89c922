/*
 * Drives the quote-request submission screen by sending the collected answers through the
 * repository and turning each outcome into posted QocState values. submit() is the main path: it
 * posts the form and a starting progress state, builds the answer list, and on success stores the
 * submission id, optionally fetches details, refreshes the page and posts a confirmation. On
 * failure it maps the API result code to a login, captcha or error state. The shared QocSubmission
 * object is changed by several handlers and carries state between events, and every subscription
 * is passed to disposeOnDestroy.
 */
package com.dalrolio.android.projectsurvey.qoc.submission

import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaSize
import com.hcaptcha.sdk.HCaptchaTheme
import com.dalrolio.android.featuregate.FeatureGate
import com.dalrolio.android.a20.SnowplowTracker
import com.dalrolio.android.apis.mobileapi.models.QuestionAnswer
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.b11.AnswerFormatter
import com.dalrolio.android.bd0.PageRefresher
import com.dalrolio.android.config.ConfigRepository
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.k11.ResultDetails
import com.dalrolio.android.model.bizpage.network.BizPageModel
import com.dalrolio.android.e11.CaptchaFailureListener
import com.dalrolio.android.e11.CaptchaSuccessListener
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.projectsurvey.analytics.QocLogEvent
import com.dalrolio.android.projectsurvey.qoc.QocEvent
import com.dalrolio.android.projectsurvey.qoc.QocState
import com.dalrolio.android.projectsurvey.qoc.QocSubmission
import com.dalrolio.android.projectsurvey.qoc.UserStatus
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.analytics.AnalyticsEvent
import com.dalrolio.android.t01.AnalyticsLogger
import com.dalrolio.android.messagingdata.MessagingRepository
import com.dalrolio.android.featureflags.FeatureFlags
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.utils.ApiResultCode
import com.dalrolio.android.v01.CaptchaResult
import com.dalrolio.android.v01.SubmissionResponse
import com.dalrolio.android.featuretoggle.FeatureToggle
import java.util.Locale

/**
 * Receives QocEvent values from the event bus and publishes QocState values; the collaborators
 * below are resolved lazily through Koin, so each is looked up on first use. bizPage may be null,
 * in which case names are null, the phone is empty and ResultDetails reports no page.
 */
internal class QocSubmissionPresenter(
    eventBusRx: EventBusRx,
    val submission: QocSubmission,
    var bizPage: BizPageModel?,
    val locale: Locale?
) : AutoMviPresenter<QocEvent, QocState>(eventBusRx), KoinComponent {
    /**
     * Supplies the captcha configuration stream, the submit call and the follow-up details fetch.
     */
    private val submissionRepository by inject<MessagingRepository>()
    private val pageRefresher by inject<PageRefresher>()
    private val messageSender by inject<FeatureFlags>()
    private val scheduler by inject<SchedulerProvider>()
    /**
     * Queried twice per successful submit: once for the isBizOwner request flag and again to
     * decide on the counter increment.
     */
    private val bizOwnerChecker by inject<ConfigRepository>()
    private val analyticsLogger by inject<AnalyticsLogger>()
    private val projectRequestEvents by inject<SnowplowTracker>()
    private val localeSettings by inject<LocaleSettings>()
    private val featureToggle by inject<FeatureToggle>()
    /**
     * Its isEnabled() alone decides whether submission details are fetched after a successful
     * submit.
     */
    private val connectionChecker by inject<FeatureGate>()

    /**
     * Subscribes to the repository's captcha stream. A Success result configures the challenge
     * from the returned site key and attaches success and failure listeners bound to this
     * presenter. A Failure result or a stream error both post an ErrorState with a null message
     * and log CAPTCHA_ERROR.
     */
    @EventHandler(eventClass = QocEvent.CaptchaChallengeRequested::class)
    fun onCaptchaChallengeRequested(event: QocEvent.CaptchaChallengeRequested) {
        val observer = ConsumerSingleObserver<CaptchaResult>(
            { captchaResult ->
                if (captchaResult is CaptchaResult.Success) {
                    val hCaptcha = event.hCaptcha
                    val builder = HCaptchaConfig.builder()
                    builder.b(captchaResult.result.siteKey.toString())
                    builder.r = HCaptchaSize.INVISIBLE
                    builder.q = true
                    builder.e = true
                    builder.d = true
                    builder.t = HCaptchaTheme.LIGHT
                    builder.s = true
                    hCaptcha.c(builder.a())
                    hCaptcha.c.add(CaptchaSuccessListener(this))
                    hCaptcha.a()
                    hCaptcha.d.add(CaptchaFailureListener(this))
                    hCaptcha.a()
                    // Logged only after both listeners are attached.
                    logEvent(QocLogEvent.CAPTCHA_SHOWN)
                } else if (captchaResult is CaptchaResult.Failure) {
                    postState(QocState.ErrorState(null))
                    logEvent(QocLogEvent.CAPTCHA_ERROR)
                }
            },
            {
                // Stream errors are reported remotely and then handled exactly like a Failure
                // result.
                YelpLog.remoteError(it)
                postState(QocState.ErrorState(null))
                logEvent(QocLogEvent.CAPTCHA_ERROR)
            }
        )
        submissionRepository.observeCaptcha().a(observer)
        // Registered so the subscription ends with the presenter.
        disposeOnDestroy(observer)
    }

    @EventHandler(eventClass = QocEvent.CompetingQuotesChecked::class)
    private fun onCompetingQuotesChecked(event: QocEvent.CompetingQuotesChecked) {
        // Only records the flag; submit reads it later for the form state, the request and
        // ResultDetails.
        submission.competingQuotes = event.isChecked
    }

    /**
     * Animates the progress indicator to its end.
     */
    fun showProgressIndicator() {
        postState(QocState.ProgressState(null, 1f, 300L, true))
    }

    /**
     * Shows a submission error and reports it remotely.
     */
    fun handleError(error: Throwable) {
        // SubmittingState(false) is posted before the error. The app's own exception type supplies
        // its userMessage; any other throwable yields a null message.
        postState(QocState.SubmittingState(false))
        if (error is YelpException) {
            postState(QocState.ErrorState(error.userMessage))
        } else {
            postState(QocState.ErrorState(null))
        }
        YelpLog.remoteError(TAG, error)
    }

    /**
     * Posts the form and a starting progress state, then submits. Every outcome (zero connections,
     * success, or error) later calls showProgressIndicator to complete the progress.
     */
    fun submit() {
        postState(QocState.FormState(
            bizPage?.getLocalizedName(localeSettings),
            submission.competingQuotes,
            bizPage?.displayName
        ))
        postState(QocState.ProgressState(0f, 0.9f, 3600L, false))
        val observer = ConsumerSingleObserver<SubmissionResponse>(
            {
                // With zero connections the submission id is not stored and submitted stays
                // unchanged.
                if (it.connectionCount == 0) {
                    showProgressIndicator()
                    // A submission without connections is reported as an error.
                    handleError(IllegalStateException("No connections were made"))
                } else {
                    // Stored first because the details fetch, analytics, ResultDetails, the
                    // tracker and logEvent all read submission.submissionId afterwards.
                    submission.submissionId = it.submissionId

                    // The locale falls back from the constructor value to localeSettings.locale
                    // and then to Locale.getDefault().
                    if (connectionChecker.isEnabled()) {
                        val detailsObserver = ConsumerSingleObserver(
                            SubmissionSuccessHandler,
                            SubmissionErrorHandler
                        )
                        submissionRepository
                            .fetchSubmission(it.submissionId, this.locale ?: localeSettings.locale ?: Locale.getDefault(), eventBus)
                            .a(detailsObserver)
                        disposeOnDestroy(detailsObserver)
                    }

                    pageRefresher.refresh()
                    if (bizOwnerChecker.isBizOwner()) {
                        // Adds 1 to the "BIZ_OWNER_MESSAGE_EMAIL" counter, only for business
                        // owners.
                        messageSender.increment(1, "BIZ_OWNER_MESSAGE_EMAIL")
                    }
                    submission.submitted = true

                    val businessInfo = submission.businessInfo

                    // A missing business info or name is sent as an empty string.
                    if (it.shouldLogAnalytics) {
                        val analyticsEvent = AnalyticsEvent(
                            businessInfo?.name ?: "",
                            submission.submissionId
                        )
                        analyticsLogger.logAnalyticsEvent(analyticsEvent)
                    }
                    // For example, with shouldLogAnalytics false and the toggle enabled, a
                    // GUEST_USER gets true but a LOGGED_OUT user gets false.
                    val showFeedback = it.shouldLogAnalytics || !featureToggle.isEnabled() || submission.userStatus == UserStatus.GUEST_USER
                    // Note that the logged-out flag tests LOGGED_OUT, while showFeedback above
                    // tests GUEST_USER; a missing phone becomes an empty string.
                    val resultDetails = ResultDetails(
                        it.submissionId,
                        bizPage?.contactInfo?.phone ?: "",
                        it.connectionCount,
                        submission.competingQuotes,
                        bizPage != null,
                        submission.userStatus == UserStatus.LOGGED_OUT,
                        submission.referrer(),
                        it.queueName,
                        showFeedback,
                        it.isGuest
                    )
                    // The confirmation is posted before the progress indicator completes.
                    postState(QocState.ConfirmationState(resultDetails, businessInfo?.name))

                    showProgressIndicator()

                    // Snowplow
                    projectRequestEvents.logProjectRequestSubmitted(
                        requestId = submission.submissionId,
                        businessName = businessInfo?.name,
                        source = submission.source,
                        bizAlias = if (businessInfo?.hasAlias == true) { businessInfo.alias } else { null }
                    )
                }
            },
            {
                showProgressIndicator()

                // The wrapped exception's result code picks the outcome. Only the final branch
                // clears requestId and shows a generic error.
                val exceptionWrapper = ApiExceptionV2.from(it)
                when (exceptionWrapper.apiException.resultCode) {
                    // EMAIL_IN_USE offers login with the flag false, while FORCE_LOGIN below
                    // passes true and logs events before and after posting.
                    ApiResultCode.EMAIL_IN_USE ->
                        postState(QocState.LoginState(exceptionWrapper.apiException.getDisplayMessage(), submission.referrer(), false))
                    ApiResultCode.FORCE_LOGIN -> {
                        logEvent(QocLogEvent.LOGIN_REQUIRED)
                        postState(
                            QocState.LoginState(
                                exceptionWrapper.apiException.getDisplayMessage(),
                                submission.referrer(),
                                true
                            )
                        )
                        logEvent(QocLogEvent.FORCED_LOGIN_SHOWN)
                    }
                    // Only posts CaptchaRequiredState; the challenge itself starts when a
                    // CaptchaChallengeRequested event arrives.
                    ApiResultCode.SHOW_CAPTCHA -> {
                        logEvent(QocLogEvent.CAPTCHA_REQUIRED)
                        postState(QocState.CaptchaRequiredState)
                    }
                    else -> {
                        // Cleared so a later submit does not send it again as initialRequestId.
                        submission.requestId = null
                        handleError(it)
                    }
                }
            }
        )
        // encid is the business alias only when hasAlias is true, otherwise null. The answers and
        // locale entries are flattened into one sequence before filtering.
        submissionRepository.submitProject(
            encid = submission.businessInfo?.let { businessInfo ->
                if (businessInfo.hasAlias) {
                    businessInfo.alias
                } else {
                    null
                }
            },
            questionAnswerList = submission.answers
                .plus(submission.locale)
                .flatten()
                .mapNotNull {
                // The job question is never submitted as an answer.
                if (it.alias == "job_alias" || it.questionType == "SubmissionFlowJobQuestion") null else it
            }
                .mapNotNull {
                    // Questions whose formatted answer is null are dropped. The key joins the
                    // non-empty parts of questionId and alias with "::": id "q1" with alias ""
                    // gives "q1", and "q1" with "size" gives "q1::size".
                    AnswerFormatter.format(submission.answerFor(it.questionId, it.alias))?.let { answer ->
                        QuestionAnswer(
                            answer,
                            listOf(it.questionId, it.alias).filter { part -> part.isNotEmpty() }.joinToString("::")
                        )
                    }
                },
            hasCompetingQuotes = submission.competingQuotes,
            sourceBusinessName = submission.businessInfo?.name,
            initialRequestId = submission.requestId,
            eventSource = submission.source,
            isBizOwner = bizOwnerChecker.isBizOwner()
        )
            .n(scheduler.mainThread())
            .a(observer)
        // Registered so the submit subscription ends with the presenter.
        disposeOnDestroy(observer)
    }

    /**
     * Reads the business name, submission id and user status at call time, so events logged before
     * a successful submit carry whatever id the submission holds then.
     */
    fun logEvent(event: QocLogEvent) {
        analyticsLogger.log(event, submission.businessInfo?.name, submission.submissionId, submission.userStatus)
    }

    companion object {
        /**
         * Used only when handleError reports an error remotely.
         */
        private const val TAG = "qoc_taxonomy_submission_presenter"
    }
}
