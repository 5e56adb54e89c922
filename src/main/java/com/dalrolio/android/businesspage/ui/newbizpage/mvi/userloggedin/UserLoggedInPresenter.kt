/*
 * After a login completes, checks the photo carousel view model's pending contribution to decide
 * which follow-up states to post: reload the business, open media upload, or emit an ask-question
 * notification on the page scope's replay subject. A media add-photo request is checked first and
 * returns early when uploading is allowed.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.mvi.userloggedin

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bento.components.ComponentNotification
import com.dalrolio.android.bizviewmodel.PhotoCarouselViewModel
import com.dalrolio.android.config.ConfigRepository
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.featureflags.FeatureFlagService
import com.dalrolio.android.flags.ContributionFlags
import com.dalrolio.android.flagtypes.FlagTypes
import com.dalrolio.android.loginevents.LoginCompletedEvent
import com.dalrolio.android.mediaupload.MediaUploadOptions
import com.dalrolio.android.model.contributions.enums.ContributionRequestType
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode
import com.dalrolio.android.typedflags.TypedFlag
import io.reactivex.rxjava3.subjects.ReplaySubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class UserLoggedInPresenter(
    bizPageScope: Scope,
    eventBusRx: EventBusRx,
) : AutoMviPresenter<Any, UserLoggedInEvent>(eventBusRx), KoinComponent {

    /**
     * Must be assigned before LoginCompletedEvent is handled, because every branch reads it.
     */
    lateinit var viewModel: PhotoCarouselViewModel

    private val bentoService: ConfigRepository by inject()
    private val contributionService: FeatureFlagService by inject()

    /**
     * Taken from the business-page scope, so other holders of that scope share this subject. As a
     * ReplaySubject, it also replays each notification to later subscribers.
     */
    private val eventSubject: ReplaySubject<ComponentNotification> = bizPageScope.get()

    @EventHandler(eventClass = LoginCompletedEvent::class)
    private fun onUserLoggedIn() {
        if (viewModel.mediaContributionRequest.requestType == ContributionRequestType.MediaCarouselAddPhoto) {
            // The check short-circuits: the flag is read only when the config reports that media
            // upload is disabled.
            val canAddPhoto = bentoService.isMediaUploadEnabled() || run {
                val flagService = contributionService
                // Reads the boolean value of the add-photo flag
                val flagType = Boolean::class
                // Throws IllegalArgumentException if Boolean flags are unsupported, which ends the
                // handler before any state is posted.
                if (!FlagTypes.isSupported(flagType)) {
                    throw IllegalArgumentException("Type $flagType is not supported")
                }
                val flag = ContributionFlags.mediaCarouselAddPhotoFlag
                flagService.flagStore.getFlag(TypedFlag(flag.key, flag.namespace, Boolean::class)).getValue() as Boolean
            }
            // When neither source allows uploading, control falls through to the checks below
            // instead of returning.
            if (canAddPhoto) {
                postState(UserLoggedInEvent.ReloadBusiness(viewModel.businessId))
                postState(UserLoggedInEvent.OpenMediaUpload(viewModel.businessId, MediaUploadMode.DEFAULT, MediaUploadOptions.Params()))
                return
            }
        }
        when {
            viewModel.contributionRequest.contributionType == ContributionRequestType.AskQuestion -> {
                postState(UserLoggedInEvent.ReloadBusiness(viewModel.businessId))
                eventSubject.onNext(ComponentNotification(ComponentNotification.ComponentNotificationType.ASK_QUESTION_CLICKED))
            }
            // Reached for every other case except a pending Review, which posts nothing at all.
            viewModel.pendingContributionType != ContributionRequestType.Review -> {
                postState(UserLoggedInEvent.ReloadBusiness(viewModel.businessId))
            }
        }
    }
}
