/*
 * Holds the state for sharing a moment, with a message, a description and a source, and saves
 * itself to a Bundle as a Parcelable. Its CREATOR restores only from a Parcel; the setters let
 * callers fill fields one at a time on a model obtained from fromBundle.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Moment;
import android.os.Bundle;
import android.os.Parcel;

import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.android.model.network.MomentSource;
import com.dalrolio.parcelgen.JsonParser;

public class MomentShareViewModel extends _MomentShareViewModel implements BundleSaveable {

    public static final JsonParser.DualCreator<MomentShareViewModel> CREATOR = new JsonParser.DualCreator<MomentShareViewModel>() {
        @Override
        public MomentShareViewModel[] newArray(int size) {
            return new MomentShareViewModel[size];
        }

        @Override
        public MomentShareViewModel createFromParcel(Parcel source) {
            MomentShareViewModel momentShareViewModel = new MomentShareViewModel();
            momentShareViewModel.readFromParcel(source);
            return momentShareViewModel;
        }
    };

    public static MomentShareViewModel fromBundle(Bundle bundle) {
        // With nothing saved under the key, getParcelable returns null and a new empty model is
        // returned instead, so callers get a non-null instance.
        MomentShareViewModel wasSaved = bundle.getParcelable("MomentShareViewModel");
        return wasSaved == null ? new MomentShareViewModel() : wasSaved;
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        // Uses the same key that fromBundle reads.
        bundle.putParcelable("MomentShareViewModel", this);
    }

    public void setMoment(Moment moment) {
        mMoment = moment;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setSource(MomentSource source) {
        mSource = source;
    }
}
