package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.appdata.webrequests.CheckInShareRequest;
import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.android.model.app.CheckInContentSolicitation;

import java.util.ArrayList;
import java.util.List;

/**
 * The ViewModel for checking in
 */
public class CheckInViewModel extends _CheckInViewModel implements BundleSaveable {

    /**
     * Rebuilds the model by creating an empty instance through the private constructor and then
     * reading the parcel into it.
     */
    public static final Parcelable.Creator<CheckInViewModel> CREATOR
            = new Parcelable.Creator<CheckInViewModel>() {
        public CheckInViewModel createFromParcel(Parcel in) {
            CheckInViewModel viewModel = new CheckInViewModel();
            viewModel.readFromParcel(in);
            return viewModel;
        }

        @Override
        public CheckInViewModel[] newArray(int size) {
            return new CheckInViewModel[size];
        }
    };

    /**
     * Starts with an empty users list and with the shared flag and the other boolean flags false,
     * so addUser and getUserNames work right away.
     */
    public CheckInViewModel(String checkInText, boolean isPosting, final YelpBusiness business, String title) {
        super(null, null, new ArrayList(), checkInText, null, null, title, business, false, isPosting, false);
        // Replaces whatever users list the superclass set, so later adds land in a list this class
        // owns.
        users = new ArrayList<User>();
    }

    private CheckInViewModel() {
        super();
        // The parcel path also needs a non-null users list, because readFromParcel may fill it and
        // clearUsers calls clear on it.
        users = new ArrayList<User>();
    }


    /**
     * Get the check-in
     */
    public YelpCheckIn getCheckIn() {
        // No solicitation means there is no check-in yet, so callers must handle a null result.
        if (solicitation != null){
            return solicitation.getCheckIn();
        }
        return null;
    }

    /**
     * Set the comment
     * @param comment the comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Set the solicitation state
     * @param solicitation the solicitation
     */
    public void setSolicitation(CheckInContentSolicitation solicitation) {
        this.solicitation = solicitation;
    }

    /**
     * Set the list of share types
     */
    public void setShareTypes(List<CheckInShareRequest.ShareType> shareTypes) {
        // Writes through to the solicitation's check-in. This throws if no solicitation is set,
        // and the list must be an ArrayList or the cast fails.
        getCheckIn().setShareTypes((ArrayList)shareTypes);
    }

    /**
     * Add a user
     * @param user The user to add
     */
    public void addUser(User user) {
        users.add(user);
    }

    /**
     * Remove all the users
     */
    public void clearUsers() {
        users.clear();
    }

    /**
     * Get the user names
     */
    public ArrayList<String> getUserNames() {
        ArrayList<String> userNames = new ArrayList<String>();
        for (User user : users) {
            userNames.add(user.getName());
        }
        return userNames;
    }

    /**
     * Set the subtitle
     * @param subtitle the subtitle
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Set the title
     * @param title the title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Set whether or not the check-in has been shared.
     * @param shared true/false
     */
    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setBusiness(YelpBusiness business) {
        this.business = business;
    }

    /**
     * Keeps the same list instance and swaps its contents, so anyone holding a reference sees the
     * new share types.
     */
    public void replaceShareTypes(List<CheckInShareRequest.ShareType> shareTypes) {
        this.shareTypes.clear();
        this.shareTypes.addAll(shareTypes);
    }

    /**
     * Implementation of the BundleSaveable interface.
     */
    @Override
    public void saveToBundle(Bundle bundle) {
        // The key must match whatever reads this model back out of the bundle.
        bundle.putParcelable("CheckInViewModel", this);
    }

    @Override
    public String getDisplayName() {
        return super.getDisplayName();
    }

}
