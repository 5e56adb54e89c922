package com.dalrolio.android.events

import android.content.Intent

/**
 * The result of a screen that an MVI view started for a result: the MVI view bases post it to their
 * presenter when the result comes back. Presenters handle it as a [Result] or as [Received] (the one
 * posted, which is both).
 */
abstract class ActivityResultEvent(
    @JvmField val requestCode: Int,
    @JvmField val resultCode: Int,
    @JvmField val data: Intent?
) {
    open class Result(requestCode: Int, resultCode: Int, data: Intent?) :
        ActivityResultEvent(requestCode, resultCode, data)

    class Received(requestCode: Int, resultCode: Int, data: Intent?) : Result(requestCode, resultCode, data)
}
