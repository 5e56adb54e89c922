package com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums

/**
 * The spot that an educator was impressioned at.
 */
enum class EducatorSpot(val value: String, val bizDiscoveryValue: String? = null) {
    /**
     * bizDiscoveryValue is optional and defaults to null; each current spot sets it.
     */
    BIZ_BANNER("biz_banner", "top-of-biz"),
    MID_SERP("search_banner_inline", "mid-serp"),
    TOP_SERP("search_banner_top", "top-serp"),
    LANDING_PAGE("landing_page")
}
