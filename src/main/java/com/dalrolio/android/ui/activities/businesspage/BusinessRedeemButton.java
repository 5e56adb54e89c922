/*
 * Defines the two redeem buttons on the business page, one for an available deal and one for an
 * unlocked check-in offer. Each constant supplies only passesRequirements and its subtitle. The
 * shared getters take the icon, title string and color from the constructor, and shouldShow puts a
 * login check in front of each constant's own test.
 */
package com.dalrolio.android.ui.activities.businesspage;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Business;
import com.dalrolio.android.model.network.Deal;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.R;

import java.util.List;

/**
 * An enum for the different types of Redeem button that can appear on the Bizpage.
 */
public enum BusinessRedeemButton implements BusinessOfferType {
    REDEEM_DEAL(R.drawable.deal_24x24, R.string.redeem_your_yelp_deal, R.color.green_regular_interface) {
        @Override
        boolean passesRequirements(Business bizDetails) {
            List<Deal> availableDeals = bizDetails.getAvailableDeals();
            // An empty deal list counts the same as a missing one, so get(0) in getSubtitle has an
            // element whenever shouldShow is true.
            return availableDeals != null && !availableDeals.isEmpty();
        }

        @Override
        public CharSequence getSubtitle(Context context, Business bizDetails) {
            return bizDetails.getAvailableDeals().get(0).getTitle();
        }
    },
    REDEEM_CHECK_IN_OFFER(R.drawable.check_in_24x24, R.string.redeem_your_checkin_offer, R.color.blue_dark_interface) {
        @Override
        boolean passesRequirements(Business bizDetails) {
            Offer myOffer = bizDetails.getOffer();
            // The offer must be unlocked and have a redemption; a locked offer is handled by the
            // check-in offer row instead.
            return myOffer != null && myOffer.isUnlocked() && myOffer.getRedemption() != null;
        }

        @Override
        public CharSequence getSubtitle(Context context, Business bizDetails) {
            return bizDetails.getOffer().getRedeemSubtitle();
        }
    };

    BusinessRedeemButton(int icon, int titleResId, int colorResId) {
        mIcon = icon;
        mTitle = titleResId;
        mColor = colorResId;
    }

    private final int mIcon;
    private final int mTitle;
    private final int mColor;

    abstract boolean passesRequirements(Business bizDetails);

    @Override
    public boolean shouldShow(Business bizDetails) {
        // The login check runs first, and && skips passesRequirements when no user is logged in.
        return AppData.getInstance().getSessionManager().isLoggedIn() && passesRequirements(bizDetails);
    }

    @Override
    public int getIcon(Context context, Business bizDetails) {
        return mIcon;
    }

    @Override
    public String getIconUrl(Business bizDetails) {
        return null;
    }

    @Override
    public CharSequence getTitle(Context context, Business bizDetails) {
        return context.getString(mTitle);
    }

    @Override
    public int getTitleColor() {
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

    @Override
    public boolean isSubtitleExpanded() {
        // Unlike the deals and offers rows, which return false, redeem subtitles are shown
        // expanded.
        return true;
    }

}
