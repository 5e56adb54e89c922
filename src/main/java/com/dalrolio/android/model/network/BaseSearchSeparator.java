package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link SearchSeparator}: its fields, Parcel and JSON forms. Edit SearchSeparator, not this file.
 */
public abstract class BaseSearchSeparator implements Parcelable {

    protected int mPosition;
    protected com.dalrolio.android.model.search.network.v1.SearchContext mSearchContext;
    protected com.dalrolio.android.model.network.v2.SearchSource mSource;
    protected String mTitle;
    protected String mSeparatorTypeName;
    protected String mSubtitle;
    protected SeparatorLocation mLocation;
    protected String mAlias;
    protected String mUrl;
    protected boolean mIsVisible;
    protected String mCalloutText;
    protected String mCategory;
    protected String mCategoryId;
    protected String mImagePath;
    protected String alias;
    protected String count;
    protected String extra;
    protected String flags;
    protected String id;
    protected List<SeparatorItem> items;
    protected String location;
    protected String name;
    protected String offset;
    protected String position;
    protected String searchContext;
    protected String sectionHeaderTypeName;
    protected String separatorTypeName;
    protected String source;
    protected String sourceInfo;
    protected String subtitle;
    protected String title;
    protected String url;
    protected String version;
    protected String visible;

    protected BaseSearchSeparator() {
        super();
    }

    public int getPosition() {
        return mPosition;
    }

    public com.dalrolio.android.model.search.network.v1.SearchContext getSearchContext() {
        return mSearchContext;
    }

