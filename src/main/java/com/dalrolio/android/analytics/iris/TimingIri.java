package com.dalrolio.android.analytics.iris;

import com.dalrolio.android.analytics.AnalyticCategory;

/**
 * The timings the app measures (a screen's start, the way from one screen to another), logged
 * with their duration by {@link com.dalrolio.android.timing.TimingTracker}.
 */
public enum TimingIri implements Iri {
    ApplicationFullColdStart("timing/application/full_cold_start"),
    BizPageStartup("timing/business/startup"),
    BrowseUserCollectionsStartup("timing/collections/browse/startup"),
    CollectionsViewV2Startup("timing/collections/view/startup"),
    HomeStartup("timing/home/startup"),
    HomeToBusinessPageFragment("timing/home/to_business_page"),
    HomeToCollectionsFragment("timing/home/to_collections"),
    HomeToProfileFragment("timing/home/to_profile"),
    HomeToSearchOverlay("timing/home/to_search_overlay"),
    HomeToSearchResultsFragment("timing/home/to_search_results"),
    HomeWaitForLocation("timing/home/wait_for_location"),
    NearbyStartup("timing/nearby/startup"),
    OnboardingStartup("timing/onboarding/startup"),
    ReviewSuggestionsToWar("timing/review_suggestions/to_write_review"),
    SearchListStartup("timing/search/list/startup"),
    SearchMapStartup("timing/search/map/startup"),
    SearchOverlayToSearch("timing/search_overlay/to_search"),
    SearchResultsFullyLoaded("timing/search/results_fully_loaded"),
    SearchToBusinessPageFragmentTimer("timing/search/to_business_page"),
    UserProfileStartup("timing/user_profile/startup"),
    WarToReviewComplete("timing/write_review/to_review_complete");

    private final String mIri;

    TimingIri(String iri) {
        mIri = iri;
    }

    @Override
    public AnalyticCategory getCategory() {
        return AnalyticCategory.SYSTEM;
    }

    @Override
    public String getIriName() {
        return mIri;
    }
}
