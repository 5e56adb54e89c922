/*
 * Defines a closed set of three constants identifying an interaction's source.
 */
package com.dalrolio.android.analytics.bunsen.genericcarousel

enum class UxInteractionSource {
    GENERIC_CAROUSEL,
    SERP,
    BIZ_PAGE_LOCAL_ADS,
}
