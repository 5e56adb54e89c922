/*
 * Adapter whose rows can be read back as the YelpBusiness at a given position.
 */
package com.dalrolio.android.ui.util;

import android.widget.Adapter;

import com.dalrolio.android.serializable.YelpBusiness;

public interface BusinessListAdapter extends Adapter {

    public YelpBusiness getBusiness(int position);
}
