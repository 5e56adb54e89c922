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
public class RewardAction extends RewardActionBase {

    /**
     * Used by {@link #CREATOR}.
     */
    RewardAction() {
    }

    public RewardAction(Double amount, EnrollmentStatus enrollmentStatus, Integer version,
                 OfferType offerType, OfferSchedule schedule, RewardType rewardType, String offerId,
                 String title, String legalText, String url) {
        super(amount, enrollmentStatus, version, offerType, schedule, rewardType, offerId, title,
                legalText, url);
    }

    @Override
    public final String getTitle() {
        return super.getTitle();
    }

    @Override
    public final String getDescription() {
        return super.getDescription();
    }

    /**
     * Gets a displayable cashback amount.
     * 
     * @return The amount as a percentage (like "3%") if the {@link #getRewardType()} is Percent, as
     *         US dollars without a trailing ".00" if it is Fixed, and as the plain amount otherwise
     *         or if it cannot be formatted.
     */
    public final String formatCashback() {
        // The plain amount string is the fallback, and it is returned unchanged if the reward type
        // is null or formatting throws.
        RewardType rewardType = super.getRewardType();
        if (super.getAmount() == null) {
            return null;
        }
        String cashbackValue = super.getAmount().toString();
        try {
            if (rewardType == RewardType.PERCENT) {
                NumberFormat percentFormatter = NumberFormat.getPercentInstance();
                // The percent formatter expects a fraction, so an amount of 10.0 becomes 0.1,
                // which formats as "10%" in a US locale.
                cashbackValue = percentFormatter.format(super.getAmount() / 100);
            } else if (rewardType == RewardType.FIXED) {
                NumberFormat currency = NumberFormat.getCurrencyInstance();
                currency.setCurrency(Currency.getInstance("USD"));
                // Only an exact ".00" is stripped, so 5.0 shows as "$5" while 5.5 stays "$5.50".
                cashbackValue = currency.format(super.getAmount()).replace(".00", "");
            }
        } catch (IllegalArgumentException e) {
            YelpLog.remoteError(new IllegalArgumentException("Cannot format cashback amount for Rewards checkin pitch.", e));
        }
        return cashbackValue;
    }

    @Override
    public final OfferType getOfferType() {
        return super.getOfferType();
    }

    @Override
    public final OfferSchedule getSchedule() {
        return super.getSchedule();
    }

    @Override
    public final EnrollmentStatus getEnrollmentStatus() {
        // A missing status is reported as LOGGED_OUT, but isRedeemable reads the raw field and
        // treats null as not enrolled.
        return mEnrollmentStatus == null ? EnrollmentStatus.LOGGED_OUT : mEnrollmentStatus;
    }

    /**
     * Sets the enrollment state as active.
     */
    public final void activate() {
        mEnrollmentStatus = EnrollmentStatus.ACTIVE;
    }

