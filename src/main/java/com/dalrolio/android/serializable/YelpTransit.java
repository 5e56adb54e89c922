package com.dalrolio.android.serializable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A YelpTransit serializable object containing information about
 * the metadata of a businesses nearest mass transit options
 */
public class YelpTransit {

    private final String mCrossStreet; //Cross streets closest to the business
    private final double mDistance; //Distance to the nearest transit
    private final JSONArray mOptions; //Transit options
    /**
     * basic transit constructor
     */
    public YelpTransit( double distance , String cross_streets , JSONArray options ) {
        mCrossStreet = cross_streets;
        mDistance = distance;
        mOptions = options;
    }

    /**
     * Returns the distance to the nearest transit
     *
     * @return the distance
     */
    public double getDistance() {
        return mDistance;
    }


    /**
     * Returns the cross streets closest to the business
     *
     * @return the street(s)
     */
    public String getCrossStreets() {
        return mCrossStreet;
    }

    /**
     * Returns the array of transit options in a string for simple formatting
     *
     * @return the cross streets followed by the comma separated transit options in parentheses
     */
    public String getOptionsAsStringForBusinessSearchResult() {
        try {
            JSONArray optionsJSON = mOptions;
            if (optionsJSON != null) {
                StringBuilder buffer = new StringBuilder(100);
                // A null cross street is appended as the literal text "null". An empty options
                // array gives "street ()".
                buffer.append(mCrossStreet).append(" (");
                final int N = optionsJSON.length();
                for (int i = 0; i < N; ++i) {
                    buffer.append(optionsJSON.getString(i));
                    if (i < N - 1) {
                        buffer.append(", ");
                    }
                }
                buffer.append(")");
                return buffer.toString();
            }
        } catch (Exception e) {
        }

        return "";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mCrossStreet == null) ? 0 : mCrossStreet.hashCode());
        long temp;
        temp = Double.doubleToLongBits(mDistance);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        // JSONArray does not override equals or hashCode, so two transits count as equal only when
        // they share the same options array instance.
        result = prime * result + ((mOptions == null) ? 0 : mOptions.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj instanceof YelpTransit)) return false;
        YelpTransit other = (YelpTransit) obj;
        if (mCrossStreet == null) {
            if (other.mCrossStreet != null) return false;
        } else if (!mCrossStreet.equals(other.mCrossStreet)) return false;
        if (Double.doubleToLongBits(mDistance) != Double.doubleToLongBits(other.mDistance))
            return false;
        if (mOptions == null) {
            if (other.mOptions != null) return false;
        } else if (!mOptions.equals(other.mOptions)) return false;
        return true;
    }

    public static final LazyCreator<YelpTransit> LAZY_CREATOR = new LazyCreator<YelpTransit>() {
        @Override
        public YelpTransit[] newArray( int size ) {
            return new YelpTransit[size];
        }

        @Override
        public YelpTransit make( JSONArray data , int index ) {
            // Each field keeps its default if its own read fails, so -1 marks an unknown distance,
            // "" an unknown street and null no options. If the row itself is not an array, all
            // three defaults apply.
            double distance = -1;
            String cross_streets = "";
            JSONArray options = null;

            try {
                JSONArray full = data.getJSONArray(index);
                    try {
                        distance = full.getDouble(0);
                    } catch ( JSONException e ) {
                    }
                    try {
                        cross_streets = full.getString(1);
                    } catch ( JSONException e ) {
                    }
                    try {
                        options = full.getJSONArray(2);
                    } catch ( JSONException e ) {
                    }
            } catch ( Exception e ) {

            }
            return new YelpTransit(distance, cross_streets, options);
        }
    };
}
