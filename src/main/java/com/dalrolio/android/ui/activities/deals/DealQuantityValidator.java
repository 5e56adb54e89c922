package com.dalrolio.android.ui.activities.deals;

import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.serializable.YelpDealOption;

/**
 * Works out purchase quantity bounds for one deal option, from the deal's user, gift and overall
 * maximums and from the option's available count.
 */
public class DealQuantityValidator {
    private YelpDeal mDeal;
    private YelpDealOption mDealOption;

    public DealQuantityValidator(YelpDeal deal, YelpDealOption option) {
        mDeal = deal;
        mDealOption = option;
    }

    /**
     * Return a quantity that ensures we aren't buying a negative or zero number.
     */
    public int normalizeQuantity(int quantity, int recipientQuantity) {
        // The result is never below getMinimum. For example, normalizeQuantity(0, 3) returns 3 and
        // normalizeQuantity(0, 0) returns 1.
        return Math.max(quantity, getMinimum(recipientQuantity));
    }

    /**
     * Get the minimum number an user is allowed to buy.
     * @param recipientQuantity the number of friends buying this for
     * @return the recipient quantity, but at least 1
     */
    public int getMinimum(int recipientQuantity) {
        return Math.max(recipientQuantity, 1);
    }

    /**
     * Get the maximum number of quantities an user should be allowed to buy.
     */
    public int getLimit(int recipientQuantity) {
        // without recipients the personal limit applies, otherwise the
        // maximum amount of friend quantities
        int max = 0;
        // Zero or negative recipient counts mean buying for oneself.
        if (recipientQuantity <= 0) {
            max = getPersonalLimit();
        } else { // recipientQuantity > 0
            max = mDeal.getMaxGiftQuantity();
        }

        // next check the number of deal certificates left, per limits we impose
        if (mDealOption.getAvailableCount() >= 0) {
            max = Math.min(max, mDealOption.getAvailableCount());
        }

        return max;
    }

    public int getPersonalLimit() {
        // For example, a user maximum of 5 with an overall maximum of 3 gives 3.
        return Math.min(mDeal.getMaxUserQuantity(), mDeal.getMaxQuantity());
    }

    /**
     * Checks if more gifts are allowed given...
     * @param personalQuantity the current quantity
     * @param recipientQuantity the number of quantities the user is buying for their friends
     * @return whether an inc of the recipient quantity returns a valid gift count and
     * an inc of the quantity stays within the overall limit
     */
    public boolean areMoreGiftsAllowed(int personalQuantity, int recipientQuantity) {
        // if we can increment the friend count and don't exceed the overall quantity
        return isValidGiftCount(recipientQuantity + 1) && isValidOverallCount(personalQuantity + 1);
    }

    public boolean isValidGiftCount(int count) {
        return count <= mDeal.getMaxGiftQuantity();
    }

    public boolean isValidUserCount(int count) {
        return count <= mDeal.getMaxUserQuantity();
    }

    public boolean isValidOverallCount(int count) {
        return count <= mDeal.getMaxQuantity();
    }
}
