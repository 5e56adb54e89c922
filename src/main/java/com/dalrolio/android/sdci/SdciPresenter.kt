/*
 * Drives a contribution-initiation screen that fetches suggested answers, lets the user edit them
 * and submits them. onStart records a start time and subscribes to a fetch with a 3-second
 * timeout. Success stores the request data, logs the time taken and posts the result, while
 * failure tracks the error and redirects. Answer clicks change that stored data in place, and
 * submit sends it only when it holds answers and the device is online, posting Idle on every path.
 * answersRequestData exists only after a successful fetch, so handlers that read it depend on that
 * response arriving first.
 */
package com.dalrolio.android.sdci

import com.google.android.gms.common.util.Clock
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.answers.AnswersService
import com.dalrolio.android.apis.mobileapi.models.EmptyResponse
import com.dalrolio.android.apis.mobileapi.models.PostContributionInitiationAnswersRequestData
import com.dalrolio.android.apis.mobileapi.models.PostContributionInitiationAnswersRequestDataAnswer
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.connectivity.ConnectivityChecker
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.lifecycle.ScreenOwner
import com.dalrolio.android.sdci.bunsen.schemas.CtbInitiationGenericEvents01
import com.dalrolio.android.subscriber.EventSubscriber
import com.dalrolio.android.util.YelpLog
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

/**
 * Presentation logic for the SDCI Flow screen
 */
class SdciPresenter(
    eventBusRx: EventBusRx,
    private val flowType: SdciFlowType,
    private val answerIds: ArrayList<String>,
    private val eventTracker: EventSubscriber,
    private val sessionId: String
) : AutoMviPresenter<SdciEvent, SdciState>(eventBusRx), org.koin.core.component.KoinComponent {

    private val tracker: EventPublisher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<EventPublisher>(EventPublisher::class, null, null)
    }
    private val clock: Clock by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Clock>(Clock::class, null, null)
    }
    private val connectivity: ConnectivityChecker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ConnectivityChecker>(ConnectivityChecker::class, null, null)
    }
    private val service: AnswersService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AnswersService>(AnswersService::class, null, null)
    }
    private val analytics: AnalyticsLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AnalyticsLogger>(AnalyticsLogger::class, null, null)
    }

    /**
     * Stays 0 until onStart runs, and handleAnswersResponse measures elapsed time from it.
     */
    private var startTimeMillis: Long = 0L
    /**
     * Only handleAnswersResponse assigns this, so a click or submit that arrives before a
     * successful fetch throws UninitializedPropertyAccessException.
     */
    lateinit var answersRequestData: PostContributionInitiationAnswersRequestData

    override fun onStart(owner: ScreenOwner) {
        startTimeMillis = clock.currentTimeMillis()
        val answers = service
            .fetchAnswers(flowType, answerIds)
            .timeout(3_000L, TimeUnit.MILLISECONDS)
        eventTracker.subscribe(answers, ::handleAnswersError, ::handleAnswersResponse)
    }

    @EventHandler(eventClass = SdciEvent.AnswerClick::class)
    private fun handleAnswerClick(event: SdciEvent.AnswerClick) {
        // Takes the first answer whose id matches. If none matches, a blank answer is appended to
        // a copied list that replaces the original, and the block below fills it in. For example,
        // with answers [a1] and a click on a2, the list becomes [a1, a2].
        val answer = answersRequestData
            .answers
            .filter { it.answerId == event.answerId }
            .firstOrNull()
            ?: PostContributionInitiationAnswersRequestDataAnswer("", "").also {
                answersRequestData.answers = answersRequestData.answers.toMutableList().apply { add(it) }
            }

        answer.apply {
            // A null text or id is stored as an empty string rather than null.
            this.text = event.answerText.orEmpty()
            this.answerId = event.answerId.orEmpty()
            this.highlighted = event.highlighted
            this.textSource = event.textSource
        }
    }

    @EventHandler(eventClass = SdciEvent.SubmitAnswer::class)
    private fun handleSubmitAnswer(event: SdciEvent.SubmitAnswer) {
        val id = event.answerId

        tracker.publish(
            CtbInitiationGenericEvents01(
                contributionType = flowType,
                eventType = CtbInitiationGenericEvents01.EventType.button_tapped,
                sessionId = sessionId,
                buttonTapped = id,
                screenCount = answersRequestData.answers.size.toString(),
            )
        )

        // With no answers or no connection the network call is skipped, and every branch still
        // ends by posting Idle.
        if (answersRequestData.answers.isNotEmpty() && connectivity.isConnected) {
            eventTracker.subscribe(
                service.submitAnswers(answersRequestData),
                {
                    YelpLog.e(this, "Error submitting answer - $it")
                    SdciState.Idle.postState()
                },
                { _: EmptyResponse ->
                    SdciState.Idle.postState()
                },
            )
        } else {
            SdciState.Idle.postState()
        }
    }

    private fun handleAnswersResponse(s: SdciAnswersSurfacedEvent) {
        answersRequestData = s.requestData

        with(analytics.getFlowAnalytics(flowType, sessionId)) {
            // Time to surface runs from onStart to this response. For example, a start at 1,000
            // and a response at 1,450 give 450 ms.
            log(TimeToSurface(timeToSurfaceMs = clock.currentTimeMillis() - startTimeMillis))
        }

        s.postState()
    }

    private fun handleAnswersError(e: Throwable) {
        YelpLog.e(this, "Error fetching answers - $e")
        trackError(this, e.toString())

        analytics
            .getFlowAnalytics(flowType, sessionId)
            .log(ContributionInitiationCustomEvent(FLOW_ANSWERS_FETCHED_EVENT, -1))

        // APP_TO_OPEN falls back to the write-a-review state, and every other flow type
        // auto-redirects with an Error trigger.
        if (flowType == SdciFlowType.APP_TO_OPEN) {
            WriteAReviewEvent.postState()
        } else {
            SdciState.AutoRedirect(triggerEvent = TriggerEvent.Error).postState()
        }
    }

    companion object {

        /**
         * As a companion member it can read the presenter's private tracker, flowType and
         * sessionId, and the error text is placed in the buttonTapped field.
         */
        @JvmStatic
        fun trackError(
            presenter: SdciPresenter,
            error: String
        ) {
            presenter.tracker.publish(
                CtbInitiationGenericEvents01(
                    contributionType = presenter.flowType,
                    eventType = CtbInitiationGenericEvents01.EventType.error,
                    sessionId = presenter.sessionId,
                    buttonTapped = error,
                )
            )
        }
    }
}
