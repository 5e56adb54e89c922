package com.dalrolio.android.slices.provider

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.graphics.drawable.IconCompat
import androidx.slice.Slice
import androidx.slice.builders.GridRowBuilder
import androidx.slice.builders.ListBuilder
import androidx.slice.builders.SliceAction
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.availability.SliceAvailability
import com.dalrolio.android.ui.util.ImageLoader
import com.dalrolio.android.permissions.PermissionManager
import com.dalrolio.android.slicepresenter.BizSlicePresenter
import com.dalrolio.android.slicepresenter.BizSlicePresenterProvider

class BizSliceProvider : YelpSliceProvider(){

    private lateinit var providerContext : Context
    private lateinit var presenter : BizSlicePresenter
    private val bizSlicesIdentifier = ArrayList<String>()

    /**
     * Builds a business slice only when context, availability and location permission all hold;
     * otherwise it asks the presenter for the slice and returns null.
     */
    override fun onBindSlice(sliceUri: Uri?): Slice? {
        // The provider context is cached so later calls without a context reuse the last one; if
        // none was ever set, reading it throws.
        context?.let { providerContext = it }
        val isLocationPermissionGranted = PermissionManager.isPermissionGranted(providerContext,PermissionGroup.LOCATION)
        if((providerContext != null) && SliceAvailability.isAvailable(presenter) && isLocationPermissionGranted) {
            // Identifiers load once from resources; later binds reuse the filled list.
            bizSlicesIdentifier.let {
                if (it.isEmpty()) {
                    val slicesList = providerContext.resources.getStringArray(R.array.biz_slice_cohort1)
                    it.addAll(slicesList)
                }
            }
            // Only URI paths listed in the resource array get a slice; anything else returns null.
            if (sliceUri != null && bizSlicesIdentifier.contains(sliceUri.path)) {
                val businessSuggestionState = presenter.getSliceState(sliceUri)
                val listBuilder = ListBuilder(providerContext, sliceUri, -1)
                val row = ListBuilder.RowBuilder()
                row.setTitle(businessSuggestionState.title)
                row.setSubtitle(businessSuggestionState.subtitle)
                row.setPrimaryAction(SliceAction.create(createViewPendingIntent(providerContext,businessSuggestionState.uri),
                        IconCompat.createWithResource(providerContext,R.drawable.category_chinese),ListBuilder.ICON_IMAGE,""))
                listBuilder.addRow(row)
                // Grid images are added only after loading is DONE, and only then is the presenter
                // told the slice was built; earlier binds show just the title row.
                if(businessSuggestionState.status == Status.DONE){
                    val templateBuilder = GridRowBuilder()
                    businessSuggestionState.items.forEach {
                        val gridItemBuilder = GridRowBuilder.CellBuilder()
                        val bitmap = it.bitmap
                        gridItemBuilder.addImage(IconCompat.createWithBitmap(bitmap),ListBuilder.LARGE_IMAGE)
                        gridItemBuilder.addText("")
                        gridItemBuilder.setContentIntent(createViewPendingIntent(providerContext,it.uri))
                        templateBuilder.addCell(gridItemBuilder)
                    }
                    listBuilder.addGridRow(templateBuilder)
                    presenter.onSliceBuilt(sliceUri)
                }
                return listBuilder.build()
            }
            // Not one of the known business slices
            return null
        }
        // A null URI is replaced with Uri.EMPTY so the presenter always receives a non-null value.
        val uri = sliceUri ?: Uri.EMPTY
        presenter.requestSlice(uri,false)
        if(!isLocationPermissionGranted) {
            presenter.onError("LocationPermission not granted")
        }
        return null
    }

    override fun onCreateSliceProvider(): Boolean {
        presenter = BizSlicePresenterProvider(this)
        return true
    }

    fun notifyContentChanged(contentUri: Uri){
        // Needs a bound slice first, since providerContext is set only in onBindSlice.
        providerContext.contentResolver.notifyChange(contentUri,null)
    }

    fun loadBitmap2(imageUrl : String):Bitmap{
        return ImageLoader.with(providerContext).loadBitmap(imageUrl)
    }
}
