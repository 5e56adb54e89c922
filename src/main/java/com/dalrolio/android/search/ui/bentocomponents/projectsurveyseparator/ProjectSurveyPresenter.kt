/*
 * Handles the events of the project survey widget on a search results page, working on a shared
 * ProjectSurveyViewModel and a SearchRelay. Answer taps change the selection flags in the view
 * model and post QuestionSelectionState so the view redraws. The CTA builds a request-a-quote
 * intent from the view model's search context, optionally prefilling the chosen answer, and starts
 * it. The info taps open disclaimer bottom sheets, and each handled event also publishes an
 * analytics event tagged with the search request id.
 */
package com.dalrolio.android.search.ui.bentocomponents.projectsurveyseparator

import com.dalrolio.android.analytics.AnalyticsEvent
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.messagethebusiness.CategoryRaqRequest
import com.dalrolio.android.model.messaging.app.raq.questionprefilling.SkipMode
import com.dalrolio.android.model.enums.MessageTheBusinessSource
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.projectsurvey.AnswerSelectedEvent
import com.dalrolio.android.projectsurvey.CostInfoBoxClickedEvent
import com.dalrolio.android.projectsurvey.CostInfoDisplayedEvent
import com.dalrolio.android.projectsurvey.CtaButtonClickedEvent
import com.dalrolio.android.projectsurvey.ProjectSurveyViewModel
import com.dalrolio.android.projectsurvey.QuestionSelectionState
import com.dalrolio.android.projectsurvey.YelpGuaranteedHeaderDisplayedEvent
import com.dalrolio.android.projectsurvey.YelpGuaranteedInfoClickedEvent
import com.dalrolio.android.questionprefill.JobQuestionPrefills
import com.dalrolio.android.questionprefill.QuestionPrefill
import com.dalrolio.android.search.ui.bentocomponents.projectsurveyseparator.yelpguaranteed.bottomsheet.YelpGuaranteedDisclaimerBottomSheetFragment
import com.dalrolio.android.searchrelay.SearchRelay
import com.dalrolio.android.ui.util.PabloBottomModalUtil
import kotlin.LazyThreadSafetyMode

