package com.dalrolio.android.experiments;

/**
 * The app's experiments, by name.
 */
public final class ExperimentChecks {

    public static final BackgroundLocationExperiment backgroundLocation = new BackgroundLocationExperiment();
    public static final FoodTabExperiment foodTabExperiment = new FoodTabExperiment();
    public static final UserProfileV2Experiment meTabV2 = new UserProfileV2Experiment();
    public static final NearbyCollectionsCarouselExperiment nearbyCollectionsCarousel = new NearbyCollectionsCarouselExperiment();
    public static final NearbySERPModernizationTestLocalExperiment nearbySerpModernization = new NearbySERPModernizationTestLocalExperiment();
    public static final TooltipFeaturePromotionExperiment tooltipFeaturePromotion = new TooltipFeaturePromotionExperiment();
    public static final LocalServicesSearchExperiment localServicesSearch = new LocalServicesSearchExperiment();

    private ExperimentChecks() {
    }
}
