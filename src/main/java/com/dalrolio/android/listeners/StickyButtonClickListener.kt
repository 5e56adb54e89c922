package com.dalrolio.android.listeners

import android.view.View
import com.dalrolio.android.intents.BusinessIntentFactory
import com.dalrolio.android.ui.activities.populardishes.PopularDishesFragment

/** The popular dishes screen's sticky button opens the business's page. */
class StickyButtonClickListener(private val fragment: PopularDishesFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.startActivity(BusinessIntentFactory.createIntent(fragment.requireContext(), fragment.businessId))
    }
}
