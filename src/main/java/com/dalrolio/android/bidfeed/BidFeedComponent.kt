package com.dalrolio.android.bidfeed

import com.dalrolio.android.bidfeed.filter.BidFeedFilter
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** The list of a project's bids, shown through the filter applied to it. */
class BidFeedComponent {
    var filter: BidFeedFilter = BidFeedFilter.All

    /** The bid feed's subscriptions, disposed with the screen showing it. */
    val subscriptionManager: CompositeDisposable? = CompositeDisposable()
}
