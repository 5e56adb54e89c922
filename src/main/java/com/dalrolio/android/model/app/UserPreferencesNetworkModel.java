package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's dietary and food preferences as the server keeps them: each preference is a key, its
 * title and whether the user has it.
 */
public class UserPreferencesNetworkModel implements Parcelable {
    public String id;
    public List<Preference> dietaryPreferences = new ArrayList<>();
    public List<Preference> foodPreferences = new ArrayList<>();

    public static class Preference {
        public String key;
        public String title;
        public boolean value;

        public Preference(String key, String title, boolean value) {
            this.key = key;
            this.title = title;
            this.value = value;
        }
    }

    public static UserPreferencesNetworkModel parse(JSONObject json) throws JSONException {
        UserPreferencesNetworkModel model = new UserPreferencesNetworkModel();
        model.id = json.optString("id", null);
        readList(json.optJSONArray("dietary"), model.dietaryPreferences);
        readList(json.optJSONArray("food"), model.foodPreferences);
        return model;
    }

    private static void readList(JSONArray array, List<Preference> into) throws JSONException {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            into.add(new Preference(item.getString("key"), item.optString("title", item.getString("key")),
                    item.optBoolean("value")));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        writeList(parcel, dietaryPreferences);
        writeList(parcel, foodPreferences);
    }

    private static void writeList(Parcel parcel, List<Preference> list) {
        parcel.writeInt(list.size());
        for (Preference preference : list) {
            parcel.writeString(preference.key);
            parcel.writeString(preference.title);
            parcel.writeInt(preference.value ? 1 : 0);
        }
    }

    private static void readList(Parcel parcel, List<Preference> into) {
        int size = parcel.readInt();
        for (int i = 0; i < size; i++) {
            into.add(new Preference(parcel.readString(), parcel.readString(), parcel.readInt() == 1));
        }
    }

    public static final Parcelable.Creator<UserPreferencesNetworkModel> CREATOR =
            new Parcelable.Creator<UserPreferencesNetworkModel>() {
                @Override
                public UserPreferencesNetworkModel createFromParcel(Parcel parcel) {
                    UserPreferencesNetworkModel model = new UserPreferencesNetworkModel();
                    model.id = parcel.readString();
                    readList(parcel, model.dietaryPreferences);
                    readList(parcel, model.foodPreferences);
                    return model;
                }

                @Override
                public UserPreferencesNetworkModel[] newArray(int size) {
                    return new UserPreferencesNetworkModel[size];
                }
            };
}
