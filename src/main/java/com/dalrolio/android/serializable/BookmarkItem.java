/*
 * Pairs a bookmark with its business, can be passed in a Parcel, and serves as a business source
 * for business lists. toBusinesses flattens a list of items into their businesses.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.ui.panels.businesssearch.BusinessProvider;

import java.util.ArrayList;
import java.util.List;

public class BookmarkItem extends _BookmarkItem implements BusinessProvider {

    public static final Parcelable.Creator<BookmarkItem> CREATOR = new Parcelable.Creator<BookmarkItem>() {
        @Override
        public BookmarkItem createFromParcel(Parcel in) {
            BookmarkItem out = new BookmarkItem();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public BookmarkItem[] newArray(int size) {
            return new BookmarkItem[size];
        }
    };

    /**
     * Returns a new list with one business per item, in the same order. An empty input gives an
     * empty result.
     */
    public static List<YelpBusiness> toBusinesses(List<BookmarkItem> bookmarkItems) {
        List<YelpBusiness> businesses = new ArrayList<YelpBusiness>();
        for (BookmarkItem item : bookmarkItems) {
            businesses.add(item.getBusiness());
        }
        return businesses;
    }

    public BookmarkItem(YelpBookmark bookmark, YelpBusiness business) {
        super(bookmark, business);
    }

    /**
     * Used by CREATOR to get an empty item that readFromParcel then fills.
     */
    private BookmarkItem() {
        super();
    }

    @Override
    public YelpBookmark getBookmark() {
        return super.getBookmark();
    }
}
