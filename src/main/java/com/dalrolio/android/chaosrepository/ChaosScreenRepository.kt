package com.dalrolio.android.chaosrepository

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.chaosdata.ChaosConfiguration
import com.dalrolio.android.chaosdata.ChaosMobileContext
import com.dalrolio.android.chaoslogging.ChaosErrorReporter
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/**
 * Fetches Chaos screens from the API (`chaos/screen`, the screen id with the context the screen
 * sends), read with the features' component [readers], and keeps the last configuration of each
 * screen: a fetch that needn't go to the network is answered from it.
 */
open class ChaosScreenRepository(
    private val errorReporter: ChaosErrorReporter,
    private val readers: List<ChaosComponentReader> = emptyList(),
) {

    private val cache = HashMap<String, ChaosConfiguration>()

    open fun fetchScreen(
        screenId: String,
        mobileContext: ChaosMobileContext,
        forceNetwork: Boolean,
        headers: Map<String, String> = emptyMap(),
        mobileContextOverrides: Map<String, String>? = null,
    ): Single<ChaosConfiguration> {
        val key = cacheKey(screenId, mobileContext) +
            (mobileContextOverrides?.takeIf { it.isNotEmpty() }?.let { "|" + it.toSortedMap() } ?: "")
        val cached = synchronized(cache) { cache[key] }
        if (!forceNetwork && cached != null) {
            return Single.just(cached)
        }
        val request = ScreenRequest(screenId, mobileContext, mobileContextOverrides, ChaosConfigurationParser(errorReporter, readers = readers))
        return Single.create<ChaosConfiguration> { emitter ->
            request.setCallback(object : ApiRequest.Callback<ChaosConfiguration> {
                override fun onSuccess(request: ApiRequest<*, *, *>?, result: ChaosConfiguration) {
                    emitter.onSuccess(result)
                }

                override fun onError(request: ApiRequest<*, *, *>?, e: YelpException) {
                    emitter.tryOnError(e)
                }
            })
            request.execute()
        }.doOnSuccess { synchronized(cache) { cache[key] = it } }
    }

    private fun cacheKey(screenId: String, mobileContext: ChaosMobileContext) =
        "$screenId|${mobileContext.contextId}|${mobileContext.payload.json}"

    private class ScreenRequest(
        screenId: String,
        mobileContext: ChaosMobileContext,
        overrides: Map<String, String>?,
        private val parser: ChaosConfigurationParser,
    ) : ApiRequest<Void, Void, ChaosConfiguration>(RequestType.GET, "chaos/screen", AppData.instance().httpClient, null) {
        init {
            addUrlParam("screen_id", screenId)
            mobileContext.contextId?.let { addUrlParam("context_id", it) }
            addUrlParam("context_type", mobileContext.payload.contextType)
            addUrlParam("context", mobileContext.payload.json)
            if (!overrides.isNullOrEmpty()) {
                addUrlParam("context_overrides", JSONObject(overrides as Map<*, *>).toString())
            }
        }

        override fun process(answer: JSONObject): ChaosConfiguration =
            parser.parse(answer.getJSONObject("screen"))
    }
}