    /**
     * @return True if this RewardAction can be redeemed right now under the appropriate conditions
     * 	       listed below, false otherwise.
     */
    public final boolean isRedeemable() {
        // The conditions in which a reward can be redeemed differs based on the offer type status.
        // Regardless of type, the user must be enrolled.
        if (mEnrollmentStatus != null && mEnrollmentStatus.isEnrolled()) {
            // Pick out the transactional rewards that are valid based on the schedule's time interval field.
        	if (super.getOfferType() != OfferType.EVERGREEN && super.getOfferType() != OfferType.VARIABLE) {
                // Offers other than evergreen and variable, such as click-to-activate, are only
                // redeemable while their schedule is active; with no schedule they are not
                // redeemable.
                return mRedemptionSchedule != null && mRedemptionSchedule.isActive();
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces the redemption schedule with one that starts and ends at zero.
     */
    public final void resetRedemptionSchedule() {
        // A zero-to-zero window, so click-to-activate offers then depend on what
        // OfferSchedule.isActive reports for it.
        mRedemptionSchedule = new OfferSchedule(0, 0, null);
    }

    public enum RewardType {
        PERCENT("PERCENT"),
        FIXED("FIXED");
        public String apiString;

        RewardType(String apiString) {
            this.apiString = apiString;
        }

        /**
         * All three lookups in this file return null for an unknown or null string instead of
         * throwing, so callers must allow null.
         */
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
        /** Always gets a reward if you check in. */
        EVERGREEN("EVERGREEN"),
        /** You can only receive a reward from a single transaction from this offer. */
        CLICK_TO_ACTIVATE("CLICK_TO_ACTIVATE"),
        /** The user receives a variable unset reward from a transaction. */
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

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        // A missing, null or non-numeric version (optInt gives 0 only for non-numeric values) is
        // handled as version 1 only when it is null or 1; any other value goes to the base parser.
        if (json.isNull("version") || json.optInt("version") == 1) {
            // Version 1 payloads only describe an evergreen offer without a schedule.
            mVersion = 1;
            mScheduleStr = null;
            mOfferType = OfferType.EVERGREEN;
            // Fields absent from a version 1 payload keep their earlier values, except the
            // schedule, offer type and legal text, which are always reset.
            mRedemptionSchedule = null;

            if (!json.isNull("title")) {
                mTitle = json.optString("title");
            }
            if (!json.isNull("amount")) {
                mAmount = json.optDouble("amount");
            }
            if (!json.isNull("reward_type")) {
                mRewardType = RewardType.fromApiString(json.optString("reward_type"));
            }
            mLegalText = null;
            if (!json.isNull("url")) {
                mUrl = json.optString("url");
            }
            if (!json.isNull("enrollment_status")) {
                mEnrollmentStatus = EnrollmentStatus.fromApiString(json.optString("enrollment_status"));
            }

        } else {
            super.fromJson(json);
        }
    }

    public static final JsonParser.DualCreator<RewardAction> CREATOR = new JsonParser.DualCreator<RewardAction>() {

        public final RewardAction createFromParcel(Parcel in) {
            RewardAction reward = new RewardAction();
            reward.readFromParcel(in);
            return reward;
        }

        public final RewardAction[] newArray(int size) {
            return new RewardAction[size];
        }

        public final RewardAction parse(JSONObject json) throws JSONException {
            RewardAction action = new RewardAction();
            action.fromJson(json);
            return action;
        }
    };

    /**
     * Fixed sample offers, one for each enrollment and schedule state; they are shared instances,
     * so activate() or resetRedemptionSchedule() changes them for every user.
     */
    public static final RewardAction unenrolledOffer = new RewardAction(10.0, EnrollmentStatus.NOT_ENROLLED,
            2, OfferType.CLICK_TO_ACTIVATE, null, RewardType.PERCENT, "offer_id",
            "Get 10% Cash Back with Example Rewards", "Legal text lorem ipsum",
            "https://rewards.example/rewards/signup");

    public static final RewardAction activeOffer = new RewardAction(10.0, EnrollmentStatus.ACTIVE,
            2, OfferType.CLICK_TO_ACTIVATE, null, RewardType.PERCENT, "offer_id",
            "Get 10% Cash Back with Example Rewards", "Legal text lorem ipsum",
            "https://rewards.example/rewards/details");

    public static final RewardAction timedOffer = new RewardAction(10.0, EnrollmentStatus.ACTIVE,
            2, OfferType.CLICK_TO_ACTIVATE, new OfferSchedule(1503005398, 1503005399, null),
            RewardType.PERCENT, "offer_id", "Get 10% Cash Back with Example Rewards",
            "Legal text lorem ipsum", "https://rewards.example/rewards/details");

    public static final RewardAction variableOffer = new RewardAction(10.0, EnrollmentStatus.ACTIVE,
            2, OfferType.VARIABLE,new OfferSchedule(null, null, "Mon, Wed-Fri"),
            RewardType.PERCENT, "offer_id", "Get 10% Cash Back with Example Rewards",
            "Legal text lorem ipsum", "https://rewards.example/rewards/details");
}
