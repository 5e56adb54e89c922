/*
 * Runs a three-page onboarding modal. Pager and button events reach the @EventHandler methods, and
 * each one answers by emitting states on the bus: which page to show, whether the modal closes,
 * and how opaque the Next and Get Started buttons are. Every emission sets the two opacities as a
 * pair that sums to 1. Closing the modal and first showing it are also sent to the analytics
 * tracker.
 */
package com.dalrolio.android.projectsworkspace.onboarding

import androidx.viewpager.widget.ViewPager
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.analytics.AnalyticsEvent
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.onboardingmvi.ModalDismissedState
import com.dalrolio.android.onboardingmvi.GetStartedShownState
import com.dalrolio.android.onboardingmvi.GetStartedVisibilityState
import com.dalrolio.android.onboardingmvi.NextShownState
import com.dalrolio.android.onboardingmvi.NextVisibilityState
import com.dalrolio.android.onboardingmvi.PageSelectedAction
import com.dalrolio.android.onboardingmvi.PageScrollStateChanged
import com.dalrolio.android.onboardingmvi.PageScrolled
import com.dalrolio.android.onboardingmvi.PageShownState
import com.dalrolio.android.onboardingmvi.PagesReadyState
import com.dalrolio.android.onboardingmvi.ShowNext
import com.dalrolio.android.onboardingmvi.SkipClicked
import com.dalrolio.android.projectsanalytics.OnboardingEventFactory
import com.dalrolio.android.projectsworkspace.analytics.bunsen.OnboardingModalDismissUserAction
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent

class ProjectsWorkspaceOnboardingPresenter(
    eventBus: EventBusRx
) : AutoMviPresenter<Any, Any>(eventBus), KoinComponent {

    /**
     * Page bounds come from this list. Index 0 is the page where going back closes the modal, and
     * lastIndex (2 here) is where Next becomes Get Started.
     */
    val pages = listOf(
        OnboardingContent.Page1,
        OnboardingContent.Page2,
        OnboardingContent.Page3
    )

    /**
     * Resolved from Koin on first use, which is the view event tracked in onInitialize.
     */
    private val analyticsTracker: AnalyticsTracker by lazy {
        getKoin().get()
    }

    override fun onInitialize(state: LifecycleOwner) {
        // Starts with Next fully opaque and Get Started hidden. This is the same pair
        // onPageScrollStateChanged emits for any page other than the last.
        emitState(NextVisibilityState(1F))
        emitState(GetStartedVisibilityState(0F))
        emitState(PagesReadyState(pages))
        analyticsTracker.track(AnalyticsEvent("projects_onboarding_modal_view", null, null, null, null))
    }

    @EventHandler(PageSelectedAction::class)
    fun onBackPressed(event: PageSelectedAction) {
        val currentPage = event.position
        // Position 0 has no earlier page, so going back closes the modal instead. Otherwise
        // position 2, for example, shows page 1.
        if (currentPage == 0) {
            emitState(ModalDismissedState)
            analyticsTracker.track(OnboardingEventFactory.dismissEvent(OnboardingModalDismissUserAction.BACK_PRESS))
        } else {
            emitState(PageShownState((currentPage - 1).coerceAtLeast(0)))
        }
    }

    @EventHandler(PageScrollStateChanged::class)
    fun onPageScrollStateChanged(event: PageScrollStateChanged) {
        // Acts only once scrolling settles. Resting on lastIndex gives Get Started 1 and Next 0,
        // and any other page gives 0 and 1. This clears any partial fade left by onPageScrolled.
        if (event.state == ViewPager.SCROLL_STATE_IDLE) {
            if (event.lastPage == pages.lastIndex) {
                emitState(GetStartedShownState)
            } else {
                emitState(NextShownState)
            }
            val getStartedVisibility: Float = if (event.lastPage == pages.lastIndex) 1F else 0F
            emitState(GetStartedVisibilityState(getStartedVisibility))
            emitState(NextVisibilityState(1 - getStartedVisibility))
        }
    }

    @EventHandler(PageScrolled::class)
    fun onPageScrolled(event: PageScrolled) {
        // Cross-fade the buttons while scrolling from the second-to-last page to the last one.
        if (event.lastPage == pages.lastIndex - 1) {
            // positionOffset runs from 0 to 1 across the swipe. At 0.25, Get Started gets 0.25
            // opacity and Next gets 0.75.
            emitState(GetStartedVisibilityState(event.positionOffset))
            emitState(NextVisibilityState(1 - event.positionOffset))
        }
    }

    @EventHandler(ShowNext::class)
    fun onShowNext(event: ShowNext) {
        // On the last page the button acts as Get Started and closes the modal. Otherwise it moves
        // forward, so page 0 goes to page 1, and the index is capped at lastIndex.
        if (event.currentPage == pages.lastIndex) {
            emitState(ModalDismissedState)
            analyticsTracker.track(
                AnalyticsEvent("projects_onboarding_modal_get_started_click", null, null, null, null)
            )
        } else {
            emitState(PageShownState((event.currentPage + 1).coerceAtMost(pages.lastIndex)))
        }
    }

    @EventHandler(SkipClicked::class)
    fun onSkipClicked() {
        emitState(ModalDismissedState)
        // Skipping closes the modal like the back press on page 0 but is tracked with its own
        // dismiss action.
        analyticsTracker.track(OnboardingEventFactory.dismissEvent(OnboardingModalDismissUserAction.SKIP_CLICK))
    }
}
