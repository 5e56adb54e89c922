/*
 * Health data entry that maps its status string to a color resource for display. Its CREATOR
 * rebuilds it from a Parcel or from JSON.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.R;
import com.dalrolio.parcelgen.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthDataItem extends _HealthDataItem {
    /**
     * Static lookup from status to color resource id, filled once in the static block and only
     * read afterwards.
     */
    private static final Map<String, Integer> colorsByKey;

    static {
        colorsByKey = new HashMap<String, Integer>();
        colorsByKey.put("positive", R.color.green_regular_interface);
        colorsByKey.put("negative", R.color.red_dark_interface);
        colorsByKey.put("unavailable", R.color.black_extra_light_interface);
        colorsByKey.put("neutral", R.color.black_regular_interface);
    }

    public static final JsonParser.DualCreator<HealthDataItem> CREATOR = new JsonParser.DualCreator<HealthDataItem>() {
        @Override
        public HealthDataItem createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public HealthDataItem[] newArray(int i) {
            return arrayOf(i);
        }

        @Override
        public HealthDataItem parse(JSONObject object) throws JSONException {
            return fromJson(object);
        }

        public HealthDataItem[] arrayOf(int i) {
            return new HealthDataItem[i];
        }

        public HealthDataItem fromParcel(Parcel src) {
            HealthDataItem object = new HealthDataItem();
            object.readFromParcel(src);
            return object;
        }

        public HealthDataItem fromJson(JSONObject in) throws JSONException {
            HealthDataItem object = new HealthDataItem();
            object.parseJson(in);
            return object;
        }
    };

    /**
     * Looks the status up in colorsByKey. Any other status, null included, falls back to
     * black_regular_interface, which is the same color as "neutral". Matching is case-sensitive.
     * Example: "negative" gives red_dark_interface, while "Positive" or "pending" gives
     * black_regular_interface.
     */
    public int getColor() {
        String key = getStatus();
        return colorsByKey.containsKey(key) ? colorsByKey.get(key) : R.color.black_regular_interface;
    }
}
