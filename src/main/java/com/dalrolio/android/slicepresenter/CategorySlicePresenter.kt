package com.dalrolio.android.slicepresenter

import com.dalrolio.android.slices.provider.CategorySliceProvider

/**
 * The category slices' presenter; the category provider asks it for no content yet.
 */
class CategorySlicePresenter(private val provider: CategorySliceProvider) : SlicePresenter() {

    override fun hasContent(): Boolean = false
}
