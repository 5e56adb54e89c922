/*
 * Screen state for composing a check-in event: tagged users, chosen share types, comment,
 * business, the resulting check-in and whether it is checked in. It is saved into a Bundle as a
 * Parcelable under one fixed key and read back through fromBundle. Its setters let the screen
 * update each piece as the user edits or as the check-in arrives.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.model.network.User;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.appdata.webrequests.CheckInShareRequest;
import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;
import java.util.List;

public class CheckInEventViewModel extends _CheckInEventViewModel implements BundleSaveable {

    public static final Parcelable.Creator<CheckInEventViewModel> CREATOR = new Parcelable.Creator<CheckInEventViewModel>() {
        @Override
        public CheckInEventViewModel createFromParcel(Parcel in) {
            CheckInEventViewModel arg = new CheckInEventViewModel();
            arg.readFromParcel(in);
            return arg;
        }

        @Override
        public CheckInEventViewModel[] newArray(int size) {
            return new CheckInEventViewModel[size];
        }
    };

    public CheckInEventViewModel(ArrayList<User> usersTagged, String comment, boolean isCheckedIn, YelpBusiness business) {
        // Share types start as a fresh empty mutable list, so setShareTypes can clear and refill
        // it; the remaining parent arguments start as null or false.
        super(usersTagged, new ArrayList<CheckInShareRequest.ShareType>(), comment, null, business, null, false, isCheckedIn);
    }

    public CheckInEventViewModel() {
    }

    public void setUsers(ArrayList<User> users) {
        mUsers = users;
    }

    public void setShareText(String shareText) {
        mShareText = shareText;
    }

    public void setCheckIn(YelpCheckIn checkIn) {
        mCheckIn = checkIn;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public void setShareTypes(List<CheckInShareRequest.ShareType> shareTypes) {
        // Replaces the contents in place rather than the reference. Passing the model's own list
        // here would clear it before copying, leaving it empty.
        mShareTypes.clear();
        mShareTypes.addAll(shareTypes);
    }

    public void setCheckInShareTypes(List<CheckInShareRequest.ShareType> shareTypes) {
        // setCheckIn must have been called first, and the list must really be an ArrayList or the
        // cast throws ClassCastException.
        mCheckIn.setShareTypes((ArrayList<CheckInShareRequest.ShareType>) shareTypes);
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public void saveToBundle(Bundle args) {
        // The key must match the one fromBundle reads; fromBundle returns null if nothing was
        // saved under it.
        args.putParcelable("CheckInViewModel", this);
    }

    public static CheckInEventViewModel fromBundle(Bundle bundle) {
        return bundle.getParcelable("CheckInViewModel");
    }
}
