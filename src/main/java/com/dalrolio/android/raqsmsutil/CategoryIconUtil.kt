package com.dalrolio.android.raqsmsutil

import com.dalrolio.android.R

/** The icon a business shows for its category; the app holds one business icon for them all. */
object CategoryIconUtil {
    @JvmStatic
    fun getCategoryIcon(category: String?, large: Boolean): Int = R.drawable.unclaimed_business_category
}
