/*
 * Holds the mutable options of a bookmark list: sort type, query, list or map view, an enabled
 * flag, page and offset. Setters write base-class fields directly. copy() delegates to the
 * parent's clone(), and the Parcelable CREATOR rebuilds an instance by filling a new empty one
 * from the parcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class BookmarksBundle extends BookmarksBundleBase implements Cloneable {
    public final Object clone() throws CloneNotSupportedException {
        // Delegates to copy(), which turns CloneNotSupportedException into a RuntimeException, so
        // this method never throws the checked exception it declares.
        return copy();
    }

    public BookmarksBundle() {
        super("");
    }

    public final BookmarksBundle copy() {
        try {
            // The class implements Cloneable. This matters if the parent's clone() ends at
            // Object.clone, which throws CloneNotSupportedException for classes that do not.
            return (BookmarksBundle) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException("Something is wrong with this class's parent class.");
        }
    }

    public final void setSortType(BookmarksSortType sortType) {
        this.sortType = sortType;
    }

    public final void setQuery(String query) {
        this.query = query;
    }

    public final void setViewShown(ViewShown viewShown) {
        this.viewShown = viewShown;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public static final Parcelable.Creator<BookmarksBundle> CREATOR = new Parcelable.Creator<BookmarksBundle>() {
        public final BookmarksBundle[] newArray(int size) {
            return new BookmarksBundle[size];
        }

        public final BookmarksBundle createFromParcel(Parcel in) {
            BookmarksBundle b = new BookmarksBundle();
            b.readFromParcel(in);
            return b;
        }
    };

    public enum ViewShown {
        LIST("list"), MAP("map");

        public String apiString;

        ViewShown(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Matches exactly and case-sensitively on "list" or "map". Any other string, including
         * null, returns null.
         */
        public static ViewShown fromApiString(String apiString) {
            for (ViewShown view : ViewShown.values()) {
                if (view.apiString.equals(apiString)) {
                    return view;
                }
            }
            return null;
        }
    }
}
