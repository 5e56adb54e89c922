/*
 * Holds a user's tips for display together with a view type and a page limit. It can be saved into
 * and restored from a Bundle under a fixed key. The ViewType enum links each way of listing tips
 * to the string resource used as its title.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.R;
import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;

public class UserTipsViewModel extends _UserTipsViewModel implements BundleSaveable {
    /**
     * Uses the private constructor and then readFromParcel to fill every field from the parcel.
     */
    public static final Parcelable.Creator<UserTipsViewModel> CREATOR = new Parcelable.Creator<UserTipsViewModel>() {
        @Override
        public UserTipsViewModel[] newArray(int size) {
            return new UserTipsViewModel[size];
        }

        @Override
        public UserTipsViewModel createFromParcel(Parcel in) {
            UserTipsViewModel viewModel = new UserTipsViewModel();
            viewModel.readFromParcel(in);
            return viewModel;
        }
    };

    private UserTipsViewModel() {
    }

    public UserTipsViewModel(ArrayList<QuickTip> tips, User user, ViewType viewType, int maxNumTips) {
        super(tips, user, viewType, maxNumTips);
    }

    public boolean hasTips() {
        // Assumes getTips is non-null; an empty list gives false.
        return !getTips().isEmpty();
    }

    public boolean hasMoreTips() {
        // Treats a full page as a sign that more tips exist. With maxNumTips 3, three tips give
        // true and two give false. With a limit of 0, even an empty list gives true.
        return getTips().size() >= maxNumTips;
    }

    public static UserTipsViewModel fromBundle(Bundle bundle) {
        // Returns null when nothing was saved under this key, which must match saveToBundle.
        return bundle.getParcelable("UserTipsViewModel");
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("UserTipsViewModel", this);
    }

    /**
     * Each constant stores the string resource id of its heading in title.
     */
    public enum ViewType {
        NORMAL(R.string.tips),
        FIRSTS(R.string.first_to_tip),
        TIPS_OF_THE_DAY(R.string.tip_of_the_day);

        public final int title;

        ViewType(int title) {
            this.title = title;
        }
    }
}
