package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Generated base of {@link UserTipsViewModel}: its fields, Parcel forms. Edit UserTipsViewModel, not this file.
 */
public abstract class _UserTipsViewModel implements Parcelable {

    protected ArrayList<QuickTip> tips;
    protected User user;
    protected UserTipsViewModel.ViewType viewType;
    protected int maxNumTips;

    protected _UserTipsViewModel(ArrayList<QuickTip> tips, User user, UserTipsViewModel.ViewType viewType, int maxNumTips) {
        this();
        this.tips = tips;
        this.user = user;
        this.viewType = viewType;
        this.maxNumTips = maxNumTips;
    }

    protected _UserTipsViewModel() {
        super();
    }

    public ArrayList<QuickTip> getTips() {
        return tips;
    }

    public User getUser() {
        return user;
    }

    public UserTipsViewModel.ViewType getViewType() {
        return viewType;
    }

    public int getMaxNumTips() {
        return maxNumTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(tips);
        parcel.writeValue(user);
        parcel.writeValue(viewType);
        parcel.writeInt(maxNumTips);
    }

    public void readFromParcel(Parcel in) {
        tips = (ArrayList<QuickTip>) in.readValue(_UserTipsViewModel.class.getClassLoader());
        user = (User) in.readValue(_UserTipsViewModel.class.getClassLoader());
        viewType = (UserTipsViewModel.ViewType) in.readValue(_UserTipsViewModel.class.getClassLoader());
        maxNumTips = in.readInt();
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
        return Objects.equals(tips, that.tips)
                && Objects.equals(user, that.user)
                && Objects.equals(viewType, that.viewType)
                && maxNumTips == that.maxNumTips;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tips, user, viewType, maxNumTips);
    }

}
