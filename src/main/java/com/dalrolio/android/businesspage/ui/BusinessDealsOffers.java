/*
 * Defines three business-page info rows, for a call to action, a deal and a check-in offer, each
 * pairing a drawable and a color resource with its own visibility test and text. The title and
 * subtitle getters read the response's call to action, deal or offer without null checks, so they
 * depend on shouldShow having returned true for the same response first. The shared methods return
 * the stored resource ids, and only CALL_TO_ACTION overrides the tint. Because enum constants are
 * singletons, setIcon changes the icon for every later use of that constant.
 */
package com.dalrolio.android.businesspage.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.experiments.bunsen.calltoaction.CallToActionColorExperiment;
import com.dalrolio.android.model.bizpage.network.BizPageResponse;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.util.ResourceProvider;

import java.util.Map;
import java.util.TreeMap;

public enum BusinessDealsOffers implements BusinessInfoItem {
    CALL_TO_ACTION(R.drawable.call_to_action_icon, R.color.call_to_action_color) {
        @Override
        public boolean shouldShow(BizPageResponse bizResponse) {
            // Without a call to action the row is hidden and no impression is logged.
            if (bizResponse.getCallToAction() == null) {
                return false;
            }

            // Logs an impression each time the call to action is about to be shown.
            Map<String, Object> data = new TreeMap<String, Object>();
            // The TreeMap orders these two keys alphabetically, so the logged map has a stable key
            // order.
            data.put("business_id", bizResponse.getId());
            data.put("call_to_action_id", bizResponse.getCallToAction().getId());
            AppData.logIri(ViewIri.CallToActionBusinessShown, data);
            return true;
        }

        @Override
        public CharSequence getTitle(ResourceProvider provider, BizPageResponse bizResponse) {
            return bizResponse.getCallToAction().getTitle();
        }

        @Override
        public String getSubtitle(ResourceProvider provider, BizPageResponse bizResponse) {
            return bizResponse.getCallToAction().getSubtitle();
        }

        @Override
        public int getTintColor(BizPageResponse res, Context context) {
            // The tint comes from the experiment cohort rather than mColor, while getTitleColor
            // still returns the constant's own color resource id.
            int colorRes = CallToActionColorExperiment.getCohort().getColor();
            return ContextCompat.getColor(context, colorRes);
        }
    },
    DEAL(R.drawable.deal_icon, R.color.deal_color) {
        @Override
        public boolean shouldShow(BizPageResponse bizResponse) {
            return bizResponse.getDeal() != null;
        }

        @Override
        public CharSequence getTitle(ResourceProvider provider, BizPageResponse bizResponse) {
            return bizResponse.getDeal().getTitle();
        }

        @Override
        public String getSubtitle(ResourceProvider provider, BizPageResponse bizResponse) {
            // Deals show only a title, so the subtitle is null.
            return null;
        }
    },
    CHECK_IN_OFFER(R.drawable.check_in_offer_icon, R.color.check_in_offer_color) {
        @Override
        public boolean shouldShow(BizPageResponse bizResponse) {
            Offer offer = bizResponse.getCheckInOffer();
            // The offer row appears only while the offer is still locked and not USED or REMOVED;
            // once unlocked, REDEEM_CHECK_IN_OFFER can take over.
            return offer != null
                    && !offer.isUnlocked()
                    && offer.getState() != Offer.OfferState.USED
                    && offer.getState() != Offer.OfferState.REMOVED;
        }

        @Override
        public CharSequence getTitle(ResourceProvider provider, BizPageResponse bizResponse) {
            return bizResponse.getCheckInOffer().getTitle();
        }

        @Override
        public String getSubtitle(ResourceProvider provider, BizPageResponse bizResponse) {
            Offer offer = bizResponse.getCheckInOffer();
            // Both branches use the check-in count as the plural quantity and as the format
            // argument; only the plural resource changes with progress.
            if (!offer.hasProgress()) {
                return provider.getQuantityString(R.plurals.check_in_offer_no_progress,
                        offer.getCheckInCount(), new Object[]{offer.getCheckInCount()});
            } else {
                return provider.getQuantityString(R.plurals.check_in_offer_progress,
                        offer.getCheckInCount(), new Object[]{offer.getCheckInCount()});
            }
        }
    };

    /**
     * Drawable resource id, not final, because setIcon can replace it.
     */
    private int mIcon;
    /**
     * Color resource id, not a resolved ARGB value.
     */
    private int mColor;

    BusinessDealsOffers(int icon, int color) {
        mIcon = icon;
        mColor = color;
    }

    @Override
    public int getIcon(Context context, BizPageResponse bizResponse) {
        return mIcon;
    }

    /**
     * Mutates state shared by every holder of this constant.
     */
    public void setIcon(int icon) {
        mIcon = icon;
    }

    @Override
    public int getTitleColor() {
        return mColor;
    }

    @Override
    public int getTintColor(BizPageResponse res, Context context) {
        // Resolves the stored resource id to an actual color int for the given context, unlike
        // getTitleColor, which returns the raw id.
        return ContextCompat.getColor(context, mColor);
    }

    @Override
    public int getSubtitleColor(BizPageResponse bizResponse, Context context) {
        return 0;
    }

    @Override
    public String getIconUrl(BizPageResponse bizResponse) {
        return null;
    }

    @Override
    public boolean isSubtitleExpanded() {
        return false;
    }
}
