package com.dalrolio.android.onboardingmvi

import com.dalrolio.android.projectsworkspace.onboarding.OnboardingContent

/** The onboarding's pages are ready to show. */
data class PagesReadyState(val content: List<OnboardingContent>)

/** Show the page [page]. */
data class PageShownState(val page: Int)

/** The Next button's alpha. */
data class NextVisibilityState(val visibility: Float)

/** The Get started button's alpha. */
data class GetStartedVisibilityState(val visibility: Float)

/** The Next button comes over Get started. */
object NextShownState

/** The Get started button comes over Next. */
object GetStartedShownState

/** The modal closes. */
object ModalDismissedState

/** Back was pressed on the page [position]. */
data class PageSelectedAction(val position: Int)

/** The pager's scroll state changed to [state]; [lastPage] is the page selected. */
data class PageScrollStateChanged(val state: Int, val lastPage: Int)

/** The pager scrolls from the page [lastPage] by [positionOffset] (0 to 1) towards the next one. */
data class PageScrolled(val positionOffset: Float, val lastPage: Int)

/** Next was tapped on the page [currentPage]. */
data class ShowNext(val currentPage: Int)

/** Skip was tapped. */
object SkipClicked
