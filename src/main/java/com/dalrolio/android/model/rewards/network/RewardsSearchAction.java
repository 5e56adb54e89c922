/*
 * Models a rewards entry attached to a business search result, built from a JSON object or a
 * Parcel through CREATOR and read through the SearchAction getters. The parser accepts two
 * response shapes: a legacy one tagged with type "yelp_rewards", and a fuller one carrying reward,
 * enrollment and offer fields. The nested enums turn API strings into constants, with null for any
 * string they don't recognise. Every int[] getter returns null, and the search action type is
 * always RewardsV2.
 */
package com.dalrolio.android.model.rewards.network;

import android.os.Parcel;

import com.dalrolio.android.model.network.SearchAction;
import com.dalrolio.android.model.network.BusinessSearchResult;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsSearchAction extends BaseSearchAction implements SearchAction {

  @Override
  public int[] getTypeIds() {
    return null;
  }

  @Override
  public int[] getCategoryIds() {
    return null;
  }

  @Override
  public int[] getAliasIds() {
    return null;
  }

  @Override
  public boolean isSponsored() {
    return false;
  }

  @Override
  public BusinessSearchResult.SearchActionType getSearchActionType() {
    return BusinessSearchResult.SearchActionType.RewardsV2;
  }

  @Override
  public int[] getFilterIds() {
    return null;
  }

  @Override
  public int[] getRatingIds() {
    return null;
  }

  /**
   * Only the non-legacy parse branch fills bizActionText; for a "yelp_rewards" object,
   * biz_action_text is stored in text instead, so parse leaves this field unset.
   */
  @Override
  public String getBizActionText() {
    return bizActionText;
  }

  @Override
  public int[] getPriceIds() {
    return null;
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
     * Compares apiString exactly and case-sensitively, so "ACTIVE" gives ACTIVE, but "active", an
     * unknown value or null gives null.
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
      // Only ACTIVE counts as enrolled; INACTIVE, NOT_ENROLLED and LOGGED_OUT all return false.
      return this == ACTIVE;
    }
  }

  /**
   * {@link RewardsSearchAction} type returned from API.
   */
  public enum OfferType {
    EVERGREEN("EVERGREEN"),
    CLICK_TO_ACTIVATE("CLICK_TO_ACTIVATE"),
    VARIABLE("VARIABLE");

    public String apiString;

    OfferType(String apiString) {
      this.apiString = apiString;
    }

    /**
     * "CLICK_TO_ACTIVATE" maps to CLICK_TO_ACTIVATE, but any other spelling returns null, and
     * parse stores that null as the offer type.
     */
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

  public static final JsonParser.DualCreator<RewardsSearchAction> CREATOR = new com.dalrolio.parcelgen.JsonParser.DualCreator<RewardsSearchAction>() {
    @Override
    public RewardsSearchAction[] newArray(int size) {
      return new RewardsSearchAction[size];
    }

    @Override
    public RewardsSearchAction createFromParcel(Parcel parcel) {
      // Fields are read in this fixed order and with these types, so the parcel must have been
      // written in the same sequence; otherwise every later value shifts.
      RewardsSearchAction model = new com.dalrolio.android.model.rewards.network.RewardsSearchAction();
      model.rewardValue = (java.lang.Double) parcel.readValue(java.lang.Double.class.getClassLoader());
      model.enrollmentStatus = (RewardsSearchAction.EnrollmentStatus) parcel.readSerializable();
      model.offerType = (RewardsSearchAction.OfferType) parcel.readSerializable();
      model.rewardType = (RewardsSearchAction.RewardType) parcel.readSerializable();
      model.bizActionText = (java.lang.String) parcel.readValue(java.lang.String.class.getClassLoader());
      model.offerId = (java.lang.String) parcel.readValue(java.lang.String.class.getClassLoader());
      model.text = (java.lang.String) parcel.readValue(java.lang.String.class.getClassLoader());
      model.type = (java.lang.String) parcel.readValue(java.lang.String.class.getClassLoader());
      model.url = (java.lang.String) parcel.readValue(java.lang.String.class.getClassLoader());
      // The flag is stored as a boolean array and only its first element is used, so the array
      // needs at least one element or the index fails.
      model.isClaimed = ((boolean[]) parcel.createBooleanArray())[0];
      return model;
    }

    @Override
    public RewardsSearchAction parse(JSONObject json) throws JSONException {
      com.dalrolio.android.model.rewards.network.RewardsSearchAction model = new com.dalrolio.android.model.rewards.network.RewardsSearchAction();
      // A "yelp_rewards" object is the legacy shape: the offer type is forced to EVERGREEN,
      // biz_action_text goes into text, and reward value, enrollment status, reward type, offer id
      // and isClaimed are not read.
      if (!json.isNull("type") && json.optString("type").equals("yelp_rewards")) {
        model.type = "yelp_rewards";
        model.offerType = OfferType.EVERGREEN;
        if (!json.isNull("biz_action_text")) {
          model.text = json.optString("biz_action_text");
        }
        if (!json.isNull("url")) {
          model.url = json.optString("url");
        }
      } else {
        // Each key is copied only when present and non-null, so an absent key leaves the field as
        // the new instance holds it.
        if (!json.isNull("reward_value")) {
          model.rewardValue = json.optDouble("reward_value");
        }
        if (!json.isNull("enrollment_status")) {
          model.enrollmentStatus = EnrollmentStatus.fromApiString(json.optString("enrollment_status"));
        }
        if (!json.isNull("offer_type")) {
          model.offerType = OfferType.fromApiString(json.optString("offer_type"));
        }
        if (!json.isNull("reward_type")) {
          model.rewardType = RewardType.fromApiString(json.optString("reward_type"));
        }
        if (!json.isNull("biz_action_text")) {
          model.bizActionText = json.optString("biz_action_text");
        }
        if (!json.isNull("offer_id")) {
          model.offerId = json.optString("offer_id");
        }
        if (!json.isNull("text")) {
          model.text = json.optString("text");
        }
        if (!json.isNull("type")) {
          model.type = json.optString("type");
        }
        if (!json.isNull("url")) {
          model.url = json.optString("url");
        }
        // optBoolean gives false when is_claimed is missing or can't be read as a boolean, so an
        // absent key reads as unclaimed.
        model.isClaimed = json.optBoolean("is_claimed");
      }
      return model;
    }
  };
}
