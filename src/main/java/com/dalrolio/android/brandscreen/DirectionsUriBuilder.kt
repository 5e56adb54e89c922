package com.dalrolio.android.brandscreen

import android.content.Context
import android.content.Intent
import android.net.Uri

/** The uri that asks a map app for directions to a point. */
object DirectionsUriBuilder {
    /**
     * Turn-by-turn navigation to ([latitude], [longitude]) when an app on the device offers it,
     * else the map's directions page on the web.
     */
    @JvmStatic
    fun with(context: Context, latitude: Double, longitude: Double): Uri {
        val navigation = Uri.parse("google.navigation:q=$latitude,$longitude")
        return if (Intent(Intent.ACTION_VIEW, navigation).resolveActivity(context.packageManager) != null) {
            navigation
        } else {
            Uri.parse("https://maps.google.com/maps?daddr=$latitude,$longitude")
        }
    }
}
