package com.dalrolio.android.consumer.featurelib.reviews.component.ynra

import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.timing.TimingTracker
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.ynra.SuggestedBusiness
import com.dalrolio.android.ynra.YnraHeaderViewHolder
import com.dalrolio.android.ynra.YnraListener
import com.dalrolio.android.ynra.YnraRouter
import com.dalrolio.android.ynra.YnraSourceConfig
import com.dalrolio.android.ynra.YnraStyleConfig
import com.dalrolio.android.ynra.YnraViewHolder

/**
 * "Your next review awaits": the businesses suggested to the user to review, under the header of
 * its style; a tapped one opens the writing of its review through the router, with the source of
 * its [YnraSourceConfig].
 */
class YnraComponent(
    val subscriptionManager: SubscriptionManager,
    private val router: YnraRouter,
    private val listener: YnraListener,
    val sourceConfig: YnraSourceConfig,
    val styleConfig: YnraStyleConfig,
    initialSuggestions: List<SuggestedBusiness>?
) : Component(), YnraListener {

    enum class SourceFlow { UNKNOWN }

    enum class YnraStyle { PABLO_CARD, LEGACY_DYNAMIC }

    enum class HeaderStyle { PABLO, LEGACY_BLACK }

    enum class FooterStyle { PABLO, LEGACY }

    private var businesses: List<SuggestedBusiness> = initialSuggestions.orEmpty()

    fun setSuggestions(suggestions: List<SuggestedBusiness>) {
        businesses = suggestions
        notifyDataChanged()
    }

    /** The header, then one row a business; nothing while there is none. */
    override fun getCount(): Int = if (businesses.isEmpty()) 0 else businesses.size + 1

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> =
        if (position == 0) YnraHeaderViewHolder::class.java else YnraViewHolder::class.java

    override fun getPresenter(position: Int): Any = this

    override fun getItem(position: Int): Any =
        if (position == 0) styleConfig.header.title else businesses[position - 1]

    override fun onSuggestionClicked(business: SuggestedBusiness) {
        TimingTracker.start(TimingIri.ReviewSuggestionsToWar)
        listener.onSuggestionClicked(business)
        router.openWriteReview(business.businessId, sourceConfig.source)
    }
}

/** Makes the suggestions component of a screen. */
class YnraComponentFactory {
    fun create(
        subscriptionManager: SubscriptionManager,
        router: YnraRouter,
        listener: YnraListener,
        sourceConfig: YnraSourceConfig,
        styleConfig: YnraStyleConfig,
        initialSuggestions: List<SuggestedBusiness>?
    ): YnraComponent = YnraComponent(subscriptionManager, router, listener, sourceConfig, styleConfig, initialSuggestions)
}
