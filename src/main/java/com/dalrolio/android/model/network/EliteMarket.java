/*
 * Rebuilds EliteMarket objects for Parcel and JSON transport. The creator makes an empty instance
 * and lets the inherited readFromParcel or populateFromJson fill it. It also returns typed
 * EliteMarket arrays for Parcel's array unpacking.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class EliteMarket extends _EliteMarket {

  /** Used to regenerate object instances that have been persisted to a Parcel or JSON. */
  public static final JsonParser.DualCreator<EliteMarket> CREATOR = new JsonParser.DualCreator() {

    @Override
    public Object createFromParcel(Parcel source) {
      return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
      return createArray(size);
    }

    @Override
    public Object parse(JSONObject source) throws JSONException {
      return fromJson(source);
    }

    public EliteMarket[] createArray(int size) {
      return new EliteMarket[size];
    }

    public EliteMarket fromParcel(Parcel source) {
      EliteMarket instance = new EliteMarket();
      instance.readFromParcel(source);
      return instance;
    }

    // A JSONException from populateFromJson propagates to the caller, so no instance is returned
    // on failure.
    public EliteMarket fromJson(JSONObject source) throws JSONException {
      EliteMarket instance = new EliteMarket();
      instance.populateFromJson(source);
      return instance;
    }

  };
}
