/*
 * Holds the bookmarks view's parcelable state, with its fields inherited from the base, and lets
 * callers duplicate it. Instances come from the public constructor, which passes an empty bundle
 * name, or from CREATOR, which reads a Parcel into a fresh instance. ViewShown maps the strings
 * "list" and "map" to constants.
 */
package com.dalrolio.android.model.bookmarks.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.app.BookmarksBundleBase;

/**
 * Parcelable state of the bookmarks view.
 */
public final class BookmarksBundle extends BookmarksBundleBase implements Cloneable {

    public enum ViewShown {
        LIST("list"),
        MAP("map");

        public String apiString;

        ViewShown(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Exact, case-sensitive match; unknown or null strings return null, so "List" gives null.
         */
        public static ViewShown fromApiString(String apiString) {
            for (ViewShown animation : values()) {
                if (animation.apiString.equals(apiString)) {
                    return animation;
                }
            }
            return null;
        }
    }

    /**
     * A generic Bundle Creator for the class.
     */
    public static final Parcelable.Creator<BookmarksBundle> CREATOR = new Parcelable.Creator<BookmarksBundle>() {
        public BookmarksBundle[] newArray(int size) {
            return new BookmarksBundle[size];
        }

        public BookmarksBundle createFromParcel(Parcel in) {
            BookmarksBundle object = new BookmarksBundle();
            object.readFromParcel(in);
            return object;
        }
    };

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy(), which turns the checked exception into a RuntimeException, so
        // callers of clone never see it thrown.
        return copy();
    }

    /**
     * Default constructor, uses an empty bundle name
     */
    public BookmarksBundle() {
        super("");
    }

    public final BookmarksBundle copy() {
        try {
            // Relies on the parent's clone; if it refuses, the checked exception is rethrown
            // unchecked.
            return (BookmarksBundle) super.clone();
        } catch (CloneNotSupportedException e) {
            // not expected, this class implements Cloneable
            throw new RuntimeException("Something is wrong with this class's parent class.");
        }
    }
}
