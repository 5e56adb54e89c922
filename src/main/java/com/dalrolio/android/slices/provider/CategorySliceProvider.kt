/*
 * Category slice provider that records the context on each bind, fills the category path list from
 * a string-array resource while that list is empty, and checks availability with the presenter.
 * Every bind returns null, so no slice content is produced. The presenter is created in
 * onCreateSliceProvider, and notifyContentChanged and loadBitmap3 rely on the context stored by a
 * bind.
 */
package com.dalrolio.android.slices.provider

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.slice.Slice
import com.dalrolio.android.availability.SliceAvailability
import com.dalrolio.android.ui.util.ImageLoader
import com.dalrolio.android.slicepresenter.CategorySlicePresenter

class CategorySliceProvider :YelpSliceProvider() {

    private lateinit var providerContext : Context
    private lateinit var presenter: CategorySlicePresenter
    private val categorySliceIdentifier = ArrayList<String>()

    override fun onBindSlice(sliceUri: Uri?): Slice?{
        context?.let {
            providerContext = it
            categorySliceIdentifier.let { catSlicesNameArr ->
                if (catSlicesNameArr.isEmpty()) {
                    val slicesList = it.resources.getStringArray(R.array.category_slice_cohort1)
                    catSlicesNameArr.addAll(slicesList)
                }
            }
        }
        SliceAvailability.isAvailable(presenter)

        return null
    }

    override fun onCreateSliceProvider(): Boolean {
        presenter = CategorySlicePresenter(this)
        return true
    }

    fun notifyContentChanged(contentUri: Uri){
        providerContext?.let {
            providerContext.contentResolver?.notifyChange(contentUri,null)
        }
    }

    /**
     * This needs an earlier bind with a non-null context, because providerContext is lateinit and
     * is set only there.
     */
    fun loadBitmap3(imageUrl : String):Bitmap{
        return ImageLoader.with(providerContext).loadBitmap(imageUrl)
    }

}
