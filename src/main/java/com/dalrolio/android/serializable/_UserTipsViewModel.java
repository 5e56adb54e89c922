package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link UserTipsViewModel}: its fields, Parcel forms. Edit UserTipsViewModel, not this file.
 */
public abstract class _UserTipsViewModel implements Parcelable {

    protected String maxNumTips;
    protected String tips;

    protected _UserTipsViewModel() {
        super();
    }

    public String getTips() {
        return tips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(maxNumTips);
        parcel.writeValue(tips);
    }

    public void readFromParcel(Parcel source) {
        maxNumTips = (String) source.readValue(_UserTipsViewModel.class.getClassLoader());
        tips = (String) source.readValue(_UserTipsViewModel.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _UserTipsViewModel that = (_UserTipsViewModel) object;
        return Objects.equals(maxNumTips, that.maxNumTips)
                && Objects.equals(tips, that.tips);
    }

    @Override
    public int hashCode() {
        return Objects.hash(maxNumTips, tips);
    }

}
