package com.dalrolio.android.serializable;

import android.location.Location;

import java.util.Comparator;

/**
 * Orders check-in offers by how far their business is from a location, nearest first; with no
 * location (or an offer without a business) the order is left as it was.
 */
public class OfferComparator implements Comparator<Offer> {

    private final Location location;

    public OfferComparator(Location location) {
        this.location = location;
    }

    @Override
    public int compare(Offer lhs, Offer rhs) {
        if (location == null || lhs.getBusiness() == null || rhs.getBusiness() == null) {
            return 0;
        }
        return Float.compare(distanceTo(lhs.getBusiness()), distanceTo(rhs.getBusiness()));
    }

    private float distanceTo(YelpBusiness business) {
        float[] results = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), business.getLatitude(),
                business.getLongitude(), results);
        return results[0];
    }
}
