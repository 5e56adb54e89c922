/*
 * Models why a business appears as nearby. The fields are parsed from JSON or restored from a
 * Parcel by the base class, and the subclass only supplies CREATOR and the USER_REASONS constants.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.annotations.Ownership;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class for the reason why the business is near by.
 */
@Ownership
public class NearbyReason extends BaseNearbyReason {
  public enum USER_REASONS {
    ROYALTY,
    REGULAR,
    FOUR_STAR,
    FIVE_STAR
  }

  /**
   * Each path creates an empty NearbyReason and hands it to the base class to fill, from JSON or
   * from a Parcel.
   */
  public final static JsonParser.DualCreator<NearbyReason> CREATOR = new JsonParser.DualCreator<NearbyReason>() {
    @Override
    public NearbyReason parse(JSONObject in) throws JSONException {
      NearbyReason out = new NearbyReason();
      out.parseJson(in);
      return out;
    }

    @Override
    public NearbyReason createFromParcel(Parcel in) {
      NearbyReason out = new NearbyReason();
      out.readFromParcel(in);
      return out;
    }

    @Override
    public NearbyReason[] newArray(int size) {
      return new NearbyReason[size];
    }
  };
}
