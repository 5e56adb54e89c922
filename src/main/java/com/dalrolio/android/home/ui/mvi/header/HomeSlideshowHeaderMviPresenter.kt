/*
 * Drives the state of the home slideshow header. The toolbar and status bar event handlers repost
 * the incoming values, each with whether slides are present. On an initial-load error, the header
 * falls back to either the slideshow or the default background. slideshowViewModel can only be
 * assigned inside the class, and hasSlides reads it on every call, so each posted state reflects
 * the slides present at that moment. The failure is also reported to the parent HomeMviPresenter
 * and to ErrorLogger.
 */
package com.dalrolio.android.home.ui.mvi.header

import com.google.android.gms.common.util.Clock
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.errorlogging.ErrorLogger
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.f0.p
import com.dalrolio.android.home.model.app.inappeducation.InAppEducationManager
import com.dalrolio.android.home.ui.mvi.HomeMviPresenter
import com.dalrolio.android.home.ui.mvi.HomeMviState
import com.dalrolio.android.homedata.HomeCarouselRepository
import com.dalrolio.android.homeerrors.HomeErrorSource
import com.dalrolio.android.homeperformance.HomePerformanceTracker
import com.dalrolio.android.photos.PhotoCache
import com.dalrolio.android.slideshow.SlideshowViewModel
import com.dalrolio.android.slideshowdata.SlideshowRepository
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.util.errorlogger.parameters.ErrorImpact
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Presenter for the home slideshow header.
 */
class HomeSlideshowHeaderMviPresenter(
    eventBusRx: EventBusRx,
    private val parentPresenter: HomeMviPresenter,
) : AutoMviPresenter<HomeSlideshowHeaderEvent, HomeSlideshowHeaderState>(eventBusRx), KoinComponent {

    /**
     * Stays null until assigned within this class. Other code can read it but not set it, and a
     * null value or an empty slide list makes hasSlides return false.
     */
    var slideshowViewModel: SlideshowViewModel? = null
        private set

    private val slideshowRepository: SlideshowRepository by inject()
    private val photoCache: PhotoCache by inject()
    private val education: InAppEducationManager by inject()
    private val settings: ApplicationSettings by inject()
    private val clock: Clock by inject()
    private val errorLogger: ErrorLogger by inject()
    private val carousel: HomeCarouselRepository by inject()
    private val header: AnalyticsTracker by inject()
    private val tracker: HomePerformanceTracker by inject()

    @EventHandler(eventClass = HomeSlideshowHeaderEvent.ToolbarStateChanged::class)
    private fun setCollapsingToolbarState(event: HomeSlideshowHeaderEvent.ToolbarStateChanged) {
        // hasSlides is evaluated when the state is posted, so a toolbar change that arrives before
        // any slides exist carries false.
        postState(HomeSlideshowHeaderState.ToolbarUpdated(event.toolbarState, event.offset, hasSlides()))
    }

    @EventHandler(eventClass = HomeSlideshowHeaderEvent.StatusBarHeightChanged::class)
    private fun updateStatusBarHeight(event: HomeSlideshowHeaderEvent.StatusBarHeightChanged) {
        postState(HomeSlideshowHeaderState.StatusBarHeightUpdated(event.statusBarHeight, hasSlides()))
    }

    /**
     * Whether the slideshow view model has been set and contains at least one slide.
     */
    internal fun hasSlides(): Boolean = slideshowViewModel?.slides.orEmpty().isNotEmpty()

    /**
     * Steps run in a fixed order: loading is hidden first, then the header picks what to show, and
     * only then are the parent presenter and the logger told.
     */
    private fun handleInitialLoadError(error: Throwable) {
        postState(HomeSlideshowHeaderState.HideLoading)

        // Slides that are already present stay on screen. Otherwise autoplay is switched off
        // before the default background is shown.
        if (hasSlides()) {
            postState(HomeSlideshowHeaderState.ShowSlideshow)
        } else {
            postState(HomeSlideshowHeaderState.AutoPlay(useAutoPlay = false))
            postState(HomeSlideshowHeaderState.ShowDefaultBackground)
        }

        // Reports the header failure upward through the parent presenter's HeaderLoadFailed state.
        parentPresenter.postState(HomeMviState.HeaderLoadFailed)

        // Logged as a partial degradation and tagged with the slideshow header error source.
        errorLogger.logError(
            p.a,
            error,
            "get_home_initial_content_v2",
            HomeErrorSource.SLIDESHOW_HEADER,
            ErrorImpact.PARTIAL_DEGRADATION,
        )
    }
}
