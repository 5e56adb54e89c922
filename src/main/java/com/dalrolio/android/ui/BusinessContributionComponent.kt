package com.dalrolio.android.ui

import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.reviewsuggestions.ReviewSuggestionsContributionPresenter
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.ynra.YnraViewHolder

/**
 * The businesses the user can contribute a review to, one row each, as its presenter holds them;
 * a tapped one goes to the presenter.
 */
class BusinessContributionComponent(
    val configuration: BusinessContributionConfiguration,
    val subscriptionManager: SubscriptionManager,
    val resourceProvider: ResourceProvider,
    val presenter: ReviewSuggestionsContributionPresenter
) : Component() {

    /** The review source contributions carry, and the user's locale. */
    class BusinessContributionConfiguration(val source: String, val localeSettings: LocaleSettings) {
        @JvmField
        var pabloM1RedesignEnabled = false
    }

    init {
        presenter.onChanged = { notifyDataChanged() }
    }

    override fun getCount(): Int = presenter.businesses.size

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = YnraViewHolder::class.java

    override fun getPresenter(position: Int): Any = presenter

    override fun getItem(position: Int): Any = presenter.businesses[position]
}
