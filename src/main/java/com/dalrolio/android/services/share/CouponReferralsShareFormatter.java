/*
 * Builds invitation messages that carry a coupon referral code and its amount, plus ready-made
 * ACTION_SEND intents for SMS and two fixed messaging-app packages. The code and the dollar amount
 * are captured once in the constructor. The link is built from a string resource around the code,
 * not from a server URL. getShareMessage and the SMS and one app intent share buildShareMessage.
 * The other app intent uses a different template that embeds the code, amount and link together.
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
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.CouponReferral;

public class CouponReferralsShareFormatter extends ShareFormatter<CouponReferral> {

    public static final Parcelable.Creator<CouponReferralsShareFormatter> CREATOR = new Parcelable.Creator<CouponReferralsShareFormatter>() {
        @Override
        public CouponReferralsShareFormatter[] newArray(int size) {
            return new CouponReferralsShareFormatter[size];
        }

        @Override
        public CouponReferralsShareFormatter createFromParcel(Parcel source) {
            return new CouponReferralsShareFormatter((CouponReferral) source.readParcelable(CouponReferral.class.getClassLoader()));
        }
    };
    /**
     * Preformatted dollar string, for example "$25", fixed at construction.
     */
    private String amount;
    /**
     * Referral code read from the model once. Later changes to the model are not seen here.
     */
    private String referralCode;

    public CouponReferralsShareFormatter(CouponReferral model) {
        super(model);
        this.referralCode = model.getCode();
        // Casting to int drops any fractional part before formatting. An amount of 25.75 would
        // show as "$25", and 10.0 as "$10".
        this.amount = "$" + Integer.toString((int) model.getAmount());
    }

    @Override
    public String getShareMessage(Context context) {
        // Overridden so every generic share path sends the same code-and-link message as the SMS
        // intent, ignoring the context argument.
        return buildShareMessage();
    }

    @Override
    public String getShareText(Context context) {
        // Share text is deliberately empty, because the full wording lives in getShareMessage and
        // buildShareMessage.
        return "";
    }

    @Override
    public AnalyticsEvent.Builder getAnalyticsEventBuilder() {
        return new AnalyticsEvent.Builder().setIri(EventIri.IncentivesCouponShareOtherSuccess);
    }

    @Override
    protected Uri getShareUri() {
        // The code is substituted into the referral URL template, so each code yields its own
        // link.
        return Uri.parse(AppData.getInstance().getString(R.string.yelp_referral_url, this.referralCode));
    }

    public Intent smsIntent() {
        String message = buildShareMessage();
        // When there is no default SMS app, the package is null and buildIntent leaves the intent
        // unrestricted.
        return buildIntent(Telephony.Sms.getDefaultSmsPackage(AppData.getInstance()), message);
    }

    public Intent messengerIntent() {
        // This intent uses its own template with code, amount and link as arguments, instead of
        // appending the link after a space as buildShareMessage does.
        return buildIntent("com.facebook.orca", AppData.getInstance().getString(R.string.friends_yelp_given_me_code, this.referralCode, this.amount, getShareUri().toString()));
    }

    public Intent whatsAppIntent() {
        return buildIntent("com.whatsapp", buildShareMessage());
    }

    private String buildShareMessage() {
        // Template text with amount then code, followed by a single space and the link. For
        // example, with "$25" and code ABC, the result is the filled template plus " " plus the
        // URL.
        return AppData.getInstance().getString(R.string.hey_here_unique_code, this.amount, this.referralCode) + " " + getShareUri().toString();
    }

    private Intent buildIntent(String packageName, String message) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", message);
        // A null package skips setPackage, letting the system offer any matching app. A non-null
        // package limits delivery to that app.
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        return intent;
    }
}
