/*
 * Wraps a nearby result and tags it as a header, suggestion or footer. CREATOR restores an
 * instance from a Parcel through the private constructor.
 */
package com.dalrolio.android.model.nearby.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

public final class NearbyResultContainer extends BaseResult {

    public static enum ItemType {
        HEADER,
        SUGGESTION,
        FOOTER;

        /**
         * Treats the string as an ordinal, e.g. "2" gives FOOTER; a non-numeric string throws
         * NumberFormatException, and an out-of-range number returns null.
         */
        public static ItemType fromApiString(String apiString) {
            for (ItemType type : values()) {
                if (type.ordinal() == Integer.parseInt(apiString)) {
                    return type;
                }
            }
            return null;
        }
    }

    public static final JsonParser.DualCreator<NearbyResultContainer> CREATOR = new JsonParser.DualCreator<NearbyResultContainer>() {
        public NearbyResultContainer[] newArray(int size) {
            return new NearbyResultContainer[size];
        }

        public NearbyResultContainer createFromParcel(Parcel in) {
            NearbyResultContainer object = new NearbyResultContainer();
            object.readFromParcel(in);
            return object;
        }
    };

    /**
     * Defaults to a SUGGESTION with no result until readFromParcel overwrites the fields.
     */
    private NearbyResultContainer() {
        mResult = null;
        mItemType = ItemType.SUGGESTION;
    }
}
