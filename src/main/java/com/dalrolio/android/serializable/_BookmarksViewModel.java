package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

/**
 * Generated base of {@link BookmarksViewModel}: its fields, Parcel forms. Edit BookmarksViewModel, not this file.
 */
public abstract class _BookmarksViewModel implements Parcelable {

    protected List<YelpBusiness> businesses;
    protected List<YelpBookmark> bookmarks;
    protected List<BookmarkItem> items;
    protected String query;
    protected BookmarksViewModel.ViewShown viewShown;
    protected boolean hasMore;
    protected int offset;
    protected int limit;

    protected _BookmarksViewModel(List<YelpBusiness> businesses, List<YelpBookmark> bookmarks, List<BookmarkItem> items, String query, BookmarksViewModel.ViewShown viewShown, boolean hasMore, int offset, int limit) {
        this();
        this.businesses = businesses;
        this.bookmarks = bookmarks;
        this.items = items;
        this.query = query;
        this.viewShown = viewShown;
        this.hasMore = hasMore;
        this.offset = offset;
        this.limit = limit;
    }

    protected _BookmarksViewModel() {
        super();
    }

    public List<YelpBusiness> getBusinesses() {
        return businesses;
    }

    public List<YelpBookmark> getBookmarks() {
        return bookmarks;
    }

    public List<BookmarkItem> getItems() {
        return items;
    }

    public String getQuery() {
        return query;
    }

    public BookmarksViewModel.ViewShown getViewShown() {
        return viewShown;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(businesses);
        parcel.writeValue(bookmarks);
        parcel.writeValue(items);
        parcel.writeValue(query);
        parcel.writeValue(viewShown);
        parcel.writeInt(hasMore ? 1 : 0);
        parcel.writeInt(offset);
        parcel.writeInt(limit);
    }

    public void readFromParcel(Parcel in) {
        businesses = (List<YelpBusiness>) in.readValue(_BookmarksViewModel.class.getClassLoader());
        bookmarks = (List<YelpBookmark>) in.readValue(_BookmarksViewModel.class.getClassLoader());
        items = (List<BookmarkItem>) in.readValue(_BookmarksViewModel.class.getClassLoader());
        query = (String) in.readValue(_BookmarksViewModel.class.getClassLoader());
        viewShown = (BookmarksViewModel.ViewShown) in.readValue(_BookmarksViewModel.class.getClassLoader());
        hasMore = in.readInt() != 0;
        offset = in.readInt();
        limit = in.readInt();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _BookmarksViewModel that = (_BookmarksViewModel) object;
        return Objects.equals(businesses, that.businesses)
                && Objects.equals(bookmarks, that.bookmarks)
                && Objects.equals(items, that.items)
                && Objects.equals(query, that.query)
                && Objects.equals(viewShown, that.viewShown)
                && hasMore == that.hasMore
                && offset == that.offset
                && limit == that.limit;
    }

    @Override
    public int hashCode() {
        return Objects.hash(businesses, bookmarks, items, query, viewShown, hasMore, offset, limit);
    }

}
