package com.dalrolio.android.bizpage

import android.content.Context
import android.content.Intent
import com.dalrolio.android.intents.BusinessIntentFactory

/** Intents into the business page. */
class BizPageIntentBuilder {

    /** The page of the business with this id. */
    fun createBizPageIntent(context: Context, businessId: String?): Intent =
        BusinessIntentFactory.createIntent(context, businessId)
}
