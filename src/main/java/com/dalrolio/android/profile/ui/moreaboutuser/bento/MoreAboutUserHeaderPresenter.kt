/*
 * Turns clicks in the more-about-user header into screen states. Add-photo and last-photo clicks
 * both log the image-upload view through the injected analytics tracker and then post
 * OpenPhotoUpload. An EventState carrying a UserPhotoItem opens that photo. Dependencies come
 * lazily from Koin, so nothing is resolved until a handler first runs.
 */
package com.dalrolio.android.profile.ui.moreaboutuser.bento

import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.events.EventState
import com.dalrolio.android.mvistate.StateChange
import com.dalrolio.android.profile.ui.moreaboutuser.MoreAboutUserEvent
import com.dalrolio.android.profile.ui.moreaboutuser.MoreAboutUserState
import com.dalrolio.android.services.UserDataService
import com.dalrolio.android.userphotos.UserPhotoItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MoreAboutUserHeaderPresenter(eventBusRx: EventBusRx) :
    AutoMviPresenter<MoreAboutUserEvent, MoreAboutUserState>(eventBusRx), KoinComponent {
    private val serviceLazy = inject<UserDataService>()

    @Suppress("unused")
    private val photoUploadLazy = inject<AnalyticsTracker>()

    @EventHandler(eventClass = MoreAboutUserEvent.AddPhotoClicked::class)
    @Suppress("unused")
    fun handleAddPhotoClick() {
        // Logging happens before the state is posted, so the view is recorded even if the upload
        // screen is then dismissed.
        photoUploadLazy.value.trackView(ViewIri.UserImageUpload)
        postState(MoreAboutUserState.OpenPhotoUpload)
    }

    @EventHandler(eventClass = MoreAboutUserEvent.LastPhotoClicked::class)
    @Suppress("unused")
    fun handleLastPhotoClick() {
        photoUploadLazy.value.trackView(ViewIri.UserImageUpload)
        postState(MoreAboutUserState.OpenPhotoUpload)
    }

    @EventHandler(eventClass = EventState::class)
    @Suppress("unused")
    fun handlePhotoClick(state: EventState<UserPhotoItem>) {
        // The handler is matched on the EventState class alone, and the generic type is erased at
        // runtime. Any EventState reaching this presenter must therefore carry a UserPhotoItem, or
        // reading photo throws a ClassCastException.
        postStateChange(StateChange.WithData(MoreAboutUserState.OpenPhoto, state.data.photo))
    }
}
