package com.dalrolio.android.analytics.iris;

import com.dalrolio.android.analytics.AnalyticCategory;

/**
 * The page views the app logs, reported in the VIEW category.
 */
public enum ViewIri implements Iri {
    BackgroundLocationAttachToAccountDialog("background_location/attach_to_account_dialog"),
    BackgroundLocationOptIn("background_location/opt_in"),
    BusinessBottomBizPromotionShown("business/bottom_promoted_category_banner"),
    BusinessMidBizPromotionShown("business/middle_promoted_category_banner"),
    CombinedBLTLocation("onboarding/combined_blt"),
    FlagAnswer("answer/flag"),
    Nearby("nearby"),
    NearbyPromotionShown("nearby/promoted_category_banner"),
    NearbyScrolled("nearby/scrolled"),
    OnboardingCollections("collections/onboarding"),
    OnboardingLocationPermission("onboarding/location_permission"),
    OpenURL("open_url"),
    QuickTip("quicktip"),
    ReviewDraft("review/draft"),
    SearchCategoryShown("search/category_shown"),
    MessageTheBusinessOpen("messaging/mtb"),
    Settings("settings"),
    SplashScreenLogin("login/splash");

    private final String mIri;

    ViewIri(String iri) {
        mIri = iri;
    }

    @Override
    public AnalyticCategory getCategory() {
        return AnalyticCategory.VIEW;
    }

    @Override
    public String getIriName() {
        return mIri;
    }
}
