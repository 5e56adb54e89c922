package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;
import com.facebook.network.connectionclass.ConnectionQuality;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Photo}: its fields, Parcel and JSON forms. Edit Photo, not this file.
 */
public abstract class MediaBase implements Parcelable {

    protected String mTitle;
    protected String mIdentifier;
    protected int mSortOrder;
    protected boolean mIsUrlEmpty;
    protected HashSet<ConnectionQuality> mConnectionQualities;
    protected Compliment.ComplimentableItemType mComplimentableItemType;
    protected FeedbackState mFeedback;
    protected String mBusinessName;
    protected String mThumbnailUrl;
    protected com.dalrolio.android.util.ShareUtils.Sharer mSharer;
    protected String mBusiness;
    protected String mBusinessId;
    protected String mFeedbackTypes;
    protected String mId;
    protected String mImageUrl;
    protected String mTypeString;
    protected String caption;
    protected String typeString;
    protected Date timestamp;
    protected List<String> feedbackTypes;
    protected List<String> tags;
    protected BusinessRef business;
    protected String id;
    protected String smallUrl;
    protected String urlPrefix;
    protected String urlSuffix;
    protected String squareUrl;
    protected String squareThumbUrl;
    protected int commentCount;
    protected int sortOrder;

    protected MediaBase() {
        super();
    }

