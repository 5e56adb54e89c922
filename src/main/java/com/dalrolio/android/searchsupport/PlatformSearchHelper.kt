package com.dalrolio.android.searchsupport

import com.dalrolio.android.network.SearchRequest
import com.dalrolio.android.searchmodel.PlatformFilterOptions

object PlatformSearchHelper {
    /** A delivery or pickup search searches in the default mode with the platform's options. */
    @JvmStatic
    fun applyPlatformParams(params: PlatformFilterOptions?, request: SearchRequest?) {
        request ?: return
        request.platformOptions = params
        request.searchMode = SearchRequest.SearchMode.DEFAULT
    }
}
