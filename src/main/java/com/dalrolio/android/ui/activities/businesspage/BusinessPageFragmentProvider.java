package com.dalrolio.android.ui.activities.businesspage;

import android.content.Context;

import com.dalrolio.android.model.network.SearchAction;
import com.dalrolio.android.serializable.YelpBusiness;

/**
 * A row on the business page provided by a search action: whether it shows for a business, and
 * its icon and subtitle.
 */
public abstract class BusinessPageFragmentProvider implements BusinessPageFragment {

    protected final SearchAction searchAction;

    public BusinessPageFragmentProvider(SearchAction searchAction) {
        this.searchAction = searchAction;
    }

    public abstract boolean shouldShow(YelpBusiness business);

    public abstract int getIcon(Context context, YelpBusiness business);

    public abstract String getIconUrl(YelpBusiness business);

    public abstract CharSequence getSubtitle(Context context, YelpBusiness business);

    public abstract String getSubtitleText(Context context, YelpBusiness business);
}
