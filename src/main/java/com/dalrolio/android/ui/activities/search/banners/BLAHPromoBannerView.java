/*
 * Shows or hides a promo banner component inside a vertical RecyclerView, based on counters kept
 * in app preferences. Fields are set only by the constructor that takes an activity, which also
 * creates the presenter without adding it. updateVisibility decides whether the promo should show.
 * If so, it resets the presenter when the stored promo version changed since it was last seen,
 * refreshes it otherwise, and adds it once. Otherwise it removes it.
 */
package com.dalrolio.android.ui.activities.search.banners;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.model.app.BLAHPromoViewModel;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.support.YelpActivity;

public class BLAHPromoBannerView extends LinearLayout {

    private YelpActivity activity;
    private com.dalrolio.android.appdata.AppPreferences appData;
    private com.dalrolio.android.components.ComponentController adapter;
    private BLAHPromoBannerComponent promoPresenter;
    /**
     * Promo version seen when last shown, compared with the stored version to choose reset or
     * refresh.
     */
    private int lastVersion;

    public BLAHPromoBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BLAHPromoBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BLAHPromoBannerView(YelpActivity activity) {
        super(activity);
        this.activity = activity;
        appData = this.activity.getAppData().getPreferences();
        lastVersion = appData.getBlahPromoVersion();
        View v = LayoutInflater.from(this.activity).inflate(
                R.layout.panel_search_blah_promo_banner_component, this);

        RecyclerView recyclerView = (RecyclerView) v.findViewById(
                R.id.panel_search_blah_promo_banner_recycler_view);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The controller feeds the recycler view. The promo is added only by updateVisibility.
        adapter = new com.dalrolio.android.components.ComponentController(recyclerView);
        promoPresenter = this.activity.getAppData().getComponentFactory()
                .createBLAHPromoBannerComponent(Experiments.blahPromoBanner,
                        this.activity.getResourceProvider(), new BLAHPromoViewModel(),
                        new BLAHPromoBannerRouter(this.activity));
    }

    public void updateVisibility(boolean blahSearchVisible) {
        int numberOfTimesPromoShown = appData.getBlahPromoShownCount();
        int numberOfTimesBLAHSearchSeen = appData.getBlahSearchSeenCount();
        // Show only while BLAH search is visible and the promo was shown fewer than 3 times, and
        // either never shown or BLAH search was seen at least 5 times. For example, shown 1 and
        // seen 4 hides it, shown 1 and seen 5 shows it, and shown 3 always hides it.
        boolean numberOfTimesPromoShownIsFine = numberOfTimesPromoShown < 3;
        boolean shouldShowPromo = blahSearchVisible && numberOfTimesPromoShownIsFine && (
                numberOfTimesPromoShown == 0 || numberOfTimesBLAHSearchSeen >= 5);
        if (shouldShowPromo) {
            int currentVersion = appData.getBlahPromoVersion();
            // A changed version resets the presenter and records the new version, so the next call
            // refreshes instead.
            if (lastVersion != currentVersion) {
                promoPresenter.reset();
                lastVersion = currentVersion;
            } else {
                promoPresenter.refresh();
            }
            // The check keeps repeated calls from adding the promo twice.
            if (!adapter.containsComponent(promoPresenter)) {
                adapter.addComponent(promoPresenter);
            }
        } else {
            adapter.removeComponent(promoPresenter);
        }
    }
}
