/*
 * Holds the set of optional user features the server enables, such as complimenting or messaging.
 * The set is filled from server names through addFeatures, or from a Parcel. It is queried with
 * hasFeature.
 */
package com.dalrolio.android.model.network;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@SuppressLint("DefaultLocale")
public class FeatureSet implements Parcelable {
    public enum Feature {
        SEND_COMPLIMENT, ADD_FRIEND, SEND_MESSAGE
    }

    public static final Parcelable.Creator<FeatureSet> CREATOR = new Parcelable.Creator<FeatureSet>() {
        public FeatureSet createFromParcel(Parcel in) {
            return new FeatureSet(in);
        }

        public FeatureSet[] newArray(int size) {
            return new FeatureSet[size];
        }
    };
    /**
     * A HashSet, so adding the same feature twice keeps one entry.
     */
    private Set<FeatureSet.Feature> features = new HashSet<FeatureSet.Feature>();

    public FeatureSet() {
    }

    /**
     * Reads the names that writeToParcel wrote with the enum's toString, which for these constants
     * equals name(). valueOf therefore gets exact constant names, and an unknown name would throw.
     */
    public FeatureSet(Parcel source) {
        this();
        List<String> featureNames = new ArrayList<String>();
        source.readStringList(featureNames);
        for (String featureName : featureNames) {
            this.features.add(Feature.valueOf(featureName));
        }
    }

    public final boolean hasFeature(Feature feature) {
        return features != null && features.contains(feature);
    }

    /**
     * Each name is upper-cased with Locale.US before valueOf, so "send_message" becomes
     * SEND_MESSAGE. The fixed locale keeps letters such as "i" from changing under other default
     * locales. Names with no matching constant are logged and skipped.
     */
    public final void addFeatures(List<String> featureNames) {
        for (String name : featureNames) {
            try {
                features.add(FeatureSet.Feature.valueOf(name.toUpperCase(Locale.US)));
            } catch (IllegalArgumentException e) {
                // A feature has not been added to enum yet
                Log.i("FeatureSet", name + " is not specified as feature in the Feature enum");
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Names are written in HashSet iteration order. The reading constructor does not depend on
     * that order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        List<String> featureNames = new ArrayList<String>();
        for (FeatureSet.Feature feature : features) {
            featureNames.add(feature.toString());
        }
        dest.writeStringList(featureNames);
    }
}
