/*
 * Holds a list of address suggestions built from either a Parcel or JSON, with the actual reading
 * done by the base class's readFromParcel and parseFromJson. Because the constructor is private,
 * instances come only from CREATOR or the shared empty holder.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddressAutoCompleteResponse extends SuggestionResponseBase {
    public static final JsonParser.DualCreator<AddressAutoCompleteResponse> CREATOR = new JsonParser.DualCreator<AddressAutoCompleteResponse>() {
        @Override
        public AddressAutoCompleteResponse createFromParcel(Parcel source) {
            AddressAutoCompleteResponse obj = new AddressAutoCompleteResponse();
            obj.readFromParcel(source);
            return obj;
        }

        @Override
        public AddressAutoCompleteResponse parse(JSONObject in) throws JSONException {
            AddressAutoCompleteResponse gData = new AddressAutoCompleteResponse();
            gData.parseFromJson(in);
            return gData;
        }

        @Override
        public AddressAutoCompleteResponse[] newArray(int size) {
            return new AddressAutoCompleteResponse[size];
        }
    };

    private AddressAutoCompleteResponse() {

    }

    public static AddressAutoCompleteResponse getEmpty() {
        return EmptyAddressAutoCompleteResponseHolder.instance();
    }

    /**
     * A null suggestion list and an empty one both count as empty.
     */
    public final boolean isEmpty() {
        return suggestions == null || suggestions.isEmpty();
    }

    @Override
    public final List<AddressSuggestion> getSuggestions() {
        return super.getSuggestions();
    }

    public enum EmptyAddressAutoCompleteResponseHolder {
        INSTANCE;

        /**
         * Created when the holder enum is first initialised and then shared by every getEmpty
         * caller, so any change made to it is seen everywhere.
         */
        static final AddressAutoCompleteResponse EMPTY = new AddressAutoCompleteResponse();

        public static AddressAutoCompleteResponse instance() {
            return EMPTY;
        }
    }
}
