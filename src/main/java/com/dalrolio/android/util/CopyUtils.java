package com.dalrolio.android.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Deep copies of Parcelable models, made by writing them to a Parcel and reading them back.
 */
public final class CopyUtils {

    private CopyUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T copy(T original) {
        if (original == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(original, 0);
            parcel.setDataPosition(0);
            return (T) parcel.readParcelable(original.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
