/*
 * A Moshi JSON model holding two required integers, openMMM and closeMMM.
 */
package com.dalrolio.android.brandscreen.ui.components.businessopeninghours

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegularBusinessHours(
    val openMMM: Int,
    val closeMMM: Int
)
