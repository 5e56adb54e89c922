package com.dalrolio.android.bizpagerouter

import android.content.Context
import android.content.Intent
import com.dalrolio.android.intents.BusinessIntentFactory

/** Opens a business's page. */
class BusinessPageRouter private constructor() {

    /**
     * The intent of the page of [businessId], carrying the extras of [extras]: the business page
     * the app's intent factory opens.
     */
    fun businessPageIntent(context: Context?, businessId: String?, extras: Intent? = null): Intent {
        val intent = BusinessIntentFactory.createIntent(context!!, businessId)
        extras?.extras?.let { intent.putExtras(it) }
        return intent
    }

    companion object {
        private val router = BusinessPageRouter()

        @JvmStatic
        fun instance(): BusinessPageRouter = router
    }
}
