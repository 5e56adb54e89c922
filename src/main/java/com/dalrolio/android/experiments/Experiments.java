package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.TwoBucketExperiment;

/**
 * The app's experiments, by name; where callers know one experiment under two names, both fields
 * hold the same experiment.
 */
public final class Experiments {

    public static final CollectionsTabExperiment collectionsTab = new CollectionsTabExperiment();
    public static final CollectionsTabExperiment collectionsTabExperiment = collectionsTab;
    public static final GoogleSignupButtonPlacementExperiment googleSignupButtonPlacement = new GoogleSignupButtonPlacementExperiment();
    public static final OnboardingLocationAndBLTButtonTextExperiment onboardingLocationAndBltButtonText = new OnboardingLocationAndBLTButtonTextExperiment();
    public static final OnboardingLocationAndBLTButtonTextExperiment locationAndBltButtonTextExperiment = onboardingLocationAndBltButtonText;
    public static final OnboardingCashbackSignupExperiment onboardingCashbackSignup = new OnboardingCashbackSignupExperiment();
    public static final LocationPermissionExperiment animatedLocation = new LocationPermissionExperiment();
    public static final LocationPermissionExperiment animatedLocationExperiment = animatedLocation;
    public static final CollectionsTabExperiment onboardingCollections = collectionsTab;
    public static final CombinedBLTExperiment bltOnboardingScreenExperiment = new CombinedBLTExperiment();
    public static final NearbyGenericCarouselsSwimlaneExperiment nearbyGenericCarouselsSwimlane = new NearbyGenericCarouselsSwimlaneExperiment();
    public static final NearbyGenericCarouselsSwimlaneExperiment nearby_generics_swimlane_experiment = nearbyGenericCarouselsSwimlane;
    public static final ThreeBucketExperiment nearby_diner_carousel_web_experiment = new ThreeBucketExperiment("nearby_diner_carousel_web_experiment");
    public static final TwoBucketExperiment mediaCategoryOrdering = new TwoBucketExperiment("media_category_ordering");
    public static final TwoBucketExperiment VERIFIED_LICENSE_EXPERIMENT = new TwoBucketExperiment("verified_license");
    public static final TwoBucketExperiment platformPickupDeliveryFilters = new TwoBucketExperiment("platform_pickup_delivery_filters");
    public static final TwoBucketExperiment QOC_LAST_NAME = new TwoBucketExperiment("qoc_last_name");
    public static final com.dalrolio.android.appdata.experiment.NativeClaimFlowMvp NATIVE_CLAIM_FLOW_MVP = new com.dalrolio.android.appdata.experiment.NativeClaimFlowMvp();
    /** The business page on a white background. */
    public static final TwoBucketExperiment bizPageWhiteBackground = new TwoBucketExperiment("biz_page_white_background");
    /** The guarantee badge and response time beside the business page's request-a-quote button. */
    public static final TwoBucketExperiment yelpGuaranteedResponseTime = new TwoBucketExperiment("yelp_guaranteed_response_time");

    /** Whether the sign-up offers Google sign-in (on unless the experiment says disable). */
    public static final GoogleControlSwitch google_control_switch = new GoogleControlSwitch("google_control_switch", GoogleControlSwitch.Cohort.class, GoogleControlSwitch.Cohort.enable);
    /** The e-mails a new account starts with turned off; its cohort is logged with the sign-up. */
    public static final TwoBucketExperiment new_disabled_email_experiments = new TwoBucketExperiment("growth.notifications.new_disabled_email_experiments");

    private Experiments() {
    }

    /** The replies a conversation thread suggests. */
    public static final TwoBucketExperiment quick_replies = new TwoBucketExperiment("messaging.quick_replies");

    /** Shared moments carry Branch links instead of the plain tracked URL. */
    public static final TwoBucketExperiment BRANCH_MOMENT_LINKS = new TwoBucketExperiment("branch_moment_links");

    /** The signed-out profile tab's sign-up form (terms link, logo in the toolbar); none is allocated to it. */
    public static final com.dalrolio.android.experiments.NamespacedTwoBucketExperiment experiment =
            new com.dalrolio.android.experiments.NamespacedTwoBucketExperiment(
                    com.dalrolio.android.experiments.NamespacedTwoBucketExperiment.Cohort.status_quo);
}
