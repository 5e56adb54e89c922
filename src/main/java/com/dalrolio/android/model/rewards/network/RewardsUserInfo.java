/*
 * Holds a user's rewards enrollment status and a cards-on-file flag, built from JSON or a Parcel
 * through CREATOR.
 */
package com.dalrolio.android.model.rewards.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsUserInfo extends UserInfo {

  /**
   * Enrollment status as defined by the API.
   */
  public enum EnrollmentStatus {
    /**
     * This enum has no LOGGED_OUT constant, so fromApiString returns null for that string.
     */
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    NOT_ENROLLED("NOT_ENROLLED");

    public String apiString;

    EnrollmentStatus(String apiString) {
      this.apiString = apiString;
    }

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
      // Only ACTIVE is enrolled; INACTIVE and NOT_ENROLLED return false.
      return this == ACTIVE;
    }
  }

  public static final JsonParser.DualCreator<RewardsUserInfo> CREATOR = new com.dalrolio.parcelgen.JsonParser.DualCreator<RewardsUserInfo>() {
    @Override
    public RewardsUserInfo[] newArray(int size) {
      return new RewardsUserInfo[size];
    }

    @Override
    public RewardsUserInfo createFromParcel(Parcel parcel) {
      RewardsUserInfo model = new com.dalrolio.android.model.rewards.network.RewardsUserInfo();
      // Reads the enrollment status first, then a boolean array whose first element is
      // cardsOnFile; the parcel must be written in that order with a non-empty array.
      model.enrollmentStatus = (RewardsUserInfo.EnrollmentStatus) parcel.readSerializable();
      model.cardsOnFile = ((boolean[]) parcel.createBooleanArray())[0];
      return model;
    }

    @Override
    public RewardsUserInfo parse(JSONObject json) throws JSONException {
      com.dalrolio.android.model.rewards.network.RewardsUserInfo model = new com.dalrolio.android.model.rewards.network.RewardsUserInfo();
      if (!json.isNull("enrollment_status")) {
        model.enrollmentStatus = EnrollmentStatus.fromApiString(json.optString("enrollment_status"));
      }
      // Read unconditionally: a missing or non-boolean cards_on_file gives false, whereas
      // enrollmentStatus stays unset when its key is absent or null.
      model.cardsOnFile = json.optBoolean("cards_on_file");
      return model;
    }

  };
}
