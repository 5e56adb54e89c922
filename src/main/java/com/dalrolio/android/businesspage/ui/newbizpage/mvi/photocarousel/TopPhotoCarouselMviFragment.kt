/*
 * Renders the top photo carousel and header of a business page for an MVI presenter and turns its
 * UI callbacks into events. Listeners on the app bar, the pager and the media viewer send events
 * through fireEvent, and the presenter answers with states that reach the @OnState handlers below.
 * BizFetched has to arrive before any state that touches bizViewModel or
 * topBizPhotoCarouselAdapter, since onBizFetched is what first assigns both. The auto-swipe Timer,
 * the saved pager state and the two menu item references are shared by several handlers and
 * lifecycle callbacks. Startup and photo timers are marked across creation, fetch and pause.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.mvi.photocarousel

import android.app.ActivityOptions
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.bizinit.BizPageInitializer
import com.dalrolio.android.bizmodel.BusinessViewModel
import com.dalrolio.android.bizmodel.BusinessViewModelFactory
import com.dalrolio.android.bizmodel.TopBizPhotoCarouselAdapter
import com.dalrolio.android.bizperf.CarouselPhotosTimer
import com.dalrolio.android.bizperf.HeaderPhotosTimer
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.photocarousel.PhotosHeaderListener
import com.dalrolio.android.bizrouter.BizMediaNavigator
import com.dalrolio.android.businesspage.ui.newbizpage.BusinessPageMenuItem
import com.dalrolio.android.carouselsupport.AutoSwipeRunnable
import com.dalrolio.android.carouselsupport.AutoSwipeTask
import com.dalrolio.android.carouselsupport.SaveMenuAction
import com.dalrolio.android.carouselsupport.ToolbarMenuClickListener
import com.dalrolio.android.clickaction.FragmentActionListener
import com.dalrolio.android.compat.ContextResources
import com.dalrolio.android.cookbook.CookbookBadge
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookReviewRibbon
import com.dalrolio.android.styleguide.widgets.ShimmerFrameLayout
import com.dalrolio.android.dependency.DependencyComponent
import com.dalrolio.android.effects.BusinessOverlay
import com.dalrolio.android.experimentdefs.BizPageExperiments
import com.dalrolio.android.experimentparams.TypedParameter
import com.dalrolio.android.experiments.ExperimentsClient
import com.dalrolio.android.gesture.FragmentClickListener
import com.dalrolio.android.gesture.ThrottledAction
import com.dalrolio.android.lifecycle.OwnerLifecycle
import com.dalrolio.android.mediaviewer.MediaViewerListener
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.model.enums.VerifiedLicenseStatus
import com.dalrolio.android.model.contributions.enums.ContributionRequestType
import com.dalrolio.android.states.StateHandler as OnState
import com.dalrolio.android.presentation.Presenter as MviPresenter
import com.dalrolio.android.navkit.NavigationListener
import com.dalrolio.android.ui.panels.PanelError
import com.dalrolio.android.paramtypes.SupportedTypes
import com.dalrolio.android.measurement.MeasurementType
import com.dalrolio.android.quickpanel.FragmentViewListener
import com.dalrolio.android.rescompat.ResourcesHelper
import com.dalrolio.android.screenperf.MeasurementConfig
import com.dalrolio.android.screenperf.ScreenPerformanceMeasurable
import com.dalrolio.android.screenperf.ScreenPerformanceTracker
import com.dalrolio.android.startup.StartupTimer
import com.dalrolio.android.stylekit.FragmentButtonListener
import com.dalrolio.android.support.automvi.view.LightspeedMviFragment
import com.dalrolio.android.toolbarfade.ToolbarFade
import com.dalrolio.android.toolbarfade.ToolbarLayoutListener
import com.dalrolio.android.widgets.CustomDurationViewPager
import com.dalrolio.android.ui.activities.photoviewer.MediaViewerSource
import com.dalrolio.android.uiutil.CarouselTimings
import com.dalrolio.android.uiutil.DrawableTint
import com.dalrolio.android.uiutil.StatusBarUtils

import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import java.util.Timer

import kotlin.LazyThreadSafetyMode

/**
 * Serves as an MVI view for the carousel events and states, a DependencyComponent whose Koin scope
 * feeds the lookups, and a ScreenPerformanceMeasurable that is backed by perfTracker.
 */
