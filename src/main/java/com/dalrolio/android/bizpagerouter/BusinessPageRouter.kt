package com.dalrolio.android.bizpagerouter

import android.content.Context
import android.content.Intent

/** Opens a business's page. */
class BusinessPageRouter private constructor() {

    /**
     * The intent of the page of [businessId], carrying the extras of [extras]. The page is named
     * by class name: its screen is not in the build yet.
     */
    fun businessPageIntent(context: Context?, businessId: String?, extras: Intent? = null): Intent {
        val intent = Intent().setClassName(context!!, BUSINESS_PAGE).putExtra("business_id", businessId)
        extras?.extras?.let { intent.putExtras(it) }
        return intent
    }

    companion object {
        private const val BUSINESS_PAGE = "com.dalrolio.android.ui.activities.ActivityBusinessPage"
        private val router = BusinessPageRouter()

        @JvmStatic
        fun instance(): BusinessPageRouter = router
    }
}
