package com.dalrolio.android.reviewsuggestions

import com.dalrolio.android.reviewrepository.ReviewRepository
import com.dalrolio.android.timing.TimingTracker
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.ui.BusinessContributionComponent
import com.dalrolio.android.ui.BusinessContributionRouter
import com.dalrolio.android.ynra.SuggestedBusiness
import com.dalrolio.android.ynra.YnraListener

/**
 * The businesses of the contribution component: the ones the server suggests; a tapped one opens
 * its review through the router, with the configuration's source.
 */
class ReviewSuggestionsContributionPresenter(
    private val configuration: BusinessContributionComponent.BusinessContributionConfiguration,
    val contributionRepository: ReviewRepository,
    private val router: BusinessContributionRouter
) : YnraListener {

    var businesses: List<SuggestedBusiness> = emptyList()
        private set

    /** Told when the businesses change. */
    var onChanged: () -> Unit = {}

    fun setBusinesses(businesses: List<SuggestedBusiness>) {
        this.businesses = businesses
        onChanged()
    }

    override fun onSuggestionClicked(business: SuggestedBusiness) {
        TimingTracker.start(TimingIri.ReviewSuggestionsToWar)
        router.openContribution(business.businessId, configuration.source)
    }
}
