/*
 * Defines the three offer rows a business page can show: a deal, a check-in offer and a call to
 * action. Each constant decides from the Business model whether it applies and supplies its own
 * title and subtitle, while icon and color come from the constructor and feed the shared getters.
 * The text getters dereference the same objects without null checks, so callers are expected to
 * check shouldShow first.
 */
package com.dalrolio.android.ui.activities.businesspage;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Business;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.R;
import com.dalrolio.android.util.StringUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * An enum for the types of BusinessOffers that can appear on a business details page.
 */
public enum BusinessDealsOffers implements BusinessOfferType {
    DEAL(R.drawable.deal_24x24, R.color.green_regular_interface) {
        @Override
        public boolean shouldShow(Business bizDetails) {
            return bizDetails.getDeal() != null;
        }

        @Override
        public CharSequence getTitle(Context context, Business bizDetails) {
            // This assumes shouldShow returned true, because a business with no deal throws here.
            return bizDetails.getDeal().getTitle();
        }

        @Override
        public String getSubtitle(Context context, Business bizDetails) {
            return null;
        }
    },
    CHECK_IN_OFFER(R.drawable.check_in_24x24, R.color.blue_dark_interface) {
        @Override
        public boolean shouldShow(Business bizDetails) {
            Offer offer = bizDetails.getOffer();
            // The offer is hidden once it is unlocked, used or removed; a locked offer in any
            // other state shows.
            return offer != null && !offer.isUnlocked() && offer.getState() != Offer.OfferState.USED && offer.getState() != Offer.OfferState.REMOVED;
        }

        @Override
        public CharSequence getTitle(Context context, Business bizDetails) {
            final Offer offer = bizDetails.getOffer();
            return offer.getTitle();
        }

        @Override
        public String getSubtitle(Context context, Business bizDetails) {
            final Offer offer = bizDetails.getOffer();
            // Both branches pass the same remaining count, and only the plural resource differs,
            // chosen by whether the check-ins are already in progress.
            return !offer.isInProgress()
                    ? StringUtils.getQuantityString(context, R.plurals.checkins_to_unlock_offer, offer.getCheckInsRemaining())
                    : StringUtils.getQuantityString(context, R.plurals.checkins_remaining_to_unlock_offer, offer.getCheckInsRemaining());
        }
    },
    CALL_TO_ACTION(R.drawable.bullhorn_24x24, R.color.orange_dark_interface) {
        @Override
        public boolean shouldShow(Business bizDetails) {
            if (bizDetails.getCallToAction() == null) {
                return false;
            }

            // Every call that finds a call to action logs a shown event. Calling shouldShow twice
            // for the same business therefore logs twice.
            final Map<String, Object> params = new TreeMap<String, Object>();
            params.put("business_id", bizDetails.getId());
            params.put("call_to_action_id", bizDetails.getCallToAction().getId());
            AppData.logIri(ViewIri.CallToActionBusinessShown, params);
            return true;
        }

        @Override
        public CharSequence getTitle(Context context, Business bizDetails) {
            return bizDetails.getCallToAction().getTitle();
        }

        @Override
        public String getSubtitle(Context context, Business bizDetails) {
            return bizDetails.getCallToAction().getSubtitle();
        }
    };

    BusinessDealsOffers(int icon, int color) {
        mIcon = icon;
        mColor = color;
    }

    /**
     * This field is not final, so setIcon changes the icon for this constant everywhere, since
     * each enum constant is one shared instance.
     */
    private int mIcon;
    private int mColor;

    @Override
    public int getIcon(Context context, Business bizDetails) {
        return mIcon;
    }

    @Override
    public String getIconUrl(Business bizDetails) {
        return null;
    }

    public void setIcon(int icon) {
        mIcon = icon;
    }

    @Override
    public boolean isSubtitleExpanded() {
        return false;
    }

    @Override
    public int getTitleColor() {
        // This returns the color resource id, while getTintColor resolves the same id to a color
        // value through the context.
        return mColor;
    }

    @Override
    public int getTintColor(Business business, Context context) {
        return ContextCompat.getColor(context, mColor);
    }

    @Override
    public int getSubtitleColor(Business business, Context context) {
        return 0;
    }
}
