/*
 * Represents one address suggestion with a text and a subtitle, built from a Parcel or JSON
 * through the base class's readers. The getters are overridden only to make them final, and they
 * delegate straight to the base.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressSuggestion extends AddressSuggestionBase {
    public static final JsonParser.DualCreator<AddressSuggestion> CREATOR = new JsonParser.DualCreator<AddressSuggestion>() {
        @Override
        public AddressSuggestion createFromParcel(Parcel source) {
            AddressSuggestion obj = new AddressSuggestion();
            obj.readFromParcel(source);
            return obj;
        }

        @Override
        public AddressSuggestion parse(JSONObject in) throws JSONException {
            AddressSuggestion gData = new AddressSuggestion();
            gData.parseFromJson(in);
            return gData;
        }

        @Override
        public AddressSuggestion[] newArray(int size) {
            return new AddressSuggestion[size];
        }
    };

    /**
     * Returns one shared instance held by the holder enum rather than a new object, so every
     * caller sees the same empty suggestion and any change made to it.
     */
    public static AddressSuggestion getEmpty() {
        return EmptyAddressSuggestionHolder.instance();
    }

    @Override
    public final String getText() {
        return super.getText();
    }

    @Override
    public final String getSubtitle() {
        return super.getSubtitle();
    }

    public enum EmptyAddressSuggestionHolder {
        INSTANCE;

        static final AddressSuggestion EMPTY = new AddressSuggestion();

        public static AddressSuggestion instance() {
            return EMPTY;
        }
    }
}
