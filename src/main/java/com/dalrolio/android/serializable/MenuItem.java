/*
 * Menu entry that is parsed from JSON or a Parcel and ordered and displayed by its name. compareTo
 * delegates to compareByName, while equals and hashCode defer to the superclass, so name ordering
 * and equality are decided independently.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuItem extends _MenuItem implements Comparable {
    public final static JsonParser.DualCreator<MenuItem> CREATOR = new JsonParser.DualCreator<MenuItem>() {

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }

        @Override
        public MenuItem createFromParcel(Parcel in) {
            MenuItem mpi = new MenuItem();
            mpi.readFromParcel(in);
            return mpi;
        }

        @Override
        public MenuItem parse(JSONObject in) throws JSONException {
            MenuItem mpi = new MenuItem();
            mpi.populateFromJson(in);
            return mpi;
        }
    };

    /**
     * Compare by its name.
     */
    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException for anything that is not a MenuItem.
        MenuItem mpi = (MenuItem) another;
        return compareByName(mpi);
    }

    /**
     * Compares by name.
     *
     * @param mpi Object to compare to
     * @return negative if less, 0 if equal, positive if greater
     */
    public int compareByName(MenuItem mpi) {
        // String.compareTo is case-sensitive and lexicographic, so "Zucchini" sorts before
        // "apple"; a null name on either side throws NullPointerException.
        return getName().compareTo(mpi.getName());
    }

    @Override
    public boolean equals(Object b) {
        return super.equals(b);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }
}
