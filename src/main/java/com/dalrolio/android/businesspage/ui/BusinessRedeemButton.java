/*
 * Defines two redeem rows, one for deals and one for unlocked check-in offers, that share a
 * visibility rule. shouldShow first requires a logged-in session and then calls each constant's
 * passesRequirements. The title comes from a string resource and the subtitle from response data.
 * Unlike BusinessDealsOffers, the fields are final and the subtitle is shown expanded.
 */
package com.dalrolio.android.businesspage.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.bizpage.network.BizPageResponse;
import com.dalrolio.android.model.deals.network.Deal;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.util.ResourceProvider;

import java.util.List;

public enum BusinessRedeemButton implements BusinessInfoItem {

    REDEEM_DEAL(R.drawable.deal_icon, R.string.redeem_deal, R.color.deal_color) {
        @Override
        boolean passesRequirements(BizPageResponse bizResponse) {
            List<Deal> deals = bizResponse.getRedeemableDeals();
            // A null or empty list hides the row, which lets getSubtitle read element 0 without a
            // bounds check.
            return deals != null && !deals.isEmpty();
        }

        @Override
        public CharSequence getSubtitle(ResourceProvider provider, BizPageResponse bizResponse) {
            // With several redeemable deals, only the first one's title is shown.
            return bizResponse.getRedeemableDeals().get(0).getTitle();
        }
    },

    REDEEM_CHECK_IN_OFFER(R.drawable.check_in_offer_icon, R.string.redeem_check_in_offer,
            R.color.redeem_check_in_offer_color) {
        @Override
        boolean passesRequirements(BizPageResponse bizResponse) {
            Offer offer = bizResponse.getCheckInOffer();
            // This is the counterpart of CHECK_IN_OFFER: it needs an unlocked offer that also has
            // a redemption attached.
            return offer != null
                    && offer.isUnlocked()
                    && offer.getRedemption() != null;
        }

        @Override
        public CharSequence getSubtitle(ResourceProvider provider, BizPageResponse bizResponse) {
            return bizResponse.getCheckInOffer().getRedemptionText();
        }
    };

    private final int mIcon;
    private final int mTitle;
    private final int mColor;

    @Override
    public boolean shouldShow(BizPageResponse bizResponse) {
        // Because && short-circuits, passesRequirements is not evaluated when the user is logged
        // out.
        return AppData.getInstance().getSessionManager().isLoggedIn() && passesRequirements(bizResponse);
    }

    BusinessRedeemButton(int icon, int title, int color) {
        mIcon = icon;
        mTitle = title;
        mColor = color;
    }

    @Override
    public int getIcon(Context context, BizPageResponse bizResponse) {
        return mIcon;
    }

    @Override
    public CharSequence getTitle(ResourceProvider provider, BizPageResponse bizResponse) {
        // The title is the constant's string resource, looked up through the provider, rather than
        // response data.
        return provider.getText(mTitle);
    }

    @Override
    public int getTitleColor() {
        return mColor;
    }

    @Override
    public int getTintColor(BizPageResponse res, Context context) {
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
        return true;
    }

    /**
     * Per-constant data check that shouldShow applies after the login check.
     */
    abstract boolean passesRequirements(BizPageResponse bizResponse);
}