    public com.dalrolio.android.model.network.v2.SearchSource getSource() {
        return mSource;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSeparatorTypeName() {
        return mSeparatorTypeName;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public SeparatorLocation getLocation() {
        return mLocation;
    }

    public String getAlias() {
        return mAlias;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public String getCalloutText() {
        return mCalloutText;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getImagePath() {
        return mImagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mPosition);
        parcel.writeValue(mSearchContext);
        parcel.writeValue(mSource);
        parcel.writeValue(mTitle);
        parcel.writeValue(mSeparatorTypeName);
        parcel.writeValue(mSubtitle);
        parcel.writeValue(mLocation);
        parcel.writeValue(mAlias);
        parcel.writeValue(mUrl);
        parcel.writeInt(mIsVisible ? 1 : 0);
        parcel.writeValue(mCalloutText);
        parcel.writeValue(mCategory);
        parcel.writeValue(mCategoryId);
        parcel.writeValue(mImagePath);
        parcel.writeValue(alias);
        parcel.writeValue(count);
        parcel.writeValue(extra);
        parcel.writeValue(flags);
        parcel.writeValue(id);
        parcel.writeValue(items);
        parcel.writeValue(location);
        parcel.writeValue(name);
        parcel.writeValue(offset);
        parcel.writeValue(position);
        parcel.writeValue(searchContext);
        parcel.writeValue(sectionHeaderTypeName);
        parcel.writeValue(separatorTypeName);
        parcel.writeValue(source);
        parcel.writeValue(sourceInfo);
        parcel.writeValue(subtitle);
        parcel.writeValue(title);
        parcel.writeValue(url);
        parcel.writeValue(version);
        parcel.writeValue(visible);
    }

    public void readFromParcel(Parcel parcelSource) {
        mPosition = parcelSource.readInt();
        mSearchContext = (com.dalrolio.android.model.search.network.v1.SearchContext) parcelSource.readValue(com.dalrolio.android.model.search.network.v1.SearchContext.class.getClassLoader());
        mSource = (com.dalrolio.android.model.network.v2.SearchSource) parcelSource.readValue(com.dalrolio.android.model.network.v2.SearchSource.class.getClassLoader());
        mTitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mSeparatorTypeName = (String) parcelSource.readValue(String.class.getClassLoader());
        mSubtitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mLocation = (SeparatorLocation) parcelSource.readValue(SeparatorLocation.class.getClassLoader());
        mAlias = (String) parcelSource.readValue(String.class.getClassLoader());
        mUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mIsVisible = parcelSource.readInt() != 0;
        mCalloutText = (String) parcelSource.readValue(String.class.getClassLoader());
        mCategory = (String) parcelSource.readValue(String.class.getClassLoader());
        mCategoryId = (String) parcelSource.readValue(String.class.getClassLoader());
        mImagePath = (String) parcelSource.readValue(String.class.getClassLoader());
        alias = (String) parcelSource.readValue(String.class.getClassLoader());
        count = (String) parcelSource.readValue(String.class.getClassLoader());
        extra = (String) parcelSource.readValue(String.class.getClassLoader());
        flags = (String) parcelSource.readValue(String.class.getClassLoader());
        id = (String) parcelSource.readValue(String.class.getClassLoader());
        items = (List<SeparatorItem>) parcelSource.readValue(List.class.getClassLoader());
        location = (String) parcelSource.readValue(String.class.getClassLoader());
        name = (String) parcelSource.readValue(String.class.getClassLoader());
        offset = (String) parcelSource.readValue(String.class.getClassLoader());
        position = (String) parcelSource.readValue(String.class.getClassLoader());
        searchContext = (String) parcelSource.readValue(String.class.getClassLoader());
        sectionHeaderTypeName = (String) parcelSource.readValue(String.class.getClassLoader());
        separatorTypeName = (String) parcelSource.readValue(String.class.getClassLoader());
        source = (String) parcelSource.readValue(String.class.getClassLoader());
        sourceInfo = (String) parcelSource.readValue(String.class.getClassLoader());
        subtitle = (String) parcelSource.readValue(String.class.getClassLoader());
        title = (String) parcelSource.readValue(String.class.getClassLoader());
        url = (String) parcelSource.readValue(String.class.getClassLoader());
        version = (String) parcelSource.readValue(String.class.getClassLoader());
        visible = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        mPosition = json.optInt("position");
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("separator_type_name")) {
            mSeparatorTypeName = json.optString("separator_type_name");
        }
        if (!json.isNull("subtitle")) {
            mSubtitle = json.optString("subtitle");
        }
        if (!json.isNull("alias")) {
            mAlias = json.optString("alias");
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
        mIsVisible = json.optBoolean("is_visible");
        if (!json.isNull("callout_text")) {
            mCalloutText = json.optString("callout_text");
        }
        if (!json.isNull("category")) {
            mCategory = json.optString("category");
        }
        if (!json.isNull("category_id")) {
            mCategoryId = json.optString("category_id");
        }
        if (!json.isNull("image_path")) {
            mImagePath = json.optString("image_path");
        }
        if (!json.isNull("alias")) {
            alias = json.optString("alias");
        }
        if (!json.isNull("count")) {
            count = json.optString("count");
        }
        if (!json.isNull("extra")) {
            extra = json.optString("extra");
        }
        if (!json.isNull("flags")) {
            flags = json.optString("flags");
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("location")) {
            location = json.optString("location");
        }
        if (!json.isNull("name")) {
            name = json.optString("name");
        }
        if (!json.isNull("offset")) {
            offset = json.optString("offset");
        }
        if (!json.isNull("position")) {
            position = json.optString("position");
        }
        if (!json.isNull("search_context")) {
            searchContext = json.optString("search_context");
        }
        if (!json.isNull("section_header_type_name")) {
            sectionHeaderTypeName = json.optString("section_header_type_name");
        }
        if (!json.isNull("separator_type_name")) {
            separatorTypeName = json.optString("separator_type_name");
        }
        if (!json.isNull("source")) {
            source = json.optString("source");
        }
        if (!json.isNull("source_info")) {
            sourceInfo = json.optString("source_info");
        }
        if (!json.isNull("subtitle")) {
            subtitle = json.optString("subtitle");
        }
        if (!json.isNull("title")) {
            title = json.optString("title");
        }
        if (!json.isNull("url")) {
            url = json.optString("url");
        }
        if (!json.isNull("version")) {
            version = json.optString("version");
        }
        if (!json.isNull("visible")) {
            visible = json.optString("visible");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("position", mPosition);
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mSeparatorTypeName != null) {
            json.put("separator_type_name", mSeparatorTypeName);
        }
        if (mSubtitle != null) {
            json.put("subtitle", mSubtitle);
        }
        if (mAlias != null) {
            json.put("alias", mAlias);
        }
        if (mUrl != null) {
            json.put("url", mUrl);
        }
        json.put("is_visible", mIsVisible);
        if (mCalloutText != null) {
            json.put("callout_text", mCalloutText);
        }
        if (mCategory != null) {
            json.put("category", mCategory);
        }
        if (mCategoryId != null) {
            json.put("category_id", mCategoryId);
        }
        if (mImagePath != null) {
            json.put("image_path", mImagePath);
        }
        if (alias != null) {
            json.put("alias", alias);
        }
        if (count != null) {
            json.put("count", count);
        }
        if (extra != null) {
            json.put("extra", extra);
        }
        if (flags != null) {
            json.put("flags", flags);
        }
        if (id != null) {
            json.put("id", id);
        }
        if (location != null) {
            json.put("location", location);
        }
        if (name != null) {
            json.put("name", name);
        }
        if (offset != null) {
            json.put("offset", offset);
        }
        if (position != null) {
            json.put("position", position);
        }
        if (searchContext != null) {
            json.put("search_context", searchContext);
        }
        if (sectionHeaderTypeName != null) {
            json.put("section_header_type_name", sectionHeaderTypeName);
        }
        if (separatorTypeName != null) {
            json.put("separator_type_name", separatorTypeName);
        }
        if (source != null) {
            json.put("source", source);
        }
        if (sourceInfo != null) {
            json.put("source_info", sourceInfo);
        }
        if (subtitle != null) {
            json.put("subtitle", subtitle);
        }
        if (title != null) {
            json.put("title", title);
        }
        if (url != null) {
            json.put("url", url);
        }
        if (version != null) {
            json.put("version", version);
        }
        if (visible != null) {
            json.put("visible", visible);
        }
        return json;
    }
}
