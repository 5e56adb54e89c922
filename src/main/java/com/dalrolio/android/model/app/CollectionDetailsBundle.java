/*
 * Holds copyable, parcelable options for a collection details screen, including whether the list
 * or the map is shown. copy() and clone() work as in BookmarksBundle.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class CollectionDetailsBundle extends CollectionDetailsBundleBase implements Cloneable {
    public final Object clone() throws CloneNotSupportedException {
        // Delegates to copy(), so CloneNotSupportedException is never thrown from here; a failure
        // surfaces as a RuntimeException instead.
        return copy();
    }

    public final CollectionDetailsBundle copy() {
        try {
            return (CollectionDetailsBundle) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException("Something is wrong with this class's parent class.");
        }
    }

    public enum ViewShown {
        LIST("list"), MAP("map");
        public String apiString;

        private ViewShown(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Exact, case-sensitive match on "list" or "map". Any other string, including null,
         * returns null.
         */
        public static ViewShown fromApiString(String apiString) {
            for (ViewShown view : ViewShown.values()) {
                if (view.apiString.equals(apiString)) {
                    return view;
                }
            }
            return null;
        }
    }

    public static final Parcelable.Creator<CollectionDetailsBundle> CREATOR = new Parcelable.Creator<CollectionDetailsBundle>() {
        public final CollectionDetailsBundle[] newArray(int i) {
            return new CollectionDetailsBundle[i];
        }

        public final CollectionDetailsBundle createFromParcel(Parcel parcel) {
            // No constructor is declared, so this uses the default no-argument one before
            // readFromParcel fills the fields.
            CollectionDetailsBundle collectionDetailsBundle = new CollectionDetailsBundle();
            collectionDetailsBundle.readFromParcel(parcel);
            return collectionDetailsBundle;
        }
    };
}
