package com.dalrolio.android.bizpage

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * The business page as a fragment of the main tabs' host: the fragment Koin gives under the name
 * "BizPageFragment", for the business [businessId].
 */
class BizPageFragmentProvider : KoinComponent {

    fun createBizPageFragment(context: Context, businessId: String): Fragment =
        get<Fragment>(named("BizPageFragment")).apply {
            arguments = (arguments ?: bundleOf()).apply { putString("business_id", businessId) }
        }

    companion object {
        private val instance = BizPageFragmentProvider()

        @JvmStatic
        fun instance() = instance
    }
}
