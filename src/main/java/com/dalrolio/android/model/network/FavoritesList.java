/*
 * Models a favorites list of businesses and reviews identified by id. Further batches of
 * businesses or reviews are appended to the existing lists. Equality and hashing depend only on
 * id, so two lists with the same id are equal whatever their contents. The CREATOR rebuilds it
 * from a Parcel or JSON.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusinessReview;
import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesList extends _FavoritesList {

    /**
     * Appends in the given order without removing duplicates. The target list must already exist.
     */
    public void addBusinesses(List<YelpBusiness> businesses) {
        this.businesses.addAll(businesses);
    }

    public void addReviews(List<YelpBusinessReview> reviews) {
        this.reviews.addAll(reviews);
    }

    /**
     * Only id feeds the hash, matching equals. A null id hashes to 31*1+0 = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    /**
     * The instanceof test lets subclass instances match. Two null ids count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof FavoritesList)) {
            return false;
        }
        FavoritesList other = (FavoritesList) obj;
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }

    /** Used to regenerate object instances that have been persisted to a Parcel or JSON. */
    public static final JsonParser.DualCreator<FavoritesList> CREATOR = new JsonParser.DualCreator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public Object parse(JSONObject source) throws JSONException {
            return fromJson(source);
        }

        public FavoritesList[] createArray(int size) {
            return new FavoritesList[size];
        }

        public FavoritesList fromParcel(Parcel source) {
            FavoritesList instance = new FavoritesList();
            instance.readFromParcel(source);
            return instance;
        }

        public FavoritesList fromJson(JSONObject source) throws JSONException {
            FavoritesList instance = new FavoritesList();
            instance.populateFromJson(source);
            return instance;
        }

    };
}
