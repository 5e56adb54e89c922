/*
 * Builds NearbyReason objects from a Parcel or from a JSON object through the shared CREATOR. Each
 * object can hold a menu item, text, a user-reason string and a user. Both paths fill the fields
 * declared in ParcelableNearbyReason. USER_REASONS defines four constants.
 */
package com.dalrolio.android.model.nearby.network;

import android.os.Parcel;

import com.dalrolio.android.model.network.MenuItem;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.model.nearby.network.ParcelableNearbyReason;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class NearbyReason extends ParcelableNearbyReason {
    public static final JsonParser.DualCreator<NearbyReason> CREATOR = new JsonParser.DualCreator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Fields are read in a fixed order: menu item, text, user reason, user. This must
            // match the order they were written, or each value lands in the wrong field.
            ParcelableNearbyReason nearbyReason = new NearbyReason();
            nearbyReason.menuItem = (MenuItem) parcel.readParcelable(MenuItem.class.getClassLoader());
            nearbyReason.text = (String) parcel.readValue(String.class.getClassLoader());
            nearbyReason.userReason = (String) parcel.readValue(String.class.getClassLoader());
            nearbyReason.user = (User) parcel.readParcelable(User.class.getClassLoader());
            return nearbyReason;
        }

        @Override
        public final Object parse(JSONObject json) throws JSONException {
            ParcelableNearbyReason nearbyReason = new NearbyReason();
            // isNull is true both for a missing key and for a JSON null, so either case leaves the
            // field at its default instead of throwing.
            if (!json.isNull("menu_item")) {
                nearbyReason.menuItem = MenuItem.CREATOR.parse(json.getJSONObject("menu_item"));
            }
            if (!json.isNull("text")) {
                nearbyReason.text = json.optString("text");
            }
            if (!json.isNull("user_reason")) {
                nearbyReason.userReason = json.optString("user_reason");
            }
            if (!json.isNull("user")) {
                nearbyReason.user = User.CREATOR.parse(json.getJSONObject("user"));
            }
            return nearbyReason;
        }

        @Override
        public final Object[] newArray(int size) {
            return new NearbyReason[size];
        }
    };

    public static enum USER_REASONS {
        ROYALTY,
        REGULAR,
        FOUR_STAR,
        FIVE_STAR;
    }
}
