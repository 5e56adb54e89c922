/*
 * Builds the notification for a deal push. DefaultPushHandler.handlePush calls
 * constructNotification and, since getId is not overridden here, pairs it with id 1. The first
 * path segment of the link picks the target: a single deal opens above the deals landing screen,
 * otherwise a deals tab is preselected.
 */
package com.dalrolio.android.services.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.YelpActivityHelper;
import com.dalrolio.android.ui.activities.deals.ActivityDealDetail;
import com.dalrolio.android.ui.activities.deals.ActivityDealsLanding;

import java.util.Map;

public class DealPushNotification extends DefaultPushHandler {

    public DealPushNotification(Context context) {
        super(context, Notifier.NotificationType.Deal);
    }

    @Override
    public Notification constructNotification(Map<String, String> details, String message) {
        Notification notifyReview = new Notification(R.drawable.app_icon, message,
                System.currentTimeMillis());
        Intent host = new Intent();
        String dealUrl = details.get("url");
        Uri uri = Uri.parse(dealUrl);
        host.setData(uri);
        host.setAction(Intent.ACTION_VIEW);
        host.putExtra(Notifier.NotificationType.class.getName(), (Parcelable) Notifier.NotificationType.Deal);

        // The link needs at least one path segment. /deal/<id> passes the last segment as the deal
        // id; /deals selects nav_deals_current, and any other first segment selects
        // nav_deals_mine.
        if ("deal".equals(uri.getPathSegments().get(0))) {
            host.putExtra(ActivityDealDetail.KEY_DEAL_ID, uri.getLastPathSegment());
            Intent rtVal = new Intent(mContext, ActivityDealsLanding.class);
            host = YelpActivityHelper.stackIntents(rtVal, host);
        } else {
            int selectedTab =
                    "deals".equals(uri.getPathSegments().get(0)) ? R.id.nav_deals_current
                            : R.id.nav_deals_mine;
            host.putExtra("open_selected", selectedTab);
        }

        // ONE_SHOT lets the tap fire once, and UPDATE_CURRENT puts this intent's extras into any
        // matching pending intent already held.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, host,
                        PendingIntent.FLAG_ONE_SHOT
                                | PendingIntent.FLAG_UPDATE_CURRENT);
        Notifier.setLatestEventInfo(notifyReview, mContext, "", message, contentIntent);
        notifyReview.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        return notifyReview;
    }

}
