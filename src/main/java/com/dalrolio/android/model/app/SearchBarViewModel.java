/*
 * Holds a search bar's state, with only a setter for its visibility flag, and rebuilds it from a
 * Parcel through CREATOR. No constructor is declared, so the implicit no-argument one is used.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchBarViewModel extends _SearchBarViewModel {

    public void setVisible(boolean visible) {
        this.mVisible = visible;
    }

    public static final Parcelable.Creator<SearchBarViewModel> CREATOR = new Parcelable.Creator<SearchBarViewModel>() {

        @Override
        public SearchBarViewModel createFromParcel(Parcel source) {
            return readModel(source);
        }

        @Override
        public SearchBarViewModel[] newArray(int i) {
            return createArray(i);
        }

        public SearchBarViewModel[] createArray(int i) {
            return new SearchBarViewModel[i];
        }

        public SearchBarViewModel readModel(Parcel source) {
            // Relies on the implicit default constructor, then loads the inherited fields from the
            // Parcel.
            SearchBarViewModel output = new SearchBarViewModel();
            output.readFromParcel(source);
            return output;
        }
    };
}
