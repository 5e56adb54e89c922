package com.dalrolio.android.ui.activities.businesspage;

import android.content.Context;

import com.dalrolio.android.serializable.YelpBusiness;

/**
 * An offer of the business the page shows as a button (a deal, a check-in offer, a redemption):
 * whether the business has it and how its button looks.
 */
public interface BusinessOfferType {

    boolean shouldShow(YelpBusiness business);

    int getIcon(Context context, YelpBusiness business);

    String getIconUrl(YelpBusiness business);

    CharSequence getTitle(Context context, YelpBusiness business);

    CharSequence getSubtitle(Context context, YelpBusiness business);

    int getTitleColor();

    int getTintColor(YelpBusiness business, Context context);

    int getSubtitleColor(YelpBusiness business, Context context);

    boolean isSubtitleExpanded();
}
