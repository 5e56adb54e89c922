package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.util.YelpLog;
import com.dalrolio.parcelgen.JsonParser;

import java.text.NumberFormat;
import java.util.Currency;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores details of either enrollment, transaction-specific, or evergreen checkin offers.
 */
public class RewardsSearchAction extends RewardsSearchActionBase implements SearchAction {

    @Override
    public final BusinessSearchResult.SearchActionType getSearchActionType() {
        // Always reports the V2 rewards action type, whatever payload was parsed.
        return BusinessSearchResult.SearchActionType.YelpRewardV2;
    }

    @Override
    public final OfferType getOfferType() {
        return super.getOfferType();
    }

    @Override
    public final String getTitle() {
        return super.getTitle();
    }

    /**
     * Sets the enrollment state as active.
     */
    public final void activate() {
        mEnrollmentStatus = EnrollmentStatus.ACTIVE;
    }

    @Override
    public final EnrollmentStatus getEnrollmentStatus() {
        // A missing enrollment status is reported as LOGGED_OUT.
        return mEnrollmentStatus != null ? mEnrollmentStatus : EnrollmentStatus.LOGGED_OUT;
    }

    /**
     * Mark has having been shown the first pitch for the rewards program.
     */
    public final void markPitchShown() {
        mPitchShown = true;
    }

    /**
     * Gets a display text for the cashback amount based on the {@link RewardType}.
     * @return The amount as a percentage for Percent rewards, as US dollars without a trailing
     *         ".00" for Fixed ones, and as the plain amount otherwise or if it cannot be formatted.
     */
    public final String formatCashback() {
        RewardType rewardType = super.getRewardType();
        // The plain amount string is returned when the reward type is neither percent nor fixed,
        // or when formatting throws. A payload without a reward value has no amount to show.
        if (super.getAmount() == null) {
            return null;
        }
        String cashbackValue = super.getAmount().toString();
        try {
            if (rewardType == RewardType.PERCENT) {
                NumberFormat percentFormatter = NumberFormat.getPercentInstance();
                // Amounts are whole percentages, so 3.0 is divided to 0.03 and shows as "3%".
                cashbackValue = percentFormatter.format(super.getAmount() / 100);
            } else if (rewardType == RewardType.FIXED) {
                NumberFormat currency = NumberFormat.getCurrencyInstance();
                currency.setCurrency(Currency.getInstance("USD"));
                // Only an exact ".00" is removed: 5.0 gives "$5", but 5.25 stays "$5.25".
                cashbackValue = currency.format(super.getAmount()).replace(".00", "");
            }
        } catch (IllegalArgumentException e) {
            YelpLog.remoteError(new IllegalArgumentException("Cannot format cashback amount for Rewards checkin pitch.", e));
        }
        return cashbackValue;
    }

    @Override
    public final String getDisplayText() {
        return mDisplayText;
    }

    /**
     * This action has no photo, category, badge, tag, attribute or filter ids; callers get null,
     * not empty arrays.
     */
    @Override
    public final int[] getPhotoIds() {
        return null;
    }

    @Override
    public final boolean isEligible() {
        // Never eligible, whatever its enrollment or offer state.
        return false;
    }

    @Override
    public final int[] getCategoryIds() {
        return null;
    }

    @Override
    public final int[] getBadgeIds() {
        return null;
    }

    @Override
    public final int[] getTagIds() {
        return null;
    }

    @Override
    public final int[] getAttributeIds() {
        return null;
    }

    @Override
    public final int[] getFilterIds() {
        return null;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        // A "yelp_rewards" payload is taken as a fixed evergreen offer carrying only action text
        // and a url; any other type goes to the generated parser.
        if (!json.isNull("type") && json.optString("type").equals("yelp_rewards")) {
            mType = "yelp_rewards";
            mOfferType = OfferType.EVERGREEN;
            if (!json.isNull("biz_action_text")) {
                mBizActionText = json.optString("biz_action_text");
            }
            if (!json.isNull("url")) {
                mUrl = json.optString("url");
            }
        } else {
            super.fromJson(json);
        }
    }

    public enum RewardType {
        PERCENT("PERCENT"),
        FIXED("FIXED");

        public String apiString;

        RewardType(String apiString) {
            this.apiString = apiString;
        }

        public static RewardType fromApiString(String apiString) {
            for (RewardType value : RewardType.values()) {
                if (value.apiString.equals(apiString)) {
                    return value;
                }
            }
            return null;
        }
    }

    public enum EnrollmentStatus {
        /** The user is actively enrolled in the rewards program. */
        ACTIVE("ACTIVE"),
        /** The user has paused their enrollment. */
        INACTIVE("INACTIVE"),
        /** The program is active but the user is not enrolled. */
        NOT_ENROLLED("NOT_ENROLLED"),
        /** The user is logged out so no enrollment status can be retrieved. */
        LOGGED_OUT("LOGGED_OUT");

        public String apiString;

        EnrollmentStatus(String apiString) {
            this.apiString = apiString;
        }

        public static EnrollmentStatus fromApiString(String apiString) {
            for (EnrollmentStatus value : EnrollmentStatus.values()) {
                if (value.apiString.equals(apiString)) {
                    return value;
                }
            }
            return null;
        }

        public final boolean isEnrolled() {
            return this == ACTIVE;
        }
    }

    public enum OfferType {
        /**
         * The offer is a repetitive offer.
         */
        EVERGREEN("EVERGREEN"),
        /**
         * The user can only get one reward by completing a transaction using their card.
         */
        CLICK_TO_ACTIVATE("CLICK_TO_ACTIVATE"),
        /**
         * The user gets a different amount of cash back depending on their transaction amount.
         */
        VARIABLE("VARIABLE");

        public String apiString;

        OfferType(String apiString) {
            this.apiString = apiString;
        }

        public static OfferType fromApiString(String apiString) {
            for (OfferType value : OfferType.values()) {
                if (value.apiString.equals(apiString)) {
                    return value;
                }
            }
            return null;
        }
    }

    public static final JsonParser.DualCreator<RewardsSearchAction> CREATOR = new JsonParser.DualCreator<RewardsSearchAction>() {

        public final RewardsSearchAction createFromParcel(Parcel in) {
            RewardsSearchAction action = new RewardsSearchAction();
            action.readFromParcel(in);
            return action;
        }

        public final RewardsSearchAction[] newArray(int size) {
            return new RewardsSearchAction[size];
        }

        public final RewardsSearchAction parse(JSONObject json) throws JSONException {
            RewardsSearchAction action = new RewardsSearchAction();
            action.fromJson(json);
            return action;
        }
    };
}
