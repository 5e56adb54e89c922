package com.dalrolio.android.ui.panels.businesssearch;

import com.dalrolio.android.serializable.YelpBusiness;

/**
 * An item of a business list that stands for one business.
 */
public interface BusinessProvider {

    YelpBusiness getBusiness();
}
