package com.dalrolio.android.ui.util

import android.graphics.Bitmap
import android.widget.ImageView
import jp.wasabeef.blurry.Blurry

/** Shows a blurred copy of a bitmap in an image view (blur [radius]; off the main thread when [async]). */
class BitmapBlurrer {
    fun blur(bitmap: Bitmap, radius: Int, target: ImageView, async: Boolean, sampling: Int?, color: Int?) {
        val composer = Blurry.with(target.context).radius(radius)
        sampling?.let { composer.sampling(it) }
        color?.let { composer.color(it) }
        if (async) {
            composer.async()
        }
        composer.from(bitmap).into(target)
    }
}
