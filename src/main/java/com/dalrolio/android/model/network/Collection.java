/*
 * A user collection model built from JSON or a Parcel through CREATOR, with its fields held in
 * CollectionBase. Two enums convert API strings into a kind and a type, and their toString returns
 * the API string. Setters and the item methods change the fields in place. removeItem also
 * decrements size, while addItem leaves size unchanged.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A collection model object.
 */
public class Collection extends CollectionBase {

    public static final JsonParser.DualCreator<Collection> CREATOR = new JsonParser.DualCreator<Collection>() {
        @Override
        public Collection parse(JSONObject in) throws JSONException {
            Collection collection = new Collection();
            collection.populateFromJson(in);
            return collection;
        }

        @Override
        public Collection createFromParcel(Parcel in) {
            final Collection collection = new Collection();
            collection.readFromParcel(in);
            return collection;
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };

    public enum CollectionKind {

        REGULAR("regular"),
        PERSONALIZED("personalized"),
        MY_BOOKMARKS("my_bookmarks");

        public String apiString;

        CollectionKind(String kind) {
            apiString = kind;
        }

        /**
         * Unlike CollectionType.fromApiString, an unknown or null string throws
         * IllegalArgumentException here instead of returning null.
         */
        public static CollectionKind fromApiString(String api) {
            for (CollectionKind kind : CollectionKind.values()) {
                if (kind.apiString.equals(api)) {
                    return kind;
                }
            }
            throw new IllegalArgumentException("Can not convert value " + api + " into a CollectionKind");
        }

        @Override
        public final String toString() {
            // Returns the API form, so string concatenation and logging show for example
            // "my_bookmarks" rather than MY_BOOKMARKS.
            return apiString;
        }
    }

    public enum CollectionType {

        AUTO("auto"),
        BOOKMARKS("bookmarks"),
        FOLLOWED("followed"),
        MANUAL("manual"),
        SHARED("shared");

        public String apiString;

        CollectionType(String type) {
            apiString = type;
        }

        /**
         * Returns null for an unknown or null string.
         */
        public static CollectionType fromApiString(String api) {
            for (CollectionType type : CollectionType.values()) {
                if (type.apiString.equals(api)) {
                    return type;
                }
            }
            return null;
        }

        @Override
        public final String toString() {
            return apiString;
        }
    }

    /**
     *  Additional convenience methods that set the member variables.
     */
    public final void setType(CollectionType type) {
        this.type = type;
    }

    /**
     * Mark the items in this Collection as loaded.
     */
    public final void markLoaded() {
        this.loaded = true;
    }

    public final int getItemCount() {
        // Counts collectionItems, not the items list that addItem and removeItem change.
        return collectionItems.size();
    }

    @Override
    public final String getTitle() {
        return super.getTitle();
    }

    @Override
    public final String getSubtitle() {
        return super.getSubtitle();
    }

    @Override
    public final List<Photo> getPhotos() {
        return super.getPhotos();
    }

    @Override
    public final String getAlias() {
        return super.getAlias();
    }

    @Override
    public final String getCollectionId() {
        return super.getCollectionId();
    }

    @Override
    public final ConversationParticipant getUser() {
        return super.getUser();
    }

    @Override
    public final CollectionType getCollectionType() {
        return super.getCollectionType();
    }

    @Override
    public final CollectionKind getCollectionKind() {
        return super.getCollectionKind();
    }

    public final void setDescription(final String description) {
        this.description = description;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    @Override
    public final boolean isEditable() {
        return super.isEditable();
    }

    public final void setPrivate(final boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public final void setPosition(final int position) {
        this.position = position;
    }

    public final void resetCounter() {
        // Sets counter to zero without touching size or any list.
        this.counter = 0;
    }

    public final void setItems(final List<ConversationParticipant> items) {
        this.items = items;
    }

    /** The link a share of the collection carries: the collection's page link from its JSON "url". */
    public String getShareUrl() {
        return url;
    }

    public final void setUrl(final String url) {
        this.url = url;
    }

    public final void setSize(final int size) {
        this.size = size;
    }

    public final void addItem(ConversationParticipant item) {
        // items must be non-null, for example set through setItems. size is not increased here.
        this.items.add(item);
    }

    public final void removeItem(ConversationParticipant item) {
        // size is decremented even when the item was not in the list, because the result of remove
        // is ignored. For example, with size 3, removing an absent item leaves the list unchanged
        // and size at 2.
        this.items.remove(item);
        size--;
    }

    /**
     * Marks this collection as a stand-in shown while the real collections load.
     */
    public final void makePlaceholder() {
        setPlaceholder(true);
    }
}
