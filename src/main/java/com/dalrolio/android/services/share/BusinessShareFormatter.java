/*
 * Builds the share content for a single business: a link parsed from the business's share URL,
 * text supplied by the business itself, an analytics event tagged with the business id, and an
 * email subject naming the business. The shared ShareFormatter flow fills the generic intent, and
 * this class adds the email-only subject afterwards. It also offers two standalone ACTION_SEND
 * intents, one for SMS and one for email. Both carry the message from getShareMessage.
 */
package com.dalrolio.android.services.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Telephony;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.AnalyticsEvent;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.services.ShareRequest2;

public final class BusinessShareFormatter extends ShareFormatter<YelpBusiness> {

    /**
     * The CREATOR reads one parcelable YelpBusiness and wraps it in a new formatter, so the parcel
     * must hold the business model first.
     */
    public static final Parcelable.Creator<BusinessShareFormatter> CREATOR = new Parcelable.Creator<BusinessShareFormatter>() {
        @Override
        public BusinessShareFormatter createFromParcel(Parcel source) {
            return new BusinessShareFormatter((YelpBusiness) source.readParcelable(YelpBusiness.class.getClassLoader()));
        }

        @Override
        public BusinessShareFormatter[] newArray(int size) {
            return new BusinessShareFormatter[size];
        }
    };

    public BusinessShareFormatter(YelpBusiness business) {
        super(business);
    }

    @Override
    public Uri getShareUri() {
        return Uri.parse(getModel().getShareUrl());
    }

    @Override
    public String getShareText(Context context) {
        return getModel().getShareText();
    }

    @Override
    public AnalyticsEvent.Builder getAnalyticsEventBuilder() {
        return new AnalyticsEvent.Builder()
                .setIri(EventIri.BusinessShare)
                .addParam("business_id", getModel().getId());
    }

    @Override
    public void fillIntent(Context context, ShareRequest2.Options options, Intent intent) {
        super.fillIntent(context, options, intent);
        if (options.isEmail()) {
            // The subject is set only when the chosen target is email. It is put after the super
            // call, so it overrides any subject the base may have set under the same key.
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.share_business_email_subject, getModel().getDisplayName()));
        }
    }

    public Intent smsIntent(Context context) {
        // getDefaultSmsPackage returns null when the device has no default SMS app. In that case
        // no package is set, and the intent stays open to any app that handles text/plain
        // ACTION_SEND.
        String smsAppPackage = Telephony.Sms.getDefaultSmsPackage(context);
        Intent smsIntent = new Intent("android.intent.action.SEND");
        smsIntent.setType("text/plain");
        smsIntent.putExtra("android.intent.extra.TEXT", getShareMessage(context));
        if (smsAppPackage != null) {
            smsIntent.setPackage(smsAppPackage);
        }
        return smsIntent;
    }

    public Intent emailIntent(Context context) {
        Intent emailIntent = new Intent("android.intent.action.SEND");
        // The message/rfc822 type narrows the handlers to mail clients. Unlike fillIntent, this
        // intent carries no subject extra.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra("android.intent.extra.TEXT", getShareMessage(context));
        return emailIntent;
    }
}
