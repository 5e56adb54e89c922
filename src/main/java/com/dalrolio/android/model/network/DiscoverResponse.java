/*
 * Rebuilds DiscoverResponse objects from either an Android Parcel or a JSON object through one
 * creator. Both paths start from an empty instance made with the no-argument constructor. The
 * inherited readFromParcel or populateFromJson then fills its fields. newArray returns a typed
 * DiscoverResponse array so that Parcel can unpack arrays of them.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverResponse extends _DiscoverResponse {

  /** Used to regenerate object instances that have been persisted to a Parcel or JSON. */
  public static final JsonParser.DualCreator<DiscoverResponse> CREATOR = new JsonParser.DualCreator() {

    @Override
    public Object createFromParcel(Parcel source) {
      return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
      // Delegates to the typed createArray, so the array's runtime type is DiscoverResponse[] and
      // not Object[].
      return createArray(size);
    }

    @Override
    public Object parse(JSONObject source) throws JSONException {
      return fromJson(source);
    }

    public DiscoverResponse[] createArray(int size) {
      return new DiscoverResponse[size];
    }

    public DiscoverResponse fromParcel(Parcel source) {
      DiscoverResponse instance = new DiscoverResponse();
      instance.readFromParcel(source);
      return instance;
    }

    public DiscoverResponse fromJson(JSONObject source) throws JSONException {
      DiscoverResponse instance = new DiscoverResponse();
      instance.populateFromJson(source);
      return instance;
    }

  };
}
