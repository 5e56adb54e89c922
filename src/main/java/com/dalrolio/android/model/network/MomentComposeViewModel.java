/*
 * Holds the state of a moment being composed: an id, a prompt, a source, and later the text,
 * background path, business and published flag. The object can be carried through a Parcel but not
 * parsed from JSON. Callers build it with the four-value constructor and fill in the rest through
 * its setters.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class MomentComposeViewModel extends _MomentComposeViewModel implements BundleSaveable {

    /**
     * Only a plain Parcelable creator is provided, so there is no JSON parsing path for this type.
     */
    public static final Parcelable.Creator<MomentComposeViewModel> CREATOR = new Parcelable.Creator<MomentComposeViewModel>() {

        @Override
        public MomentComposeViewModel[] newArray(int size) {
            return new MomentComposeViewModel[size];
        }

        @Override
        public MomentComposeViewModel createFromParcel(Parcel source) {
            MomentComposeViewModel momentComposeViewModel = new MomentComposeViewModel();
            momentComposeViewModel.readFromParcel(source);
            return momentComposeViewModel;
        }

    };

    @Override
    public void saveToBundle(Bundle out) {
    }

    // Use this constructor in parcelable
    private MomentComposeViewModel(){}

    /**
     * A new compose model always starts unpublished, whatever state the superclass would default
     * to.
     */
    public MomentComposeViewModel(String id, String promptId, String promptText, MomentSource source) {
        this.published = false;
        this.id = id;
        this.promptId = promptId;
        this.promptText = promptText;
        this.source = source;
    }

    @Override
    public MomentSource getSource() {
        return super.getSource();
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    /**
     * Stores the path in the field mBackgroundPath; the setters here replace fields in place
     * rather than creating a new object.
     */
    public void setBackgroundPath(String backgroundPath) {
        this.mBackgroundPath = backgroundPath;
    }

    public void setBusiness(YelpBusiness business){
        this.business = business;
    }

}
