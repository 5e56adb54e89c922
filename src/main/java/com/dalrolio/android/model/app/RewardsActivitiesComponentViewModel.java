/*
 * Holds the state of a rewards activities list component: its activity list and visible, expanded
 * and loaded flags, kept in inherited fields that the setters write directly. CREATOR rebuilds it
 * from a Parcel by building a default instance and then filling it with the inherited
 * readFromParcel. Unlike the balance summary and cards models, it does not implement
 * BundleSaveable.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RewardsActivitiesComponentViewModel extends _RewardsActivitiesComponentViewModel {

    public RewardsActivitiesComponentViewModel() {
        // Hands the inherited constructor a fresh, mutable ArrayList and three false flags, so
        // each default model gets its own list rather than a shared one.
        super(new ArrayList<RewardsActivity>(), false, false, false);
    }

    @Override
    public List<RewardsActivity> getActivities() {
        return super.getActivities();
    }

    @Override
    public boolean isVisible() {
        return super.isVisible();
    }

    public void setVisible(boolean visible) {
        this.mVisible = visible;
    }

    @Override
    public boolean isExpanded() {
        return super.isExpanded();
    }

    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
    }

    public void setLoaded(boolean loaded) {
        this.mLoaded = loaded;
    }

    /**
     * Android uses this public static CREATOR field to rebuild instances, and it must keep this
     * exact name and type.
     */
    public static final Parcelable.Creator<RewardsActivitiesComponentViewModel> CREATOR =
            new Parcelable.Creator<RewardsActivitiesComponentViewModel>() {

                @Override
                public RewardsActivitiesComponentViewModel createFromParcel(Parcel source) {
                    return readModel(source);
                }

                @Override
                public RewardsActivitiesComponentViewModel[] newArray(int size) {
                    return createArray(size);
                }

                public RewardsActivitiesComponentViewModel[] createArray(int size) {
                    return new RewardsActivitiesComponentViewModel[size];
                }

                public RewardsActivitiesComponentViewModel readModel(Parcel source) {
                    // The order matters: the no-argument constructor first sets the defaults, then
                    // readFromParcel replaces them with the parceled values.
                    RewardsActivitiesComponentViewModel output = new RewardsActivitiesComponentViewModel();
                    output.readFromParcel(source);
                    return output;
                }
            };

}
