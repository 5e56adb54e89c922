package com.dalrolio.android.slices.provider

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.slice.SliceProvider

/**
 * An abstract class to house common functionality and functions for the app's SliceProviders.
 */
abstract class YelpSliceProvider : SliceProvider() {

    /**
     * Loading state of a slice's content; providers add image content only at DONE.
     */
    enum class Status {
        NOTSTARTED, RUNNING, DONE
    }

    /**
     * Request code and flags are both 0, so intents differing only in extras would share one
     * PendingIntent.
     */
    fun createViewPendingIntent(context: Context, uri: Uri): PendingIntent {
        return PendingIntent.getActivity(
                context,
                0,
                Intent(Intent.ACTION_VIEW, uri),
                0
        )
    }

}