    public String getTitle() {
        return mTitle;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public int getSortOrder() {
        return mSortOrder;
    }

    public boolean isUrlEmpty() {
        return mIsUrlEmpty;
    }

    public HashSet<ConnectionQuality> getConnectionQualities() {
        return mConnectionQualities;
    }

    public Compliment.ComplimentableItemType getComplimentableItemType() {
        return mComplimentableItemType;
    }

    public FeedbackState getFeedback() {
        return mFeedback;
    }

    public String getBusinessName() {
        return mBusinessName;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public com.dalrolio.android.util.ShareUtils.Sharer getSharer() {
        return mSharer;
    }

    public String getBusiness() {
        return mBusiness;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public String getFeedbackTypes() {
        return mFeedbackTypes;
    }

    public String getId() {
        return mId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getTypeString() {
        return mTypeString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTitle);
        parcel.writeValue(mIdentifier);
        parcel.writeInt(mSortOrder);
        parcel.writeInt(mIsUrlEmpty ? 1 : 0);
        parcel.writeValue(mConnectionQualities);
        parcel.writeValue(mComplimentableItemType);
        parcel.writeValue(mFeedback);
        parcel.writeValue(mBusinessName);
        parcel.writeValue(mThumbnailUrl);
        parcel.writeValue(mSharer);
        parcel.writeValue(mBusiness);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mFeedbackTypes);
        parcel.writeValue(mId);
        parcel.writeValue(mImageUrl);
        parcel.writeValue(mTypeString);
        parcel.writeValue(caption);
        parcel.writeValue(typeString);
        parcel.writeValue(timestamp);
        parcel.writeStringList(feedbackTypes);
        parcel.writeStringList(tags);
        parcel.writeValue(business);
        parcel.writeValue(id);
        parcel.writeValue(smallUrl);
        parcel.writeValue(urlPrefix);
        parcel.writeValue(urlSuffix);
        parcel.writeValue(squareUrl);
        parcel.writeValue(squareThumbUrl);
        parcel.writeInt(commentCount);
        parcel.writeInt(sortOrder);
    }

    public void readFromParcel(Parcel parcelSource) {
        mTitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mIdentifier = (String) parcelSource.readValue(String.class.getClassLoader());
        mSortOrder = parcelSource.readInt();
        mIsUrlEmpty = parcelSource.readInt() != 0;
        mConnectionQualities = (HashSet<ConnectionQuality>) parcelSource.readValue(HashSet.class.getClassLoader());
        mComplimentableItemType = (Compliment.ComplimentableItemType) parcelSource.readValue(Compliment.ComplimentableItemType.class.getClassLoader());
        mFeedback = (FeedbackState) parcelSource.readValue(FeedbackState.class.getClassLoader());
        mBusinessName = (String) parcelSource.readValue(String.class.getClassLoader());
        mThumbnailUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mSharer = (com.dalrolio.android.util.ShareUtils.Sharer) parcelSource.readValue(com.dalrolio.android.util.ShareUtils.Sharer.class.getClassLoader());
        mBusiness = (String) parcelSource.readValue(String.class.getClassLoader());
        mBusinessId = (String) parcelSource.readValue(String.class.getClassLoader());
        mFeedbackTypes = (String) parcelSource.readValue(String.class.getClassLoader());
        mId = (String) parcelSource.readValue(String.class.getClassLoader());
        mImageUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mTypeString = (String) parcelSource.readValue(String.class.getClassLoader());
        caption = (String) parcelSource.readValue(String.class.getClassLoader());
        typeString = (String) parcelSource.readValue(String.class.getClassLoader());
        timestamp = (Date) parcelSource.readValue(Date.class.getClassLoader());
        feedbackTypes = parcelSource.createStringArrayList();
        tags = parcelSource.createStringArrayList();
        business = (BusinessRef) parcelSource.readValue(BusinessRef.class.getClassLoader());
        id = (String) parcelSource.readValue(String.class.getClassLoader());
        smallUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        urlPrefix = (String) parcelSource.readValue(String.class.getClassLoader());
        urlSuffix = (String) parcelSource.readValue(String.class.getClassLoader());
        squareUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        squareThumbUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        commentCount = parcelSource.readInt();
        sortOrder = parcelSource.readInt();
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("identifier")) {
            mIdentifier = json.optString("identifier");
        }
        mSortOrder = json.optInt("sort_order");
        mIsUrlEmpty = json.optBoolean("is_url_empty");
        if (!json.isNull("business_name")) {
            mBusinessName = json.optString("business_name");
        }
        if (!json.isNull("thumbnail_url")) {
            mThumbnailUrl = json.optString("thumbnail_url");
        }
        if (!json.isNull("business")) {
            mBusiness = json.optString("business");
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        if (!json.isNull("feedback_types")) {
            mFeedbackTypes = json.optString("feedback_types");
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("image_url")) {
            mImageUrl = json.optString("image_url");
        }
        if (!json.isNull("type_string")) {
            mTypeString = json.optString("type_string");
        }
        if (!json.isNull("caption")) {
            caption = json.optString("caption");
        }
        if (!json.isNull("type_string")) {
            typeString = json.optString("type_string");
        }
        timestamp = JsonUtil.parseTimestamp(json, "timestamp");
        if (!json.isNull("feedback_types")) {
            feedbackTypes = JsonUtil.getStringList(json.optJSONArray("feedback_types"));
        } else {
            feedbackTypes = new ArrayList<String>();
        }
        if (!json.isNull("tags")) {
            tags = JsonUtil.getStringList(json.optJSONArray("tags"));
        } else {
            tags = new ArrayList<String>();
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("small_url")) {
            smallUrl = json.optString("small_url");
        }
        if (!json.isNull("url_prefix")) {
            urlPrefix = json.optString("url_prefix");
        }
        if (!json.isNull("url_suffix")) {
            urlSuffix = json.optString("url_suffix");
        }
        if (!json.isNull("square_url")) {
            squareUrl = json.optString("square_url");
        }
        if (!json.isNull("square_thumb_url")) {
            squareThumbUrl = json.optString("square_thumb_url");
        }
        commentCount = json.optInt("comment_count");
        sortOrder = json.optInt("sort_order");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mIdentifier != null) {
            json.put("identifier", mIdentifier);
        }
        json.put("sort_order", mSortOrder);
        json.put("is_url_empty", mIsUrlEmpty);
        if (mBusinessName != null) {
            json.put("business_name", mBusinessName);
        }
        if (mThumbnailUrl != null) {
            json.put("thumbnail_url", mThumbnailUrl);
        }
        if (mBusiness != null) {
            json.put("business", mBusiness);
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (mFeedbackTypes != null) {
            json.put("feedback_types", mFeedbackTypes);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (mImageUrl != null) {
            json.put("image_url", mImageUrl);
        }
        if (mTypeString != null) {
            json.put("type_string", mTypeString);
        }
        if (caption != null) {
            json.put("caption", caption);
        }
        if (typeString != null) {
            json.put("type_string", typeString);
        }
        if (timestamp != null) {
            json.put("timestamp", timestamp.getTime() / 1000);
        }
        if (feedbackTypes != null) {
            json.put("feedback_types", new JSONArray(feedbackTypes));
        }
        if (tags != null) {
            json.put("tags", new JSONArray(tags));
        }
        if (id != null) {
            json.put("id", id);
        }
        if (smallUrl != null) {
            json.put("small_url", smallUrl);
        }
        if (urlPrefix != null) {
            json.put("url_prefix", urlPrefix);
        }
        if (urlSuffix != null) {
            json.put("url_suffix", urlSuffix);
        }
        if (squareUrl != null) {
            json.put("square_url", squareUrl);
        }
        if (squareThumbUrl != null) {
            json.put("square_thumb_url", squareThumbUrl);
        }
        json.put("comment_count", commentCount);
        json.put("sort_order", sortOrder);
        return json;
    }
}
