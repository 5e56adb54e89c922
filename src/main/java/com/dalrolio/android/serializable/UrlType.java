/*
 * Describes an image URL variant with a size, ordered by pixel area. It holds its list of child
 * variants only through a weak reference, so the list can disappear when nothing else keeps it
 * alive. Instances rebuilt from a parcel have no children reference at all, and equality and
 * hashing come from the superclass.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class UrlType extends _UrlType implements Comparable {
    /**
     * Weak, so once no other strong reference holds the list, it can be collected and getChildren
     * returns null.
     */
    private WeakReference<ArrayList<UrlType>> childrenRef;

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    private UrlType() {
        this.childrenRef = null;
    }

    public UrlType(String key, String attr, int width, int height, ArrayList<UrlType> children) {
        super(key, attr, width, height);
        this.childrenRef = new WeakReference(children);
    }

    public ArrayList<UrlType> getChildren() {
        // Instances restored from a parcel carry no children reference.
        if (this.childrenRef == null) {
            return null;
        }
        // Also null once the referenced list has been collected.
        return (ArrayList) this.childrenRef.get();
    }

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException when the argument is not a UrlType.
        return compareArea((UrlType) another);
    }

    /**
     * Orders by width times height; for example 100x50 gives 5000 and 60x60 gives 3600, so the
     * first compares as 1.
     */
    public int compareArea(UrlType another) {
        int thisArea = this.mWidth * this.mHeight;
        int otherArea = another.mWidth * another.mHeight;
        if (thisArea < otherArea) {
            return -1;
        }
        if (thisArea > otherArea) {
            return 1;
        }
        return 0;
    }

    public static final Parcelable.Creator<UrlType> CREATOR = new Parcelable.Creator<UrlType>() {
        @Override
        public UrlType createFromParcel(Parcel in) {
            UrlType urlType = new UrlType();
            urlType.readFromParcel(in);
            return urlType;
        }

        @Override
        public UrlType[] newArray(int size) {
            return new UrlType[size];
        }
    };
}
