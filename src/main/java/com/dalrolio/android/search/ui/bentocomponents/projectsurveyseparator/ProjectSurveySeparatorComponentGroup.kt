/*
 * Builds the project survey section of a search results list as a group of child components that
 * share one event bus with a ProjectSurveyPresenter. Child components publish events on that bus,
 * the presenter handles them, and the presenter's posted states reach this group's @StateHandler
 * methods through the MviViewHelper. The group always contains one header, then the question
 * selector, then the CTA. Lifecycle callbacks and the MVI plumbing are forwarded to the helper,
 * and hide/show changes the reported row count without removing components.
 */
package com.dalrolio.android.search.ui.bentocomponents.projectsurveyseparator

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.view.AutoMviView
import com.dalrolio.android.serviceslib.shared.MviViewHelper
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.costinfo.CostInfoComponent
import com.dalrolio.android.costinfo.CostInfoViewModel
import com.dalrolio.android.hideable.HideableComponent
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.projectsurvey.ProjectSurveyCtaComponent
import com.dalrolio.android.projectsurvey.ProjectSurveyHeaderComponent
import com.dalrolio.android.projectsurvey.ProjectSurveyViewModel
import com.dalrolio.android.projectsurvey.QuestionSelectionComponent
import com.dalrolio.android.projectsurvey.QuestionSelectionState
import com.dalrolio.android.searchrelay.SearchRelay
import com.dalrolio.android.yelpguaranteedheader.YelpGuaranteedHeaderComponent
import com.dalrolio.android.yelpguaranteedheader.YelpGuaranteedHeaderViewModel
import java.util.LinkedHashMap

class ProjectSurveySeparatorComponentGroup(
    presenterViewModel: ProjectSurveyViewModel,
    searchRelay: SearchRelay
) : ComponentGroup(),
    HideableComponent,
    AutoMviView {
    /**
     * Owns the event bus, handler maps and disposables that every child component and the
     * presenter share.
     */
    private val viewHelper: MviViewHelper<Any, Any> = MviViewHelper()
    /**
     * When true, getCount reports zero rows, so the whole section disappears while its components
     * stay in place.
     */
    private var isHidden: Boolean = false
    private val presenter: ProjectSurveyPresenter
    private val questionSelectionComponent: QuestionSelectionComponent

    init {
        val eventBus = viewHelper.eventBus
        // The presenter is created on the helper's bus before the helper is attached to this
        // group, so both ends use the same bus.
        presenter = ProjectSurveyPresenter(eventBus, presenterViewModel, searchRelay)
        viewHelper.attachParent(this)

        val headerText = presenterViewModel.yelpGuaranteedInfo?.headerText
        val projectSubtitle = presenterViewModel.projectSubtitle
        // The guaranteed-header variant needs both a subtitle and header text. If either is
        // missing, this falls through to the plain header.
        val yelpGuaranteedHeader = if (projectSubtitle != null && headerText != null) {
            YelpGuaranteedHeaderViewModel(presenterViewModel.projectTitle, projectSubtitle, headerText)
        } else null

        val costInfo = presenterViewModel.costInfo
        // Header priority: cost info wins, then the guaranteed header, then the plain project
        // header. For example, with cost info present and header text also present, only
        // CostInfoComponent is added. Missing cost strings become empty strings.
        if (costInfo != null) {
            addComponent(
                CostInfoComponent(
                    eventBus,
                    CostInfoViewModel(
                        presenterViewModel.projectTitle,
                        projectSubtitle.orEmpty(),
                        costInfo.costDisplay.orEmpty(),
                        costInfo.disclaimerText.orEmpty(),
                        costInfo.costFootnote.orEmpty(),
                        presenterViewModel.projectDescription
                    )
                )
            )
        } else if (yelpGuaranteedHeader != null) {
            addComponent(YelpGuaranteedHeaderComponent(eventBus, yelpGuaranteedHeader))
        } else {
            addComponent(ProjectSurveyHeaderComponent(presenterViewModel))
        }

        // Kept as a field because the state handler below has to refresh it after each answer tap.
        questionSelectionComponent = QuestionSelectionComponent(eventBus, presenterViewModel)
        addComponent(questionSelectionComponent)
        addComponent(ProjectSurveyCtaComponent(eventBus, presenterViewModel))
    }

    /**
     * Runs after the presenter posts QuestionSelectionState. It pushes the answers list, whose
     * isSelected flags the presenter has just changed, back into the component.
     */
    @StateHandler(stateClass = QuestionSelectionState::class)
    fun updateQuestionSelectionState(state: QuestionSelectionState) {
        questionSelectionComponent.updateAnswers(questionSelectionComponent.viewModel.answers)
    }

    override fun getEventHandlers(): LinkedHashMap<Any, Any> {
        return viewHelper.eventHandlers
    }

    override fun getStateHandlers(): LinkedHashMap<Any, Any> {
        return viewHelper.stateHandlers
    }

    override fun getDisposables(): com.dalrolio.android.bj1.a {
        return viewHelper.disposables
    }

    override fun getStateType(): Class<StateHandler> {
        return viewHelper.stateType
    }

    override fun getEventBus(): EventBusRx {
        return viewHelper.eventBus
    }

    override fun dispatchAnnotation(presenter: Any, annotation: Any) {
        throw NullPointerException()
    }

    override fun getStateClass(handler: Any): Class<*> {
        return viewHelper.getStateClass(handler as StateHandler)
    }

    override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {
        viewHelper.onPause(owner)
    }

    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        viewHelper.onResume(owner)
    }

    /**
     * Hiding only affects the count. The children and their state are kept, so show() brings back
     * the same rows.
     */
    override fun getCount(): Int {
        return if (isHidden) 0 else super.getCount()
    }

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        viewHelper.onCreate(owner)
    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        viewHelper.onDestroy(owner)
    }

    override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
        viewHelper.onStart(owner)
    }

    override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
        viewHelper.onStop(owner)
    }

    override fun hide() {
        isHidden = true
    }

    override fun show() {
        isHidden = false
    }


}
