package com.dalrolio.android.slicepresenter

/**
 * A slice provider's presenter: it loads the content of the slices the host asks for.
 */
abstract class SlicePresenter {

    /** True once loading of some slice's content has begun. */
    abstract fun hasContent(): Boolean
}
