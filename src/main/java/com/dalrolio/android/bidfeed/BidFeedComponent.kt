package com.dalrolio.android.bidfeed

import com.dalrolio.android.bidfeed.filter.BidFeedFilter

/** The list of a project's bids, shown through the filter applied to it. */
class BidFeedComponent {
    var filter: BidFeedFilter = BidFeedFilter.All
}
