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

    protected String id;
    protected String collectionId;
    protected String alias;
    protected String title;
    protected String subtitle;
    protected String name;
    protected String description;
    protected String url;
    protected List<Photo> photos;
    protected ConversationParticipant user;
    protected User owner;
    protected List<ConversationParticipant> items;
    protected List<String> collectionItems;
    protected Collection.CollectionType type;
    protected Collection.CollectionKind collectionKind;
    protected boolean isEditable;
    protected boolean isPrivate;
    protected boolean isPlaceholder;
    protected boolean loaded;
    protected int position;
    protected int counter;
    protected int size;
    protected String groupInviteUrl;
    protected java.util.Date timeUpdated;

    protected CollectionBase() {
        super();
    }

    public String getId() {
        return id;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getAlias() {
        return alias;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public ConversationParticipant getUser() {
        return user;
    }

    public User getOwner() {
        return owner;
    }

    public List<ConversationParticipant> getItems() {
        return items;
    }

    public List<String> getCollectionItems() {
        return collectionItems;
    }

    public Collection.CollectionType getCollectionType() {
        return type;
    }

    public Collection.CollectionKind getCollectionKind() {
        return collectionKind;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isPlaceholder() {
        return isPlaceholder;
    }

    public void setPlaceholder(boolean isPlaceholder) {
        this.isPlaceholder = isPlaceholder;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getPosition() {
        return position;
    }

    public int getCounter() {
        return counter;
    }

    /** The link that invites a friend into this shared collection. */
    public String getGroupInviteUrl() {
        return groupInviteUrl;
    }

    /** When the collection last changed; null when the API didn't say. */
    public java.util.Date getTimeUpdated() {
        return timeUpdated;
    }

    public int getSize() {
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(id);
        parcel.writeValue(collectionId);
        parcel.writeValue(alias);
        parcel.writeValue(title);
        parcel.writeValue(subtitle);
        parcel.writeValue(name);
        parcel.writeValue(description);
        parcel.writeValue(url);
        parcel.writeTypedList(photos);
        parcel.writeParcelable(user, 0);
        parcel.writeParcelable(owner, 0);
        parcel.writeTypedList(items);
        parcel.writeStringList(collectionItems);
        parcel.writeSerializable(type);
        parcel.writeSerializable(collectionKind);
        parcel.writeBooleanArray(new boolean[] {isEditable, isPrivate, isPlaceholder, loaded});
        parcel.writeInt(position);
        parcel.writeInt(counter);
        parcel.writeInt(size);
        parcel.writeValue(groupInviteUrl);
        parcel.writeLong(timeUpdated == null ? -1 : timeUpdated.getTime());
    }

    public void readFromParcel(Parcel source) {
        id = (String) source.readValue(String.class.getClassLoader());
        collectionId = (String) source.readValue(String.class.getClassLoader());
        alias = (String) source.readValue(String.class.getClassLoader());
        title = (String) source.readValue(String.class.getClassLoader());
        subtitle = (String) source.readValue(String.class.getClassLoader());
        name = (String) source.readValue(String.class.getClassLoader());
        description = (String) source.readValue(String.class.getClassLoader());
        url = (String) source.readValue(String.class.getClassLoader());
        photos = source.createTypedArrayList(Photo.CREATOR);
        user = source.readParcelable(ConversationParticipant.class.getClassLoader());
        owner = source.readParcelable(User.class.getClassLoader());
        items = source.createTypedArrayList(ConversationParticipant.CREATOR);
        collectionItems = source.createStringArrayList();
        type = (Collection.CollectionType) source.readSerializable();
        collectionKind = (Collection.CollectionKind) source.readSerializable();
        boolean[] flags = source.createBooleanArray();
        isEditable = flags[0];
        isPrivate = flags[1];
        isPlaceholder = flags[2];
        loaded = flags[3];
        position = source.readInt();
        counter = source.readInt();
        size = source.readInt();
        groupInviteUrl = (String) source.readValue(String.class.getClassLoader());
        long updated = source.readLong();
        timeUpdated = updated == -1 ? null : new java.util.Date(updated);
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        id = json.isNull("id") ? null : json.optString("id");
        collectionId = json.isNull("collection_id") ? null : json.optString("collection_id");
        alias = json.isNull("alias") ? null : json.optString("alias");
        title = json.isNull("title") ? null : json.optString("title");
        subtitle = json.isNull("subtitle") ? null : json.optString("subtitle");
        name = json.isNull("name") ? null : json.optString("name");
        description = json.isNull("description") ? "" : json.optString("description");
        url = json.isNull("url") ? null : json.optString("url");
        photos = json.isNull("photos") ? new ArrayList<Photo>() : JsonUtil.parseJsonList(json.optJSONArray("photos"), Photo.CREATOR);
        user = json.isNull("user") ? null : ConversationParticipant.CREATOR.parse(json.getJSONObject("user"));
        owner = json.isNull("owner") ? null : User.CREATOR.parse(json.getJSONObject("owner"));
        items = json.isNull("items") ? new ArrayList<ConversationParticipant>() : JsonUtil.parseJsonList(json.optJSONArray("items"), ConversationParticipant.CREATOR);
        collectionItems = json.isNull("collection_items") ? new ArrayList<String>() : JsonUtil.getStringList(json.optJSONArray("collection_items"));
        type = json.isNull("type") ? null : Collection.CollectionType.fromApiString(json.optString("type"));
        collectionKind = json.isNull("kind") ? null : Collection.CollectionKind.fromApiString(json.optString("kind"));
        isEditable = json.optBoolean("is_editable");
        isPrivate = json.optBoolean("is_private");
        isPlaceholder = false;
        loaded = false;
        position = json.optInt("position");
        counter = json.optInt("counter");
        size = json.optInt("size");
        groupInviteUrl = json.isNull("group_invite_url") ? null : json.optString("group_invite_url");
        timeUpdated = json.isNull("time_updated") ? null : new java.util.Date(json.optLong("time_updated") * 1000);
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("id", id);
        json.putOpt("collection_id", collectionId);
        json.putOpt("alias", alias);
        json.putOpt("title", title);
        json.putOpt("subtitle", subtitle);
        json.putOpt("name", name);
        json.putOpt("description", description);
        json.putOpt("url", url);
        if (photos != null) {
            JSONArray array = new JSONArray();
            for (Photo photo : photos) {
                array.put(photo.writeJSON());
            }
            json.put("photos", array);
        }
        if (user != null) {
            json.put("user", user.writeJSON());
        }
        if (owner != null) {
            json.put("owner", owner.writeJSON());
        }
        if (items != null) {
            JSONArray array = new JSONArray();
            for (ConversationParticipant item : items) {
                array.put(item.writeJSON());
            }
            json.put("items", array);
        }
        if (collectionItems != null) {
            json.put("collection_items", new JSONArray(collectionItems));
        }
        json.putOpt("type", type == null ? null : type.apiString);
        json.putOpt("kind", collectionKind == null ? null : collectionKind.apiString);
        json.put("is_editable", isEditable);
        json.put("is_private", isPrivate);
        json.put("position", position);
        json.put("counter", counter);
        json.put("size", size);
        json.putOpt("group_invite_url", groupInviteUrl);
        if (timeUpdated != null) {
            json.put("time_updated", timeUpdated.getTime() / 1000);
        }
        return json;
    }
}
