package com.dalrolio.android.mediagallery

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.location.Location
import android.provider.MediaStore
import com.dalrolio.android.appdata.AppData

/**
 * Out of the device's media (with where each was taken), the ones taken within 200 meters of
 * where the device last was: the ids of the suggestions, none when the place is unknown.
 */
class SuggestionsCursorTask(private val context: Context, private val media: Cursor?) : java.util.concurrent.Callable<Cursor> {
    override fun call(): Cursor {
        val suggestions = MatrixCursor(arrayOf(MediaStore.MediaColumns._ID))
        val here = AppData.instance().locationService?.lastLocation ?: return suggestions
        val cursor = media ?: return suggestions
        val lat = cursor.getColumnIndex(MediaStore.Images.ImageColumns.LATITUDE)
        val lng = cursor.getColumnIndex(MediaStore.Images.ImageColumns.LONGITUDE)
        if (lat < 0 || lng < 0) return suggestions
        val distance = FloatArray(1)
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            if (cursor.isNull(lat) || cursor.isNull(lng)) continue
            Location.distanceBetween(here.latitude, here.longitude, cursor.getDouble(lat), cursor.getDouble(lng), distance)
            if (distance[0] <= NEAR_METERS) {
                suggestions.addRow(arrayOf<Any>(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))))
            }
        }
        return suggestions
    }

    companion object {
        const val NEAR_METERS = 200f
    }
}
