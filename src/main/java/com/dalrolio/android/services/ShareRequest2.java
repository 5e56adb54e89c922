package com.dalrolio.android.services;

import android.content.Context;
import android.provider.Telephony;
import android.text.TextUtils;

/**
 * A share through another app: the app the user chose decides how a share formatter fills the
 * share intent (an email gets a subject and a link in HTML, a text message plain text...).
 */
public class ShareRequest2 {

    /** A link for an HTML text: the text, linked to the url. */
    public static String buildHtmlLink(String text, String url) {
        return "<a href=\"" + url + "\">" + TextUtils.htmlEncode(text) + "</a>";
    }

    /** What kind of app the share goes to, told by its package name. */
    public static class Options {
        private final String mPackageName;
        private final String mSmsPackageName;

        public Options(Context context, String packageName) {
            mPackageName = packageName == null ? "" : packageName;
            mSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);
        }

        public boolean isEmail() {
            return mPackageName.equals("com.google.android.gm") || mPackageName.contains("mail");
        }

        public boolean isText() {
            return mPackageName.equals(mSmsPackageName) || mPackageName.contains("mms")
                    || mPackageName.contains("sms");
        }

        public boolean isFacebook() {
            return mPackageName.equals("com.facebook.katana");
        }

        public boolean isTwitter() {
            return mPackageName.equals("com.twitter.android");
        }

        /** A text message or a messenger app. */
        public boolean isMessaging() {
            return isText() || mPackageName.equals("com.facebook.orca") || mPackageName.equals("com.whatsapp");
        }
    }
}
