package com.dalrolio.android.availability

import com.dalrolio.android.slicepresenter.SlicePresenter

/**
 * Whether a slice provider has content to build: its presenter has begun loading some slice.
 */
object SliceAvailability {

    @JvmStatic
    fun isAvailable(presenter: SlicePresenter): Boolean = presenter.hasContent()
}
