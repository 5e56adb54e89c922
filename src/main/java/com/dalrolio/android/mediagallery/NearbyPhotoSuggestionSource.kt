package com.dalrolio.android.mediagallery

import android.content.Context
import android.location.Location
import android.provider.MediaStore
import com.dalrolio.android.mediauri.MediaUriFactory
import com.dalrolio.android.photosuggestions.PhotoSuggestionSource
import com.dalrolio.android.uicommon.PhotoSuggestion

/** The device's photos taken within 200 meters of a place, the newest first. */
class NearbyPhotoSuggestionSource(private val context: Context) : PhotoSuggestionSource {
    override fun suggestionsNear(location: Location): List<PhotoSuggestion> {
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.Images.ImageColumns.LATITUDE, MediaStore.Images.ImageColumns.LONGITUDE)
        val suggestions = ArrayList<PhotoSuggestion>()
        val distance = FloatArray(1)
        context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
            MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { photos ->
            while (photos.moveToNext()) {
                if (photos.isNull(1) || photos.isNull(2)) continue
                Location.distanceBetween(location.latitude, location.longitude, photos.getDouble(1), photos.getDouble(2), distance)
                if (distance[0] <= SuggestionsCursorTask.NEAR_METERS) {
                    suggestions.add(PhotoSuggestion(MediaUriFactory.getMediaUri(photos.getInt(0), true)))
                }
            }
        }
        return suggestions
    }
}
