/*
 * A collection with a name, slug, URL, owner, photos and items, rebuildable from a Parcel or from
 * JSON. Besides the inherited data, it exposes an item count and setters to rename the collection
 * or change its slug locally.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Collection extends _Collection {

    public static final JsonParser.DualCreator<Collection> CREATOR = new JsonParser.DualCreator<Collection>() {

        @Override
        public Collection createFromParcel(Parcel parcel) {
            Collection obj = new Collection();
            obj.readFromParcel(parcel);
            return obj;
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }

        @Override
        public Collection parse(JSONObject dict) throws JSONException {
            Collection obj = new Collection();
            obj.parseFromJson(dict);
            return obj;
        }
    };

    public int getCount() {
        // Reads the size of the items list directly: zero for an empty list, and a
        // NullPointerException if the list was never filled.
        return mItems.size();
    }

    /**
     * This override and the other getter overrides below only call the parent getters.
     */
    @Override
    public String getId() {
        return super.getId();
    }

    @Override
    public User getOwner() {
        return super.getOwner();
    }

    @Override
    public String getUrl() {
        return super.getUrl();
    }

    public void setName(String name) {
        mName = name;
    }

    public void setSlug(String slug) {
        mSlug = slug;
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public List<Photo> getPhotos() {
        return super.getPhotos();
    }

}
