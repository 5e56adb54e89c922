/*
 * Holds the collection details view's parcelable state, with its fields inherited from the base,
 * and lets callers duplicate it. CREATOR reads a Parcel into a fresh instance. ViewShown maps
 * "list" and "map" to constants.
 */
package com.dalrolio.android.model.collections.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.app.CollectionDetailsBundleBase;

public final class CollectionDetailsBundle extends CollectionDetailsBundleBase implements Cloneable {

    public enum ViewShown {
        LIST("list"),
        MAP("map");

        public String apiString;

        ViewShown(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Exact, case-sensitive match; null or unknown strings return null.
         */
        public static ViewShown fromApiString(String apiString) {
            for (ViewShown animation : values()) {
                if (animation.apiString.equals(apiString)) {
                    return animation;
                }
            }
            return null;
        }
    }

    /**
     * Restores an instance by creating an empty object and letting the base read the Parcel into
     * it.
     */
    public static final Parcelable.Creator<CollectionDetailsBundle> CREATOR = new Parcelable.Creator<CollectionDetailsBundle>() {
        public CollectionDetailsBundle[] newArray(int size) {
            return new CollectionDetailsBundle[size];
        }

        public CollectionDetailsBundle createFromParcel(Parcel in) {
            CollectionDetailsBundle object = new CollectionDetailsBundle();
            object.readFromParcel(in);
            return object;
        }
    };

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Routes through copy(), so a clone failure surfaces as a RuntimeException.
        return copy();
    }

    public final CollectionDetailsBundle copy() {
        try {
            return (CollectionDetailsBundle) super.clone();
        } catch (CloneNotSupportedException e) {
            // not expected, this class implements Cloneable
            throw new RuntimeException("Something is wrong with this class's parent class.");
        }
    }
}
