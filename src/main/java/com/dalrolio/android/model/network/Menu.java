/*
 * Builds Menu objects from either an Android Parcel or a JSON object. Each path creates an empty
 * instance and lets the superclass read methods fill it in.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Menu extends _Menu {

    /**
     * Android finds this creator by the field name CREATOR, so the field has to stay public and
     * static.
     */
    public static final JsonParser.DualCreator<Menu> CREATOR = new JsonParser.DualCreator<Menu>() {

        @Override
        public Menu[] newArray(int size) {
            return new Menu[size];
        }

        @Override
        public Menu createFromParcel(Parcel in) {
            Menu menu = new Menu();
            menu.readFromParcel(in);
            return menu;
        }

        @Override
        public Menu parse(JSONObject in) throws JSONException {
            Menu menu = new Menu();
            menu.readFromJson(in);
            return menu;
        }

    };
}
