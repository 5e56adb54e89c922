/*
 * Models one row in the nearby businesses list: a header, a suggestion or a footer. Rows are
 * restored from a Parcel through CREATOR, starting from the defaults set in the private
 * constructor.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

/**
 * Model for the section in the list of businesses nearby
 */
public final class NearbyResultContainer extends BaseNearbyResult {

    public enum ItemType {
        HEADER,
        SUGGESTION,
        FOOTER;

        /**
         * Treats the string as an ordinal: "0" gives HEADER and "2" gives FOOTER. "3" returns
         * null, and non-numeric text throws NumberFormatException.
         */
        public static ItemType fromApiString(final String apiString) {
            for (ItemType type: ItemType.values()) {
                if (type.ordinal() == Integer.parseInt(apiString)) {
                    return type;
                }
            }
            return null;
        }
    }

    public static final JsonParser.DualCreator<NearbyResultContainer> CREATOR = new JsonParser.DualCreator<NearbyResultContainer>() {

        @Override
        public NearbyResultContainer[] newArray(int size) {
            return new NearbyResultContainer[size];
        }

        @Override
        public NearbyResultContainer createFromParcel(Parcel in) {
            NearbyResultContainer container = new NearbyResultContainer();
            container.readFromParcel(in);
            return container;
        }

    };

    /**
     * Defaults are set first: a row with no text is a SUGGESTION until readFromParcel overwrites
     * the fields.
     */
    private NearbyResultContainer() {
        text = null;
        itemType = ItemType.SUGGESTION;
    }

}
