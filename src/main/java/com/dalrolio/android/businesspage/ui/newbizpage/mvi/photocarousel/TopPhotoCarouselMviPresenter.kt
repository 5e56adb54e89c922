/*
 * Turns user events from the business page's top photo carousel into analytics calls and new
 * carousel states. Each @EventHandler method receives one PhotoCarouselEvent type through the
 * event bus given to AutoMviPresenter. It may send an analytics event, then emits a
 * PhotoCarouselState with postState for the view to act on. The business model and carousel view
 * model are set from outside and read by most handlers. Tracking, upload state and experiment
 * services are pulled lazily from Koin.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.mvi.photocarousel

import android.annotation.SuppressLint
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizpage.PhotoCarouselViewModel
import com.dalrolio.android.dispatch.EventDispatcher
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.experimentevents.MenuClickExperimentEventIri
import com.dalrolio.android.experiments.bunsen.BooleanParam
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.bizpage.network.BizPageModel
import com.dalrolio.android.model.contributions.enums.ContributionRequestType
import com.dalrolio.android.model.enums.PhotoUploadSource
import com.dalrolio.android.photoupload.PhotoUploadState
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.utils.ConnectionType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Presenter for the top photo carousel on biz page
 */
@SuppressLint("AndroidSdkOrAppDataImported")
class TopPhotoCarouselMviPresenter(eventBusRx: EventBusRx) : AutoMviPresenter<PhotoCarouselEvent, PhotoCarouselState>(eventBusRx), KoinComponent {

    /**
     * Koin's inject() is lazy, so each service is resolved on first use rather than when the
     * presenter is constructed.
     */
    private val helper: SchedulerProvider by inject()
    private val analytics: AnalyticsTracker by inject()
    private val photoUploadState: PhotoUploadState by inject()
    private val localeSettings: LocaleSettings by inject()
    private val experiments: EventPublisher by inject()
    private val eventDispatcher: EventDispatcher by inject()

    /**
     * Both must be assigned before any handler that reads them runs, or Kotlin throws
     * UninitializedPropertyAccessException. The collapse, review buttons, TalkBack and user swipe
     * handlers touch neither.
     */
    lateinit var viewModel: PhotoCarouselViewModel
    lateinit var business: BizPageModel

    @EventHandler(eventClass = PhotoCarouselEvent.AddMediaClicked::class)
    private fun onAddMediaClicked() {
        analytics.sendEvent(
            EventIri.BusinessTopPhotoCarouselAddPhoto,
            null,
            mapOf("id" to business.id)
        )

        // The upload source and contribution request are recorded before AddPhoto is posted, so
        // both are already set when the state is emitted.
        photoUploadState.photoUploadSource = PhotoUploadSource.BIZ_SLIDESHOW
        viewModel.setContributionRequest(ContributionRequestType.AddPhoto, 1074)
        postState(PhotoCarouselState.AddPhoto(business.alias, business.id))
    }

    @EventHandler(eventClass = PhotoCarouselEvent.CarouselCollapsed::class)
    private fun onCarouselCollapsed() {
        postState(PhotoCarouselState.Idle)
    }

    @EventHandler(eventClass = PhotoCarouselEvent.CarouselVisible::class)
    private fun onCarouselVisible() {
        postState(PhotoCarouselState.Visible(business.showPhotos))
    }

    @EventHandler(eventClass = PhotoCarouselEvent.CategoryClicked::class)
    private fun onCategoryClicked(action: PhotoCarouselEvent.CategoryClicked) {
        analytics.sendEvent(
            EventIri.BusinessTopPhotoCarouselOpenPhotoClass,
            null,
            mapOf(
                "id" to business.id,
                "photo_class" to action.photoClass
            )
        )
        // The view model's source and requestId are read at click time and carried in the state
        // along with the whole business model.
        postState(PhotoCarouselState.OpenPhotos(business, action.photoClass, null, viewModel.source, viewModel.requestId))

        // This is an exact, case-sensitive match, and the experiment event is published only after
        // OpenPhotos has been posted.
        if (action.photoClass == "menu") {
            experiments.publish(MenuClickExperimentEventIri(business.id, ConnectionType.MENU.value, null))
        }
    }

    @EventHandler(eventClass = PhotoCarouselEvent.MediaClicked::class)
    private fun onMediaClicked(action: PhotoCarouselEvent.MediaClicked) {
        analytics.sendEvent(
            EventIri.BusinessTopPhotoCarouselTap,
            null,
            mapOf(
                "id" to business.id,
                "tapped_index" to action.tappedIndex
            )
        )

        // Always opens the fixed all_media class, positioned at the tapped photo id. tappedIndex
        // only goes to analytics.
        postState(PhotoCarouselState.OpenPhotos(business, "all_media", action.photoId, viewModel.source, viewModel.requestId))
    }

    @EventHandler(eventClass = PhotoCarouselEvent.PhotoSelected::class)
    private fun onPhotoSelected(action: PhotoCarouselEvent.PhotoSelected) {
        val eventIri = if (action.isAuto) {
            EventIri.BusinessTopPhotoCarouselAutoSwipe
        } else {
            EventIri.BusinessTopPhotoCarouselSwipe
        }

        // fire events only when swiping within the photos shown in the carousel (at most 10)
        if (action.index + 1 <= Math.min(10, business.photoCount())) {
            analytics.sendEvent(
                eventIri,
                null,
                mapOf(
                    "id" to business.id,
                    "swiped_to_index" to action.index
                )
            )
            // Carries the full photoCount, not the figure capped at 10 that the checks use.
            postState(PhotoCarouselState.Swiped(business.photoCount()))
        }

        // This fires one step past the last shown slide. With 3 photos, index 2 sends Swiped and
        // index 3 sends ReachedEnd. With 15 photos, index 9 is the last Swiped and index 10
        // reaches the end. With 0 photos, index 0 goes straight to ReachedEnd.
        if (action.index == Math.min(10, business.photoCount())) {
            postState(PhotoCarouselState.ReachedEnd)
        }
    }

    @EventHandler(eventClass = PhotoCarouselEvent.ReviewButtonsClicked::class)
    private fun onReviewButtonsClicked() {
        postState(PhotoCarouselState.ReviewButtons)
    }

    @EventHandler(eventClass = PhotoCarouselEvent.SeeAllMediaClicked::class)
    private fun onSeeAllMediaClicked() {
        analytics.sendEvent(
            EventIri.BusinessTopPhotoCarouselViewAll,
            null,
            mapOf(
                "id" to business.id,
                "source" to "last_slide"
            )
        )

        // The flag is read on every click and passed in the state, so the grid that opens follows
        // the experiment's current value.
        val refactoredMediaGridEnabled = experiments.isEnabled(BooleanParam.REFACTORED_MEDIA_GRID_ENABLED_ON_BIZ_PAGE)
        postState(PhotoCarouselState.SeeAllMedia(business, refactoredMediaGridEnabled, viewModel.source, viewModel.requestId))
    }

    @EventHandler(eventClass = PhotoCarouselEvent.TalkbackEnabled::class)
    private fun onTalkbackEnabled() {
        // TalkBack, like collapsing the carousel or a manual swipe, returns the carousel to Idle.
        postState(PhotoCarouselState.Idle)
    }

    @EventHandler(eventClass = PhotoCarouselEvent.UserSwipedCarousel::class)
    private fun onUserSwipedCarousel() {
        postState(PhotoCarouselState.Idle)
    }
}
