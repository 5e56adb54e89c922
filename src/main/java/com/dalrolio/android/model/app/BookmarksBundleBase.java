package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BookmarksBundle}: its fields, Parcel and JSON forms. Edit BookmarksBundle, not this file.
 */
public abstract class BookmarksBundleBase implements Parcelable {

    protected BookmarksSortType sortType;
    protected String query;
    protected BookmarksBundle.ViewShown viewShown;
    protected boolean enabled;
    protected int page;
    protected int offset;

    protected BookmarksBundleBase() {
        super();
    }

    protected BookmarksBundleBase(String query) {
        this();
        this.query = query;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(sortType);
        parcel.writeValue(query);
        parcel.writeSerializable(viewShown);
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeInt(page);
        parcel.writeInt(offset);
    }

    public void readFromParcel(Parcel source) {
        sortType = (BookmarksSortType) source.readSerializable();
        query = (String) source.readValue(String.class.getClassLoader());
        viewShown = (BookmarksBundle.ViewShown) source.readSerializable();
        enabled = source.readInt() != 0;
        page = source.readInt();
        offset = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("query")) {
            query = json.optString("query");
        }
        if (!json.isNull("view_shown")) {
            viewShown = BookmarksBundle.ViewShown.fromApiString(json.optString("view_shown"));
        }
        enabled = json.optBoolean("enabled");
        page = json.optInt("page");
        offset = json.optInt("offset");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (query != null) {
            json.put("query", query);
        }
        if (viewShown != null) {
            json.put("view_shown", viewShown.apiString);
        }
        json.put("enabled", enabled);
        json.put("page", page);
        json.put("offset", offset);
        return json;
    }

    public BookmarksSortType getSortType() {
        return sortType;
    }

    public String getQuery() {
        return query;
    }

    public BookmarksBundle.ViewShown getViewShown() {
        return viewShown;
    }
}
