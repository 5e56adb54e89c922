package com.dalrolio.android.bidfeed.filter

/** Which of a project's bids its bid list shows. */
sealed class BidFeedFilter {
    object All : BidFeedFilter()
}
