/*
 * Runs the projects-workspace onboarding carousel as an MVI fragment, with a ViewPager2 of
 * OnboardingContentFragment pages, pagination dots and Skip, Next and Get Started buttons.
 * Presenter states drive the view. PagesReadyState installs the adapter and dots, PageShownState
 * scrolls to a page, the Next and Get Started states raise a button or set its alpha, and
 * ModalDismissedState pops the back stack. Input flows the other way. Skip calls
 * modalDismissClicked, both CTA buttons call nextClicked, page changes go through
 * PageChangeListener, and a back press logs a PageSelectedAction for the current page.
 */
package com.dalrolio.android.projectsworkspace.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.cookbook.pagination.CookbookPaginationDots
import com.dalrolio.android.states.StateHandler as Subscribe
import com.dalrolio.android.support.automvi.view.LightspeedMviFragment
import com.dalrolio.android.viewextensions.inflate
import com.dalrolio.android.onboardingmvi.GetStartedShownState
import com.dalrolio.android.onboardingmvi.GetStartedVisibilityState
import com.dalrolio.android.onboardingmvi.ModalDismissedState
import com.dalrolio.android.onboardingmvi.NextShownState
import com.dalrolio.android.onboardingmvi.NextVisibilityState
import com.dalrolio.android.workspaceonboarding.PageChangeListener
import com.dalrolio.android.onboardingmvi.PageSelectedAction
import com.dalrolio.android.onboardingmvi.PageShownState
import com.dalrolio.android.onboardingmvi.PagesReadyState

internal class ProjectsWorkspaceOnboardingFragment :
    LightspeedMviFragment<Any, Any>(contentViewId = null) {

    /**
     * Views are looked up lazily by id and cast where used.
     */
    private val contentContainer = dependencies.viewIdLazy(R.id.content_container)
    private val paginationDots = dependencies.viewIdLazy(R.id.pagination_dots)
    private val buttonNext = dependencies.viewIdLazy(R.id.button_next)
    private val buttonGetStarted = dependencies.viewIdLazy(R.id.button_get_started)
    private val buttonSkip = dependencies.viewIdLazy(R.id.button_skip)
    /**
     * Created disabled; it is enabled only between onViewCreated and onDestroyView.
     */
    private val backPressCallback = BackPressCallback()

    /**
     * Casts the content container on every access, so it must be a ViewPager2 in the layout.
     */
    private val pager: ViewPager2
        get() = contentContainer.value as ViewPager2

    override fun createPresenter() = ProjectsWorkspaceOnboardingPresenter(dependencies.appData)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; when the container is null no view is
        // created.
        return container?.inflate(R.layout.fragment_projects_workspace_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (buttonSkip.value as CookbookTextView).setOnClickListener { modalDismissClicked() }
        // Both CTA buttons share one listener
        val nextClickListener = View.OnClickListener { nextClicked() }
        (buttonNext.value as CookbookButton).setOnClickListener(nextClickListener)
        (buttonGetStarted.value as CookbookButton).setOnClickListener(nextClickListener)

        // Page swipes are reported through PageChangeListener, which is given this fragment.
        pager.registerOnPageChangeCallback(PageChangeListener(this))

        backPressCallback.isEnabled = true
        // Added without a lifecycle owner, so onDestroyView must remove it by hand.
        requireActivity().onBackPressedDispatcher.addCallback(backPressCallback)
    }

    override fun onDestroyView() {
        backPressCallback.isEnabled = false
        // Disabling and removing the callback stops back presses from reaching this fragment once
        // its view is gone.
        backPressCallback.remove()
        // Clearing the adapter frees the pager from the page fragments built for the old view.
        pager.adapter = null
        super.onDestroyView()
    }

    @Subscribe(stateClass = ModalDismissedState::class)
    fun onModalDismissed() {
        // fragmentManager is null when the fragment is detached, and then nothing is popped.
        fragmentManager?.popBackStack()
    }

    @Subscribe(stateClass = PagesReadyState::class)
    fun onPagesReady(state: PagesReadyState) {
        // Each PagesReadyState replaces the adapter with one over the new content list, then
        // attaches the dots to the pager.
        pager.adapter = PagesAdapter(this, state.content)
        (paginationDots.value as CookbookPaginationDots).attachToViewPager(pager)
    }

    @Subscribe(stateClass = PageShownState::class)
    fun onPageShown(state: PageShownState) {
        // true makes the pager animate the scroll to the requested page.
        pager.setCurrentItem(state.page, true)
    }

    /**
     * bringToFront moves the button above its siblings in drawing order.
     */
    @Subscribe(stateClass = NextShownState::class)
    fun onCtaNextShown() {
        (buttonNext.value as CookbookButton).bringToFront()
    }

    /**
     * Alpha comes straight from the state, so fading is driven by the presenter.
     */
    @Subscribe(stateClass = NextVisibilityState::class)
    fun onCtaNextVisibility(state: NextVisibilityState) {
        (buttonNext.value as CookbookButton).alpha = state.visibility
    }

    @Subscribe(stateClass = GetStartedShownState::class)
    fun onCtaGetStartedShown() {
        (buttonGetStarted.value as CookbookButton).bringToFront()
    }

    @Subscribe(stateClass = GetStartedVisibilityState::class)
    fun onCtaGetStartedVisibility(state: GetStartedVisibilityState) {
        (buttonGetStarted.value as CookbookButton).alpha = state.visibility
    }

    private inner class PagesAdapter(
        fragment: Fragment,
        private val pages: List<OnboardingContent>,
    ) : FragmentStateAdapter(fragment) {

        /**
         * One page for each content item.
         */
        override fun getItemCount() = pages.size

        /**
         * Each page gets its content in a bundle under argKeyContent, which
         * OnboardingContentFragment reads in onViewCreated.
         */
        override fun createFragment(position: Int): Fragment =
            OnboardingContentFragment().apply {
                arguments = bundleOf(OnboardingContentFragment.argKeyContent to pages[position])
            }
    }

    /**
     * Passing false leaves the callback disabled until onViewCreated enables it.
     */
    private inner class BackPressCallback() : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // While enabled, the callback takes the back press from the activity. It only logs the
            // current page index, for example 1 when the second page is shown, and leaves any
            // navigation to the presenter.
            logAction(PageSelectedAction(pager.currentItem))
        }
    }
}