class ProjectSurveyPresenter(
    eventBusRx: EventBusRx,
    private val presenterViewModel: ProjectSurveyViewModel,
    private val searchRelay: SearchRelay
) : AutoMviPresenter<Any, Any>(eventBusRx), org.koin.core.component.KoinComponent {
    /**
     * The analytics publisher comes from global Koin on first publish.
     */
    private val analyticsTrackerLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<EventPublisher>(EventPublisher::class, null, null)
        }
    /**
     * Becomes true on the first answer tap and never resets, so it records whether the user
     * touched the preselected answer at any point in this presenter's life.
     */
    private var userDidChangeAnswer: Boolean = false

    override fun getKoin(): org.koin.core.Koin {
        return org.koin.core.context.GlobalContext.get()
    }

    @EventHandler(eventClass = AnswerSelectedEvent::class)
    fun handleQuestionSelection(event: AnswerSelectedEvent) {
        userDidChangeAnswer = true
        // Exactly one answer ends up selected when its alias matches. An alias that matches none
        // clears every selection.
        presenterViewModel.answers.forEach {
            it.isSelected = it.alias == event.alias
        }
        // The state carries no data. The view redraws from the answers list just mutated.
        postState(QuestionSelectionState)
    }

    @EventHandler(eventClass = CostInfoBoxClickedEvent::class)
    fun onCostInfoBoxClickedEvent() {
        // Without cost info or a disclaimer URL, nothing is shown and no analytics event is sent.
        val costInfo = presenterViewModel.costInfo ?: return
        val url = costInfo.getDisclaimerUrl() ?: return
        PabloBottomModalUtil.showPabloSponsoredDisclaimerBottomModal(
            searchRelay.fragmentHost.fragmentManager,
            searchRelay.activityLauncher,
            url
        )
        analyticsTrackerLazy.value.publish(
            AnalyticsEvent(
                "search/project_survey_widget/cost_info_disclaimer_displayed",
                mapOf("search_request_id" to presenterViewModel.searchRequestId)
            )
        )
    }

    @EventHandler(eventClass = CostInfoDisplayedEvent::class)
    fun onCostInfoDisplayedEvent() {
        analyticsTrackerLazy.value.publish(
            AnalyticsEvent(
                "search/project_survey_widget/cost_info_displayed",
                mapOf("search_request_id" to presenterViewModel.searchRequestId)
            )
        )
    }

    @EventHandler(eventClass = CtaButtonClickedEvent::class)
    fun onCtaButtonClicked(event: CtaButtonClickedEvent) {
        with(presenterViewModel) {
            // Prefilling happens only when the view model says it has prefilled answers, and it
            // then requires questionAlias to be non-null, or the !! throws. With no answer
            // selected, the prefill carries an empty alias.
            val questions = if (hasPrefilledAnswers) {
                // Prefill the selected answer so that the question is skipped once
                listOf(
                    JobQuestionPrefills(
                        questionInfo.parentJobAlias,
                        listOf(
                            QuestionPrefill(
                                questionInfo.questionAlias!!,
                                listOf(answers.firstOrNull { it.isSelected }?.alias.orEmpty()),
                                SkipMode.ONCE,
                            )
                        )
                    )
                )
            } else null

            // The request bundles the category, the search context (coordinates and accuracy
            // converted to strings), the prefills (null when not prefilled) and a single business
            // id.
            val intent = searchRelay.intentFactory.createIntent(
                searchRelay.activityLauncher.ctx,
                CategoryRaqRequest(MessageTheBusinessSource.SERP_QUESTIONS_ON_RAQ_ENTRY_WIDGET, category).apply {
                    setSearchRequestId(searchRequestId)
                    setProjectTitle(projectTitle)
                    setSearchTerm(searchContext.searchTerm)
                    setLocationText(searchContext.locationText)
                    setFilterText(searchContext.filterText)
                    setLatitude(searchContext.latitude.toString())
                    setLongitude(searchContext.longitude.toString())
                    setAccuracy(searchContext.accuracy.toString())
                    setRadius(searchContext.radius)
                    setQuestionPrefills(questions)
                    setBusinessIds(listOf(businessId))
                }
            )

            searchRelay.activityLauncher.startActivity(intent)

            // The analytics event is published after the activity is launched. "other" is reported
            // when no answer is selected.
            analyticsTrackerLazy.value.publish(AnalyticsEvent(
                "search/project_survey_widget/project_start",
                mapOf(
                    "search_request_id" to searchRequestId,
                    "category" to category,
                    "user_did_change_preselected_answer" to userDidChangeAnswer,
                    "selected_answer" to (answers.firstOrNull { it.isSelected }?.alias ?: "other")
                )
            ))
        }
    }

    @EventHandler(eventClass = YelpGuaranteedHeaderDisplayedEvent::class)
    fun onYelpGuaranteedHeaderDisplayedEvent() {
        analyticsTrackerLazy.value.publish(
            AnalyticsEvent(
                "search/project_survey_widget/yg_prop_displayed",
                mapOf("search_request_id" to presenterViewModel.searchRequestId)
            )
        )
    }

    @EventHandler(eventClass = YelpGuaranteedInfoClickedEvent::class)
    fun onYelpGuaranteedInfoClickedEvent() {
        // The request id is read up front because the analytics event below is published whether
        // or not the sheet is shown.
        val yelpGuaranteedDisclaimerText = presenterViewModel.yelpGuaranteedInfo?.disclaimer
        val requestId = presenterViewModel.searchRequestId
        if (yelpGuaranteedDisclaimerText != null) {
            val fragment = YelpGuaranteedDisclaimerBottomSheetFragment.newInstance(
                yelpGuaranteedDisclaimerText,
                requestId
            )
            // The tag identifies this disclaimer sheet in the fragment host.
            searchRelay.fragmentHost.showFragment(fragment, "YG_PROJECT_SURVEY_DISCLAIMER")
        }

        analyticsTrackerLazy.value.publish(
            AnalyticsEvent(
                "search/project_survey_widget/yg_disclaimer_displayed",
                mapOf("search_request_id" to requestId)
            )
        )
    }

}
