/*
 * Parcelable record of a business's photo, name, address parts, id and photo resource id, which
 * CREATOR recreates by reading a parcel into a blank instance. getAddress throws instead of
 * returning an unset address, so code that reads the address must only use instances whose address
 * was filled.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class BasicBusinessInfo extends _BasicBusinessInfo {

    public BasicBusinessInfo() {
        // Empty public constructor
    }

    public BasicBusinessInfo(BusinessPhoto photo, String name, String streetAddress, String city, String zipCode,
                             String state, int bizId,
                             int photoResId) {
        super(photo, name, streetAddress, city, zipCode, state, bizId, photoResId);
    }

    public static final Parcelable.Creator<BasicBusinessInfo> CREATOR = new Parcelable.Creator<BasicBusinessInfo>() {
        @Override
        public BasicBusinessInfo createFromParcel(Parcel source) {
            BasicBusinessInfo result = new BasicBusinessInfo();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public BasicBusinessInfo[] newArray(int size) {
            return new BasicBusinessInfo[size];
        }
    };

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public String getAddress() {
        // A null mAddress raises IllegalStateException rather than returning null, so this method
        // never hands back a null address; callers must catch it or make sure the address was
        // populated first.
        if (mAddress == null) {
            throw new IllegalStateException("Due to the differences in V1 and V2 objects, V1 Question objects are " +
                    "not able to fully populate a BasicBusinessInfo object. This is currently side effect that was " +
                    "unable to be addressed in the initial model implementation. If you are hitting this error you" +
                    " will likely need to reconsider how your flow uses V1 objects, and you will likely have to" +
                    " consider hard conversion to V2 endpoints for the entirety of your flow.");
        } else {
            return super.getAddress();
        }
    }
}