class TopPhotoCarouselMviFragment :
    LightspeedMviFragment<TopPhotoCarouselMviEvent, TopPhotoCarouselMviState>(null),
    DependencyComponent,
    ScreenPerformanceMeasurable {
    /**
     * Non-null exactly while an auto-swipe is scheduled; startAutoSwipe sets it, and only
     * onAutoSwipeDisabled and onPauseTimers clear it, so it also serves as the running flag.
     */
    var autoSwipeTimer: Timer? = null
    var isMapBottomSheetEnabled = false
    var isMapBusinessSponsored = false
    /**
     * The pager state read back in onViewCreated, applied in onShowCarousel and written out again
     * by onSaveInstanceState when there is no view.
     */
    var savedCarouselState: Parcelable? = null
    /**
     * Assigned in onPrepareOptionsMenu and recoloured by appBarOffsetListener as the app bar
     * scrolls; null until the menu has been prepared.
     */
    var shareMenuItem: MenuItem? = null
    var collectionsMenuItem: MenuItem? = null
    /**
     * Assigned in onBizFetched only; reading it before then, as onShowCarousel or the page
     * listener would, throws UninitializedPropertyAccessException.
     */
    lateinit var topBizPhotoCarouselAdapter: TopBizPhotoCarouselAdapter
    /**
     * Assigned in onBizFetched only, so the launch handlers need BizFetched to have been handled
     * first.
     */
    lateinit var bizViewModel: BusinessViewModel
    val perfTracker = ScreenPerformanceTracker("biz_page")
    /**
     * Each lazy resolves through Koin once and then caches the result; SYNCHRONIZED keeps
     * concurrent first reads from resolving twice.
     */
    val repository: MetricsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, RepositoryLookup(this))
    val experiments: ExperimentsClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ExperimentsLookup(this))
    val accessibilityManager: AccessibilityManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AccessibilityManagerLookup(this))
    val startupTimer = StartupTimer(TimingIri.BizPageStartup)
    val mediaLauncher = BizMediaNavigator(this)
    /**
     * Reads repository during construction, so the MetricsManager lookup runs when the fragment is
     * built and not on first use.
     */
    val headerPerfTimer = HeaderPhotosTimer(repository)
    /**
     * Lazy because photosHeaderListener is declared below and would still be null if this ran in
     * declaration order; NONE means no locking, so only one thread may touch it first.
     */
    val carouselPerfTimer by lazy(LazyThreadSafetyMode.NONE) { CarouselPhotosTimer(repository, photosHeaderListener) }
    val handler: Handler = Handler()
    val autoSwipeRunnable = AutoSwipeRunnable(this, 0)
    val appBar: AppBarLayout by mviDelegate.bindView(R.id.appbar)
    val collapsingToolbar: CollapsingToolbarLayout by mviDelegate.bindView(R.id.collapsing_toolbar)
    val animToolbar: Toolbar by mviDelegate.bindView(R.id.anim_toolbar)
    val titleView: TextView by mviDelegate.bindView(R.id.title)
    val photoCarouselShimmer: ShimmerFrameLayout by mviDelegate.bindView(R.id.photo_carousel_shimmer)
    val photoCarouselPager: CustomDurationViewPager by mviDelegate.bindView(R.id.photo_carousel)
    val errorPanel: PanelError by mviDelegate.bindView(R.id.error_panel)
    val componentsRecyclerView: RecyclerView by mviDelegate.bindView(R.id.components_recycler_view)
    val mainLayout: ConstraintLayout by mviDelegate.bindView(R.id.main_layout)
    val businessNameView: TextView by mviDelegate.bindView(R.id.business_name)
    val starsRatingView: CookbookReviewRibbon by mviDelegate.bindView(R.id.stars_rating)
    val reviewCountView: TextView by mviDelegate.bindView(R.id.review_count)
    val verifiedLicenseBadge: CookbookBadge by mviDelegate.bindView(R.id.verified_license_badge)
    val sponsoredBadge: CookbookBadge by mviDelegate.bindView(R.id.sponsored_badge)
    val seeAllButton: CookbookButton by mviDelegate.bindView(R.id.new_see_all_text)

    /**
     * Passed into CarouselPhotosTimer and turns its loaded callback into a HeaderPhotosLoaded
     * event.
     */
    val photosHeaderListener =
        object : PhotosHeaderListener {
            override fun onHeaderPhotosLoaded() {
                this@TopPhotoCarouselMviFragment.fireEvent(TopPhotoCarouselMviEvent.HeaderPhotosLoaded)
            }
        }
    val appBarOffsetListener =
        object : AppBarLayout.d {
            override fun f(
                appBarLayout: AppBarLayout,
                verticalOffset: Int,
            ) {
                // Fragment resources need an attached context, and offset callbacks can still
                // arrive after detach.
                if (!isAdded) return

                // The magnitude of the offset divided by appBarLayout.h(); for example an offset
                // of -150 over 300 gives 0.5, which feeds all the fade values below.
                val scrollPercentage = Math.abs(verticalOffset.toFloat()) / appBarLayout.h()

                // Every icon the code can reach gets the same colour and alpha, and a null icon is
                // skipped.
                val buttonColor: Int = ToolbarFade.iconColor(getResources(), scrollPercentage)
                toolbar.r()?.setTint(buttonColor)
                toolbar.q()?.setTint(buttonColor)
                shareMenuItem?.icon?.setTint(buttonColor)
                collectionsMenuItem?.icon?.setTint(buttonColor)
                val alphaValue = ToolbarFade.iconAlpha(scrollPercentage)
                toolbar.r()?.setAlpha(alphaValue)
                toolbar.q()?.setAlpha(alphaValue)
                shareMenuItem?.icon?.setAlpha(alphaValue)
                collectionsMenuItem?.icon?.setAlpha(alphaValue)
                val textViewAlphaValue = ToolbarFade.titleAlpha(scrollPercentage)
                titleView.alpha = textViewAlphaValue

                val toolbarBkg: Int? =
                    ToolbarFade.backgroundColor(
                        resources,
                        scrollPercentage,
                    )
                // A null colour from ToolbarFade leaves the toolbar background as it was.
                toolbarBkg?.let {
                    collapsingToolbar.setBackgroundColor(it)
                    collapsingToolbar.f(it)
                    collapsingToolbar.h(it)
                }

                // Events fire only at the two ends; a ratio strictly between 0 and 1 sends
                // nothing, so each step of a scroll does not flood the presenter.
                if (scrollPercentage >= 1) {
                    this@TopPhotoCarouselMviFragment.fireEvent(TopPhotoCarouselMviEvent.ToolbarCollapsed)
                } else if (scrollPercentage <= 0) {
                    this@TopPhotoCarouselMviFragment.fireEvent(TopPhotoCarouselMviEvent.ToolbarExpanded)
                }
            }
        }
    val pageChangeListener =
        object : ViewPager.m() {
            // Sends the new position, the adapter's c() value, and true when autoSwipeTimer is
            // null, meaning no auto-swipe is scheduled at that moment.
            override fun Ff(position: Int) {
                val state =
                    TopPhotoCarouselMviEvent.PageSelected(
                        position,
                        topBizPhotoCarouselAdapter.c(),
                        autoSwipeTimer == null,
                    )
                this@TopPhotoCarouselMviFragment.fireEvent(state)
            }

            override fun kf(state: Int) {
                // Only the dragging state counts as user input; settling and idle changes are
                // ignored.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    this@TopPhotoCarouselMviFragment.fireEvent(TopPhotoCarouselMviEvent.PageDragged)
                }
            }
        }
    val mediaViewerListener =
        object : MediaViewerListener {
            override fun onAddMediaClicked() {
                this@TopPhotoCarouselMviFragment.fireEvent(TopPhotoCarouselMviEvent.AddMediaClicked)
            }

            // Only the category is forwarded; mediaViewerSource is dropped.
            override fun onCategoryClicked(
                category: String,
                mediaViewerSource: MediaViewerSource?,
            ) {
                val action = TopPhotoCarouselMviEvent.CategoryClicked(category)
                this@TopPhotoCarouselMviFragment.fireEvent(action)
            }

            override fun onMediaClicked(
                mediaId: String?,
                totalSize: Int,
                cookie: String?,
                source: MediaViewerSource,
            ) {
                // mediaId is not part of the event; only the size, cookie and source are.
                val action = TopPhotoCarouselMviEvent.MediaClicked(totalSize, cookie, source)
                this@TopPhotoCarouselMviFragment.fireEvent(action)
            }

            override fun onSeeAllClicked() {
                this@TopPhotoCarouselMviFragment.fireEvent(TopPhotoCarouselMviEvent.SeeAllClicked)
            }
        }

    @OnState(stateClass = TopPhotoCarouselMviState.LaunchAddMediaGrid::class)
    private fun launchAddMediaGrid(state: TopPhotoCarouselMviState.LaunchAddMediaGrid) {
        // Records the contribution request on the view model before the add-media screen opens.
        bizViewModel.requestContribution(ContributionRequestType.AddPhoto, 1074)
        mediaLauncher.launchAddMedia(state.businessId, state.requestSource)
    }

    @OnState(stateClass = TopPhotoCarouselMviState.LaunchMediaGrid::class)
    private fun launchMediaGrid(state: TopPhotoCarouselMviState.LaunchMediaGrid) {
        val biz = state.business
        // For example 3 photos and 2 videos give photos_and_videos, 0 photos and 2 videos give
        // videos, and 5 photos and 0 videos, or none of either, give business_photos.
        val title =
            when {
                biz.photoCount > 0 && biz.videoCount > 0 -> R.string.photos_and_videos
                biz.videoCount > 0 -> R.string.videos
                else -> R.string.business_photos
            }
        mediaLauncher.launchMediaGrid(
            biz.id,
            title,
            bizViewModel.bizSource,
            bizViewModel.requestId,
            state.business,
            state.category,
        )
    }

    @OnState(stateClass = TopPhotoCarouselMviState.LaunchMediaGridStartingAt::class)
    private fun launchMediaGridStartingAt(state: TopPhotoCarouselMviState.LaunchMediaGridStartingAt) {
        // The scene transition shares photoPager under the shared_image name, so the opened screen
        // can animate from the carousel.
        mediaLauncher.launchMediaGridStartingAt(
            state.business.id,
            state.category,
            state.business.mediaCount,
            state.mediaId,
            ActivityOptions
                .makeSceneTransitionAnimation(activity, photoPager, getString(R.string.shared_image))
                .toBundle(),
            bizViewModel.bizSource,
            bizViewModel.requestId,
            state.business,
        )
    }

    @OnState(stateClass = TopPhotoCarouselMviState.AutoSwipeDisabled::class)
    private fun onAutoSwipeDisabled() {
        // The null check makes a repeated disable a no-op, and clearing the field lets
        // startAutoSwipe schedule again later.
        if (autoSwipeTimer != null) {
            photoPager.stopCustomScroll()
            autoSwipeTimer?.cancel()
            autoSwipeTimer = null
        }
    }

    @OnState(stateClass = TopPhotoCarouselMviState.AutoSwipeEnabled::class)
    private fun onAutoSwipeEnabled(state: TopPhotoCarouselMviState.AutoSwipeEnabled) {
        startAutoSwipe(shouldStartPlaying = state.shouldStartPlaying)
    }

    @OnState(stateClass = TopPhotoCarouselMviState.BizFetched::class)
    private fun onBizFetched(state: TopPhotoCarouselMviState.BizFetched) {
        // The fetch timing covers building the view model and running BizPageInitializer, and the
        // end mark is taken after both.
        val bizId = state.businessId
        startupTimer.bizFetchStartTime = System.currentTimeMillis()
        // First assignment of bizViewModel; every later handler that uses it depends on this state
        // coming first.
        bizViewModel = BusinessViewModelFactory.create(bizIntent, bizId)

        // bizIntent builds a new Intent on each read, so it is read once here; when it is null the
        // view model is created but BizPageInitializer never runs.
        val intent = bizIntent
        if (intent != null) {
            val formatExperiments = experiments
            val formatType = Boolean::class
            // Throws IllegalArgumentException when SupportedTypes rejects Boolean; the cast below
            // throws ClassCastException if the stored value is not a Boolean.
            if (!SupportedTypes.isSupported(formatType)) {
                throw IllegalArgumentException("Type $formatType is not supported")
            }
            val formatKey = BizPageExperiments.Toggles.bizDetailsFormat
            val formatEnabled =
                formatExperiments.store
                    .lookup(TypedParameter(formatKey.name, formatKey.variant, Boolean::class))
                    .value() as Boolean

            // Reads the second toggle the same way and with the same failure cases as the first.
            val licenseExperiments = experiments
            val licenseType = Boolean::class
            if (!SupportedTypes.isSupported(licenseType)) {
                throw IllegalArgumentException("Type $licenseType is not supported")
            }
            val licenseKey = BizPageExperiments.Toggles.licenseInfoRegularized
            val licenseEnabled =
                licenseExperiments.store
                    .lookup(TypedParameter(licenseKey.name, licenseKey.variant, Boolean::class))
                    .value() as Boolean

            BizPageInitializer(
                bizViewModel,
                bizId,
                intent,
                formatEnabled,
                licenseEnabled,
            ).run()
        }

        startupTimer.bizFetchEndTime = System.currentTimeMillis()
        startupTimer.recordBizFetch()
        startupTimer.report()

        appBar.b(appBarOffsetListener)
        titleView.setText(state.title)
        // The key from the view model wins, and the state's default is used only when that key is
        // null.
        val bizMediaData = bizViewModel.carouselMediaKey ?: state.defaultMediaKey
        // Replaces the adapter on every BizFetched; onShowCarousel and the page listener read
        // whichever one was set last.
        topBizPhotoCarouselAdapter = TopBizPhotoCarouselAdapter(childFragmentManager, bizMediaData, mediaViewerListener)
        photoPager.apply {
            b(pageChangeListener)
            A(topBizPhotoCarouselAdapter)
            E(3)
        }

        businessNameView.text = state.businessName
        businessNameView.visibility = View.VISIBLE
        starsRatingView.setRating(state.rating)
        val reviewCount = state.reviewCount
        // Zero uses a fixed string; otherwise the count is formatted for the default locale, for
        // example 1234 becomes 1,234 in an English locale, and is placed next to formattedRating.
        val reviewText =
            if (reviewCount == 0) {
                getString(R.string.rating_zero_reviews)
            } else {
                getString(
                    R.string.rating_review_count,
                    state.formattedRating,
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(reviewCount),
                )
            }
        val foregroundColorSpan =
            context?.let { ForegroundColorSpan(ContextResources.getColor(it, R.color.core_color_grayscale_gray_light)) }
        // The first space separates the bold part of the label from the rest.
        val index = reviewText.indexOf(" ")
        // The string has to hold a space for these ranges to be valid. If index is 3, characters 0
        // to 2 get the semibold white style, characters 4 to the end get the regular grey style,
        // and the space at 3 gets neither.
        val totalSpan = SpannableString(reviewText)
        totalSpan.setSpan(
            TextAppearanceSpan(context, R.style.Body2_Semibold),
            0,
            index,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        totalSpan
            .setSpan(ForegroundColorSpan(Color.WHITE), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        totalSpan
            .setSpan(
                TextAppearanceSpan(context, R.style.Body2_Regular),
                index + 1,
                totalSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        totalSpan.setSpan(foregroundColorSpan, index + 1, totalSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        reviewCountView.text =
            totalSpan

        // The spoken description uses the raw count and not the locale-formatted one.
        reviewCountView.contentDescription =
            getString(
                R.string.number_reviews_description,
                reviewCount,
            )

        starsRatingView.setVisibility(View.VISIBLE)
        starsRatingView.setOnClickListener(FragmentViewListener(this, 2))

        reviewCountView.setVisibility(View.VISIBLE)
        reviewCountView.setOnClickListener(FragmentClickListener(this, 3))

        // Only VERIFIED shows the badge; every other status, including null, hides it.
        verifiedLicenseBadge.visibility =
            if (state.verifiedLicenseStatus == VerifiedLicenseStatus.VERIFIED) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Shows BusinessOverlay over the content layout only when the business id equals this one
        // fixed literal.
        if (state.businessId == "4kMBvIEWPxWkWKFN__8SxQ") {
            val content = findLayoutView(R.id.content_layout) as ConstraintLayout
            BusinessOverlay().show(activity, content)
        }

        // Both flags come from the arguments read in onCreateView; when either is false the badge
        // is left in its layout state and is never hidden here.
        if (isMapBottomSheetEnabled && isMapBusinessSponsored) {
            sponsoredBadge.visibility = View.VISIBLE
        }

        startAutoSwipe(state.shouldStartPlaying)
    }

    @OnState(stateClass = TopPhotoCarouselMviState.ShowCarousel::class)
    private fun onShowCarousel(state: TopPhotoCarouselMviState.ShowCarousel) {
        // Copies the media into a new list before handing it to the adapter.
        topBizPhotoCarouselAdapter.setItems(ArrayList(state.media))
        // Restores after the items are set, so the pager has pages to restore to;
        // savedCarouselState is not cleared, so each later ShowCarousel restores that same state
        // again.
        savedCarouselState?.let { photoPager.onRestoreInstanceState(it) }
    }

    @OnState(stateClass = TopPhotoCarouselMviState.ShowMediaCta::class)
    private fun onShowMediaCTA(state: TopPhotoCarouselMviState.ShowMediaCta) {
        val totalPhotos = state.mediaCount
        // For example 0 gives add_media with FragmentActionListener; 1 sets the count text but
        // hides the button; 250 uses the plain count; 2500 passes 2.5 to the under-10k string;
        // 10000 passes 10.0 to the under-10k string because the test is strictly greater; 12345
        // passes 12.345 to the over-10k string. Negative counts take the add-media branch.
        if (totalPhotos > 0) {
            seeAllButton.text =
                if (totalPhotos < 1000) {
                    getString(
                        R.string.see_all_x_photos,
                        totalPhotos,
                    )
                } else {
                    val thousands = totalPhotos / 1000.0
                    if (totalPhotos > 10000) {
                        getString(
                            R.string.see_all_x_photos_over_10k,
                            thousands,
                        )
                    } else {
                        getString(
                            R.string.see_all_x_photos_under_10k,
                            thousands,
                        )
                    }
                }
            seeAllButton.contentDescription =
                getString(
                    R.string.see_all_count_photos_and_videos,
                    totalPhotos,
                )
            seeAllButton.visibility = if (totalPhotos <= 1) View.GONE else View.VISIBLE
            seeAllButton.setOnClickListener(FragmentButtonListener(this, 2))
        } else {
            seeAllButton.text = getString(R.string.add_media)
            seeAllButton.visibility = View.VISIBLE
            seeAllButton.setOnClickListener(FragmentActionListener(this, 1))
        }
    }

    @OnState(stateClass = TopPhotoCarouselMviState.HeaderMediaFetched::class)
    private fun performanceTimerHeaderMediaFetched() {
        // Stores the elapsed time as the fetch time and reports it, first for the header timer and
        // then for the carousel timer.
        headerPerfTimer.mediaFetchedTime = headerPerfTimer.elapsedTime()
        headerPerfTimer.report()

        carouselPerfTimer.mediaFetchedTime = carouselPerfTimer.elapsedTime()
        carouselPerfTimer.report()
    }

    @OnState(stateClass = TopPhotoCarouselMviState.PerformanceTimerStart::class)
    private fun performanceTimerStart() {
        // The first access here creates carouselPerfTimer if nothing has done so yet.
        headerPerfTimer.start()
        carouselPerfTimer.start()
    }

    @OnState(stateClass = TopPhotoCarouselMviState.ShowError::class)
    private fun showError(state: TopPhotoCarouselMviState.ShowError) {
        // Clears any previous action callback before showing the new error.
        errorPanel.setActionCallback(null)
        errorPanel.display(state.error)
        errorPanel.setVisibility(View.VISIBLE)
    }

    @OnState(stateClass = TopPhotoCarouselMviState.ShowLoading::class)
    private fun showLoading() {
        // Pairs with stopLoading, which stops the shimmer and hides it again.
        photoCarouselShimmer.visibility = View.VISIBLE
        photoCarouselShimmer.start()
    }

    @OnState(stateClass = TopPhotoCarouselMviState.StartPresenterOnCreateTimer::class)
    private fun startPresenterOnCreateTimer() {
        startupTimer.startPresenterOnCreate()
    }

    @OnState(stateClass = TopPhotoCarouselMviState.StopLoading::class)
    private fun stopLoading() {
        photoCarouselShimmer.stop()
        photoCarouselShimmer.visibility = View.GONE
    }

    @OnState(stateClass = TopPhotoCarouselMviState.StopPresenterOnCreateTimer::class)
    private fun stopPresenterOnCreateTimer() {
        startupTimer.stopPresenterOnCreate()
    }

    @OnState(stateClass = TopPhotoCarouselMviState.TrackScreenPerf::class)
    private fun trackScreenPerf(state: TopPhotoCarouselMviState.TrackScreenPerf) {
        // The when covers both view types, so adding a type needs a new branch here.
        val view: ViewGroup =
            when (state.viewType) {
                TopPhotoCarouselViewType.CAROUSEL_SHIMMER -> this@TopPhotoCarouselMviFragment.photoCarouselShimmer
                TopPhotoCarouselViewType.RECYCLER_VIEW -> this@TopPhotoCarouselMviFragment.componentsRecyclerView
            }
        this.measurePerformance(
            view = view,
            measurementType = state.measurementType,
            metric = null,
        )
    }

    /**
     * In embedded mode the fragment arguments are wrapped in a new Intent on every read, and it is
     * null when there are no arguments; otherwise it is the host activity's intent, which is null
     * while detached.
     */
    val bizIntent: Intent?
        get() =
            if (isEmbedded()) {
                arguments?.let {
                    Intent().putExtras(
                        it,
                    )
                }
            } else activity?.intent

    val photoPager: CustomDurationViewPager
        get() = photoCarouselPager

    val toolbar: Toolbar
        get() = animToolbar

    /**
     * The start and end marks bracket only the construction of the presenter, which gets the
     * delegate's event bus.
     */
    override fun createPresenter(): MviPresenter<TopPhotoCarouselMviEvent> {
        startupTimer.markPresenterCreateStart()
        return TopPhotoCarouselMviPresenter(mviDelegate.eventBus).also {
            startupTimer.markPresenterCreateEnd()
        }
    }

    fun startAutoSwipe(shouldStartPlaying: Boolean) {
        // Nothing starts when the state asks not to play, or when touch exploration is on, so
        // pages do not move on their own under a user exploring by touch.
        if (!shouldStartPlaying) return
        if (accessibilityManager.isTouchExplorationEnabled()) return

        // A timer that is already scheduled makes this a no-op, so repeated calls never stack
        // tasks.
        if (autoSwipeTimer == null) {
            photoPager.startCustomScroll(LinearInterpolator(), CarouselTimings.swipeDuration)
            // A one-shot schedule: AutoSwipeTask runs once on the Timer's own thread after 3000
            // ms.
            autoSwipeTimer =
                Timer()
                    .also { it.schedule(AutoSwipeTask(this), 3000.toLong()) }
        }
    }

    override fun onPauseTimers(ownerViewLifecycle: OwnerLifecycle) {
        // Same teardown as onAutoSwipeDisabled, so no auto-swipe runs while the owner is paused.
        if (autoSwipeTimer != null) {
            photoPager.stopCustomScroll()
            autoSwipeTimer?.cancel()
            autoSwipeTimer = null
        }

        // Each timer is paused first, and only those still pending are cancelled.
        headerPerfTimer.pause()
        if (headerPerfTimer.isPending()) headerPerfTimer.cancel()

        carouselPerfTimer.pause()
        if (carouselPerfTimer.isPending()) carouselPerfTimer.cancel()
    }

    override fun getTopInset(resources: Resources): Int {
        return 0
    }

    override fun getMeasurementConfig(): MeasurementConfig = perfTracker.config

    fun measurePerformance(
        view: View,
        measurementType: MeasurementType,
        metric: String?,
    ) {
        perfTracker.measure(view, measurementType, metric)
    }

    override fun getSystemUiFlags(view: View): Int? {
        // Keeps the view's current flags and adds the stable and fullscreen layout flags, so
        // content is laid out behind the status bar.
        return view.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    public override fun onCreate(state: Bundle?) {
        // Marked before super, so the mark comes before any work done in the base onCreate.
        startupTimer.markFragmentCreate()
        super.onCreate(state)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without a view, as when the view was destroyed but the fragment kept, the state restored
        // earlier is saved again rather than lost.
        val carouselState = if (view != null) photoPager.onSaveInstanceState() else savedCarouselState
        // The key has to match the one read in onViewCreated.
        outState.putParcelable("PhotoCarouselParcelable", carouselState)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        inflater.inflate(R.menu.business, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        state: Bundle?,
    ): View {
        startupTimer.markViewCreateStart()
        // Both default to false when there are no arguments; onBizFetched reads them to decide
        // whether the sponsored badge shows.
        isMapBottomSheetEnabled = arguments?.getBoolean("extra.map_bottomsheet_enabled", false) ?: false
        isMapBusinessSponsored = arguments?.getBoolean("extra.map_is_business_sponsored", false) ?: false
        return inflater
            .inflate(
                R.layout.fragment_top_photo_carousel_mvi,
                container,
                false,
            ).also { startupTimer.markViewCreateEnd() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (BusinessPageMenuItem.findMenuItem(item.itemId)) {
            BusinessPageMenuItem.MENUITEM_SHARE -> {
                // Share and save go through throttleClicks with the current time; the other listed
                // items are consumed without any action, and unknown ids go to super.
                BusinessPageMenuItem.MENUITEM_SHARE.throttleClicks(
                    System.currentTimeMillis(),
                    ThrottledAction(
                        1,
                    ),
                )
                return true
            }

            BusinessPageMenuItem.MENUITEM_SAVE -> {
                BusinessPageMenuItem.MENUITEM_SAVE.throttleClicks(
                    System.currentTimeMillis(),
                    SaveMenuAction(),
                )
                return true
            }

            BusinessPageMenuItem.MENUITEM_WRITE_REVIEW,
            BusinessPageMenuItem.MENUITEM_MEDIA,
            BusinessPageMenuItem.MENUITEM_CHECKIN,
            BusinessPageMenuItem.MENUITEM_TIP,
            BusinessPageMenuItem.MENUITEM_EDIT_BUSINESS,
            BusinessPageMenuItem.MENUITEM_BOOKMARK,
            BusinessPageMenuItem.MENUITEM_CALL,
            BusinessPageMenuItem.MENUITEM_SAVE_BUSINESS,
            BusinessPageMenuItem.MENUITEM_ADD_TO_COLLECTION,
            -> return true

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val context = requireContext()
        // Walks every item, so if several items match the share cases, the last one becomes
        // shareMenuItem.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            when (BusinessPageMenuItem.findMenuItem(item.itemId)) {
                BusinessPageMenuItem.MENUITEM_EDIT_BUSINESS -> {
                    item.title = getString(R.string.suggest_an_edit)
                }

                // Call and bookmark get the same share icon and the same shareMenuItem reference
                // as the branch below.
                BusinessPageMenuItem.MENUITEM_CALL,
                BusinessPageMenuItem.MENUITEM_BOOKMARK,
                -> {
                    item.icon =
                        DrawableTint.tint(
                            ContextResources.getDrawable(context, R.drawable.share_android_v2_24x24),
                            ContextResources.getColor(context, R.color.core_color_grayscale_white),
                        )
                    item.isEnabled = true
                    shareMenuItem = item
                }

                BusinessPageMenuItem.MENUITEM_SAVE_BUSINESS,
                BusinessPageMenuItem.MENUITEM_SHARE,
                -> {
                    item.icon =
                        DrawableTint.tint(
                            ContextResources.getDrawable(context, R.drawable.share_android_v2_24x24),
                            ContextResources.getColor(context, R.color.core_color_grayscale_white),
                        )
                    item.isEnabled = true
                    shareMenuItem = item
                }

                // The stored reference is what appBarOffsetListener recolours during scrolling.
                BusinessPageMenuItem.MENUITEM_SAVE -> {
                    collectionsMenuItem = item
                    item.icon =
                        DrawableTint.tint(
                            ContextResources.getDrawable(context, R.drawable.collections_v2_24x24),
                            ContextResources.getColor(context, R.color.core_color_grayscale_white),
                        )
                    item.isEnabled = true
                }

                else -> {}
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        androidx.compose.ui.res.a.k(TimingIri.SearchToBusinessPageFragmentTimer)
        androidx.compose.ui.res.a.k(TimingIri.HomeToBusinessPageFragment)
    }

    override fun onViewCreated(
        view: View,
        state: Bundle?,
    ) {
        super.onViewCreated(view, state)
        // Only a standalone page changes the window; clearing translucent status and drawing the
        // bar backgrounds are both needed for the transparent statusBarColor to take effect.
        activity?.window?.run {
            if (!isEmbedded()) {
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
            }
        }

        val layoutToolbar = toolbar
        layoutToolbar.viewTreeObserver.addOnGlobalLayoutListener(ToolbarLayoutListener(layoutToolbar, layoutToolbar))
        // The back arrow is tinted white here; embedded and standalone modes hand it to different
        // targets below.
        val backButtonDrawable =
            DrawableTint.tint(
                ContextResources.getDrawable(requireContext(), R.drawable.arrow_left_v2_24x24),
                ContextResources.getColor(requireContext(), R.color.core_color_grayscale_white),
            )

        if (isEmbedded()) {
            toolbar.G(backButtonDrawable)
        } else {
            requireAppCompatActivity().supportActionBar?.v(backButtonDrawable)
        }

        toolbar.H(NavigationListener(this, 3))

        if (isEmbedded()) {
            toolbar.t(R.menu.business)
            registerToolbar(toolbar)
            // Called by hand with the Menu from toolbar.p(), so the embedded toolbar's items get
            // the same tints and menu item references as the options menu.
            onPrepareOptionsMenu(toolbar.p())
            toolbar.J = ToolbarMenuClickListener(this)
        }
        // This can also run in embedded mode; when the host has no action bar, this toolbar
        // becomes it, with a white overflow icon.
        if (requireAppCompatActivity().supportActionBar == null) {
            val icon = ResourcesHelper.Impl.getDrawable(resources, R.drawable.more_v2_24x24, null)
            icon?.setColorFilter(
                resources.getColor(R.color.core_color_grayscale_white),
                PorterDuff.Mode.SRC_ATOP,
            )
            toolbar.setOverflowIcon(icon)
            requireAppCompatActivity().setSupportActionBar(toolbar)
            requireAppCompatActivity().supportActionBar?.q(true)
        }

        val params = mainLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Keeps the main layout clear of the toolbar and the status bar, since the window is laid
        // out fullscreen; for example 144 px plus a 72 px status bar gives 216 px.
        params.topMargin =
            resources.getDimensionPixelSize(R.dimen.cookbook_size_48) + StatusBarUtils.getStatusBarHeight(context)
        mainLayout.layoutParams = params
        bizIntent?.getStringExtra("business_id")
        // Null on first creation; onShowCarousel applies it once the carousel items are set.
        savedCarouselState = state?.getParcelable("PhotoCarouselParcelable")
    }
}
