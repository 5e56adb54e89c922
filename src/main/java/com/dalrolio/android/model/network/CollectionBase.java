package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Collection}: its fields, Parcel and JSON forms. Edit Collection, not this file.
 */
public abstract class CollectionBase implements Parcelable {

    protected String mTitle;
    protected String mSubtitle;
    protected List<Photo> mPhotos;
    protected String mAlias;
    protected String mCollectionId;
    protected ConversationParticipant mUser;
    protected Collection.CollectionType mCollectionType;
    protected Collection.CollectionKind mCollectionKind;
    protected boolean mIsEditable;
    protected String mDescription;
    protected String mGroupInviteUrl;
    protected String mId;
    protected String mKind;
    protected YelpSnackbar mName;
    protected String mOwner;
    protected String mShareUrl;
    protected int mSize;
    protected String mTimeUpdated;
    protected String mType;
    protected boolean mIsPlaceholder;
    protected String type;
    protected String loaded;
    protected String description;
    protected String name;
    protected boolean isPrivate;
    protected int position;
    protected String counter;
    protected List<ConversationParticipant> items;
    protected String url;
    protected String size;
    protected String collectionItems;

    protected CollectionBase() {
        super();
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public List<Photo> getPhotos() {
        return mPhotos;
    }

    public String getAlias() {
        return mAlias;
    }

    public String getCollectionId() {
        return mCollectionId;
    }

    public ConversationParticipant getUser() {
        return mUser;
    }

    public Collection.CollectionType getCollectionType() {
        return mCollectionType;
    }

    public Collection.CollectionKind getCollectionKind() {
        return mCollectionKind;
    }

    public boolean isEditable() {
        return mIsEditable;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getGroupInviteUrl() {
        return mGroupInviteUrl;
    }

    public String getId() {
        return mId;
    }

    public String getKind() {
        return mKind;
    }

    public YelpSnackbar getName() {
        return mName;
    }

    public String getOwner() {
        return mOwner;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public int getSize() {
        return mSize;
    }

    public String getTimeUpdated() {
        return mTimeUpdated;
    }

    public String getType() {
        return mType;
    }

    public boolean isPlaceholder() {
        return mIsPlaceholder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTitle);
        parcel.writeValue(mSubtitle);
        parcel.writeTypedList(mPhotos);
        parcel.writeValue(mAlias);
        parcel.writeValue(mCollectionId);
        parcel.writeValue(mUser);
        parcel.writeSerializable(mCollectionType);
        parcel.writeSerializable(mCollectionKind);
        parcel.writeInt(mIsEditable ? 1 : 0);
        parcel.writeValue(mDescription);
        parcel.writeValue(mGroupInviteUrl);
        parcel.writeValue(mId);
        parcel.writeValue(mKind);
        parcel.writeValue(mName);
        parcel.writeValue(mOwner);
        parcel.writeValue(mShareUrl);
        parcel.writeInt(mSize);
        parcel.writeValue(mTimeUpdated);
        parcel.writeValue(mType);
        parcel.writeInt(mIsPlaceholder ? 1 : 0);
        parcel.writeValue(type);
        parcel.writeValue(loaded);
        parcel.writeValue(description);
        parcel.writeValue(name);
        parcel.writeInt(isPrivate ? 1 : 0);
        parcel.writeInt(position);
        parcel.writeValue(counter);
        parcel.writeValue(items);
        parcel.writeValue(url);
        parcel.writeValue(size);
        parcel.writeValue(collectionItems);
    }

    public void readFromParcel(Parcel parcelSource) {
        mTitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mSubtitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mPhotos = parcelSource.createTypedArrayList(Photo.CREATOR);
        mAlias = (String) parcelSource.readValue(String.class.getClassLoader());
        mCollectionId = (String) parcelSource.readValue(String.class.getClassLoader());
        mUser = (ConversationParticipant) parcelSource.readValue(ConversationParticipant.class.getClassLoader());
        mCollectionType = (Collection.CollectionType) parcelSource.readSerializable();
        mCollectionKind = (Collection.CollectionKind) parcelSource.readSerializable();
        mIsEditable = parcelSource.readInt() != 0;
        mDescription = (String) parcelSource.readValue(String.class.getClassLoader());
        mGroupInviteUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mId = (String) parcelSource.readValue(String.class.getClassLoader());
        mKind = (String) parcelSource.readValue(String.class.getClassLoader());
        mName = (YelpSnackbar) parcelSource.readValue(YelpSnackbar.class.getClassLoader());
        mOwner = (String) parcelSource.readValue(String.class.getClassLoader());
        mShareUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mSize = parcelSource.readInt();
        mTimeUpdated = (String) parcelSource.readValue(String.class.getClassLoader());
        mType = (String) parcelSource.readValue(String.class.getClassLoader());
        mIsPlaceholder = parcelSource.readInt() != 0;
        type = (String) parcelSource.readValue(String.class.getClassLoader());
        loaded = (String) parcelSource.readValue(String.class.getClassLoader());
        description = (String) parcelSource.readValue(String.class.getClassLoader());
        name = (String) parcelSource.readValue(String.class.getClassLoader());
        isPrivate = parcelSource.readInt() != 0;
        position = parcelSource.readInt();
        counter = (String) parcelSource.readValue(String.class.getClassLoader());
        items = (List<ConversationParticipant>) parcelSource.readValue(List.class.getClassLoader());
        url = (String) parcelSource.readValue(String.class.getClassLoader());
        size = (String) parcelSource.readValue(String.class.getClassLoader());
        collectionItems = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("subtitle")) {
            mSubtitle = json.optString("subtitle");
        }
        if (!json.isNull("photos")) {
            mPhotos = JsonUtil.parseJsonList(json.optJSONArray("photos"), Photo.CREATOR);
        } else {
            mPhotos = new ArrayList<Photo>();
        }
        if (!json.isNull("alias")) {
            mAlias = json.optString("alias");
        }
        if (!json.isNull("collection_id")) {
            mCollectionId = json.optString("collection_id");
        }
        if (!json.isNull("collection_type")) {
            mCollectionType = Collection.CollectionType.fromApiString(json.optString("collection_type"));
        }
        if (!json.isNull("collection_kind")) {
            mCollectionKind = Collection.CollectionKind.fromApiString(json.optString("collection_kind"));
        }
        mIsEditable = json.optBoolean("is_editable");
        if (!json.isNull("description")) {
            mDescription = json.optString("description");
        }
        if (!json.isNull("group_invite_url")) {
            mGroupInviteUrl = json.optString("group_invite_url");
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("kind")) {
            mKind = json.optString("kind");
        }
        if (!json.isNull("owner")) {
            mOwner = json.optString("owner");
        }
        if (!json.isNull("share_url")) {
            mShareUrl = json.optString("share_url");
        }
        mSize = json.optInt("size");
        if (!json.isNull("time_updated")) {
            mTimeUpdated = json.optString("time_updated");
        }
        if (!json.isNull("type")) {
            mType = json.optString("type");
        }
        mIsPlaceholder = json.optBoolean("is_placeholder");
        if (!json.isNull("type")) {
            type = json.optString("type");
        }
        if (!json.isNull("loaded")) {
            loaded = json.optString("loaded");
        }
        if (!json.isNull("description")) {
            description = json.optString("description");
        }
        if (!json.isNull("name")) {
            name = json.optString("name");
        }
        isPrivate = json.optBoolean("is_private");
        position = json.optInt("position");
        if (!json.isNull("counter")) {
            counter = json.optString("counter");
        }
        if (!json.isNull("url")) {
            url = json.optString("url");
        }
        if (!json.isNull("size")) {
            size = json.optString("size");
        }
        if (!json.isNull("collection_items")) {
            collectionItems = json.optString("collection_items");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mSubtitle != null) {
            json.put("subtitle", mSubtitle);
        }
        if (mPhotos != null) {
            JSONArray array = new JSONArray();
            for (Photo item : mPhotos) {
                array.put(item.writeJSON());
            }
            json.put("photos", array);
        }
        if (mAlias != null) {
            json.put("alias", mAlias);
        }
        if (mCollectionId != null) {
            json.put("collection_id", mCollectionId);
        }
        if (mCollectionType != null) {
            json.put("collection_type", mCollectionType.apiString);
        }
        if (mCollectionKind != null) {
            json.put("collection_kind", mCollectionKind.apiString);
        }
        json.put("is_editable", mIsEditable);
        if (mDescription != null) {
            json.put("description", mDescription);
        }
        if (mGroupInviteUrl != null) {
            json.put("group_invite_url", mGroupInviteUrl);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (mKind != null) {
            json.put("kind", mKind);
        }
        if (mOwner != null) {
            json.put("owner", mOwner);
        }
        if (mShareUrl != null) {
            json.put("share_url", mShareUrl);
        }
        json.put("size", mSize);
        if (mTimeUpdated != null) {
            json.put("time_updated", mTimeUpdated);
        }
        if (mType != null) {
            json.put("type", mType);
        }
        json.put("is_placeholder", mIsPlaceholder);
        if (type != null) {
            json.put("type", type);
        }
        if (loaded != null) {
            json.put("loaded", loaded);
        }
        if (description != null) {
            json.put("description", description);
        }
        if (name != null) {
            json.put("name", name);
        }
        json.put("is_private", isPrivate);
        json.put("position", position);
        if (counter != null) {
            json.put("counter", counter);
        }
        if (url != null) {
            json.put("url", url);
        }
        if (size != null) {
            json.put("size", size);
        }
        if (collectionItems != null) {
            json.put("collection_items", collectionItems);
        }
        return json;
    }
}
