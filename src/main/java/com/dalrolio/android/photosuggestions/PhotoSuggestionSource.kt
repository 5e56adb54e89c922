package com.dalrolio.android.photosuggestions

import android.location.Location
import com.dalrolio.android.uicommon.PhotoSuggestion

/** Finds the device's photos to suggest for a review. */
interface PhotoSuggestionSource {
    /** The photos taken near [location], the best first. */
    fun suggestionsNear(location: Location): List<PhotoSuggestion>
}
