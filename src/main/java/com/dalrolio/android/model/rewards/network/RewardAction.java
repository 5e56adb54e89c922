package com.dalrolio.android.model.rewards.network;

import android.os.Parcel;

import com.dalrolio.android.d50.OfferDetails;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.parcelgen.JsonParser;

import java.text.NumberFormat;
import java.util.Currency;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reward offer model, built from JSON or a Parcel through CREATOR; fields absent from the input
 * stay null.
 */
public class RewardAction extends Action {

  /**
   * Get the enrollment status, treating a missing status as logged out.
   *
   * @return associated enrollment status.
   */
  public EnrollmentStatus getEnrollmentStatus() {
    // A null status, from a missing or unrecognized enrollment_status, counts as logged out, so
    // callers never see null here.
    return (enrollmentStatus == null) ? EnrollmentStatus.LOGGED_OUT : enrollmentStatus;
  }

  /**
   * Determines if this {@link RewardAction} is a currently available user reward.
   *
   * @return true/false indicating if a reward is available.
   */
  public boolean isRewardAvailable() {

    // enrollment must be "active" to see a reward.
    if (!getEnrollmentStatus().isEnrolled()) {
      // Only ACTIVE passes; INACTIVE, NOT_ENROLLED and LOGGED_OUT all hide the reward whatever the
      // offer type.
      return false;
    }

    // If this is a variable reward, we don't care about offer details
    // If this is evergreen reward, we don't care about offer details
    // If this is click_to_activate, we want to check if reward is activated, meaning value isn't null
    if (offerType == OfferType.EVERGREEN
        || offerType == OfferType.VARIABLE
        || (offerDetails != null && offerDetails.value != null)) {
      // For CLICK_TO_ACTIVATE, or a null offer type, availability depends solely on offerDetails
      // carrying a non-null value.
      return true;
    }
    return false;
  }

  /**
   * Clears the activated offer.
   */
  public void clearOfferDetails() {
    // A null value makes isRewardAvailable false for click-to-activate offers, while the object
    // stays non-null.
    offerDetails = new OfferDetails(0, 0, null);
  }

  /**
   * Returns rewardValue as display text; a null rewardType or a formatting error leaves the plain
   * Double text, e.g. "5.0".
   */
  public String formatRewardValue() {
    if (rewardValue == null) {
      return "";
    }
    String formattedValue = rewardValue.toString();
    try {
      // Format amount as currency / percentage
      if (rewardType == RewardType.PERCENT) {
        NumberFormat formatter = NumberFormat.getPercentInstance();
        // The API sends whole percents while the percent formatter expects a fraction, so 5.0
        // becomes 0.05 and prints as "5%".
        formattedValue = formatter.format(rewardValue / 100);
      } else if (rewardType == RewardType.FIXED) {
        // Format amount as currency
        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        formatter.setCurrency(Currency.getInstance("USD"));
        formattedValue = formatter.format(rewardValue);
        // Only an exact ".00" is stripped: 10.0 gives "$10", while 10.5 keeps "$10.50"; the symbol
        // depends on the device locale.
        formattedValue = formattedValue.replace(".00", "");   // Hide cents if they are for 0
      }
    } catch (IllegalArgumentException ex) {
      // In the off-chance something goes wrong, log and keep going
      YelpLog.remoteError(new IllegalArgumentException("Cannot format cashback amount for Rewards checkin pitch.", ex));
    }
    return formattedValue;
  }

  /**
   * Enrollment status as defined by the API.
   */
  public enum EnrollmentStatus {
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    NOT_ENROLLED("NOT_ENROLLED"),
    LOGGED_OUT("LOGGED_OUT");

    public String apiString;

    EnrollmentStatus(String apiString) {
      this.apiString = apiString;
    }

    /**
     * Exact, case-sensitive match; an unknown or null string returns null rather than throwing.
     */
    public static EnrollmentStatus fromApiString(String apiString) {
      for (EnrollmentStatus enrollmentStatus : values()) {
        if (enrollmentStatus.apiString.equals(apiString)) {
          return enrollmentStatus;
        }
      }
      return null;
    }

    /**
     * Determines if {@link EnrollmentStatus} represents an enrolled user.
     *
     * @return true/false indicating user is enrolled.
     */
    public boolean isEnrolled() {
      return this == ACTIVE;
    }

  }

  /**
   * {@link RewardAction} type returned from API.
   */
  public enum OfferType {
    EVERGREEN("EVERGREEN"),
    CLICK_TO_ACTIVATE("CLICK_TO_ACTIVATE"),
    VARIABLE("VARIABLE");

    public String apiString;

    OfferType(String apiString) {
      this.apiString = apiString;
    }

