/*
 * Fetches feature promotions from the data repository and keeps those whose alias names a known
 * Feature in a map, which is replaced on each load. loadPromotions starts the request. On success
 * its callback fills the map and pushes whether it holds anything to hasPromotionsSubject; on
 * error it pushes false. hasPromotion and getDescription read that map, so they reflect only the
 * latest completed load. isSeen reads a flag from preferences instead and does not depend on any
 * load.
 */
package com.dalrolio.android.appdata;

import java.util.HashMap;

import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.promotions.FeaturePromotion;
import com.dalrolio.android.promotions.FeaturePromotionResponse;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.reactive.DisposableResource;
import com.dalrolio.android.subjects.ValueSubject;

/**
 * Manages the promotions for app features.
 */
public final class FeaturePromotionManager {

    public enum Feature {
        review_insights;

        /**
         * Maps an alias to the enum constant with exactly that name, e.g. "review_insights"; any
         * other string, or null, yields null instead of an exception.
         */
        public static Feature getFeatureFromAlias(String string) {
            try {
                return Feature.valueOf(string);
            } catch (IllegalArgumentException | NullPointerException e) {
                return null;
            }
        }
    }

    private final DataRepository api;
    public final AppPreferences preferences;
    private final SchedulerProvider schedulers;

    /**
     * Null until loadPromotions first runs, then a fresh map for each load, so hasPromotion is
     * false while a request is pending.
     */
    public HashMap<Feature, FeaturePromotion> promotions;
    public ValueSubject<Boolean> hasPromotionsSubject;
    private DisposableResource promotionsDisposable;

    public FeaturePromotionManager(DataRepository api, AppPreferences preferences, SchedulerProvider schedulers) {
        this.api = api;
        this.preferences = preferences;
        this.schedulers = schedulers;

        hasPromotionsSubject = ValueSubject.create();
    }

    public final void loadPromotions() {
        // The callbacks write to the promotions field rather than a captured map, so an earlier
        // request left running could add its results to the new map.
        if (promotionsDisposable != null && !promotionsDisposable.isDisposed()) {
            promotionsDisposable.dispose();
        }
        promotions = new HashMap<>();
        promotionsDisposable = api.getFeaturePromotions()
                .b(schedulers.ioThread)
                .a(schedulers.mainThread)
                .c(new io.reactivex.observers.d<FeaturePromotionResponse>() {
                    @Override
                    public void onSuccess(FeaturePromotionResponse fyiResponse) {
                        // Promotions whose alias matches no Feature are dropped, and two
                        // promotions with the same alias leave only the later one.
                        for (FeaturePromotion feature : fyiResponse.getPromotions()) {
                            Feature featureEnum = Feature.getFeatureFromAlias(feature.getAlias());
                            if (featureEnum != null) {
                                promotions.put(featureEnum, feature);
                            }
                        }

                        hasPromotionsSubject.onNext(!promotions.isEmpty());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error emits false, leaving the subject open for later loads; promotions
                        // stays as the empty map made before the request.
                        hasPromotionsSubject.onNext(false);
                    }
                });
    }

    public final boolean hasPromotion(final Feature feature) {
        return promotions != null && promotions.get(feature) != null;
    }

    /**
     * Seen state is keyed by the enum name, e.g. "review_insights".
     */
    public final boolean isSeen(final Feature feature) {
        return preferences.isFeatureSeen(feature.toString());
    }

    /**
     * Call only after hasPromotion returns true; with no entry, get returns null and dereferencing
     * it fails.
     */
    public final String getDescription(final Feature feature) {
        return promotions.get(feature).getDescription();
    }
}
