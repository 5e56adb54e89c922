/*
 * Holds the state of an unconfirmed visits screen: the visits, a parallel list of distinct visit
 * names built from each visit date's toString, a selected index, a visit id and a local accepted
 * flag. addVisits and removeVisit keep the name list in step with the visits, adding a name only
 * when it is new and removing it only when its last visit goes. The model saves itself into a
 * Bundle, fromBundle reads it back, and CREATOR rebuilds it from a Parcel.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnconfirmedVisitViewModel extends _UnconfirmedVisitViewModel
        implements BundleSaveable {

    /**
     * Used by CREATOR; it sets nothing, so every inherited field comes from readFromParcel.
     */
    private UnconfirmedVisitViewModel(){
        // For BundleSavability
    }

    /**
     * Lives only in this class and is false on any instance built by the constructors; only
     * setVisitsAccepted changes it.
     */
    private boolean visitsAccepted;

    public UnconfirmedVisitViewModel(List<String> visitNames,
                                     List<UnconfirmedVisit> visits,
                                     int selectedIndex,
                                     int visitId){
        super(visitNames, visits, selectedIndex, visitId);
        this.visitsAccepted = false;
    }

    @Override
    public void saveToBundle(Bundle outState) {
        outState.putParcelable("UnconfirmedVisitViewModel", this);
    }

    public static UnconfirmedVisitViewModel fromBundle(Bundle bundle) {
        return bundle.getParcelable("UnconfirmedVisitViewModel");
    }

    public void addVisits(List<UnconfirmedVisit> visits) {
        // Visits are appended before the names are updated; both lists must be mutable or addAll
        // and add throw.
        this.mVisits.addAll(visits);
        addDistinctVisitNames(visits);
    }

    private void addDistinctVisitNames(List<UnconfirmedVisit> visits) {
        // Seeded with the current names so none already present are added twice.
        Set<String> distinctNames = new HashSet<String>(mVisitNames);
        for (int i = 0; i < visits.size(); ++i) {
            String currVisitName = visits.get(i).getVisitDate().toString();
            // For example, with names ["A"] and new visits named "A", "B", "B", only one "B" is
            // appended; adding each name to the set also stops repeats within the same batch.
            if (!distinctNames.contains(currVisitName)) {
                mVisitNames.add(currVisitName);
            }
            distinctNames.add(currVisitName);
        }
    }

    /**
     * Removes visit from unconfirmedvisits list
     * @param position
     * @return true if no other visits exist with same name, so that visitNames should
     * be updated
     */
    public boolean removeVisit(int position) {
        // An out-of-range position throws IndexOutOfBoundsException here, before either list
        // changes.
        String visitName = this.mVisits.get(position).getVisitDate().toString();
        int count = 0;
        // The count includes the visit being removed, because removal happens only after this
        // loop.
        for (int i = 0; i < this.mVisits.size(); ++i) {
            String currName = this.mVisits.get(i).getVisitDate().toString();
            if (currName.equals(visitName)) {
                ++count;
            }
        }
        boolean updateVisitNames = false;
        // A count of 1 means only this visit has the name: with visits named "Mon", "Mon", "Tue",
        // removing "Tue" drops the name and returns true, while removing a "Mon" keeps it and
        // returns false.
        if (count <= 1) {
            // Calls List.remove(Object) on the String name, removing its first match rather than
            // an index.
            this.mVisitNames.remove(visitName);
            updateVisitNames = true;
        }

        // Must run after the counting loop, or the count would miss the removed visit and a shared
        // name could be dropped.
        this.mVisits.remove(position);
        return updateVisitNames;
    }

    public void setVisitsAccepted(boolean visitsAccepted) {
        this.visitsAccepted = visitsAccepted;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.mSelectedIndex = selectedIndex;
    }

    @Override
    public List<String> getVisitNames() {
        // Returns the live list, not a copy, so callers see changes from addVisits and removeVisit
        // and can change the list themselves.
        return mVisitNames;
    }

    public boolean isVisitsAccepted() {
        return visitsAccepted;
    }

    public static final Parcelable.Creator<UnconfirmedVisitViewModel> CREATOR =
            new Parcelable.Creator<UnconfirmedVisitViewModel>() {

                @Override
                public UnconfirmedVisitViewModel createFromParcel(Parcel source) {
                    return readModel(source);
                }

                @Override
                public UnconfirmedVisitViewModel[] newArray(int size) {
                    return createArray(size);
                }

                public UnconfirmedVisitViewModel[] createArray(int size) {
                    return new UnconfirmedVisitViewModel[size];
                }

                public UnconfirmedVisitViewModel readModel(Parcel source) {
                    UnconfirmedVisitViewModel output = new UnconfirmedVisitViewModel();
                    output.readFromParcel(source);
                    return output;
                }
            };

}
