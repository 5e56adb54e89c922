package com.dalrolio.android.slicepresenter

import android.graphics.Bitmap
import android.net.Uri
import com.dalrolio.android.slices.provider.YelpSliceProvider.Status

/**
 * What a business slice shows: a suggested business (title, subtitle, the page its tap opens) and,
 * once loading is done, photos of the other suggestions.
 */
class BizSliceState(val title: String, val subtitle: String, val uri: Uri, val status: Status, val items: List<BizSliceItem>)

class BizSliceItem(val bitmap: Bitmap, val uri: Uri)

/**
 * The business slices' presenter, as the business slice provider uses it.
 */
abstract class BizSlicePresenter : SlicePresenter() {

    abstract fun getSliceState(uri: Uri): BizSliceState

    abstract fun requestSlice(uri: Uri, forceRefresh: Boolean)

    abstract fun onSliceBuilt(uri: Uri)

    abstract fun onError(message: String)
}
