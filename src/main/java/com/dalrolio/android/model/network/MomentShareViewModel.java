/*
 * Holds what a shared moment shows, namely the moment, caption, subtitle, text and source. Each of
 * these can be replaced through its setter. The object can be rebuilt from a Parcel through its
 * dual creator.
 */
package com.dalrolio.android.model.network;

import android.os.Bundle;
import android.os.Parcel;

import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.parcelgen.JsonParser;

public class MomentShareViewModel extends _MomentShareViewModel implements BundleSaveable {

    /**
     * Only newArray and createFromParcel are overridden here; the Parcel path builds an empty
     * instance and reads it in.
     */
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

    @Override
    public void saveToBundle(Bundle out) {

    }

    /**
     * Replaces the moment in place; this setter and the ones below change only their own field.
     */
    public void setMoment(Moment moment) {
        this.moment = moment;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSource(MomentSource momentSource) {
        this.source = momentSource;
    }

}
