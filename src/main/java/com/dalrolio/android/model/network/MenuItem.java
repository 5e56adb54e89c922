/*
 * A menu entry that can be read from a Parcel or from JSON. Its equality and hashing are left to
 * the superclass. Its natural order and its string form both come from its name.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuItem extends _MenuItem implements Comparable<MenuItem> {

    public static final JsonParser.DualCreator<MenuItem> CREATOR = new JsonParser.DualCreator<MenuItem>() {

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }

        @Override
        public MenuItem createFromParcel(Parcel in) {
            MenuItem menuItem = new MenuItem();
            menuItem.readFromParcel(in);
            return menuItem;
        }

        @Override
        public MenuItem parse(JSONObject in) throws JSONException {
            MenuItem menuItem = new MenuItem();
            menuItem.readFromJson(in);
            return menuItem;
        }

    };

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Returns just the name, so anything that displays the item through toString shows its name.
     */
    @Override
    public String toString() {
        return getName();
    }

    /**
     * Uses String.compareTo, which is case-sensitive, so "Salad" sorts before "burger". An item
     * with a null name makes this comparison fail.
     */
    @Override
    public int compareTo(MenuItem another) {
        return getName().compareTo(another.getName());
    }

}
