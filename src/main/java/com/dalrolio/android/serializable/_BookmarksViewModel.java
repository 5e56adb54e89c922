package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link BookmarksViewModel}: its fields, Parcel forms. Edit BookmarksViewModel, not this file.
 */
public abstract class _BookmarksViewModel implements Parcelable {

    protected String businesses;
    protected boolean hasMore;
    protected int limit;
    protected int offset;
    protected String query;
    protected boolean viewShown;

    protected _BookmarksViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(businesses);
        parcel.writeInt(hasMore ? 1 : 0);
        parcel.writeInt(limit);
        parcel.writeInt(offset);
        parcel.writeValue(query);
        parcel.writeInt(viewShown ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        businesses = (String) source.readValue(_BookmarksViewModel.class.getClassLoader());
        hasMore = source.readInt() != 0;
        limit = source.readInt();
        offset = source.readInt();
        query = (String) source.readValue(_BookmarksViewModel.class.getClassLoader());
        viewShown = source.readInt() != 0;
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
                && hasMore == that.hasMore
                && limit == that.limit
                && offset == that.offset
                && Objects.equals(query, that.query)
                && viewShown == that.viewShown;
    }

    @Override
    public int hashCode() {
        return Objects.hash(businesses, hasMore, limit, offset, query, viewShown);
    }

}
