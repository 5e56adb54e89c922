/*
 * Builds the share content for a local issue. Text of the form "check out <title> for <location>"
 * uses a hashtag title for Twitter and a plain title otherwise. fillIntent records the chosen
 * options so that getShareText can tell whether Twitter was picked. Email targets bypass the base
 * and get a fixed subject plus an HTML body linking the title to the share URL. Analytics always
 * logs LocalIssueShare.
 */
package com.dalrolio.android.services.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.AnalyticsEvent;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.LocalIssue;
import com.dalrolio.android.services.ShareRequest2;

public class LocalIssueShareFormatter extends ShareFormatter<LocalIssue> {

    public static final Parcelable.Creator<LocalIssueShareFormatter> CREATOR = new Parcelable.Creator<LocalIssueShareFormatter>() {
        @Override
        public LocalIssueShareFormatter createFromParcel(Parcel source) {
            return new LocalIssueShareFormatter((LocalIssue) source.readParcelable(LocalIssue.class.getClassLoader()));
        }

        @Override
        public LocalIssueShareFormatter[] newArray(int size) {
            return new LocalIssueShareFormatter[size];
        }
    };
    /**
     * The plain title is resolved once through the application-wide context at construction, not
     * from the context later passed to getShareText.
     */
    private final String localYelp;
    /**
     * Null until fillIntent runs. getShareText treats null the same as a non-Twitter target.
     */
    private ShareRequest2.Options options;

    public LocalIssueShareFormatter(LocalIssue issue) {
        super(issue);
        this.localYelp = AppData.getInstance().getString(R.string.the_local_yelp);
    }

    @Override
    protected Uri getShareUri() {
        return Uri.parse(getModel().getShareUrl());
    }

    @Override
    public String getShareText(Context context) {
        // With no options yet, or any target other than Twitter, the plain title is used. Only
        // Twitter gets the hashtag string as the first argument.
        if (this.options == null || !this.options.isTwitter()) {
            return context.getString(R.string.check_out_y_for_x, this.localYelp, getModel().getLocation());
        }
        return context.getString(R.string.check_out_y_for_x, context.getString(R.string.hashtag_local_yelp), getModel().getLocation());
    }

    @Override
    public AnalyticsEvent.Builder getAnalyticsEventBuilder() {
        return new AnalyticsEvent.Builder().setIri(EventIri.LocalIssueShare);
    }

    @Override
    public void fillIntent(Context context, ShareRequest2.Options options, Intent intent) {
        this.options = options;
        // Email returns early without calling super. The subject is the plain title resource, and
        // the body uses the same template with the title as an HTML link.
        if (this.options.isEmail()) {
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.the_local_yelp));
            intent.putExtra("android.intent.extra.TEXT", Html.fromHtml(context.getString(R.string.check_out_y_for_x, ShareRequest2.buildHtmlLink(this.localYelp, getShareUri().toString()), getModel().getLocation())));
            return;
        }
        // Non-email targets go through the base using the stored options, so getShareText will
        // apply the Twitter check.
        super.fillIntent(context, this.options, intent);
    }
}
