/*
 * Shows a portfolio project's photos one at a time, with analytics and actions for taps, swipes,
 * the CTA, attribution and share. loadPhotos starts two separate requests. One fetches the
 * project, stores its photos and CTA in viewerState, picks a start position, and posts the photo
 * list and the current photo. The other fetches the business page with retries and stores it. The
 * CTA handler does nothing until that page is present. All handlers read the current photo from
 * viewerState, and the swipe handler keeps its index up to date.
 */
package com.dalrolio.android.ui.activities.businessportfolios

import android.net.Uri
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.cta.CtaType
import com.dalrolio.android.lifecycle.Owner
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.mviactions.PresenterAction
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.photoviewer.PhotoViewerViewModel
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.util.ResourceProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PortfoliosPhotoViewerPresenter(
    eventBus: EventBusRx,
    private val viewerState: PhotoViewerViewModel,
    resourceProvider: ResourceProvider.Default,
) : AutoMviPresenter<PhotoViewerEvent, PhotoViewerState>(eventBus), KoinComponent {

    /**
     * Stores the constructor's Default provider under the general ResourceProvider type.
     */
    private val resourceProvider: ResourceProvider = resourceProvider
    private val portfolioRepository by inject<BizPageRepository>()
    private val schedulers by inject<SchedulerProvider>()
    private val analyticsTracker by inject<AnalyticsTracker>()
    /**
     * The lazy lookups run on first use, in loadPhotos or share. requireNotNull throws
     * IllegalArgumentException if the saved state has no such key.
     */
    private val projectId by lazy { requireNotNull(viewerState.savedStateHandle.get<String>("project_id")) }
    private val bizId by lazy { requireNotNull(viewerState.savedStateHandle.get<String>("business_id")) }

    override fun loadPhotos(load: Owner) {
        val projectDisposable = portfolioRepository
            .getPortfolioProject(projectId)
            .subscribeOn(schedulers.subscribeOnScheduler())
            .observeOn(schedulers.observeOnScheduler())
            .subscribe { project, throwable ->
                if (throwable != null) {
                    // A project load error closes the viewer only when "finish_on_error" is true.
                    // Otherwise no state is posted.
                    if (viewerState.savedStateHandle.get<Boolean>("finish_on_error") == true) {
                        postState(PhotoViewerState.Finish)
                    }
                } else if (project != null) {
                    // The project's photos are copied into a new mutable list held by viewerState.
                    viewerState.photos = project.photos.toMutableList()
                    viewerState.cta = project.cta

                    // An explicit starting index wins over the position of the starting photo id.
                    val startingIndex = viewerState.savedStateHandle.get<Int>("starting_index")
                    val startingPhotoId = viewerState.savedStateHandle.get<String>("starting_photo_id")
                    val startPhotoIndexByPhotoId: Int? = startingPhotoId?.let {
                        // indexOfFirst gives -1 for an unknown id, and coerceAtLeast(0) turns that
                        // into the first photo.
                        viewerState.photos.indexOfFirst { it.photoId == startingPhotoId }.coerceAtLeast(0)
                    }

                    // Falls back to the first photo when neither argument is given; a stored
                    // "starting_index" is kept within the bounds of the photo list.
                    val loadPosition = (startingIndex ?: startPhotoIndexByPhotoId ?: 0)
                        .coerceIn(0, (viewerState.photos.size - 1).coerceAtLeast(0))
                    postState(PhotoViewerState.Photos(viewerState.photos, loadPosition))

                    // An empty project has no photo at any index, so no photo is posted for an
                    // empty photo list.
                    val photo = viewerState.photos.getOrNull(loadPosition)
                    if (photo != null) {
                        val message = resourceProvider.getString(R.string.x_of_x, loadPosition + 1, viewerState.photos.size)
                        postState(PhotoViewerState.Photo(photo, message, viewerState.cta))
                    }
                }
            }
        autoDispose(projectDisposable)

        // retry(3L) subscribes again up to three times after an error. A final failure is dropped,
        // bizPage stays unset, and CTA clicks are then ignored.
        val businessDisposable = portfolioRepository
            .getBusiness(bizId, BusinessFormatMode.FULL)
            .retry(3L)
            .subscribe { bizPage, _ ->
                if (bizPage != null) {
                    viewerState.bizPage = bizPage
                }
            }
        autoDispose(businessDisposable)
    }

    @EventHandler(eventClass = PhotoViewerEvent.PhotoOverlayToggled::class)
    fun onPhotoOverlayToggled(event: PhotoViewerEvent.PhotoOverlayToggled) {
        // Only tracks the current photo's id; no state is posted.
        analyticsTracker.track(EventIri.PortfolioProjectPhotoTap, "photo_id", viewerState.currentPhoto().photoId)
    }

    @EventHandler(eventClass = PhotoViewerEvent.PhotoSwiped::class)
    fun onPhotoSwiped(event: PhotoViewerEvent.PhotoSwiped) {
        // The index is stored first so that currentPhoto returns the swiped-to photo. Example:
        // index 2 of 6 photos formats the message with 3 and 6.
        viewerState.currentIndex = event.index
        val photo = viewerState.currentPhoto()
        val message = resourceProvider.getString(R.string.x_of_x, event.index + 1, viewerState.photos.size)
        postState(PhotoViewerState.Photo(photo, message, viewerState.cta))
        analyticsTracker.track(ViewIri.BusinessPortfolioProjectPhoto, "photo_id", photo.photoId)
        // A photo with a before photo gets a second view event with the same photo id.
        if (photo.hasBeforePhoto) {
            analyticsTracker.track(ViewIri.PortfolioProjectBeforePhoto, "photo_id", photo.photoId)
        }
    }

    @EventHandler(eventClass = PhotoViewerEvent.CtaClicked::class)
    fun onCtaButtonClicked() {
        // Nothing is tracked or posted until the business page request has stored a page.
        if (viewerState.bizPage != null) {
            analyticsTracker.track(EventIri.PortfolioProjectPhotoCta, "photo_id", viewerState.currentPhoto().photoId)
            // CTA types other than PHONE, MTB and WEBSITE are tracked but post no action.
            when (viewerState.cta.type) {
                CtaType.PHONE -> postStateChange(PresenterAction.WithPayload(PhotoViewerState.Phone, viewerState.bizPage))
                CtaType.MTB -> postStateChange(PresenterAction.WithPayload(PhotoViewerState.Message, viewerState.bizPage))
                CtaType.WEBSITE -> {
                    postStateChange(PresenterAction.WithPayload(PhotoViewerState.Website, viewerState.bizPage))
                    // The business id is read again from the same saved-state key that bizId uses.
                    analyticsTracker.trackWithParams(EventIri.BusinessOpenURL, null, mapOf("business_id" to requireNotNull(viewerState.savedStateHandle.get<String>("business_id")), "source" to "portfolio_photo_cta"))
                }
                else -> {}
            }
        }
    }

    @EventHandler(eventClass = PhotoViewerEvent.AttributionClicked::class)
    fun onAttributionClicked() {
        val link = viewerState.currentPhoto().attribution?.url
        // An attribution without a url is neither tracked nor opened.
        if (link != null) {
            analyticsTracker.track(EventIri.PortfolioProjectPhotoUserAttribution, "photo_id", viewerState.currentPhoto().photoId)
            postStateChange(PresenterAction.WithPayload(PhotoViewerState.Attribution, link))
        }
    }

    @EventHandler(eventClass = PhotoViewerEvent.ShareClicked::class)
    fun onShareButtonClicked() {
        analyticsTracker.track(EventIri.PortfolioProjectPhotoShare, "photo_id", viewerState.currentPhoto().photoId)
        val photo = viewerState.currentPhoto()
        // The share link is made from the business id, project id and current photo id. It
        // resolves the lazy ids if loadPhotos has not yet done so.
        val uri = Uri.parse("https://photos.example/portfolio_photo/$bizId/$projectId/${photo.photoId}")
        postState(PhotoViewerState.Share(uri))
    }

}
