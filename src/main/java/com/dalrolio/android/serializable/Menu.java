/*
 * Gives Menu a CREATOR that builds instances either from a JSON object through populateFromJson or
 * from a Parcel through readFromParcel, both inherited from _Menu.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Menu extends _Menu {
    /**
     * Each factory method starts from a new empty Menu and fills it in place; newArray returns an
     * array whose slots are all null.
     */
    public final static JsonParser.DualCreator<Menu> CREATOR = new JsonParser.DualCreator<Menu>() {

        @Override
        public Menu[] newArray(int size) {
            return new Menu[size];
        }

        @Override
        public Menu createFromParcel(Parcel in) {
            Menu mpi = new Menu();
            mpi.readFromParcel(in);
            return mpi;
        }

        @Override
        public Menu parse(JSONObject in) throws JSONException {
            Menu mpi = new Menu();
            mpi.populateFromJson(in);
            return mpi;
        }
    };
}
