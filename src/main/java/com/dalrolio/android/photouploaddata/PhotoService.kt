package com.dalrolio.android.photouploaddata

import androidx.lifecycle.SavedStateHandle
import com.dalrolio.android.model.photoviewer.network.Photo

/**
 * What an upload's success screen was handed: the business, the photos posted and whether the
 * screen goes on to write a review, read from the screen's saved state (its arguments).
 */
class PhotoService {
    fun getBusinessId(stateHandle: SavedStateHandle): String? = stateHandle.get<String>("extra_business_id")

    fun getPhotos(stateHandle: SavedStateHandle): List<Photo>? = stateHandle.get<ArrayList<Photo>>("extra_initialization_photos")

    fun shouldTransitionToWar(stateHandle: SavedStateHandle): Boolean =
        stateHandle.get<Boolean>("extra_transition_to_war_from_biz_page") ?: false
}
