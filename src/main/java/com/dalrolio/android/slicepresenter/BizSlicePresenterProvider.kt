package com.dalrolio.android.slicepresenter

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.SearchRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.model.network.BusinessSearchResponse
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.slices.provider.BizSliceProvider
import com.dalrolio.android.slices.provider.YelpSliceProvider.Status
import com.dalrolio.android.util.YelpLog

/**
 * Loads business slices: a slice URI's last path segment is the search term; the businesses found
 * near the device give the suggestion (the first one) and the grid's photos (the others), loaded
 * off the main thread. The provider is told when a slice the host asked for has its content.
 */
class BizSlicePresenterProvider(private val provider: BizSliceProvider) : BizSlicePresenter() {

    private val states = HashMap<Uri, BizSliceState>()
    private val waiting = HashSet<Uri>()
    private val mainThread = Handler(Looper.getMainLooper())

    override fun hasContent(): Boolean = states.isNotEmpty()

    override fun getSliceState(uri: Uri): BizSliceState =
            states[uri] ?: loadingState(uri.lastPathSegment.orEmpty(), Status.NOTSTARTED)

    override fun requestSlice(uri: Uri, forceRefresh: Boolean) {
        val term = uri.lastPathSegment ?: return
        waiting.add(uri)
        val status = states[uri]?.status
        if (status == Status.RUNNING || (status == Status.DONE && !forceRefresh)) {
            return
        }
        states[uri] = loadingState(term, Status.RUNNING)
        SearchRequest(term, null, AppData.instance().httpClient, object : ApiRequest.Callback<BusinessSearchResponse> {
            override fun onSuccess(request: ApiRequest<*, *, *>, result: BusinessSearchResponse) {
                val businesses = result.results.orEmpty().mapNotNull { it.business }
                Thread { loadPhotos(uri, term, businesses) }.start()
            }

            override fun onError(request: ApiRequest<*, *, *>, e: YelpException) {
                states.remove(uri)
                this@BizSlicePresenterProvider.onError("Search for $term failed: ${e.message}")
            }
        }).execute()
    }

    override fun onSliceBuilt(uri: Uri) {
        waiting.remove(uri)
    }

    override fun onError(message: String) {
        YelpLog.remoteError(TAG, message)
    }

    private fun loadPhotos(uri: Uri, term: String, businesses: List<YelpBusiness>) {
        val items = businesses.drop(1).mapNotNull { business ->
            val photoUrl = business.photoUrl ?: return@mapNotNull null
            val url = business.url ?: return@mapNotNull null
            try {
                BizSliceItem(provider.loadBitmap2(photoUrl), Uri.parse(url))
            } catch (e: IllegalStateException) {
                null
            }
        }
        mainThread.post {
            val top = businesses.firstOrNull()
            val loaded = loadingState(term, Status.DONE)
            states[uri] = if (top == null) loaded else BizSliceState(top.name, top.addressLines?.firstOrNull()
                    ?: top.city.orEmpty(), top.url?.let { Uri.parse(it) } ?: loaded.uri, Status.DONE, items)
            if (uri in waiting) {
                provider.notifyContentChanged(uri)
            }
        }
    }

    private fun loadingState(term: String, status: Status) =
            BizSliceState(term, "", Uri.Builder().scheme("yelp").path("/search").appendQueryParameter("terms", term).build(), status, emptyList())

    companion object {
        private const val TAG = "BizSlicePresenter"
    }
}
