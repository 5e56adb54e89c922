package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

/**
 * Generated base of {@link BadgesViewModel}: its fields, Parcel forms. Edit BadgesViewModel, not this file.
 */
public abstract class _BadgesViewModel implements Parcelable {

    protected List<Badge> badges;
    public String userId;

    protected _BadgesViewModel(List<Badge> badges, String userId) {
        this();
        this.badges = badges;
        this.userId = userId;
    }

    protected _BadgesViewModel() {
        super();
    }

    public List<Badge> getBadges() {
        return badges;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(badges);
        parcel.writeValue(userId);
    }

    public void readFromParcel(Parcel in) {
        badges = (List<Badge>) in.readValue(_BadgesViewModel.class.getClassLoader());
        userId = (String) in.readValue(_BadgesViewModel.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _BadgesViewModel that = (_BadgesViewModel) object;
        return Objects.equals(badges, that.badges)
                && Objects.equals(userId, that.userId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(badges, userId);
    }

}
