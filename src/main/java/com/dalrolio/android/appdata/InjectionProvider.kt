package com.dalrolio.android.appdata

import androidx.navigation.NavController
import com.dalrolio.android.reviewsuggestions.ReviewSuggestionsPresenter
import com.dalrolio.android.reviewsuggestions.ReviewSuggestionsView
import com.dalrolio.android.reviewsuggestionsdata.SearchParams
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.utils.ActivityLauncher

/** Makes the presenters that screens ask the application for. */
class InjectionProvider {

    fun getReviewSuggestionsPresenter(
        view: ReviewSuggestionsView,
        searchParams: SearchParams,
        subscriptionManager: SubscriptionManager,
        activityLauncher: ActivityLauncher,
        resourceProvider: ResourceProvider,
        navController: NavController?
    ) = ReviewSuggestionsPresenter(view, searchParams, subscriptionManager, activityLauncher, resourceProvider, navController)
}
