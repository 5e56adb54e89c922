package com.dalrolio.android.mediaupload.ui.photouploadsuccess

import android.view.View
import com.dalrolio.android.automvi.view.BaseMviViewHelper

/** The screen's view helper, under the name the screen reads its views and bus by. */
internal val PhotoUploadSuccessFragment.viewInjector: BaseMviViewHelper<PhotoUploadSuccessEvent, PhotoUploadSuccessState>
    get() = viewHelper

/** The view with [id], looked up when first read. */
internal fun <P : View> BaseMviViewHelper<*, *>.view(id: Int): Lazy<P> = bindView(id)