    public static OfferType fromApiString(String apiString) {
      for (OfferType offerType : values()) {
        if (offerType.apiString.equals(apiString)) {
          return offerType;
        }
      }
      return null;
    }

  }

  /**
   * Reward type returned from API.
   */
  public enum RewardType {

    PERCENT("PERCENT"),
    FIXED("FIXED");

    public String apiString;

    RewardType(String apiString) {
      this.apiString = apiString;
    }

    public static RewardType fromApiString(String apiString) {
      for (RewardType rewardType : values()) {
        if (rewardType.apiString.equals(apiString)) {
          return rewardType;
        }
      }
      return null;
    }

  }

  /**
   * Creates {@link RewardAction} instances.
   */
  public static final JsonParser.DualCreator<RewardAction> CREATOR = new com.dalrolio.parcelgen.JsonParser.DualCreator<RewardAction>() {
    @Override
    public RewardAction[] newArray(int size) {
      return new RewardAction[size];
    }

    @Override
    public RewardAction createFromParcel(Parcel parcel) {
      RewardAction model = new com.dalrolio.android.model.rewards.network.RewardAction();
      // Read order must match the order the fields are written in; any change here must be
      // mirrored on the writing side.
      model.rewardValue = (java.lang.Double) parcel.readValue(java.lang.Double.class.getClassLoader());
      // Enums are read back through Java serialization, so a null status round-trips as null.
      model.enrollmentStatus = (RewardAction.EnrollmentStatus) parcel.readSerializable();
      model.version = (java.lang.Integer) parcel.readValue(java.lang.Integer.class.getClassLoader());
      model.offerType = (RewardAction.OfferType) parcel.readSerializable();
      model.offerDetails = (com.dalrolio.android.d50.OfferDetails) parcel.readParcelable(com.dalrolio.android.d50.OfferDetails.class.getClassLoader());
      model.rewardType = (RewardAction.RewardType) parcel.readSerializable();
      model.offerId = (java.lang.String) parcel.readValue(java.lang.String.class.getClassLoader());
      model.title = (java.lang.String) parcel.readValue(java.lang.String.class.getClassLoader());
      model.finePrint = (java.lang.String) parcel.readValue(java.lang.String.class.getClassLoader());
      model.url = (java.lang.String) parcel.readValue(java.lang.String.class.getClassLoader());
      return model;
    }

    @Override
    public RewardAction parse(JSONObject json) throws JSONException {
      com.dalrolio.android.model.rewards.network.RewardAction model = new com.dalrolio.android.model.rewards.network.RewardAction();
      // Version 1 responses, or responses without a version
      if (json.isNull("version") || json.optInt("version") == 1) {
        model.version = 1;
        model.offerId = null;
        // Treating version 1 as EVERGREEN makes isRewardAvailable depend only on enrollment for
        // old payloads.
        model.offerType = RewardAction.OfferType.EVERGREEN;
        model.offerDetails = null;
        if (!json.isNull("title")) {
          model.title = json.optString("title");
        }
        if (!json.isNull("amount")) {
          model.rewardValue = json.optDouble("amount");
        }
        if (!json.isNull("reward_type")) {
          model.rewardType = RewardAction.RewardType.fromApiString(json.optString("reward_type"));
        }
        model.finePrint = null;
        if (!json.isNull("url")) {
          model.url = json.optString("url");
        }
        if (!json.isNull("enrollment_status")) {
          model.enrollmentStatus = EnrollmentStatus.fromApiString(json.optString("enrollment_status"));
        }
      } else {   // later versions
        // Later versions read "reward_value" rather than "amount" and parse offer details; each
        // field is set only when present and non-null.
        if (!json.isNull("reward_value")) {
          model.rewardValue = json.optDouble("reward_value");
        }
        if (!json.isNull("enrollment_status")) {
          model.enrollmentStatus = EnrollmentStatus.fromApiString(json.optString("enrollment_status"));
        }
        if (!json.isNull("version")) {
          model.version = json.optInt("version");
        }
        if (!json.isNull("offer_type")) {
          model.offerType = RewardAction.OfferType.fromApiString(json.optString("offer_type"));
        }
        if (!json.isNull("offer_details")) {
          model.offerDetails = com.dalrolio.android.d50.OfferDetails.CREATOR.parse(json.getJSONObject("offer_details"));
        }
        if (!json.isNull("reward_type")) {
          model.rewardType = RewardAction.RewardType.fromApiString(json.optString("reward_type"));
        }
        if (!json.isNull("offer_id")) {
          model.offerId = json.optString("offer_id");
        }
        if (!json.isNull("title")) {
          model.title = json.optString("title");
        }
        if (!json.isNull("fine_print")) {
          model.finePrint = json.optString("fine_print");
        }
        if (!json.isNull("url")) {
          model.url = json.optString("url");
        }
      }
      return model;
    }

  };
}
