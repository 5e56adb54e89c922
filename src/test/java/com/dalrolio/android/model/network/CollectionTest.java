package com.dalrolio.android.model.network;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The one Collection model: read from the keys the collection screens and the collections list read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CollectionTest {

    @Test
    public void collectionReadsItsOwnerKindAndPhotosAndKeepsThemThroughAParcelAndItsJson() throws Exception {
        Collection collection = Collection.CREATOR.parse(new JSONObject("{\"id\":\"c1\",\"name\":\"Lunch\",\"slug\":\"lunch\","
                + "\"url\":\"https://example.invalid/c/c1\",\"owner\":{\"id\":\"u1\",\"name\":\"Ann\"},"
                + "\"items\":[{\"id\":\"b1\",\"name\":\"Cafe\"}],\"photos\":[{\"id\":\"p1\",\"url_prefix\":\"https://example.invalid/p1/\"}],"
                + "\"user\":{\"id\":\"u2\",\"name\":\"Bob\"},\"type\":\"manual\",\"kind\":\"my_bookmarks\","
                + "\"collection_items\":[\"b1\"],\"is_editable\":true,\"size\":1}"));

        Parcel parcel = Parcel.obtain();
        collection.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Collection copy = Collection.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("u1", copy.getOwner().getId());
        assertEquals("Ann", copy.getOwner().getName());
        assertEquals(1, copy.getItems().size());
        assertEquals("p1", copy.getPhotos().get(0).getIdentifier());
        assertEquals(Collection.CollectionType.MANUAL, copy.getCollectionType());
        assertEquals(Collection.CollectionKind.MY_BOOKMARKS, copy.getCollectionKind());
        assertEquals(1, copy.getItemCount());
        assertEquals("https://example.invalid/c/c1", copy.getUrl());

        Collection fromJson = Collection.CREATOR.parse(copy.writeJSON());
        assertEquals("Ann", fromJson.getOwner().getName());
        assertEquals(Collection.CollectionKind.MY_BOOKMARKS, fromJson.getCollectionKind());
    }
}
