/*
 * Map view for collection details that allows every zoom level, because its zoom check always
 * returns true.
 */
package com.dalrolio.android.ui.activities.collections.details.map;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrolio.android.ui.map.YelpMap;

public class CollectionsMap extends YelpMap {

    public CollectionsMap(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean isValidZoom(double zoom) {
        return true;
    }

}
