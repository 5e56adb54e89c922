package com.dalrolio.android.brandscreen.ui.components.businessopeninghours

/**
 * The brand screen's opening hours component: the business's regular weekly hours, each range's
 * opening and closing as minutes of the week from Monday 00:00.
 */
data class ChaosBusinessOpeningHoursV1(
    val regularHours: List<RegularBusinessHours>,
)
