/*
 * Holds the state of a bookmarks screen, including a sort type kept in this class, and saves it
 * into a Bundle as a Parcelable. The sort type is appended after the superclass's parcel data and
 * read back from the same place, so writeToParcel and readFromParcel must stay in step. copyFrom
 * reuses that pair to copy another model into this one.
 */
package com.dalrolio.android.serializable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;

public class BookmarksViewModel extends _BookmarksViewModel implements BundleSaveable {
    public static final Parcelable.Creator<BookmarksViewModel> CREATOR = new Parcelable.Creator<BookmarksViewModel>() {

        @Override
        public BookmarksViewModel createFromParcel(Parcel source) {
            BookmarksViewModel viewModel = new BookmarksViewModel();
            viewModel.readFromParcel(source);
            return viewModel;
        }

        @Override
        public BookmarksViewModel[] newArray(int size) {
            return new BookmarksViewModel[size];
        }
    };
    /**
     * The superclass does not store this, so it travels in the parcel only through the overrides
     * below.
     */
    private BookmarksSortType sortType;

    public static BookmarksViewModel fromBundle(Bundle bundle) {
        return bundle.getParcelable("BookmarksViewModel");
    }

    public BookmarksViewModel(ViewShown viewShown, BookmarksSortType sortType) {
        // Starts with three empty lists, an empty query, false, and two Integer.MAX_VALUE values
        // that setOffset and setLimit can later change.
        super(new ArrayList(), new ArrayList(), new ArrayList(),
                "", viewShown, false, Integer.MAX_VALUE, Integer.MAX_VALUE);
        this.sortType = sortType;
    }

    private BookmarksViewModel() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last, after the superclass data, because readFromParcel reads it last. A null
        // sort type is written and read back as null.
        dest.writeSerializable(sortType);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        sortType = (BookmarksSortType) in.readSerializable();
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("BookmarksViewModel", this);
    }

    // Copies all state through a parcel round trip, then takes its own copy of the business list.
    public void copyFrom(BookmarksViewModel that) {
        Parcel parcel = Parcel.obtain();
        that.writeToParcel(parcel, 0);
        // Rewinds to the start so the read begins at the first written byte; without it the read
        // would start past the end of the data.
        parcel.setDataPosition(0);
        this.readFromParcel(parcel);
        parcel.recycle();
        // Replaces the list read from the parcel with a new list holding the source's own business
        // objects.
        this.businesses = new ArrayList<>(that.businesses);
    }

    public BookmarksSortType getSortType() {
        return sortType;
    }

    public void setSortType(BookmarksSortType sortType) {
        this.sortType = sortType;
    }

    public void setViewShown(ViewShown viewShown) {
        this.viewShown = viewShown;
    }
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public static enum ViewShown {

        LIST("list"), MAP("map");
        public String apiString;

        ViewShown(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Exact match on the API string. Anything else, including null, returns null.
         */
        public static ViewShown fromApiString(String apiString) {
            for (ViewShown viewShown : values()) {
                if (viewShown.apiString.equals(apiString)) {
                    return viewShown;
                }
            }
            return null;
        }
    }
}
