/*
 * A health data entry whose status string chooses a text color resource. The status-to-color table
 * is static, filled once when the class loads and shared by every instance. CREATOR builds
 * instances from a Parcel or JSON.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.android.R;
import com.dalrolio.parcelgen.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthDataItem extends _HealthDataItem {
	public static final JsonParser.DualCreator<HealthDataItem> CREATOR = new JsonParser.DualCreator<HealthDataItem>() {
		@Override
        public HealthDataItem[] newArray(int size) {
			return new HealthDataItem[size];
		}

		@Override
        public HealthDataItem createFromParcel(Parcel source) {
			HealthDataItem instance = new HealthDataItem();
			instance.readFromParcel(source);
			return instance;
		}

		@Override
        public HealthDataItem parse(JSONObject source) throws JSONException {
			HealthDataItem instance = new HealthDataItem();
			instance.readFromJson(source);
			return instance;
		}
	};

    /**
     * Keys match exactly and with case, so "Positive" finds no entry.
     */
    private static final Map<String, Integer> colorsByStatus = new HashMap<String, Integer>();
    static {
        colorsByStatus.put("positive", R.color.GreenText);
        colorsByStatus.put("negative", R.color.RedText);
        colorsByStatus.put("unavailable", R.color.GreyText);
        colorsByStatus.put("neutral", R.color.BlackText);
    }

    /**
     * A status missing from the table, including null, falls back to BlackText, the same color as
     * "neutral".
     */
    public int getColorResource() {
        String status = getStatus();
        if (colorsByStatus.containsKey(status)) {
            return colorsByStatus.get(status);
        }
        return R.color.BlackText;
    }

}
